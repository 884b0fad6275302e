/*
 * Orchestrates app startup on one shared instance in three stages. init() runs base setup,
 * pre-initialises Umeng, installs a debug-only log adapter and registers activity tracking.
 * onLogin(StartupParams) stores the params, pre-initialises SDK components, registers analytics
 * super properties and starts the strategy service. enableAnalytics() records privacy consent and
 * runs the same analytics setup. The static initialized flag links the last two: onLogin raises it
 * when consent already exists, and enableAnalytics returns early once it is set. setupAnalytics
 * dereferences userBean, so onLogin must run before enableAnalytics.
 */
package unnamed;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.MetaDataUtils;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.syh.bean.StartupParams;
import com.syvetor.basis.utils.ActivityStackManager;
import com.syvetor.basis.utils.AppConfig;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.BasisInitializer;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.basis.utils.DensityUtils;
import com.syvetor.basis.utils.JsonReporter;
import com.syvetor.basis.utils.PrefsHelper;
import com.syvetor.basis.net.RequestUtils;
import com.syvetor.main.MainActivity;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.umcrash.UMCrash;
import com.umeng.umcrash.UMCrashCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用启动与 SDK 初始化编排器（单例）。
 * <ul>
 *   <li>{@link #init()}：基础初始化（友盟预初始化、日志、生命周期追踪）</li>
 *   <li>{@link #onLogin(StartupParams)}：完整 SDK 初始化</li>
 *   <li>{@link #enableAnalytics()}：启用埋点、崩溃上报等分析 SDK</li>
 * </ul>
 *
 * @see CrashLogger
 */
public class AppInitializer {

    /**
     * Read from the holder when AppInitializer is first initialised, so getInstance returns that
     * one object on every call.
     */
    private static final AppInitializer INSTANCE = InstanceHolder.INSTANCE;

    /** {@link Application} 上下文，用于 SDK 初始化。 */
    private final Application application;

    /** 缓存的启动参数，传递给 SDK 组件。 */
    private StartupParams userBean;

    /** 防止重复初始化分析 SDK 的标志。 */
    private static boolean initialized = false;

    // =====================================================================
    // 构造与单例
    // =====================================================================

    private static class InstanceHolder {
        private static final AppInitializer INSTANCE = new AppInitializer();
    }

    public static AppInitializer getInstance() {
        return INSTANCE;
    }

    /**
     * The Application is captured once, so AppContextHolder must already hold it when getInstance
     * is first called; calls made through this field would otherwise fail.
     */
    private AppInitializer() {
        application = AppContextHolder.getApplication();
    }

    /**
     * 基础初始化：友盟预初始化、日志配置与 Activity 生命周期追踪。
     */
    public void init() {
        BasisInitializer.getInstance().init();
        // Only pre-initialisation happens here; the full UMConfigure.init call is made later in
        // initCrashReporting, which runs only on the consent path.
        initUmeng();
        initLogger();
        // ActivityStackManager receives callbacks only for activities created after this
        // registration.
        application.registerActivityLifecycleCallbacks(ActivityStackManager.getInstance());
    }

    /**
     * 完整 SDK 初始化。
     * <p>
     * 若已同意隐私协议，同时配置分析 SDK。
     *
     * @param userBean 传递给 SDK 组件的启动参数
     */
    public void onLogin(StartupParams userBean) {
        // Cached because initComponents and trackLaunch both set mainActivityClass on it and hand
        // it to the SDK service; passing null fails in initComponents.
        this.userBean = userBean;
        ComponentProvider.INSTANCE.get().getTaskService().refresh();
        DensityUtils.init(application);
        JsonReporter.init(application);
        // initAsync is posted to TaskExecutor2 rather than run inline; it in turn hands warmUp to
        // BackgroundExecutor before calling PrefsHelper.init.
        TaskExecutor2.post(new Runnable() {
            public void run() { initAsync(); }
        });
        initComponents();
        // Both super properties come from the SDK service and are registered together; if either
        // put throws a JSONException, nothing is registered and startup carries on.
        try {
            JSONObject props = new JSONObject();
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    ComponentProvider.INSTANCE.get().getSdkService().getFirstSuperProperty());
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    ComponentProvider.INSTANCE.get().getSdkService().getSecondSuperProperty());
            SensorsDataAPI.sharedInstance().registerSuperProperties(props);
        } catch (JSONException ignored) {
        }
        // Consent given in an earlier session triggers setup here, and raising the flag first
        // makes any later enableAnalytics call return without repeating it.
        if (AppConfig.getInstance().isPrivacyAgreed()) {
            initialized = true;
            setupAnalytics();
        }
        // The strategy service starts whether or not analytics was set up.
        startServices();
    }

    /**
     * 异步执行预加载并初始化偏好设置。
     */
    private static void initAsync() {
        // Channel preload is not awaited, so PrefsHelper.init runs right after it is queued.
        BackgroundExecutor.execute(new Runnable() {
            public void run() { warmUp(); }
        });
        PrefsHelper.init();
    }

    /**
     * 触发渠道服务的预加载。
     */
    private static void warmUp() {
        ComponentProvider.INSTANCE.get().getChannelService().preload();
    }

    /**
     * 配置埋点、崩溃上报等分析 SDK。
     */
    private void setupAnalytics() {
        // Runs first because it also moves the SDK service from pre-init to full init and
        // refreshes config before the other services are touched.
        trackLaunch();
        initCrashReporting();
        // The task service starts only if an extra channel is non-empty and restricted mode is
        // off; refresh below runs in every case.
        if (!TextUtils.isEmpty(ComponentProvider.INSTANCE.get().getChannelService().getExtraChannel())
                && !AppConfig.getInstance().isRestrictedMode()) {
            ComponentProvider.INSTANCE.get().getTaskService().start();
        }
        ComponentProvider.INSTANCE.get().getTaskService().refresh();
        ComponentProvider.INSTANCE.get().getAccountService().sync();
        // One device ID feeds both the SensorsData login ID (product ID, decoded separator, device
        // ID) and the profile below.
        String deviceId = RequestUtils.getDeviceId(AppContextHolder.getApplication());
        SensorsDataAPI.sharedInstance().identify(
                AppConstants.PRODUCT_ID
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceId);
        try {
            JSONObject profile = new JSONObject();
            // Example: for a device ID ending in 'A', lastChar is 'a', slot is
            // ShortCodeUtils.charToSlot('a') and idx is slotIndex over the whole ID. An empty ID
            // skips these three fields, but the manufacturer is still reported.
            if (!TextUtils.isEmpty(deviceId)) {
                char lastChar = Character.toLowerCase(deviceId.charAt(deviceId.length() - 1));
                int slot = ShortCodeUtils.charToSlot(lastChar);
                int idx = ShortCodeUtils.slotIndex(deviceId);
                profile.put(StringDecoder.decode(new byte[]{}, new byte[]{}), lastChar);
                profile.put(StringDecoder.decode(new byte[]{}, new byte[]{}), slot);
                profile.put(StringDecoder.decode(new byte[]{}, new byte[]{}), idx);
            }
            profile.put(StringDecoder.decode(new byte[]{}, new byte[]{}), android.os.Build.MANUFACTURER);
            // Any exception while building or reporting the profile is swallowed, so the report
            // service is still initialised.
            JsonReporter.report(profile, true);
        } catch (Exception ignored) {
        }
        ComponentProvider.INSTANCE.get().getReportService().init(application);
    }

    /**
     * 在 Application 级别预初始化友盟。
     */
    private void initUmeng() {
        // Umeng logging follows the debug flag. The key comes from manifest meta-data, and
        // String.valueOf turns a null channel into the text "null".
        UMConfigure.setLogEnabled(DebugUtils.isDebug());
        String umengKey = MetaDataUtils.getMetaDataInApp(
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        String channel = String.valueOf(ChannelHelper.getChannel(application));
        UMConfigure.preInit(application, umengKey, channel);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * 初始化友盟与崩溃上报，并注册自定义版本信息回调。
     */
    private void initCrashReporting() {
        String channel = String.valueOf(ChannelHelper.getChannel(AppContextHolder.getApplication()));
        String versionCode = Integer.toString(AppUtils2.getVersionCode(AppContextHolder.getApplication(),
                AppContextHolder.getApplication().getPackageName()));
        String versionName = AppUtils2.getVersionName(AppContextHolder.getApplication(),
                AppContextHolder.getApplication().getPackageName());
        // Debug builds use the configurable debug version and release builds use
        // AppConstants.CONFIG_VERSION; it is final so the crash callback below can capture it.
        final String configVersion = Integer.toString(
                DebugUtils.isDebug() ? AppConfig.getInstance().getDebugConfigVersion() : AppConstants.CONFIG_VERSION);
        String umengKey = MetaDataUtils.getMetaDataInApp(
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The full init that completes the preInit done in initUmeng.
        UMConfigure.init(
                AppContextHolder.getApplication(), umengKey, channel,
                UMConfigure.DEVICE_TYPE_PHONE, AppConstants.UMENG_PUSH_SECRET);
        UMCrash.setAppVersion(versionName, configVersion, versionCode);
        // The callback returns a decoded prefix followed by configVersion.
        UMCrash.registerUMCrashCallback(new UMCrashCallback() {
            @Override
            public String onCallback() {
                return StringDecoder.decode(new byte[]{}, new byte[]{})
                        + configVersion;
            }
        });
        // CrashLogger receives the same channel, version name and config version that were given
        // to UMCrash.
        CrashLogger.getInstance().reportCrash(channel, versionName, configVersion);
    }

    /**
     * 配置应用级日志 --- 仅调试构建输出日志。
     */
    private void initLogger() {
        // Thread info and method-stack lines are turned off (methodCount 0).
        LogFormatStrategy logConfig = LogFormatStrategy.newBuilder()
                .showThreadInfo(false)
                .methodCount(0)
                .methodOffset(7)
                .tag(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .build();
        // The adapter is always added, but isLoggable returns the debug flag, so release builds
        // drop every level and tag.
        LogManager.addAdapter(new ConsoleLogAdapter(logConfig) {
            @Override
            public boolean isLoggable(int level, String tag) {
                return DebugUtils.isDebug();
            }
        });
    }

    // =====================================================================
    // --- 内部用方法 ---
    // =====================================================================

    /**
     * 初始化 SDK 组件，并将主界面设为 {@link MainActivity}。
     */
    private void initComponents() {
        // The SDK service is flagged as in pre-init before preInit runs; trackLaunch later clears
        // the flag and calls full init.
        ComponentProvider.INSTANCE.get().getSdkService().setPreInit(application, true);
        new com.syvetor.basis.componentprovider.syh.bean.LaunchConfig().apply();
        // Set on the shared StartupParams object, which trackLaunch passes to init later.
        userBean.mainActivityClass = MainActivity.class;
        ComponentProvider.INSTANCE.get().getSdkService().preInit(application, userBean);
        if (DebugUtils.isDebug()) {
            // Only debug builds register this device as a test device.
            ComponentProvider.INSTANCE.get().getSdkService().setTestDeviceId(RequestUtils.getDeviceId(application));
        }
        ComponentProvider.INSTANCE.get().getConfigService().init(application);
    }

    /**
     * 追踪应用启动事件到 SensorsData。
     * <p>
     * 渠道服务未提供渠道时回退到构建时渠道；随后初始化 SDK 组件并刷新配置。
     */
    private void trackLaunch() {
        // The channel falls back to ChannelHelper when the service returns null or an empty value;
        // for example, a blank service channel sends the build channel in the launch event.
        String channel = ComponentProvider.INSTANCE.get().getChannelService().getChannel();
        if (TextUtils.isEmpty(channel)) {
            channel = ChannelHelper.getChannel(AppContextHolder.getApplication());
        }
        try {
            JSONObject props = new JSONObject();
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), channel);
            SensorsDataAPI.sharedInstance().track(
                    StringDecoder.decode(new byte[]{}, new byte[]{}), props);
        } catch (Exception e) {
            // A tracking failure is printed and the SDK init below still runs.
            e.printStackTrace();
        }
        // Must precede init so the SDK service leaves pre-init mode.
        ComponentProvider.INSTANCE.get().getSdkService().setPreInit(application, false);
        userBean.mainActivityClass = MainActivity.class;
        ComponentProvider.INSTANCE.get().getSdkService().init(application, userBean);
        ComponentProvider.INSTANCE.get().getTrackService().init(AppContextHolder.getApplication());
        refreshConfig();
    }

    /**
     * 启动策略服务。
     */
    private void startServices() {
        ComponentProvider.INSTANCE.get().getStrategyService().start();
    }

    /**
     * 刷新配置。
     */
    public void refreshConfig() {
        ComponentProvider.INSTANCE.get().getConfigService().refresh();
    }

    /**
     * 启用分析 SDK，仅执行一次。
     */
    public void enableAnalytics() {
        // Returns at once if onLogin already ran setup with stored consent, or if this method ran
        // before.
        if (initialized)
            return;
        initialized = true;
        // Consent is persisted before setup, then data collection is enabled and the login ID is
        // set again in the same form used by setupAnalytics.
        AppConfig.getInstance().agreePrivacy();
        setupAnalytics();
        SensorsDataAPI.sharedInstance().enableDataCollect();
        SensorsDataAPI.sharedInstance().identify(
                AppConstants.PRODUCT_ID
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + RequestUtils.getDeviceId(AppContextHolder.getApplication()));
    }
}
