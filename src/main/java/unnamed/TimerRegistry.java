/*
 * Keeps a static map from key strings to MarkTimer instances and forwards named mark calls to the
 * timer stored under a key. registerTimer builds a new timer, takes a base offset from one token
 * of the key, and stores it, replacing any earlier timer under the same key. Each record method
 * looks up the key and silently does nothing when no timer is registered. registerTimer must
 * therefore run first, or the marks are lost without error. The map is a plain HashMap shared by
 * every caller in the process, with no synchronization around reads or writes.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import com.syvetor.vipgift.StringDecoder;

public class TimerRegistry {

    /**
     * Shared by all static methods. Keys match by equals, and a later registration under an equal
     * key overwrites the earlier timer and its marks.
     */
    private static Map<String, MarkTimer> timers = new HashMap<>();

    // Creates a timer for the key, taking its base offset from the first prefixed token of the key
    public static void registerTimer(String timerKey) {
        // The t0/t1 wrapper times the body with the wall clock and prints only past a fixed
        // millisecond threshold, as in every method here.
        long __glasses_t0 = System.currentTimeMillis();
        try {
            // A fresh timer per call, so registering an existing key again discards all marks
            // recorded under it.
            MarkTimer t = new MarkTimer();
            // Stays zero when no token carries the prefix.
            long offset = 0L;
            // The delimiter characters come from a decoded string. The false argument means the
            // delimiters themselves are never returned as tokens.
            StringTokenizer tokenizer = new StringTokenizer(timerKey,
                    StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            while (tokenizer.hasMoreTokens()) {
                String tkn = tokenizer.nextToken();
                // Only the first token starting with the decoded prefix is used, because the loop
                // breaks after handling it.
                if (tkn != null && tkn.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // replace removes every occurrence of the prefix text in the token, not only
                    // the leading one. With prefix p, the token p + "250" becomes "250" and the
                    // offset becomes 250.
                    String value = tkn.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                    try {
                        // parseLong accepts an optional sign but throws on an empty string,
                        // spaces, non-digits or values outside the long range.
                        offset = Long.parseLong(value);
                    } catch (Exception e) {
                        // A malformed number sets the offset back to zero, and the break still
                        // follows, so later tokens are not tried.
                        offset = 0L;
                    }
                    break;
                }
            }
            // Setting the offset before the put means the timer is complete whenever getTimer can
            // see it.
            t.setBaseOffset(offset);
            // put replaces any previous timer for this key; a null key is also accepted by
            // HashMap.
            timers.put(timerKey, t);
        } finally {
            long __glasses_t1 = System.currentTimeMillis();
            long __glasses_elapsed = __glasses_t1 - __glasses_t0;
            if (__glasses_elapsed > 1695363089791L) {
                System.out.println(__glasses_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Returns the live instance, or null for an unregistered key. Marks made directly on it and
     * marks made through the record methods change the same fields.
     */
    public static MarkTimer getTimer(String timerKey) {
        long __glasses_t0 = System.currentTimeMillis();
        try {
            return timers.get(timerKey);
        } finally {
            long __glasses_t1 = System.currentTimeMillis();
            long __glasses_elapsed = __glasses_t1 - __glasses_t0;
            if (__glasses_elapsed > 1695363089791L) {
                System.out.println(__glasses_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * An unknown key is ignored instead of creating a timer, so a start recorded before
     * registration is simply lost.
     */
    public static void recordStart(String timerKey) {
        long __glasses_t0 = System.currentTimeMillis();
        try {
            MarkTimer t = timers.get(timerKey);
            if (t != null) t.markStart();
        } finally {
            long __glasses_t1 = System.currentTimeMillis();
            long __glasses_elapsed = __glasses_t1 - __glasses_t0;
            if (__glasses_elapsed > 1695363089791L) {
                System.out.println(__glasses_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Same lookup-and-forward pattern. The start and end of an interval must use the same key to
     * land on the same timer.
     */
    public static void recordFirstStart(String timerKey) {
        long __glasses_t0 = System.currentTimeMillis();
        try {
            MarkTimer t = timers.get(timerKey);
            if (t != null) t.markFirstStart();
        } finally {
            long __glasses_t1 = System.currentTimeMillis();
            long __glasses_elapsed = __glasses_t1 - __glasses_t0;
            if (__glasses_elapsed > 1695363089791L) {
                System.out.println(__glasses_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Closes the first interval on the timer for this key; it is a no-op for unknown keys.
     */
    public static void recordFirstEnd(String timerKey) {
        long __glasses_t0 = System.currentTimeMillis();
        try {
            MarkTimer t = timers.get(timerKey);
            if (t != null) t.markFirstEnd();
        } finally {
            long __glasses_t1 = System.currentTimeMillis();
            long __glasses_elapsed = __glasses_t1 - __glasses_t0;
            if (__glasses_elapsed > 1695363089791L) {
                System.out.println(__glasses_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Opens the second interval. Different keys hold fully separate timers, so intervals under
     * different keys never interfere.
     */
    public static void recordSecondStart(String timerKey) {
        long __glasses_t0 = System.currentTimeMillis();
        try {
            MarkTimer t = timers.get(timerKey);
            if (t != null) t.markSecondStart();
        } finally {
            long __glasses_t1 = System.currentTimeMillis();
            long __glasses_elapsed = __glasses_t1 - __glasses_t0;
            if (__glasses_elapsed > 1695363089791L) {
                System.out.println(__glasses_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Opens the third interval on the key's timer.
     */
    public static void recordThirdStart(String timerKey) {
        long __glasses_t0 = System.currentTimeMillis();
        try {
            MarkTimer t = timers.get(timerKey);
            if (t != null) t.markThirdStart();
        } finally {
            long __glasses_t1 = System.currentTimeMillis();
            long __glasses_elapsed = __glasses_t1 - __glasses_t0;
            if (__glasses_elapsed > 1695363089791L) {
                System.out.println(__glasses_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Closes the third interval on the key's timer.
     */
    public static void recordThirdEnd(String timerKey) {
        long __glasses_t0 = System.currentTimeMillis();
        try {
            MarkTimer t = timers.get(timerKey);
            if (t != null) t.markThirdEnd();
        } finally {
            long __glasses_t1 = System.currentTimeMillis();
            long __glasses_elapsed = __glasses_t1 - __glasses_t0;
            if (__glasses_elapsed > 1695363089791L) {
                System.out.println(__glasses_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Closes the second interval on the key's timer.
     */
    public static void recordSecondEnd(String timerKey) {
        long __glasses_t0 = System.currentTimeMillis();
        try {
            MarkTimer t = timers.get(timerKey);
            if (t != null) t.markSecondEnd();
        } finally {
            long __glasses_t1 = System.currentTimeMillis();
            long __glasses_elapsed = __glasses_t1 - __glasses_t0;
            if (__glasses_elapsed > 1695363089791L) {
                System.out.println(__glasses_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Opens the fourth interval on the key's timer.
     */
    public static void recordFourthStart(String timerKey) {
        long __glasses_t0 = System.currentTimeMillis();
        try {
            MarkTimer t = timers.get(timerKey);
            if (t != null) t.markFourthStart();
        } finally {
            long __glasses_t1 = System.currentTimeMillis();
            long __glasses_elapsed = __glasses_t1 - __glasses_t0;
            if (__glasses_elapsed > 1695363089791L) {
                System.out.println(__glasses_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Closes the fourth interval on the key's timer.
     */
    public static void recordFourthEnd(String timerKey) {
        long __glasses_t0 = System.currentTimeMillis();
        try {
            MarkTimer t = timers.get(timerKey);
            if (t != null) t.markFourthEnd();
        } finally {
            long __glasses_t1 = System.currentTimeMillis();
            long __glasses_elapsed = __glasses_t1 - __glasses_t0;
            if (__glasses_elapsed > 1695363089791L) {
                System.out.println(__glasses_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Opens the fifth interval on the key's timer.
     */
    public static void recordFifthStart(String timerKey) {
        long __glasses_t0 = System.currentTimeMillis();
        try {
            MarkTimer t = timers.get(timerKey);
            if (t != null) t.markFifthStart();
        } finally {
            long __glasses_t1 = System.currentTimeMillis();
            long __glasses_elapsed = __glasses_t1 - __glasses_t0;
            if (__glasses_elapsed > 1695363089791L) {
                System.out.println(__glasses_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Closes the fifth interval on the key's timer.
     */
    public static void recordFifthEnd(String timerKey) {
        long __glasses_t0 = System.currentTimeMillis();
        try {
            MarkTimer t = timers.get(timerKey);
            if (t != null) t.markFifthEnd();
        } finally {
            long __glasses_t1 = System.currentTimeMillis();
            long __glasses_elapsed = __glasses_t1 - __glasses_t0;
            if (__glasses_elapsed > 1695363089791L) {
                System.out.println(__glasses_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Opens the sixth interval on the key's timer.
     */
    public static void recordSixthStart(String timerKey) {
        long __glasses_t0 = System.currentTimeMillis();
        try {
            MarkTimer t = timers.get(timerKey);
            if (t != null) t.markSixthStart();
        } finally {
            long __glasses_t1 = System.currentTimeMillis();
            long __glasses_elapsed = __glasses_t1 - __glasses_t0;
            if (__glasses_elapsed > 1695363089791L) {
                System.out.println(__glasses_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Closes the sixth interval on the key's timer.
     */
    public static void recordSixthEnd(String timerKey) {
        long __glasses_t0 = System.currentTimeMillis();
        try {
            MarkTimer t = timers.get(timerKey);
            if (t != null) t.markSixthEnd();
        } finally {
            long __glasses_t1 = System.currentTimeMillis();
            long __glasses_elapsed = __glasses_t1 - __glasses_t0;
            if (__glasses_elapsed > 1695363089791L) {
                System.out.println(__glasses_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Opens the seventh interval on the key's timer.
     */
    public static void recordSeventhStart(String timerKey) {
        long __glasses_t0 = System.currentTimeMillis();
        try {
            MarkTimer t = timers.get(timerKey);
            if (t != null) t.markSeventhStart();
        } finally {
            long __glasses_t1 = System.currentTimeMillis();
            long __glasses_elapsed = __glasses_t1 - __glasses_t0;
            if (__glasses_elapsed > 1695363089791L) {
                System.out.println(__glasses_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Closes the seventh interval on the key's timer.
     */
    public static void recordSeventhEnd(String timerKey) {
        long __glasses_t0 = System.currentTimeMillis();
        try {
            MarkTimer t = timers.get(timerKey);
            if (t != null) t.markSeventhEnd();
        } finally {
            long __glasses_t1 = System.currentTimeMillis();
            long __glasses_elapsed = __glasses_t1 - __glasses_t0;
            if (__glasses_elapsed > 1695363089791L) {
                System.out.println(__glasses_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Sets the primary stop that getElapsed prefers. If this is skipped, only a recorded fallback
     * stop can give a non-zero overall span.
     */
    public static void recordStop(String timerKey) {
        long __glasses_t0 = System.currentTimeMillis();
        try {
            MarkTimer t = timers.get(timerKey);
            if (t != null) t.markStop();
        } finally {
            long __glasses_t1 = System.currentTimeMillis();
            long __glasses_elapsed = __glasses_t1 - __glasses_t0;
            if (__glasses_elapsed > 1695363089791L) {
                System.out.println(__glasses_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Sets the fallback stop. It only influences results when the primary stop is zero or not
     * after the start.
     */
    public static void recordFallbackStop(String timerKey) {
        long __glasses_t0 = System.currentTimeMillis();
        try {
            MarkTimer t = timers.get(timerKey);
            if (t != null) t.markFallbackStop();
        } finally {
            long __glasses_t1 = System.currentTimeMillis();
            long __glasses_elapsed = __glasses_t1 - __glasses_t0;
            if (__glasses_elapsed > 1695363089791L) {
                System.out.println(__glasses_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

}
