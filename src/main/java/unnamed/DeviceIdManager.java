/*
 * Gets a device fingerprint from FMAgent and hands it to any number of waiting ResultCallback
 * instances, with a stored token and a delayed flush as fallbacks. init builds the agent options
 * and starts initFingerprintAgent in the background. The agent can report twice: once through the
 * FMCallback and once as the return of FMAgent.onEvent. Both reports pass through dispatchResult
 * into deliverResult. requestDeviceId answers at once from those results or the stored token, or
 * else queues the callback and schedules flushPendingIfIdle. All state is static and shared by
 * these paths.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import cn.tongdun.android.shell.FMAgent;
import cn.tongdun.android.shell.TDOption;
import cn.tongdun.android.shell.inter.FMCallback;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.deviceActivate.controller.BlackPkgNetController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class DeviceIdManager {

    public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});


    /**
     * 初始化时间
     */
    public static long startTime = SystemClock.elapsedRealtime();


    /**
     * 缓存的 device id
     */
    private static String cachedDeviceId;

    /**
     * 标识 device id 是否已经返回
     */
    private static final AtomicBoolean isResultDelivered = new AtomicBoolean(false);

    /**
     * 等待 device id 的回调，可以同时存在多个
     */
    private static final List<ResultCallback> pendingCallbacks = new CopyOnWriteArrayList<>();

    /**
     * 是否已上报首次结果
     */
    private static final AtomicBoolean initInProgress = new AtomicBoolean(false);

    /**
     * FMAgent callback 返回的 device id
     */
    public static Pair<String, Integer> callbackResult;

    /**
     * FMAgent.onEvent 返回的 device id
     */
    public static Pair<String, Integer> syncResult;

    /**
     * Source tags stored in the result pairs and passed to PerfReporter; SOURCE_UNKNOWN is passed
     * whenever waiters are answered, where the origin is not tracked.
     */
    public static final int SOURCE_SYNC = 1;
    public static final int SOURCE_ASYNC = 0;
    public static final int SOURCE_UNKNOWN = -1;


    /**
     * 初始化 FMAgent，异步获取 device id
     */
    public static void init(Context context) {
        long methodStart = System.currentTimeMillis();

        AppLogger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 重置初始时间
        startTime = SystemClock.elapsedRealtime();

        TDOption option = new FMAgent.Builder()
                .production(true)
                .disableInstallPackageList()
                //关闭采集传感器数据
                .disableSensor()
                .callback(new FMCallback() {
                    // Runs each time the agent pushes a result. The value is recorded in
                    // callbackResult before dispatch so getAvailableId can see it. Only a
                    // non-empty value overwrites the stored token, while the id is sent through
                    // BlackPkgNetController even when empty.
                    @Override
                    public void onEvent(String result) {
                        // 处理结果回调

                        long methodStart = System.currentTimeMillis();

                        AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + (SystemClock.elapsedRealtime() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}) + result);

                        callbackResult = new Pair<>(result, SOURCE_ASYNC);
                        dispatchResult(result, SOURCE_ASYNC, startTime);


                        if (!TextUtils.isEmpty(result)) {
                            MmkvStore.saveToken(result);
                        }

                        new BlackPkgNetController(context).sendDeviceId(result, null, null);

                        long costTime = System.currentTimeMillis() - methodStart;
                        if (costTime > 1695363089525L) {
                            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                })
                .build();

        // 放到后台线程初始化
        MainThreadPoster.runOnBackground(() -> initFingerprintAgent(context, option));

        // init returns before the agent starts, because FMAgent.init and the onEvent call run in
        // the background task scheduled just above.
        AppLogger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));

        long costTime = System.currentTimeMillis() - methodStart;
        if (costTime > 1695363089525L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * An exception from FMAgent.init is logged and swallowed, and onEvent is still called. Its
     * return is recorded and dispatched the same way as the callback result, so deliverResult can
     * run twice for one init.
     */
    private static void initFingerprintAgent(Context context, TDOption option) {
        long methodStart = System.currentTimeMillis();

        try {
            FMAgent.init(context, option);
        } catch (Exception e) {
            AppLogger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            e.printStackTrace();
        }
        //同步获取指纹结果
        String result = FMAgent.onEvent(context);
        AppLogger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + (SystemClock.elapsedRealtime() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}) + result);

        syncResult = new Pair<>(result, SOURCE_SYNC);
        dispatchResult(result, SOURCE_SYNC, startTime);

        long costTime = System.currentTimeMillis() - methodStart;
        if (costTime > 1695363089525L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 存储 init 时间，用于兜底
     */
    public static void saveInitTime(long initTime) {
        // Persists the value through MmkvStore.saveValue; requestDeviceId uses MmkvStore.getValue
        // as the delay before flushing waiters, where 0 means answer at once.
        long methodStart = System.currentTimeMillis();

        AppLogger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + initTime);
        MmkvStore.saveValue(initTime);

        long costTime = System.currentTimeMillis() - methodStart;
        if (costTime > 1695363089525L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 分发结果，主线程等待方执行体
     */
    private static void dispatchResult(String fm, int deviceId, long callbackStart) {
        // The int parameter named deviceId carries the source tag into deliverResult's source
        // parameter, and callbackStart becomes its startTime.
        long methodStart = System.currentTimeMillis();

        //切到主线程执行
        MainThreadPoster.runOnMainThreadNow(() -> DeviceIdManager.deliverResult(fm, callbackStart, deviceId));

        long costTime = System.currentTimeMillis() - methodStart;
        if (costTime > 1695363089525L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 处理指纹返回值（SDK回调 / onEvent 直接返回）
     *
     * @param result    指纹值，可能为null或空
     * @param startTime 计时起点
     * @param source    0=SDK callback, 1=onEvent
     */
    private static void deliverResult(String result, long startTime, int source) {
        // Two independent steps. First, the first non-empty result that arrives while waiters
        // exist and nothing has been delivered answers every waiter and is cached. Second, the
        // first call of all records reportElapsed once. Example: sync returns empty with one
        // waiter queued, so the waiter stays queued. Then async returns a value, the waiter
        // receives it and isResultDelivered becomes true, so a later result skips the first step.
        long methodStart = System.currentTimeMillis();

        if (!TextUtils.isEmpty(result) && pendingCallbacks.size() > 0 && !isResultDelivered.get()) {
            isResultDelivered.set(true);
            cachedDeviceId = result;

            for (ResultCallback cb : pendingCallbacks) {
                cb.onResult(result);
            }
            pendingCallbacks.clear();

            PerfReporter.reportDetailedElapsed(!TextUtils.isEmpty(result), SOURCE_UNKNOWN, SystemClock.elapsedRealtime() - startTime);
            AppLogger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + result + StringDecoder.decode(new byte[]{}, new byte[]{}) + source);
        }

        // Since initInProgress is never reset, every call after the first returns here.
        if (initInProgress.get()) {
            //说明已经上报
            long costTime = System.currentTimeMillis() - methodStart;
            if (costTime > 1695363089525L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        //将状态刷为true
        initInProgress.set(true);

        // startTime here is the parameter, i.e. the field value captured when this result was
        // dispatched.
        PerfReporter.reportElapsed(false, SystemClock.elapsedRealtime() - startTime, source);

        long costTime = System.currentTimeMillis() - methodStart;
        if (costTime > 1695363089525L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Answer order: the agent result from getAvailableId, then the stored token if the stored time
     * is under seven days old. If the id is still empty and a non-zero wait is stored, the
     * callback is queued; otherwise it is answered at once, possibly with an empty value.
     */
    public static void requestDeviceId(ResultCallback callback) {
        long methodStart = System.currentTimeMillis();

        AppLogger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + callback);

        // Reopening delivery lets a later agent result or the timeout answer waiters queued by
        // this request, even after an earlier request was answered.
        isResultDelivered.set(false);

        // A null callback only marks delivery as done; nothing is queued or reported.
        if (callback == null) {
            isResultDelivered.set(true);

            long costTime = System.currentTimeMillis() - methodStart;
            if (costTime > 1695363089525L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        //1.看看异步和同步是否存在
        String asyncOrSyncId = DeviceIdManager.getAvailableId();

        //2、查看本地缓存的 token（7 天内有效）
        if (TextUtils.isEmpty(asyncOrSyncId)) {
            long time = MmkvStore.getTime();
            long nowTime = System.currentTimeMillis();

            // Seven days is 604,800,000 ms. A time stored 3 days ago gives 259,200,000, so the
            // token is used; one stored 8 days ago gives 691,200,000, so it is not.
            if ((nowTime - time) < (7 * 24 * 60 * 60 * 1000L)) {
                asyncOrSyncId = MmkvStore.getToken();
                AppLogger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + asyncOrSyncId);
            } else {
                // 不满足兜底条件
                AppLogger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        //3.拿到兜底等待时间，可能为 0
        long time = MmkvStore.getValue();

        AppLogger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + time);
        //没有值但兜底时间存在时，延迟等待结果
        if (TextUtils.isEmpty(asyncOrSyncId) && time != 0) {
            // The delayed flushPendingIfIdle acts only if nothing has been delivered by then.
            pendingCallbacks.add(callback);
            MainThreadPoster.runOnBackgroundDelayed(DeviceIdManager::flushPendingIfIdle, time);
        } else {
            // Delivery counts as done only if no earlier request is still waiting; with others
            // queued the flag stays false, so a timeout or a later result still answers them.
            isResultDelivered.set(pendingCallbacks.isEmpty());
            cachedDeviceId = asyncOrSyncId;
            callback.onResult(asyncOrSyncId);

            PerfReporter.reportDetailedElapsed(!TextUtils.isEmpty(asyncOrSyncId), SOURCE_UNKNOWN, SystemClock.elapsedRealtime() - startTime);
            AppLogger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + asyncOrSyncId);
        }

        long costTime = System.currentTimeMillis() - methodStart;
        if (costTime > 1695363089525L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 超时执行体：仅当结果尚未返回且有等待的回调时执行
     */
    private static void flushPendingIfIdle() {
        // Runs after the requested delay; it hands the flush to
        // MainThreadPoster.runOnMainThreadNow only when results are undelivered and waiters
        // remain.
        long methodStart = System.currentTimeMillis();

        if (isResultDelivered.get() || pendingCallbacks.size() < 1) {

            long costTime = System.currentTimeMillis() - methodStart;
            if (costTime > 1695363089525L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        //切到主线程执行
        MainThreadPoster.runOnMainThreadNow(DeviceIdManager::flushPendingCallbacks);

        long costTime = System.currentTimeMillis() - methodStart;
        if (costTime > 1695363089525L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void flushPendingCallbacks() {
        // Answers every waiter with what getAvailableId returns now: the callback result, else the
        // sync result, else an empty string. Unlike requestDeviceId, it does not consult the
        // stored token.
        long methodStart = System.currentTimeMillis();

        isResultDelivered.set(true);
        // 超时兜底：优先异步 > 同步 > 空
        String id = DeviceIdManager.getAvailableId();

        cachedDeviceId = id;
        for (ResultCallback cb : pendingCallbacks) {
            cb.onResult(id);
        }

        // The size is logged before clear, so it shows how many waiters were answered.
        AppLogger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + id + StringDecoder.decode(new byte[]{}, new byte[]{}) + pendingCallbacks.size());
        pendingCallbacks.clear();

        PerfReporter.reportDetailedElapsed(!TextUtils.isEmpty(id), SOURCE_UNKNOWN, SystemClock.elapsedRealtime() - startTime);

        long costTime = System.currentTimeMillis() - methodStart;
        if (costTime > 1695363089525L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static String getAvailableId() {
        // callbackResult is returned whenever it is set, even if its value is empty, and
        // syncResult is then not read. Each hit also sends a detailed report with success true and
        // the pair's source tag.
        long methodStart = System.currentTimeMillis();

        if (callbackResult != null) {
            PerfReporter.reportDetailedElapsed(true, callbackResult.second, SystemClock.elapsedRealtime() - startTime);
            String __return = callbackResult.first;

            long costTime = System.currentTimeMillis() - methodStart;
            if (costTime > 1695363089525L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return __return;
        }

        if (syncResult != null) {
            PerfReporter.reportDetailedElapsed(true, syncResult.second, SystemClock.elapsedRealtime() - startTime);
            String __return = syncResult.first;

            long costTime = System.currentTimeMillis() - methodStart;
            if (costTime > 1695363089525L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return __return;
        }


        long costTime = System.currentTimeMillis() - methodStart;
        if (costTime > 1695363089525L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return "";
    }

    /**
     * Returns the last value handed to waiters; it stays null until some delivery or immediate
     * answer has happened.
     */
    public static String getDeviceId() {
        long methodStart = System.currentTimeMillis();

        String __return = cachedDeviceId;

        long costTime = System.currentTimeMillis() - methodStart;
        if (costTime > 1695363089525L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __return;
    }

    public static boolean hasDelivered() {
        long methodStart = System.currentTimeMillis();


        boolean get = isResultDelivered.get();
        long costTime = System.currentTimeMillis() - methodStart;
        if (costTime > 1695363089525L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return get;
    }

    /**
     * Called with the id, which can be an empty string when nothing was available at delivery
     * time.
     */
    public interface ResultCallback {
        void onResult(String fm);
    }
}
