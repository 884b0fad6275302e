/*
 * Records readings of Android's elapsed-realtime clock. It keeps one overall start, a primary stop
 * and a fallback stop, plus start/end pairs for seven numbered intervals. It also holds a base
 * offset that is stored and returned but used in no calculation here. Each mark method overwrites
 * its field with the current reading, so calling it again moves that mark, and nothing checks call
 * order. The getters subtract pairs into durations and clamp negative results to zero, while
 * getElapsed and getStopMark fall back to the fallback stop when the primary stop is unusable.
 * Every method wraps its body in a try/finally that times the call.
 */
package unnamed;

import android.os.SystemClock;

import com.syvetor.vipgift.StringDecoder;

public class MarkTimer {

    /**
     * Overall start reading; stays zero until markStart runs, because long fields default to zero.
     */
    private long startMark;
    /**
     * Primary stop reading; getStopMark treats zero as unset, and getElapsed treats any value not
     * later than startMark as unusable.
     */
    private long stopMark;
    /**
     * Secondary stop consulted only when the primary stop is zero (getStopMark) or gives no
     * positive span (getElapsed).
     */
    private long fallbackStop;

    /**
     * The seven start/end pairs are independent of each other and of startMark. Each pair is read
     * only by its own getter. If only the end is set, the start stays zero and the getter returns
     * the raw end reading rather than a span.
     */
    private long firstStart;
    private long firstEnd;
    private long secondStart;
    private long secondEnd;
    private long thirdStart;
    private long thirdEnd;
    private long fourthStart;
    private long fourthEnd;
    private long fifthStart;
    private long fifthEnd;
    private long sixthStart;
    private long sixthEnd;
    private long seventhStart;
    private long seventhEnd;

    /**
     * Stored exactly as given and handed back by getBaseOffset; no duration computed in this class
     * adds it.
     */
    private long baseOffset;

