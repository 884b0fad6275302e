/*
 * Declares the operations that a Cocos page can call on the Android side through a DSBridge-style
 * bridge: key-value storage, route launching, toasts and loading dialogs, network state, browser
 * links, APK download and install checks, ads, notch height, user info, vibration and compression.
 * Each abstract method takes the page's JSONObject argument, and many have a static "s" helper
 * that holds the shared logic, which implementations can delegate to. Synchronous calls return a
 * value directly, while asynchronous ones report through a CompletionHandler. Download progress
 * uses setProgressData for intermediate updates and complete for the final result. Parameter and
 * result field names are all produced by StringDecoder.decode, not written as literals.
 */
package com.syvetor.web.cocos.bridge;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.Utils;
import com.syvetor.basis.base.dialog.LoadingV2Dialog;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.net.download.update.DefaultPathCreator;
import com.syvetor.basis.net.download.update.FinishCreator;
import com.syvetor.basis.net.download.update.NotificationInstallCreator;
import com.syvetor.basis.net.download.update.ProgressCreator;
import com.syvetor.basis.net.download.update.SavePathCreator;
import com.syvetor.basis.net.download.update.UpdateDialogCreator;
import com.syvetor.basis.utils.ActivityStackManager;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.BrowserUtils;
import com.syvetor.basis.utils.CompressUtils;
import com.syvetor.basis.utils.DensityUtils;
import com.syvetor.basis.utils.DramaPlayEvent;
import com.syvetor.basis.utils.NotchUtils;
import com.syvetor.basis.utils.ToastUtils2;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApkDownloader;
import unnamed.CacheStore;
import unnamed.DownloadCreatorList;
import unnamed.DownloadInfo;
import unnamed.DownloadListener;
import unnamed.ExecutorManager;
import unnamed.ThreadUtils2;

import wendu.dsbridge.CompletionHandler;

/**
 * cocos 访问 android 侧提供的能力
 */
public interface ICocosBridgeHandle {

    /**
     * 设值
     * 存入\更新单条键值对数据
     *
     * @param var 键值对参数
     * @return 是否成功
     */
    boolean setItem(JSONObject var);

    /**
     * 取值
     *
     * @param var 要取的键
     * @return json str
     */
    String getItem(JSONObject var);

    void removeItem(JSONObject var);

    /**
     * Delegates straight to CacheStore, which reads the key from the same JSONObject the page
     * sent, so the page's JSON shape is CacheStore's contract.
     */
    public static void sRemoveItem(JSONObject var) {
        CacheStore.removeValue(var);
    }

    /**
     * 关闭 cocos tab
     */
    void close(JSONObject param);

    /**
     * 启动 native
     *
     * @param var json str
     */
    void launch(JSONObject var);

