/*
 * Fans each call out to an ordered list of AdController subsystems built in the constructor: a
 * RateLimiter followed by an AdFrequencyLimiter. report pushes configuration into each one
 * according to its concrete type. add and release forward a started or finished request to every
 * subsystem. check asks the subsystems in order and stops at the first positive status. One shared
 * instance is reached through getInstance, which RateLimiter also uses for logging.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import unnamed.Config.StatusCodes;

import java.util.ArrayList;
import java.util.List;

/*
 * 事件分发器，将所有事件分发给各个策略子系统
 */
public class EventDispatcher {
    /**
     * Order matters: check returns the first positive status, so an earlier subsystem's verdict
     * hides a later one's.
     */
    private ArrayList<AdController> subsystems = new ArrayList<AdController>();    //策略子系统列表
    private static volatile EventDispatcher mInstance = null;  //单例模式

    public static EventDispatcher getInstance() {
        long tempVari1 = System.currentTimeMillis();
        // Double-checked locking: the unlocked null test skips the lock once the instance exists,
        // and the volatile field lets other threads see the finished object.
        if (mInstance == null) {
            synchronized (EventDispatcher.class) {
                if (mInstance == null) {
                    mInstance = new EventDispatcher();
                }
            }
        }
        long tempVari2 = System.currentTimeMillis() - tempVari1;
        if(tempVari2 > 1695363089307L) System.out.println(tempVari2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return mInstance;
    }

    //构造函数，制定策略子系统，注意顺序
    public EventDispatcher() {
        // RateLimiter is added first, so its LIMITED result is returned before AdFrequencyLimiter
        // is consulted.
        subsystems.add(new RateLimiter());      //限速策略
        subsystems.add(new AdFrequencyLimiter());
    }

    //set param for all subsystem
    public void report(int adReqLimitInterval, int adReqLimitCount, int state, List<String> adIds) {
        long tempVari1 = System.currentTimeMillis();
        // Subsystems of any other type get no configuration; interval and count go only to
        // RateLimiter, and state and adIds only to AdFrequencyLimiter.
        for (AdController s : subsystems) {
            if(s instanceof RateLimiter)
                ((RateLimiter) s).configure(adReqLimitInterval, adReqLimitCount);
            else if(s instanceof AdFrequencyLimiter)
                ((AdFrequencyLimiter)s).setConfig(state, adIds);
        }
        long tempVari2 = System.currentTimeMillis() - tempVari1;
        if(tempVari2 > 1695363089307L) System.out.println(tempVari2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    //return the first positive result of the subsystems
    public int check(String adId, String source, String type, boolean canAdv, boolean canNatOrSdk){
        long tempVari1 = System.currentTimeMillis();
        int status;
        for (AdController acc : subsystems) {
            status = acc.checkAdAllowed(adId, source, type, canAdv, canNatOrSdk);
            // Only a status above zero stops the loop; zero (NONE) or a negative result moves on
            // to the next subsystem. For example, RateLimiter returning 6 ends the loop without
            // asking AdFrequencyLimiter.
            if (status >0) {
                long tempVari3 = System.currentTimeMillis() - tempVari1;
                if(tempVari3 > 1695363089307L) System.out.println(tempVari3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return status;
            }
        }
        long tempVari3 = System.currentTimeMillis() - tempVari1;
        if(tempVari3 > 1695363089307L) System.out.println(tempVari3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return StatusCodes.NONE;
    }

    //all subsystem add a record
    public void add(String adId, String advName, String type) {
        long tempVari1 = System.currentTimeMillis();
        for (AdController acc : subsystems) {
            // Every subsystem sees the call and decides for itself whether to record it;
            // RateLimiter stores a pending key only when its own filters pass.
            acc.recordEvent(adId, advName, type);
        }
        long tempVari2 = System.currentTimeMillis() - tempVari1;
        if(tempVari2 > 1695363089307L) System.out.println(tempVari2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    //all subsystem update a record
    public void release(String adId, String type_k, String type, int code, String msg) {
        long tempVari1 = System.currentTimeMillis();
        for (AdController acc : subsystems) {
            // code and msg are forwarded unchanged; a subsystem may ignore them, as RateLimiter
            // does, and match only on adId and the type strings.
            acc.updateRecord(adId, type_k, type, code, msg);
        }
        long tempVari2 = System.currentTimeMillis() - tempVari1;
        if(tempVari2 > 1695363089307L) System.out.println(tempVari2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void log(String type, String msg) {
        long tempVari1 = System.currentTimeMillis();
        // The tag handed to AppLogger.logInfo is a decoded prefix followed by type; msg passes
        // through as is.
        AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}) + type, msg);
        long tempVari2 = System.currentTimeMillis() - tempVari1;
        if(tempVari2 > 1695363089307L) System.out.println(tempVari2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