    /**
     * Accepts any long, including zero and negatives, with no validation.
     */
    public void setBaseOffset(final long v) {
        // The t0/t1 pair uses the wall clock, unlike the marks, so a clock change during the call
        // can make the measured difference negative or very large. The same wrapper repeats in
        // every method.
        long __glasses_t0 = System.currentTimeMillis();
        try {
            baseOffset = v;
        } finally {
            long __glasses_t1 = System.currentTimeMillis();
            long __glasses_elapsed = __glasses_t1 - __glasses_t0;
            // The print runs only when the call took longer than this fixed number of
            // milliseconds. Because it sits in finally, it runs whether the body returns or
            // throws, and a getter's return value is unaffected.
            if (__glasses_elapsed > 1695363089790L) {
                System.out.println(__glasses_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * elapsedRealtime keeps counting through deep sleep and does not jump with wall-clock changes,
     * so spans between marks stay consistent. Calling this again replaces the start, which changes
     * getElapsed but none of the seven numbered intervals.
     */
    public void markStart() {
        long __glasses_t0 = System.currentTimeMillis();
        try {
            startMark = SystemClock.elapsedRealtime();
        } finally {
            long __glasses_t1 = System.currentTimeMillis();
            long __glasses_elapsed = __glasses_t1 - __glasses_t0;
            if (__glasses_elapsed > 1695363089790L) {
                System.out.println(__glasses_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Opens the first interval; getFirstElapsed subtracts this value from the one set by
     * markFirstEnd.
     */
    public void markFirstStart() {
        long __glasses_t0 = System.currentTimeMillis();
        try {
            firstStart = SystemClock.elapsedRealtime();
        } finally {
            long __glasses_t1 = System.currentTimeMillis();
            long __glasses_elapsed = __glasses_t1 - __glasses_t0;
            if (__glasses_elapsed > 1695363089790L) {
                System.out.println(__glasses_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Closes the first interval; calling this before markFirstStart in a new round yields a
     * negative span that the getter clamps to zero.
     */
    public void markFirstEnd() {
        long __glasses_t0 = System.currentTimeMillis();
        try {
            firstEnd = SystemClock.elapsedRealtime();
        } finally {
            long __glasses_t1 = System.currentTimeMillis();
            long __glasses_elapsed = __glasses_t1 - __glasses_t0;
            if (__glasses_elapsed > 1695363089790L) {
                System.out.println(__glasses_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Each interval has its own fields, so overlapping or nested intervals (for example the third
     * inside the second) keep separate readings.
     */
    public void markSecondStart() {
        long __glasses_t0 = System.currentTimeMillis();
        try {
            secondStart = SystemClock.elapsedRealtime();
        } finally {
            long __glasses_t1 = System.currentTimeMillis();
            long __glasses_elapsed = __glasses_t1 - __glasses_t0;
            if (__glasses_elapsed > 1695363089790L) {
                System.out.println(__glasses_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Opens the third interval; it is unaffected by whether the second interval is open.
     */
    public void markThirdStart() {
        long __glasses_t0 = System.currentTimeMillis();
        try {
            thirdStart = SystemClock.elapsedRealtime();
        } finally {
            long __glasses_t1 = System.currentTimeMillis();
            long __glasses_elapsed = __glasses_t1 - __glasses_t0;
            if (__glasses_elapsed > 1695363089790L) {
                System.out.println(__glasses_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Closes the third interval for getThirdElapsed.
     */
    public void markThirdEnd() {
        long __glasses_t0 = System.currentTimeMillis();
        try {
            thirdEnd = SystemClock.elapsedRealtime();
        } finally {
            long __glasses_t1 = System.currentTimeMillis();
            long __glasses_elapsed = __glasses_t1 - __glasses_t0;
            if (__glasses_elapsed > 1695363089790L) {
                System.out.println(__glasses_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Closes the second interval; the third interval's marks do not alter this value.
     */
    public void markSecondEnd() {
        long __glasses_t0 = System.currentTimeMillis();
        try {
            secondEnd = SystemClock.elapsedRealtime();
        } finally {
            long __glasses_t1 = System.currentTimeMillis();
            long __glasses_elapsed = __glasses_t1 - __glasses_t0;
            if (__glasses_elapsed > 1695363089790L) {
                System.out.println(__glasses_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Opens the fourth interval, read back by getFourthElapsed.
     */
    public void markFourthStart() {
        long __glasses_t0 = System.currentTimeMillis();
        try {
            fourthStart = SystemClock.elapsedRealtime();
        } finally {
            long __glasses_t1 = System.currentTimeMillis();
            long __glasses_elapsed = __glasses_t1 - __glasses_t0;
            if (__glasses_elapsed > 1695363089790L) {
                System.out.println(__glasses_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Closes the fourth interval.
     */
    public void markFourthEnd() {
        long __glasses_t0 = System.currentTimeMillis();
        try {
            fourthEnd = SystemClock.elapsedRealtime();
        } finally {
            long __glasses_t1 = System.currentTimeMillis();
            long __glasses_elapsed = __glasses_t1 - __glasses_t0;
            if (__glasses_elapsed > 1695363089790L) {
                System.out.println(__glasses_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Opens the fifth interval, read back by getFifthElapsed.
     */
    public void markFifthStart() {
        long __glasses_t0 = System.currentTimeMillis();
        try {
            fifthStart = SystemClock.elapsedRealtime();
        } finally {
            long __glasses_t1 = System.currentTimeMillis();
            long __glasses_elapsed = __glasses_t1 - __glasses_t0;
            if (__glasses_elapsed > 1695363089790L) {
                System.out.println(__glasses_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Closes the fifth interval.
     */
    public void markFifthEnd() {
        long __glasses_t0 = System.currentTimeMillis();
        try {
            fifthEnd = SystemClock.elapsedRealtime();
        } finally {
            long __glasses_t1 = System.currentTimeMillis();
            long __glasses_elapsed = __glasses_t1 - __glasses_t0;
            if (__glasses_elapsed > 1695363089790L) {
                System.out.println(__glasses_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Opens the sixth interval, read back by getSixthElapsed.
     */
    public void markSixthStart() {
        long __glasses_t0 = System.currentTimeMillis();
        try {
            sixthStart = SystemClock.elapsedRealtime();
        } finally {
            long __glasses_t1 = System.currentTimeMillis();
            long __glasses_elapsed = __glasses_t1 - __glasses_t0;
            if (__glasses_elapsed > 1695363089790L) {
                System.out.println(__glasses_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Closes the sixth interval.
     */
    public void markSixthEnd() {
        long __glasses_t0 = System.currentTimeMillis();
        try {
            sixthEnd = SystemClock.elapsedRealtime();
        } finally {
            long __glasses_t1 = System.currentTimeMillis();
            long __glasses_elapsed = __glasses_t1 - __glasses_t0;
            if (__glasses_elapsed > 1695363089790L) {
                System.out.println(__glasses_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Opens the seventh interval, read back by getSeventhElapsed.
     */
    public void markSeventhStart() {
        long __glasses_t0 = System.currentTimeMillis();
        try {
            seventhStart = SystemClock.elapsedRealtime();
        } finally {
            long __glasses_t1 = System.currentTimeMillis();
            long __glasses_elapsed = __glasses_t1 - __glasses_t0;
            if (__glasses_elapsed > 1695363089790L) {
                System.out.println(__glasses_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Closes the seventh interval.
     */
    public void markSeventhEnd() {
        long __glasses_t0 = System.currentTimeMillis();
        try {
            seventhEnd = SystemClock.elapsedRealtime();
        } finally {
            long __glasses_t1 = System.currentTimeMillis();
            long __glasses_elapsed = __glasses_t1 - __glasses_t0;
            if (__glasses_elapsed > 1695363089790L) {
                System.out.println(__glasses_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Primary end of the overall span. If this is never called the field stays zero, and
     * getElapsed then switches to the fallback stop.
     */
    public void markStop() {
        long __glasses_t0 = System.currentTimeMillis();
        try {
            stopMark = SystemClock.elapsedRealtime();
        } finally {
            long __glasses_t1 = System.currentTimeMillis();
            long __glasses_elapsed = __glasses_t1 - __glasses_t0;
            if (__glasses_elapsed > 1695363089790L) {
                System.out.println(__glasses_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Alternative end reading that matters only when the primary stop is missing or not after the
     * start.
     */
    public void markFallbackStop() {
        long __glasses_t0 = System.currentTimeMillis();
        try {
            fallbackStop = SystemClock.elapsedRealtime();
        } finally {
            long __glasses_t1 = System.currentTimeMillis();
            long __glasses_elapsed = __glasses_t1 - __glasses_t0;
            if (__glasses_elapsed > 1695363089790L) {
                System.out.println(__glasses_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Example: start 1000 and end 1450 give 450. A restarted interval with start 2000 and old end
     * 1450 gives -550, clamped to 0.
     */
    public long getFirstElapsed() {
        long __glasses_t0 = System.currentTimeMillis();
        try {
            return Math.max(0L, firstEnd - firstStart);
        } finally {
            long __glasses_t1 = System.currentTimeMillis();
            long __glasses_elapsed = __glasses_t1 - __glasses_t0;
            if (__glasses_elapsed > 1695363089790L) {
                System.out.println(__glasses_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Same clamped subtraction for the second pair; an interval never marked at all gives 0 - 0 =
     * 0.
     */
    public long getSecondElapsed() {
        long __glasses_t0 = System.currentTimeMillis();
        try {
            return Math.max(0L, secondEnd - secondStart);
        } finally {
            long __glasses_t1 = System.currentTimeMillis();
            long __glasses_elapsed = __glasses_t1 - __glasses_t0;
            if (__glasses_elapsed > 1695363089790L) {
                System.out.println(__glasses_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Clamped span of the third pair.
     */
    public long getThirdElapsed() {
        long __glasses_t0 = System.currentTimeMillis();
        try {
            return Math.max(0L, thirdEnd - thirdStart);
        } finally {
            long __glasses_t1 = System.currentTimeMillis();
            long __glasses_elapsed = __glasses_t1 - __glasses_t0;
            if (__glasses_elapsed > 1695363089790L) {
                System.out.println(__glasses_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Clamped span of the fourth pair.
     */
    public long getFourthElapsed() {
        long __glasses_t0 = System.currentTimeMillis();
        try {
            return Math.max(0L, fourthEnd - fourthStart);
        } finally {
            long __glasses_t1 = System.currentTimeMillis();
            long __glasses_elapsed = __glasses_t1 - __glasses_t0;
            if (__glasses_elapsed > 1695363089790L) {
                System.out.println(__glasses_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Clamped span of the fifth pair.
     */
    public long getFifthElapsed() {
        long __glasses_t0 = System.currentTimeMillis();
        try {
            return Math.max(0L, fifthEnd - fifthStart);
        } finally {
            long __glasses_t1 = System.currentTimeMillis();
            long __glasses_elapsed = __glasses_t1 - __glasses_t0;
            if (__glasses_elapsed > 1695363089790L) {
                System.out.println(__glasses_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Clamped span of the sixth pair.
     */
    public long getSixthElapsed() {
        long __glasses_t0 = System.currentTimeMillis();
        try {
            return Math.max(0L, sixthEnd - sixthStart);
        } finally {
            long __glasses_t1 = System.currentTimeMillis();
            long __glasses_elapsed = __glasses_t1 - __glasses_t0;
            if (__glasses_elapsed > 1695363089790L) {
                System.out.println(__glasses_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Clamped span of the seventh pair.
     */
    public long getSeventhElapsed() {
        long __glasses_t0 = System.currentTimeMillis();
        try {
            return Math.max(0L, seventhEnd - seventhStart);
        } finally {
            long __glasses_t1 = System.currentTimeMillis();
            long __glasses_elapsed = __glasses_t1 - __glasses_t0;
            if (__glasses_elapsed > 1695363089790L) {
                System.out.println(__glasses_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Example: start 5000 with stop 5200 gives 200. With stop still 0 the first difference is
     * -5000, so fallback 5300 gives 300. If neither stop is after the start, the result is 0.
     */
    public long getElapsed() {
        long __glasses_t0 = System.currentTimeMillis();
        try {
            long end = stopMark - startMark;
            // A zero or negative span means the primary stop is unset or predates the current
            // start, so the fallback stop is tried instead.
            if (end <= 0L) {
                end = fallbackStop - startMark;
            }
            // The fallback span can also be negative (or -startMark when the fallback was never
            // set), and the clamp turns that into 0.
            return Math.max(0L, end);
        } finally {
            long __glasses_t1 = System.currentTimeMillis();
            long __glasses_elapsed = __glasses_t1 - __glasses_t0;
            if (__glasses_elapsed > 1695363089790L) {
                System.out.println(__glasses_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Raw start reading, zero if markStart was never called.
     */
    public long getStartMark() {
        long __glasses_t0 = System.currentTimeMillis();
        try {
            return startMark;
        } finally {
            long __glasses_t1 = System.currentTimeMillis();
            long __glasses_elapsed = __glasses_t1 - __glasses_t0;
            if (__glasses_elapsed > 1695363089790L) {
                System.out.println(__glasses_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Only a zero stopMark triggers the fallback here. A non-zero stop earlier than the start is
     * still returned, even though getElapsed would switch to the fallback for that case.
     */
    public long getStopMark() {
        long __glasses_t0 = System.currentTimeMillis();
        try {
            return stopMark != 0L ? stopMark : fallbackStop;
        } finally {
            long __glasses_t1 = System.currentTimeMillis();
            long __glasses_elapsed = __glasses_t1 - __glasses_t0;
            if (__glasses_elapsed > 1695363089790L) {
                System.out.println(__glasses_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Returns the offset exactly as stored by setBaseOffset, or zero if it was never set.
     */
    public long getBaseOffset() {
        long __glasses_t0 = System.currentTimeMillis();
        try {
            return baseOffset;
        } finally {
            long __glasses_t1 = System.currentTimeMillis();
            long __glasses_elapsed = __glasses_t1 - __glasses_t0;
            if (__glasses_elapsed > 1695363089790L) {
                System.out.println(__glasses_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
