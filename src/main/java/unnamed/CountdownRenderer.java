/*
 * Contract for drawing one countdown tick from the number of seconds left.
 */
package unnamed;

public interface CountdownRenderer {

    void render(int second);
}
