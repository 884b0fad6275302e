/*
 * Limits repeat showings of rewarded ads per day. setConfig first sets a block percentage and a
 * list of allowed position names, and a non-empty list turns the limiter on. updateRecord marks or
 * unmarks an ad unit id in an in-memory set, depending on the event's type code and tag.
 * checkAdAllowed then consults that set and, for a marked unit, blocks at random with the
 * configured chance. Both methods call resetDailyIfNeeded first, so the set is emptied whenever
 * the day of month changes. The shared state lives only in this object and is lost with it.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class AdFrequencyLimiter implements AdController {
    /**
     * updateRecord marks a unit only when its adTypeSource equals this code and its toponId equals
     * expectedTag at the same time.
     */
    private final int targetType = 20001;
    private final String expectedTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * This is a chance out of 100. Rolls run from 0 to 99, so 30 blocks 30 of the 100 outcomes, 0
     * or less never blocks, and 100 or more always blocks.
     */
    private int percent;
    private List<String> allowedUnits;
    /**
     * -1 means no day has been seen yet. The first reset only records today and clears nothing.
     */
    private int lastDay = -1;
    /**
     * Holds unit ids marked by updateRecord and read by checkAdAllowed. It is emptied on each
     * change of day.
     */
    private Set<String> shownKeys = new HashSet<>();
    private boolean enabled = false;

    /**
     * Stores the caller's list reference as is, so later edits to that list change which positions
     * pass. The shownKeys set is left untouched. A null or empty list disables both checkAdAllowed
     * and updateRecord.
     */
    public void setConfig(int percent, List<String> allowedRewardPositions) {
        long methodStart = System.currentTimeMillis();
        this.percent = percent;
        this.allowedUnits = allowedRewardPositions;
        this.enabled = (allowedRewardPositions != null && allowedRewardPositions.size() > 0);
        String allowedMsg = (allowedRewardPositions != null) ? allowedRewardPositions.toString() : StringDecoder.decode(new byte[]{}, new byte[]{});
        EventDispatcher.getInstance().log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + percent + StringDecoder.decode(new byte[]{}, new byte[]{}) + allowedMsg + StringDecoder.decode(new byte[]{}, new byte[]{}) + (enabled ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long methodEnd = System.currentTimeMillis();
        long methodDuration = methodEnd - methodStart;
        // Prints the elapsed time only when it exceeds this fixed threshold. Every method here
        // repeats the same timing pattern.
        if (methodDuration > 1695363089308L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Gates run in order: enabled, source, the two flags, position, then the daily mark. Every
     * early exit returns 0, and 5 comes only from a marked unit whose roll falls under percent.
     */
    @Override
    public int checkAdAllowed(String adUnitId, String adSource, String adPositionName, boolean isTopOn, boolean isAdamet) {
        long methodStart = System.currentTimeMillis();
        if (!enabled) {
            long methodEnd = System.currentTimeMillis();
            long methodDuration = methodEnd - methodStart;
            if (methodDuration > 1695363089308L) {
                System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        // equals is called on the decoded constant, so a null adSource simply fails the match and
        // returns 0.
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adSource)) {
            long methodEnd = System.currentTimeMillis();
            long methodDuration = methodEnd - methodStart;
            if (methodDuration > 1695363089308L) {
                System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }

        // If either flag is true, the request is allowed without consulting the marks.
        if (isTopOn || isAdamet) {
            long methodEnd = System.currentTimeMillis();
            long methodDuration = methodEnd - methodStart;
            if (methodDuration > 1695363089308L) {
                System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        // TextUtils.isEmpty treats both null and "" as empty. The position must also appear in the
        // configured list.
        if (TextUtils.isEmpty(adPositionName) || allowedUnits == null || !allowedUnits.contains(adPositionName)) {
            long methodEnd = System.currentTimeMillis();
            long methodDuration = methodEnd - methodStart;
            if (methodDuration > 1695363089308L) {
                System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }

        // The reset happens before the lookup, so marks from an earlier day cannot block today.
        resetDailyIfNeeded();

        String key = normalizeKey(adUnitId);
        if (shownKeys.contains(key)) {
            Random r = new Random();
            // The roll is between 0 and 99. With percent 40, a roll of 12 returns 5, and a roll of
            // 57 logs and allows.
            int rand = r.nextInt(100);
            // Already shown today: block with the configured percentage
            if (rand < percent) {
                EventDispatcher.getInstance().log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adUnitId);
                long methodEnd = System.currentTimeMillis();
                long methodDuration = methodEnd - methodStart;
                if (methodDuration > 1695363089308L) {
                    System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return 5;
            } else {
                // The mark is kept, so the next check of this unit rolls again.
                EventDispatcher.getInstance().log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adUnitId);
            }
        }

        long methodEnd = System.currentTimeMillis();
        long methodDuration = methodEnd - methodStart;
        if (methodDuration > 1695363089308L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * This changes no state; only updateRecord edits the marks.
     */
    @Override
    public void recordEvent(String event, String adUnitId, String attachment) {
        long methodStart = System.currentTimeMillis();
        long methodEnd = System.currentTimeMillis();
        long methodDuration = methodEnd - methodStart;
        if (methodDuration > 1695363089308L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * This shares checkAdAllowed's enabled and source gates, but skips its position and flag
     * checks.
     */
    @Override
    public void updateRecord(String event, String adUnitId, String adSource, int adTypeSource, String toponId) {
        long methodStart = System.currentTimeMillis();
        if (!enabled) {
            long methodEnd = System.currentTimeMillis();
            long methodDuration = methodEnd - methodStart;
            if (methodDuration > 1695363089308L) {
                System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adSource)) {
            long methodEnd = System.currentTimeMillis();
            long methodDuration = methodEnd - methodStart;
            if (methodDuration > 1695363089308L) {
                System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        resetDailyIfNeeded();

        // expectedTag.equals(toponId) is false for a null toponId, so that case goes to the
        // removal branch.
        if (adTypeSource == targetType && expectedTag.equals(toponId)) {
            String key = normalizeKey(adUnitId);
            // add returns false for a duplicate, so only the first mark of the day is logged.
            boolean added = shownKeys.add(key);
            if (added) {
                EventDispatcher.getInstance().log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adUnitId + "   " + event);
            }
        } else {
            // Any other type code or tag clears the mark, letting the next check allow the unit.
            // remove returns false when nothing was marked, and then nothing is logged.
            String key = normalizeKey(adUnitId);
            boolean existed = shownKeys.remove(key);
            if (existed) {
                EventDispatcher.getInstance().log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adUnitId + "   " + event + adTypeSource + "  " + toponId);
            }
        }
        long methodEnd = System.currentTimeMillis();
        long methodDuration = methodEnd - methodStart;
        if (methodDuration > 1695363089308L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void resetDailyIfNeeded() {
        long methodStart = System.currentTimeMillis();
        // Calendar.getInstance uses the default time zone. For example, with lastDay 14 and today
        // 15, the set is cleared and lastDay becomes 15.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        if (lastDay == -1) {
            lastDay = today;
        } else if (lastDay != today) {
            shownKeys.clear();
            lastDay = today;
        }
        long methodEnd = System.currentTimeMillis();
        long methodDuration = methodEnd - methodStart;
        if (methodDuration > 1695363089308L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // The id is used as the key unchanged
    private String normalizeKey(String id) {
        long methodStart = System.currentTimeMillis();
        long methodEnd = System.currentTimeMillis();
        long methodDuration = methodEnd - methodStart;
        if (methodDuration > 1695363089308L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // A null id is returned as null, and HashSet accepts null as an element.
        return id;
    }
}
