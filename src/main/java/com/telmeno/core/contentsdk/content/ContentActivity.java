/*
 * Shows one piece of remote content in a screen that has an action bar, a loading overlay and an
 * error overlay. Intent extras supply the title, content id and session id. The content id drives
 * a network request for a ContentConfig, and that config's type and platform pick the fragment
 * that fills the content container. Fragments given this activity as their ContentLoadingCallback
 * then switch the overlays through changeLoading and changeError. When the start intent sets the
 * return flag, finishing the screen tries to bring another task of this app to the front, and
 * starts the app if no task could be moved.
 */
package com.telmeno.core.contentsdk.content;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.view.CommonErrorView;
import com.telmeno.core.adcore.base.views.base.BaseActivity;
import com.telmeno.core.contentsdk.R;
import com.telmeno.core.contentsdk.baidu.ContentBaiduInfoFragment;
import com.telmeno.core.contentsdk.base.ContentFragment;
import com.telmeno.core.contentsdk.base.ContentLoadingCallback;
import com.telmeno.core.contentsdk.base.DebugLog;
import com.telmeno.core.contentsdk.base.info.InfoConfig;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.telmeno.core.contentsdk.base.model.ContentConfigPlatform;
import com.telmeno.core.contentsdk.base.model.ContentConfigType;
import com.telmeno.core.contentsdk.base.module.LoaderModule;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;
import com.telmeno.core.contentsdk.base.network.ContentNetworkController;
import com.telmeno.core.widget.CommonActionBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import unnamed.AppUtils2;
import unnamed.ViewVisibilityUtils;

/**
 * Serves as the loading callback for the fragments it hosts, so their progress shows in this
 * activity's loading and error overlays.
 */
public class ContentActivity extends BaseActivity implements ContentLoadingCallback {
    private CommonActionBar mActionBar;
    private View mLayoutLoading;
    private CommonErrorView mLayoutError;

    /**
     * These three are set by parseData, and a new intent overwrites all of them. The session id
     * goes both to the request controller and to the returned config.
     */
    private String mTitle;
    private String mContentId;
    private String mSessionId;

    /**
     * 回到应用标志
     */
    private boolean mNeedBack2App = false;




