/*
 * One method taking a plain int, so a lambda can implement it.
 */
package unnamed;

/** Receives an int, e.g. the seconds left of a countdown. */
public interface IntCallback {
    void accept(int value);
}
