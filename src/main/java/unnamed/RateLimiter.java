/*
 * Limits how many requests may be pending or recently completed within a sliding time window.
 * configure sets the window and the cap, and turns the limiter on only when both are positive.
 * recordEvent puts an adId-plus-spot key into a pending set, and updateRecord moves a matching
 * pending key into a queue of completion times. checkAdAllowed first drops completion times older
 * than the window, then compares pending plus completed requests against the cap. Times come from
 * SystemClock.elapsedRealtime, so wall-clock changes do not shift the window.
 */
package unnamed;

import android.os.SystemClock;

import com.syvetor.vipgift.StringDecoder;

import unnamed.Config.StatusCodes;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

public class RateLimiter implements AdController {
    private int windowSeconds = 0; // 时间窗口大小（秒）
    private int maxCount = 0; // 时间窗口内最大允许的请求次数
    /**
     * Because this is a set, recording the same adId and spot pair twice before it completes
     * counts as one pending request.
     */
    private Set keys = new HashSet(); // 已发起但尚未完成的请求
    /**
     * Kept oldest first: updateRecord appends at the tail and prune removes from the head, so the
     * list stays in ascending time order.
     */
    private LinkedList<Long> timestamps = new LinkedList<Long>();  // 时间窗口内已完成请求的时间戳
    /**
     * False until configure receives a positive window and cap; while false, checkAdAllowed
     * returns NONE and recordEvent and updateRecord do nothing.
     */
    private boolean isOpen = false;

    public RateLimiter() {}