    /**
     * initData runs first so the extras are known before anything uses them. initView must run
     * before initSetup, because initSetup wires listeners on those views and its reset call may
     * start a request that toggles the overlays.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        long startTime = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        initData();
        setContentView(R.layout.content_sdk_activity_content);
        initView();
        initSetup();
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1695363088903L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A reused instance takes the title, content id and session id from the new intent and
     * reloads. The return flag is not re-read here, so it keeps the value from the start intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        long startTime = System.currentTimeMillis();
        super.onNewIntent(intent);
        parseData(intent);
        reset();
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1695363088903L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void finish() {
        long startTime = System.currentTimeMillis();
        super.finish();
        // The flag is cleared before acting, so a second finish call does not repeat the task
        // switch. moveTaskToFront skips tasks whose base activity is this class. If it returns
        // null, because no other task of this app was found or the move was refused, the app is
        // started again by package name.
        if (mNeedBack2App) {
            mNeedBack2App = false;
            DebugLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if(moveTaskToFront(this, ContentActivity.class.getName()) == null) {
                //启动应用
                AppUtils2.launchApp(this, this.getPackageName());
            }
        }
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1695363088903L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Besides parseData, this also reads the boolean return flag, which defaults to false when the
     * extra is absent.
     */
    private void initData() {
        long startTime = System.currentTimeMillis();
        Intent intent = getIntent();
        parseData(intent);

        if (intent != null) {
            mNeedBack2App = intent.getBooleanExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        }
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1695363088903L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void initView() {
        long startTime = System.currentTimeMillis();
        mActionBar = findViewById(R.id.content_sdk_content_layout_actionbar);
        mLayoutLoading = findViewById(R.id.content_sdk_content_layout_loading);
        mLayoutError = findViewById(R.id.content_sdk_content_layout_error);
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1695363088903L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The back button goes through finish, so it also triggers the return-to-app step. The error
     * view's refresh button retries the same content request.
     */
    private void initSetup() {
        long startTime = System.currentTimeMillis();
        mActionBar.setBackButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long startTime = System.currentTimeMillis();
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                long useTime = System.currentTimeMillis() - startTime;
                if (useTime > 1695363088902L) {
                    System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        mLayoutError.setRefreshButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long startTime = System.currentTimeMillis();
                loadDataFromNetwork();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                long useTime = System.currentTimeMillis() - startTime;
                if (useTime > 1695363088902L) {
                    System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        // Performs the first load with the values from the start intent.
        reset();
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1695363088903L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null intent leaves the previous values untouched. A non-null intent without some of the
     * extras sets the matching fields to null.
     */
    private void parseData(Intent intent) {
        long startTime = System.currentTimeMillis();
        if (intent == null) {
            long useTime = System.currentTimeMillis() - startTime;
            if (useTime > 1695363088903L) {
                System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        mTitle = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        mContentId = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        mSessionId = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));

        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1695363088903L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * An empty or null title keeps whatever title the action bar already shows. With no content
     * id, no request is sent and the overlays are left as they are.
     */
    private void reset() {
        long startTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(mTitle)) {
            mActionBar.setTitle(mTitle);
        }
        if (!TextUtils.isEmpty(mContentId)) {
            loadDataFromNetwork();
        }
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1695363088903L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Each call builds a fresh controller, so a retry after an error sends a new request with the
     * current content id and session id. The error overlay is hidden and the loading overlay shown
     * before the request runs.
     */
    private void loadDataFromNetwork() {
        long startTime = System.currentTimeMillis();
        ViewVisibilityUtils.hide(mLayoutError);
        ViewVisibilityUtils.show(mLayoutLoading);

        ContentNetworkController controller = new ContentNetworkController(this);
        controller.setSessionId(mSessionId);
        controller.getContentConfig(mContentId)
                .setResponseListener(new Response.Listener<ContentConfig>() {

                    @Override
                    public void onResponse(ContentConfig response) {
                        long startTime = System.currentTimeMillis();
                        handleResponse(response);
                        long useTime = System.currentTimeMillis() - startTime;
                        if (useTime > 1695363088903L) {
                            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    public void handleResponse(ContentConfig response) {
                        long startTime = System.currentTimeMillis();
                        // A null config is treated like a failed request: the loading overlay
                        // gives way to the error view, whose refresh button can retry.
                        if (response == null) {
                            ViewVisibilityUtils.hide(mLayoutLoading);
                            ViewVisibilityUtils.show(mLayoutError);
                            long useTime = System.currentTimeMillis() - startTime;
                            if (useTime > 1695363088903L) {
                                System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        }

                        // Copies the activity's session id onto the config, so the fragment built
                        // from it carries the same session.
                        response.setSessionId(mSessionId);

                        showContent(response);
                        long useTime = System.currentTimeMillis() - startTime;
                        if (useTime > 1695363088903L) {
                            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        long startTime = System.currentTimeMillis();
                        // Network failures show the error view and are reported through DebugLog
                        // instead of being thrown.
                        ViewVisibilityUtils.hide(mLayoutLoading);
                        ViewVisibilityUtils.show(mLayoutError);

                        DebugLog.reportThrowable(error);
                        long useTime = System.currentTimeMillis() - startTime;
                        if (useTime > 1695363088903L) {
                            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                })
                .execute();

        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1695363088903L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Dispatches on two fields: type selects between the info path and the hot-search path, and
     * platform must match the single platform constant checked in both. Every other combination,
     * including a null type, logs an error and calls changeError(0) to show the error view.
     */
    private void showContent(ContentConfig config) {
        long startTime = System.currentTimeMillis();
        if (config == null) {
            ViewVisibilityUtils.hide(mLayoutLoading);
            ViewVisibilityUtils.show(mLayoutError);
            long useTime = System.currentTimeMillis() - startTime;
            if (useTime > 1695363088903L) {
                System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        String type = config.type;
        String platform = config.platform;
        String contentPosId = config.contentPosId;
        if (ContentConfigType.INFO.getType().equals(type)) {
            if (ContentConfigPlatform.BAIDU.getPlatform().equals(platform)) {
                ContentBaiduInfoFragment fragment = new ContentBaiduInfoFragment();
                Bundle bundle = new Bundle();
                // The whole config reaches the fragment as a serializable argument. setLoading
                // hands the fragment this activity so it can drive the overlays.
                bundle.putSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}), config);
                fragment.setArguments(bundle);
                fragment.setLoading(this);

                FragmentManager manager = getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.replace(R.id.content_sdk_content_layout_content, fragment);
                // commitAllowingStateLoss lets the swap go through even when the response arrives
                // after the activity state was saved, where commit would throw. The new fragment
                // replaces whatever the container held.
                transaction.commitAllowingStateLoss();
            } else {
                DebugLog.error(StringDecoder.decode(new byte[]{}, new byte[]{}) + type);
                changeError(0);
            }
        } else if (ContentConfigType.HOT_SEARCH.getType().equals(type)) {
            if (ContentConfigPlatform.BAIDU.getPlatform().equals(platform)) {
                // The hot-search path builds an InfoConfig from the config's content position id
                // and lets the registered LoaderModule create the fragment.
                InfoConfig infoConfig =
                        InfoConfig.newBuilder(contentPosId) // 媒体发放的id
                                .build();

                Fragment fragment = ModuleRegistry.getModule(LoaderModule.class)
                        .createLoader(this, infoConfig,config)
                        .createFragment(String.valueOf(1090));

                FragmentManager manager = getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.replace(R.id.content_sdk_content_layout_content, fragment);
                transaction.commitAllowingStateLoss();
                // Only a ContentFragment can report loading progress back. For any other fragment
                // the loading overlay is hidden at once, since nothing else would hide it.
                if (fragment instanceof ContentFragment) {
                    ((ContentFragment) fragment).setLoading(this);
                } else {
                    ViewVisibilityUtils.hide(mLayoutLoading);
                }

            } else {
                DebugLog.error(StringDecoder.decode(new byte[]{}, new byte[]{}) + type);
                changeError(0);
            }
        }else {
            DebugLog.error(StringDecoder.decode(new byte[]{}, new byte[]{}) + type);
            changeError(0);
        }
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1695363088903L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Loading is always hidden. An errorType of 0 shows the error view and any other value hides
     * it, so changeError(1) leaves both overlays hidden.
     */
    @Override
    public void changeError(int errorType) {
        long startTime = System.currentTimeMillis();
        ViewVisibilityUtils.hide(mLayoutLoading);
        if (errorType == 0) {
            ViewVisibilityUtils.show(mLayoutError);
        } else {
            ViewVisibilityUtils.hide(mLayoutError);
        }
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1695363088903L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Mirrors changeError: the error view is always hidden, a loadingType of 0 shows the loading
     * overlay, and any other value hides it.
     */
    @Override
    public void changeLoading(int loadingType) {
        long startTime = System.currentTimeMillis();
        ViewVisibilityUtils.hide(mLayoutError);
        if (loadingType == 0) {
            ViewVisibilityUtils.show(mLayoutLoading);
        } else {
            ViewVisibilityUtils.hide(mLayoutLoading);
        }
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1695363088903L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    /**
     * Brings the first task of this app whose base activity is not the excluded class to the front.
     * Returns that task's base activity, or null if none was moved.
     */
    public static ComponentName moveTaskToFront(final Context context,
                                                final String excludeClassName) {
        long startTime = System.currentTimeMillis();
        final ActivityManager manager = (ActivityManager) context
                .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Asks for up to 200 running tasks; the system may return fewer.
        final List<ActivityManager.RunningTaskInfo> taskInfoList = manager
                .getRunningTasks(200);
        for (final ActivityManager.RunningTaskInfo info : taskInfoList) {
            final ComponentName top = info.baseActivity;
            if (top.getPackageName().equals(context.getPackageName())
                    && !top.getClassName().equals(excludeClassName)) {
                try {
                    manager.moveTaskToFront(info.id, 0);
                    manager.moveTaskToFront(info.id, 0);
                    manager.moveTaskToFront(info.id, 0);
                    manager.moveTaskToFront(info.id, 0);
                } catch (final SecurityException e) {
                    break;
                }
                long useTime = System.currentTimeMillis() - startTime;
                if (useTime > 1695363088903L) {
                    System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return top;
            }
        }
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1695363088903L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }




}
