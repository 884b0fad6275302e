/*
 * Timer contract with start, pause, resume and stop.
 */
package unnamed;

public interface UsageTimer {
    void start();

    void pause();

    void resume();

    void stop();
}
