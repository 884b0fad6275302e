/*
 * Timer contract with start, pause and resume.
 */
package unnamed;

public interface SimpleTimer {

    void start();

    void pause();

    void resume();
}