    public void configure(int interval, int count) {
        long tempVari1 = System.currentTimeMillis();
        this.windowSeconds = interval;
        this.maxCount = count;
        // Example: configure(60, 3) opens the limiter, and configure(0, 3) or configure(60, 0)
        // closes it; either way, existing pending keys and timestamps are kept.
        this.isOpen = windowSeconds > 0 && maxCount > 0;
        // Logs the new window, the cap and whether the limiter is now open, through the shared
        // dispatcher.
        EventDispatcher.getInstance().log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + windowSeconds + StringDecoder.decode(new byte[]{}, new byte[]{}) + maxCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + (this.isOpen?StringDecoder.decode(new byte[]{-44,-114,-76,-44,-92,-98}, new byte[]{}):StringDecoder.decode(new byte[]{-44,-73,-121,-40,-93,-100}, new byte[]{})) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long tempVari2 = System.currentTimeMillis() - tempVari1;
        if(tempVari2 > 1695363089307L) System.out.println(tempVari2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // 检查时间窗口内的请求数是否已达上限
    @Override
    public int checkAdAllowed(String adId, String spotParam, String adv, boolean isGDT, boolean isBaidu){
        long tempVari1 = System.currentTimeMillis();
        if (!isOpen) {
            long tempVari2 = System.currentTimeMillis() - tempVari1;
            if(tempVari2 > 1695363089307L) System.out.println(tempVari2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return StatusCodes.NONE;
        }
        // Only calls whose second argument equals a fixed decoded string are subject to the limit;
        // any other spot parameter passes.
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(spotParam)) {
            long tempVari2 = System.currentTimeMillis() - tempVari1;
            if(tempVari2 > 1695363089307L) System.out.println(tempVari2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return StatusCodes.NONE;
        }
        // When isGDT is true the request is never limited.
        if(isGDT){
            long tempVari2 = System.currentTimeMillis() - tempVari1;
            if(tempVari2 > 1695363089307L) System.out.println(tempVari2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return StatusCodes.NONE;
        }
        // Expired completion times must be dropped before counting, or requests older than the
        // window would still count toward the cap.
        prune();
        // 已完成与未完成的请求都计入
        int total = timestamps.size() + keys.size();
        StringBuffer buffer = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{})).append(adId)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(timestamps.size()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(keys.size()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Example: with a cap of 3, two completions still inside the window and one pending key
        // give a total of 3, which reaches the cap, so the call returns LIMITED (6).
        if (total >= maxCount) {
            StringBuffer buffer1 = buffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            EventDispatcher.getInstance().log(StringDecoder.decode(new byte[]{}, new byte[]{}), buffer1.toString());
            long tempVari2 = System.currentTimeMillis() - tempVari1;
            if(tempVari2 > 1695363089307L) System.out.println(tempVari2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return StatusCodes.LIMITED;
        }else {
            EventDispatcher.getInstance().log(StringDecoder.decode(new byte[]{}, new byte[]{}), buffer.toString());
            long tempVari2 = System.currentTimeMillis() - tempVari1;
            if(tempVari2 > 1695363089307L) System.out.println(tempVari2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return StatusCodes.NONE;
        }
    }
    /**
     * 记录一个请求
     */
    @Override
    public void recordEvent(String adId, String spotParam, String adv) {
        long tempVari1 = System.currentTimeMillis();
        if (!isOpen) {
            long tempVari2 = System.currentTimeMillis() - tempVari1;
            if(tempVari2 > 1695363089307L) System.out.println(tempVari2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // Here the match is on the third argument (adv), whereas checkAdAllowed matches its
        // second.
        if(!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adv)) {
            long tempVari2 = System.currentTimeMillis() - tempVari1;
            if(tempVari2 > 1695363089307L) System.out.println(tempVari2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // The key joins adId and spotParam, so the same adId under different spot parameters is
        // tracked separately.
        keys.add(makeKey(adId,spotParam));
        long tempVari2 = System.currentTimeMillis() - tempVari1;
        if(tempVari2 > 1695363089307L) System.out.println(tempVari2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // 更新一个请求
    @Override
    public void updateRecord(String adId, String spotParam, String adv, int key, String msg) {
        long tempVari1 = System.currentTimeMillis();
        if (!isOpen) {
            long tempVari2 = System.currentTimeMillis() - tempVari1;
            if(tempVari2 > 1695363089307L) System.out.println(tempVari2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if  (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adv)) {
            long tempVari2 = System.currentTimeMillis() - tempVari1;
            if(tempVari2 > 1695363089307L) System.out.println(tempVari2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // A timestamp is added only for a key that was pending. An update with no earlier
        // recordEvent, or a second update for the same key, leaves the count unchanged. The key
        // and msg arguments are not used.
        if (keys.remove(makeKey(adId,spotParam))) {
            timestamps.offer(SystemClock.elapsedRealtime());     //record timestamp
        }
        long tempVari2 = System.currentTimeMillis() - tempVari1;
        if(tempVari2 > 1695363089307L) System.out.println(tempVari2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Removes timestamps from the head while they are at least windowSeconds old, and stops at the
     * first younger one or when the list is empty, since later entries are newer.
     */
    private void prune() {
        long tempVari1 = System.currentTimeMillis();
        while(true) {
            Long t = timestamps.peekFirst();  //Retrieves, but does not remove, the head of this list
            // Example: with a 60-second window, an entry recorded 60,000 ms ago is removed and one
            // recorded 59,999 ms ago stays. windowSeconds * 1000 is computed as an int, so this
            // holds only up to 2,147,483 seconds.
            if (t != null && SystemClock.elapsedRealtime() - t >= windowSeconds * 1000) {
                timestamps.poll();
            } else {
                long tempVari2 = System.currentTimeMillis() - tempVari1;
                if(tempVari2 > 1695363089307L) System.out.println(tempVari2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
        }
    }
    private String makeKey(String adId, String spotParamId){
        long tempVari1 = System.currentTimeMillis();
        // recordEvent and updateRecord both build keys here, so a remove finds the entry only when
        // adId and spotParam match exactly.
        String key = adId + StringDecoder.decode(new byte[]{}, new byte[]{}) + spotParamId;
        long tempVari2 = System.currentTimeMillis() - tempVari1;
        if(tempVari2 > 1695363089307L) System.out.println(tempVari2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return key;
    }
}
