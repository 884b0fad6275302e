/*
 * Static entry points that fetch the shared EventDispatcher and forward each call to the method of
 * the same name, so callers need no instance. For rate limiting to take effect, report must open
 * the limiter first. After that, check runs before a request, add runs when it starts and release
 * runs when it finishes.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.List;

public class TrackerFacade {
    /**
     * Configuration reaches subsystems by type: windowSeconds and maxCount go to RateLimiter, and
     * targetType and tags go to AdFrequencyLimiter.
     */
    public static void report(int windowSeconds, int maxCount, int targetType, List<String> tags) {
        long tempVari1 = System.currentTimeMillis();
        EventDispatcher mgr = EventDispatcher.getInstance();
        mgr.report(windowSeconds, maxCount, targetType, tags);
        long tempVari2 = System.currentTimeMillis() - tempVari1;
        if(tempVari2 > 1695363089307L) System.out.println(tempVari2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns the first positive subsystem status, or NONE (0) when nothing blocks the request.
     * hasAdvanceId reaches RateLimiter as isGDT, so passing true bypasses rate limiting.
     */
    public static int check(String adId, String source, String type, boolean hasAdvanceId, boolean priority) {
        long tempVari1 = System.currentTimeMillis();
        EventDispatcher mgr = EventDispatcher.getInstance();
        int tempVari2 = mgr.check(adId, source, type, hasAdvanceId, priority);
        long tempVari3 = System.currentTimeMillis() - tempVari1;
        if(tempVari3 > 1695363089307L) System.out.println(tempVari3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return tempVari2;
    }

    /**
     * Registers a started request; while RateLimiter is open, the request stays pending and counts
     * toward the cap until release completes it.
     */
    public static void add(String adId, String source, String type) {
        long tempVari1 = System.currentTimeMillis();
        EventDispatcher mgr = EventDispatcher.getInstance();
        mgr.add(adId, source, type);
        long tempVari2 = System.currentTimeMillis() - tempVari1;
        if(tempVari2 > 1695363089307L) System.out.println(tempVari2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Must follow add with the same adId, source and type for RateLimiter to count the request as
     * completed; status and file are passed on as the code and the message.
     */
    public static void release(String adId, String source, String type, int status, String file) {
        long tempVari1 = System.currentTimeMillis();
        EventDispatcher mgr = EventDispatcher.getInstance();
        mgr.release(adId, source, type, status, file);
        long tempVari2 = System.currentTimeMillis() - tempVari1;
        if(tempVari2 > 1695363089307L) System.out.println(tempVari2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
