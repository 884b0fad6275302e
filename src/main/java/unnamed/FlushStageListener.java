/*
 * Declares a flush callback whose argument is one of three phase constants.
 */
package unnamed;

interface FlushStageListener {

    int PHASE_START = 1;

    int PHASE_MIDDLE = 2;

    int PHASE_END = 3;

    void scheduleFlush(int phase);
}
