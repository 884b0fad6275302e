/*
 * Shows a scene whose content is a fragment supplied by the registered IXiaomanSceneModule, built
 * from a SceneConfig. The config either arrives in the arguments or is fetched by scene id through
 * SceneNetworkController. In both cases it reaches onResponse and then addNativeFragment, which
 * loads the proxy fragment, puts it in the content container and records a tracking event. Loading
 * and error states go to an external ContentLoadingCallback when one is set; otherwise this
 * fragment toggles its own two layouts. The extra-function listener and the loading callback are
 * kept in fields so that a proxy created later still receives them.
 */
package com.telmeno.core.contentsdk.scene.xiaoman;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ToastUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.view.CommonErrorView;
import com.telmeno.core.adcore.base.views.base.BaseFragment;
import com.telmeno.core.contentsdk.R;
import com.telmeno.core.contentsdk.base.ContentLoadingCallback;
import com.telmeno.core.contentsdk.base.DebugLog;
import com.telmeno.core.contentsdk.base.model.SceneConfig;
import com.telmeno.core.contentsdk.base.module.IXiaomanSceneModule;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;
import com.telmeno.core.contentsdk.base.network.SceneNetworkController;
import com.telmeno.core.contentsdk.base.scene.xiaoman.ExtraFunction;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.Serializable;

import unnamed.EventTracker;
import unnamed.ViewVisibilityUtils;

/**
 * Serves as the XiaomanFragment the caller sees, and as the fallback loading callback handed to
 * the proxy.
 */
public final class SceneXiaomanFragment extends BaseFragment
        implements Response.ErrorListener, Response.Listener<SceneConfig>, ContentLoadingCallback, XiaomanFragment, ExtraFunction {
    private View mLayoutLoading;
    private CommonErrorView mLayoutError;

    /**
     * When non-null, changeError and changeLoading forward here and leave the local layouts
     * untouched.
     */
    @Nullable
    private ContentLoadingCallback mStateView;
    private SceneNetworkController mController;

    private String mSceneId;

    private ExtraFunction mListener;
    /**
     * Null until addNativeFragment runs and again after destroy; while null, backPressed returns
     * false.
     */
    private XiaomanFragment mFragmentProxy;
    // config received before the fragment was attached; applied in onAttach
    private SceneConfig mSceneConfig;

    @Override
    protected void initView() {
        mLayoutLoading = findViewById(R.id.content_sdk_scene_xiaoman_layout_loading);
        mLayoutError = (CommonErrorView) findViewById(R.id.content_sdk_scene_xiaoman_layout_error);
        // Retry only refetches through mSceneId, so a fragment started from a config argument
        // shows the error state again on retry.
        mLayoutError.setRetryListener(v -> {
            loadData();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.content_sdk_fragment_scene_xiaoman;
    }

    @Override
    public void onResponse(SceneConfig response) {
        // Without a host, requireActivity and getChildFragmentManager in addNativeFragment would
        // throw, so the config waits for onAttach.
        if (getHost() == null) {
            mSceneConfig = response;
            return;
        }
        mSceneConfig = null;
        addNativeFragment(response);
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }

        // The scene-id key is checked first, so when both keys are present the config argument is
        // ignored.
        if(bundle.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))){
            mSceneId = bundle.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            loadData();
        } else if(bundle.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))){
            Serializable field = bundle.getSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A value that is not a SceneConfig is dropped without any state change.
            if (field instanceof SceneConfig) {
                onResponse((SceneConfig) field);
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Cleared after use so a later attach does not add the proxy a second time.
        if (mSceneConfig != null) {
            addNativeFragment(mSceneConfig);
            mSceneConfig = null;
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A null error falls back to a decoded default message for the toast.
        String message = error == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : error.getMessage();
        ToastUtils.showShort(message);
        changeError(View.VISIBLE);
    }

    @Override
    public void changeError(final int visibility) {
        if(mStateView != null){
            mStateView.changeError(visibility);
            return;
        }

        // Loading is always hidden here and error is always hidden in changeLoading, so locally
        // the two layouts never show together.
        if(visibility == View.VISIBLE){
            ViewVisibilityUtils.show(mLayoutError);
        } else {
            ViewVisibilityUtils.hide(mLayoutError);
        }
        ViewVisibilityUtils.hide(mLayoutLoading);
    }

    @Override
    public void changeLoading(final int visibility) {
        if(mStateView != null){
            mStateView.changeLoading(visibility);
            return;
        }
        if(visibility == View.VISIBLE){
            ViewVisibilityUtils.show(mLayoutLoading);
        } else {
            ViewVisibilityUtils.hide(mLayoutLoading);
        }
        ViewVisibilityUtils.hide(mLayoutError);
    }

    @Override
    public void onReceivedTitle(String title) {
        if(mListener != null){
            mListener.onReceivedTitle(title);
        }
    }

    @Override
    public void onFinishActivity() {
        if(mListener != null){
            mListener.onFinishActivity();
        }
    }

    @Override
    public Fragment getNativeFragment() {
        return this;
    }

    /**
     * Stored so addNativeFragment can pass it to a proxy that is created after this call.
     */
    @Override
    public void setExtraFunction(ExtraFunction function) {
        this.mListener = function;
        if(mFragmentProxy != null){
            mFragmentProxy.setExtraFunction(function);
        }
    }

    @Override
    public void setLoading(ContentLoadingCallback callback) {
        this.mStateView = callback;
        if(mFragmentProxy != null){
            mFragmentProxy.setLoading(callback);
        }
    }

    @Override
    public boolean backPressed() {
        return mFragmentProxy != null && mFragmentProxy.backPressed();
    }

    @Override
    public void destroy() {
        // Nulling the proxy means a second call, one from onDestroy and one from outside, does not
        // destroy the proxy twice.
        if(mFragmentProxy != null){
            mFragmentProxy.destroy();
            mFragmentProxy = null;
        }
    }

    @Override
    public void onDestroy() {
        destroy();
        super.onDestroy();
    }

    private void loadData() {
        // A null or empty id skips the request and goes straight to the error state.
        if(TextUtils.isEmpty(mSceneId)){
            DebugLog.toastErrorDefault(StringDecoder.decode(new byte[]{}, new byte[]{}));
            changeError(View.VISIBLE);
            return;
        }
        changeLoading(View.VISIBLE);
        // Created once and reused, so retries share one controller.
        if(mController == null){
            mController = new SceneNetworkController(requireContext());
        }
        mController
                .getXiaomanConfig(mSceneId)
                .setResponseListener(this)
                .setErrorListener(this)
                .execute();
    }

    private void addNativeFragment(SceneConfig response) {
        mFragmentProxy = ModuleRegistry.getModule(IXiaomanSceneModule.class)
                .loadFragment(requireActivity(),
                        response.placeId, response.adId, response.adInsertId);

        if(mListener != null){
            mFragmentProxy.setExtraFunction(mListener);
        }
        // If no external callback is set, this fragment receives the proxy's loading and error
        // calls and drives its own layouts.
        mFragmentProxy.setLoading(mStateView != null ? mStateView : this);

        // commitAllowingStateLoss lets a response that arrives after state is saved still swap the
        // content, though the change may be lost on restore.
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.content_sdk_scene_xiaoman_layout_content, mFragmentProxy.getNativeFragment())
                .commitAllowingStateLoss();

        // Logged only after the proxy fragment is committed, with the config's fields attached.
        EventTracker.newEvent(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .addSceneConfig(response)
                .trackWithStatistics();
    }
}