    /**
     * 通过路由启动页面，需要结果时带上回调
     */
    static void sLaunch(JSONObject var, NavCallback callback) {
        // A null argument or an empty route string ends the call without navigating, and the
        // callback is never invoked in those cases.
        if (var == null) {
            return;
        }
        String uri = var.optString(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        boolean forResult = var.optBoolean(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        try {
            Postcard postcard = ARouter.getInstance().build(Uri.parse(uri));
            // Only when the flag is set is the callback handed to ARouter; otherwise navigation
            // runs with no callback, so no result reaches the caller.
            if (forResult) {
                postcard.navigation(null, callback);
            } else {
                postcard.navigation();
            }
        } catch (Exception e) {
            // Failures while parsing or routing are only printed, so the page gets no error signal
            // from this call.
            e.printStackTrace();
        }
    }

    /**
     * cocos 回调 当前activity forResult
     *
     * @param var
     */
    void getLaunchStatus(JSONObject var, CompletionHandler cb);

    String getPheadString(JSONObject var);

    /**
     * 显示toast 消息
     *
     * @param var 消息参数
     */
    void toast(JSONObject var);

    static void sTosat(JSONObject var) {
        // Null input or an empty message shows nothing.
        if (var == null) {
            return;
        }
        String msg = var.optString(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // The toast is posted to the UI thread, so this helper can be called from a background
        // thread; the message is captured by the lambda as read here.
        ThreadUtils2.runOnUiThread(() -> ToastUtils2.makeText(AppContextHolder.getContext(), msg, 0).show());
    }

    /**
     * 显示／隐藏 loading
     *
     * @param var json str
     */
    void showLoading(JSONObject var);

    void hideLoading(JSONObject var);

    /**
     * 没有传入 dialog 时用当前 activity 创建一个
     */
    static LoadingV2Dialog sShowLoading(Context context, LoadingV2Dialog dialog, JSONObject var) {
        // Resolves a host Activity only when the caller has no dialog yet: first from the given
        // context, then from the top of ActivityStackManager's stack. If neither exists the result
        // stays null and nothing is shown.
        if (dialog == null) {
            Activity activity = ActivityUtils.getActivityByContext(context);
            if (activity == null) {
                activity = ActivityStackManager.getInstance().getTopActivity();
            }
            if (activity != null) {
                dialog = new LoadingV2Dialog(activity);
            }
        }
        if (dialog != null) {
            // Image URL defaults to "" and cancelable to false when the keys are absent; with a
            // null var the dialog keeps its previous settings.
            if (var != null) {
                String imageUrl = var.optString(StringDecoder.decode(new byte[]{},
                        new byte[]{}), "");
                boolean cancelable = var.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                dialog.setImageUrl(imageUrl);
                dialog.setCancelable(cancelable);
            }
            dialog.show();
        }
        // The caller must keep the returned dialog and pass the same instance to sHideLoading, and
        // to the next sShowLoading so a second dialog is not created.
        return dialog;
    }

    /**
     * A null dialog, for example when no Activity could be found at show time, is ignored.
     */
    static void sHideLoading(LoadingV2Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 获取网络状态
     */
    void getNetworkStateCompletionHandler(JSONObject var, CompletionHandler cb);

    /**
     * 同步获取网络状态
     *
     * @return 网络状态json str
     */
    String getNetworkState(JSONObject var);

    /**
     * Checks the ethernet interface specifically, apart from the active network; CONNECTING counts
     * as true as well as CONNECTED.
     */
    static boolean isEthernet() {
        ConnectivityManager connectivityManager = (ConnectivityManager) Utils.getApp()
                .getSystemService(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
        if (networkInfo == null) {
            return false;
        }
        NetworkInfo.State state = networkInfo.getState();
        if (state == null) {
            return false;
        }
        return state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING;
    }

    /**
     * Returns null when the connectivity service is unavailable, so callers must null-check.
     */
    static NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager connectivityManager = (ConnectivityManager) Utils.getApp()
                .getSystemService(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        if (connectivityManager == null) {
            return null;
        }
        return connectivityManager.getActiveNetworkInfo();
    }

    /**
     * 按以太网、wifi、移动网络代际区分网络类型，未连接时为空串
     */
    static String sGetNetworkState() {
        // This starting value survives when the device is connected but no available active
        // network is reported.
        String networkType = StringDecoder.decode(new byte[]{},
                new byte[]{});
        if (NetworkUtils.isConnected()) {
            // Ethernet is tested before the active network, so a device with both ethernet and
            // Wi-Fi is reported as ethernet.
            if (isEthernet()) {
                networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                NetworkInfo activeNetworkInfo = getActiveNetworkInfo();
                if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
                    if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        networkType = StringDecoder.decode(new byte[]{},
                                new byte[]{});
                    } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        // The case values match TelephonyManager NETWORK_TYPE constants, grouped
                        // by radio generation; for example 13 is LTE and 20 is NR.
                        switch (activeNetworkInfo.getSubtype()) {
                            case 1:
                            case 2:
                            case 4:
                            case 7:
                            case 11:
                            case 16:
                                networkType = StringDecoder.decode(new byte[]{},
                                        new byte[]{});
                                break;
                            case 3:
                            case 5:
                            case 6:
                            case 8:
                            case 9:
                            case 10:
                            case 12:
                            case 14:
                            case 15:
                            case 17:
                                networkType = StringDecoder.decode(new byte[]{},
                                        new byte[]{});
                                break;
                            case 13:
                            case 18:
                                networkType = StringDecoder.decode(new byte[]{},
                                        new byte[]{});
                                break;
                            case 20:
                                networkType = StringDecoder.decode(new byte[]{},
                                        new byte[]{});
                                break;
                            default: {
                                String subtypeName = activeNetworkInfo.getSubtypeName();
                                // Subtypes not listed above fall back to their subtype name: a
                                // case-insensitive match against any of the three decoded names
                                // selects the second label, anything else the first.
                                networkType = !subtypeName.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                        && !subtypeName.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                        && !subtypeName.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                        ? StringDecoder.decode(new byte[]{},
                                        new byte[]{})
                                        : StringDecoder.decode(new byte[]{},
                                        new byte[]{});
                                break;
                            }
                        }
                    } else {
                        // Active networks that are neither Wi-Fi nor mobile get a separate label.
                        networkType = StringDecoder.decode(new byte[]{},
                                new byte[]{});
                    }
                }
            }
        } else {
            // Not connected gives an empty string, as the method's doc states, and no type checks
            // run.
            networkType = "";
        }
        // The result is always a JSON object holding the single type field; a put failure is only
        // printed and yields "{}".
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), networkType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data.toString();
    }

    void showNoNetworkDialog(JSONObject var, CompletionHandler cb);

    /**
     * The callback completes with an empty JSON object once the network service's dialog reports
     * back; no result fields are sent.
     */
    public static void sShowNoNetworkDialog(Context context, CompletionHandler cb) {
        ComponentProvider.Companion.getInstance().getNetworkService().showNoNetworkDialog(context, () -> {
            cb.complete(new JSONObject().toString());
        });
    }

    /**
     * 打开外部链接
     */
    void openByBrowser(JSONObject var, CompletionHandler cb);

    public static void sOpenByBrowser(Context context, JSONObject param, CompletionHandler cb) {
        String url = param.optString(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        JSONObject data = new JSONObject();
        try {

            // The result holds a boolean under one key, taken from BrowserUtils.openInBrowser, so
            // the page can tell whether a browser was opened.
            if (BrowserUtils.openInBrowser(context, url)) {
                data.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), true);
            } else {
                data.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // cb is completed on the calling thread every time this line is reached, even if the put
        // failed.
        cb.complete(data.toString());
    }

    /**
     * 检验 app是否安装
     */
    boolean isAppInstall(JSONObject var);

    /**
     * 下载apk
     */
    void downloadApk(JSONObject var);

    /**
     * Fire-and-forget download: nothing is returned to the page, and progress is handled by the
     * creators added below.
     */
    static void sDownloadApk(JSONObject var) {
        boolean useCache = var.optBoolean(StringDecoder.decode(new byte[]{},
                new byte[]{}), false);
        String url = var.optString(StringDecoder.decode(new byte[]{},
                new byte[]{}), "");
        // Without a save name the current time in milliseconds is used, so repeated calls save to
        // different file names.
        String saveName = var.optString(StringDecoder.decode(new byte[]{},
                new byte[]{}), String.valueOf(System.currentTimeMillis()));
        DownloadInfo apkData = new DownloadInfo();
        apkData.setUseCache(useCache);
        apkData.setUrl(url);
        apkData.setFileName(saveName);
        DownloadCreatorList creatorList = DownloadCreatorList.create();
        creatorList.add(new DefaultPathCreator());
        // The update dialog creator is added only when the cache is not used. The list order is
        // path, optional dialog, install notification, then finish, and it is passed unchanged to
        // ApkDownloader.
        if (!useCache) {
            creatorList.add(new UpdateDialogCreator());
        }
        creatorList.add(new NotificationInstallCreator());
        creatorList.add(new FinishCreator());
        ApkDownloader.getInstance().download(apkData, creatorList);
    }

    /**
     * Missing param or an empty package name counts as not installed rather than an error.
     */
    public static boolean sIsAppinstall(JSONObject param) {
        if (param == null) {
            return false;
        }
        String appName = param.optString(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        if (TextUtils.isEmpty(appName)) {
            return false;
        }
        return AppContextHolder.isAppInstalled(AppContextHolder.getContext(), appName);
    }

    void downloadApkByProgressRate(JSONObject var, CompletionHandler cb);

    /**
     * apk 下载进度
     *
     * @param param 参数
     * @param cb    回调
     */
    public static void sDownloadApkByProgressRate(JSONObject param, CompletionHandler cb) {
        // An empty URL makes the method do nothing, and cb is never called.
        String url = param.optString(StringDecoder.decode(new byte[]{},
                new byte[]{}), "");
        // Save name defaults to the URL, and the save-directory prefix defaults to a decoded
        // constant; sDownloadApkFile uses the same defaults, so both resolve the same file.
        String saveName = param.optString(StringDecoder.decode(new byte[]{},
                new byte[]{}), url);
        String namePre = param.optString(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                StringDecoder.decode(new byte[]{},
                new byte[]{}));
        if (!TextUtils.isEmpty(url)) {
            DownloadInfo apkData = new DownloadInfo();
            apkData.setUseCache(false);
            apkData.setUrl(url);
            apkData.setFileName(saveName);

            DownloadCreatorList creatorList = DownloadCreatorList.create();
            // Unlike sDownloadApk, the file goes into a prefix-specific directory from
            // SavePathCreator and no update dialog or install notification is attached.
            creatorList.add(new SavePathCreator(namePre));
            creatorList.add(new FinishCreator());
            creatorList.add(new ProgressCreator(new DownloadListener() {
                @Override
                public void onStart() {
                    // Status value 0 marks the start. Start and progress use setProgressData,
                    // which leaves the call open; only completion or error close it with complete.
                    JSONObject progressData = new JSONObject();
                    try {
                        progressData.put(StringDecoder.decode(new byte[]{},
                                new byte[]{}), 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    cb.setProgressData(progressData.toString());
                }

                @Override
                public void onProgress(long contentLen, long currentContentLen) {
                    JSONObject progressData = new JSONObject();
                    // The ratio of bytes so far to total length. For example, 512 of 1024 gives
                    // 0.5, which is passed to the format as 50.0 and followed by the decoded
                    // suffix.
                    double cur = (double) currentContentLen / contentLen;
                    String rateStr;
                    // A ratio above 1 is replaced by a fixed decoded string instead of a
                    // percentage over 100.
                    if (cur > 1) {
                        rateStr = StringDecoder.decode(new byte[]{},
                                new byte[]{});
                    } else {
                        rateStr = String.format(StringDecoder.decode(new byte[]{},
                                new byte[]{}), cur * 100)
                                + StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                    try {
                        progressData.put(StringDecoder.decode(new byte[]{},
                                new byte[]{}), contentLen);
                        progressData.put(StringDecoder.decode(new byte[]{},
                                new byte[]{}), currentContentLen);
                        progressData.put(StringDecoder.decode(new byte[]{},
                                new byte[]{}), rateStr);
                        // Every progress update carries total, current, the rate string and status
                        // 1.
                        progressData.put(StringDecoder.decode(new byte[]{},
                                new byte[]{}), 1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    cb.setProgressData(progressData.toString());
                }

                @Override
                public void onComplete(File file) {
                    JSONObject progressData = new JSONObject();
                    try {
                        progressData.put(StringDecoder.decode(new byte[]{},
                                new byte[]{}), 2);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Status 2 on success; the downloaded File itself is not reported to the page.
                    cb.complete(progressData.toString());
                }

                @Override
                public void onError(Throwable e) {
                    JSONObject progressData = new JSONObject();
                    try {
                        progressData.put(StringDecoder.decode(new byte[]{},
                                new byte[]{}), -1);
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }
                    // Status -1 on error; the Throwable is not passed on, so the page only learns
                    // that the download failed.
                    cb.complete(progressData.toString());
                }
            }));
            ApkDownloader.getInstance().download(apkData, creatorList);
        }
    }

    void downloadedApkFileList(JSONObject var, CompletionHandler cb);

    /**
     * 在后台线程中筛出已下载且有效的 apk，按传入顺序返回
     *
     * @param param
     * @param cb
     */
    public static void sDownloadApkFile(JSONObject param, CompletionHandler cb) {
        // Expects an array of entries, each shaped like the argument of
        // sDownloadApkByProgressRate. A missing array means the callback is never called.
        JSONArray jsonArray = param.optJSONArray(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        if (jsonArray != null) {
            // The length is read before the background task starts; the task iterates the same
            // captured array object.
            final int len = jsonArray.length();
            ExecutorManager.getInstance().execute(() -> {
                try {
                    JSONArray jsonArray1 = new JSONArray();
                    // Entries are checked in input order and matching ones are appended as the
                    // original objects, so the output keeps the input order and field shape.
                    for (int j = 0; j < len; j++) {
                        JSONObject apkRes = jsonArray.getJSONObject(j);
                        String url = apkRes.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                        String saveName = apkRes.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
                        String apkSign = apkRes.optString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        // Uses the same defaults as the download call: the save name falls back to
                        // the URL and the prefix to the same decoded constant, so the directory
                        // and file name match what SavePathCreator produced.
                        File dir = SavePathCreator.getSaveDir(apkSign);
                        // listFiles returns null for a missing or unreadable directory, in which
                        // case the entry is skipped.
                        File[] files = dir.listFiles();
                        if (files != null)
                            for (File file : files) {
                                if (file.getName().equals(SavePathCreator.getSaveFileName(saveName))) {
                                    if (!file.isDirectory()) {
                                        // A file with the expected name counts only if
                                        // DramaPlayEvent.isValidApk accepts its path.
                                        if (DramaPlayEvent.isValidApk(AppContextHolder.getContext(), file.getAbsolutePath())) {
                                            jsonArray1.put(apkRes);
                                        }
                                        // Stops scanning once the named non-directory file is
                                        // found, whether it was valid or not. A directory with
                                        // that name is skipped and the scan continues.
                                        break;
                                    }
                                }
                            }
                    }
                    // The reply wraps the filtered array under one key and is sent from the
                    // executor thread, not the caller's thread.
                    JSONObject progressData = new JSONObject();
                    progressData.put(StringDecoder.decode(new byte[]{},
                            new byte[]{}), jsonArray1);
                    cb.complete(progressData.toString());
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            });


        }
    }

    /**
     * Reading and writing go through CacheStore with the page's JSON as given; the key and value
     * extraction happens there.
     */
    public static String sGetItem(JSONObject param) {
        return CacheStore.getValue(param);
    }

    static boolean sSetItem(JSONObject param) {
        return CacheStore.putValue(param);
    }

    /**
     * 加载广告条
     */
    void loadAdView(JSONObject param);

    /**
     * 显示广告条
     */
    void showAdView(JSONObject param);

    /**
     * 隐藏广告条
     */
    void hideAdView(JSONObject param);

    /**
     * 是否关闭广告
     */
    boolean isCloseAd(JSONObject param);

    /**
     * 广告拦截cancel 事件，是否允许 页面退出
     */
    void enableOnBackpressed(JSONObject var);

    /**
     * 打开指定广告
     */
    void showAd(JSONObject var);

    /**
     * 加载指定广告
     */
    void loadAdSdk(JSONObject var, CompletionHandler cb);

    /**
     * 打开／关闭 onResume、onPause
     */
    void enableOnResumeOnPause(JSONObject var);

    /**
     * 获取刘海高度
     */
    double notchHeight(JSONObject var);

    /**
     * Converts the notch height from pixels to dp for the page.
     */
    public static double sNotchHeight(Activity activity) {
        return DensityUtils.pxToDp(NotchUtils.getNotchHeight(activity));
    }

    String userInfo(JSONObject var);

    /**
     * Serializes whatever the user service returns with fastjson.
     */
    static String sUserInfo() {
        return JSON.toJSONString(ComponentProvider.Companion.getInstance().getUserService().getUserInfo());
    }

    void vibrate(JSONObject var);

    public static void sVibrate(JSONObject param) {
        // Vibration length defaults to 500 milliseconds when the key is absent.
        int time = param.optInt(StringDecoder.decode(new byte[]{},
                new byte[]{}), 500);
        Vibrator vibrator = (Vibrator) AppContextHolder.getContext()
                .getSystemService(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // Devices without a vibrator skip the call silently.
        if (vibrator.hasVibrator()) {
            vibrator.vibrate(time);
        }
    }

    String saveDateForCompress(JSONObject var);

    /**
     * 自定义压缩算法
     *
     * @param var 待压缩数据
     * @return 压缩后的 Base64 串，失败时为原 json
     */
    static String sSaveDateForCompress(JSONObject var) {

        // Changes the caller's object: a current-time field is added to var before it is
        // serialized, so the returned string includes it.
        try {
            var.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), System.currentTimeMillis());
            // Encodes the JSON text with the platform default charset, then passes it and 3 to
            // CompressUtils.compress.
            byte value[] = CompressUtils.compress(var.toString().getBytes(), 3);
            // NO_WRAP keeps the Base64 output on one line, so it can be stored or passed back as a
            // single string.
            return new String(Base64.encode(value, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the uncompressed JSON text is returned. It includes the timestamp if
            // the put succeeded, so callers cannot tell compressed output from fallback by type
            // alone.
            return var.toString();
        }

    }

}
