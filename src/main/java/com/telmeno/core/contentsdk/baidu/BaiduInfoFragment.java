/*
 * Hosts a content feed view inside a plain FrameLayout container and sits between that view and an
 * outer ContentLoadingCallback. Loading starts when both the container (made in onCreateView) and
 * an InfoConfig (given to loadInfo) are present, so either call can trigger it. nativeLoadInfo
 * takes a ContentConfig from the fragment arguments or fetches it over the network, and
 * loadInfoView builds a BaiduContentView once, adds its view to the container and registers this
 * fragment as its callback. Loading and error changes from the view are forwarded outward, while
 * lifecycle calls, key-back and data requests are passed to the view once it exists.
 */
package com.telmeno.core.contentsdk.baidu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.telmeno.core.contentsdk.base.ContentFragment;
import com.telmeno.core.contentsdk.base.ContentLoadingCallback;
import com.telmeno.core.contentsdk.base.info.InfoConfig;
import com.telmeno.core.contentsdk.base.info.InfoLoadListener;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.telmeno.core.contentsdk.base.network.ContentNetworkController;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

import unnamed.EventTracker;

import static com.syvetor.vipgift.StringDecoder.decode;

public final class BaiduInfoFragment extends Fragment implements CpuAdLoader, ContentLoadingCallback, ContentFragment {
    /**
     * Built lazily, once, in loadInfoView and then reused; it stays null until a config arrives,
     * so every method that delegates to it checks for null first.
     */
    private BaiduContentView mAdLayout;
    /**
     * Read from the fragment arguments in nativeLoadInfo; if it is empty there, loadInfoView fills
     * it from the config's channel id.
     */
    private String mChannel;
    /**
     * Holds the config most recently passed to loadInfoView; requestData attaches it to its
     * tracked event.
     */
    private ContentConfig mConfig;
    /**
     * nativeLoadInfo and loadInfoView dereference this container, so they may only run after
     * onCreateView has set it.
     */
    private ViewGroup mContentView;
    /**
     * Pending InfoConfig stored by loadInfo so that onCreateView can start loading if the request
     * came before the view existed.
     */
    private InfoConfig mParams;
    /**
     * Outer callback that receives the loading and error codes forwarded by changeLoading and
     * changeError.
     */
    private ContentLoadingCallback mPluginViewState;

    @Override
    public void setLoading(ContentLoadingCallback contentLoadingCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        // The outer callback is stored even when no view exists yet, because loadInfoView
        // registers this fragment with the view later.
        this.mPluginViewState = contentLoadingCallback;
        ContentFragment contentFragment = this.mAdLayout;
        if (contentFragment != null) {
            // Registers this fragment, not the outer callback, so that view events pass through
            // changeError and changeLoading here.
            contentFragment.setLoading(this);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1695363096209L) {
            System.out.println(currentTimeMillis2 + decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void changeError(int i) {
        long currentTimeMillis = System.currentTimeMillis();
        ContentLoadingCallback contentLoadingCallback = this.mPluginViewState;
        if (contentLoadingCallback != null) {
            // The code is forwarded unchanged; it is dropped silently if setLoading was never
            // called.
            contentLoadingCallback.changeError(i);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1695363096209L) {
            System.out.println(currentTimeMillis2 + decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void changeLoading(int i) {
        long currentTimeMillis = System.currentTimeMillis();
        ContentLoadingCallback contentLoadingCallback = this.mPluginViewState;
        if (contentLoadingCallback != null) {
            // Same forwarding as changeError: with no outer callback set, the change is lost.
            contentLoadingCallback.changeLoading(i);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1695363096209L) {
            System.out.println(currentTimeMillis2 + decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        long currentTimeMillis = System.currentTimeMillis();
        // Each call makes a fresh, empty container. On view recreation loading runs again, and
        // loadInfoView reuses mAdLayout but adds a newly created view to this new container.
        this.mContentView = new FrameLayout(layoutInflater.getContext());
        if (this.mParams != null) {
            // Covers the order where loadInfo ran before the view existed.
            nativeLoadInfo(this.mParams);
        }
        ViewGroup viewGroup2 = this.mContentView;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1695363096209L) {
            System.out.println(currentTimeMillis2 + decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup2;
    }

    public void loadInfo(InfoConfig infoConfig) {
        long currentTimeMillis = System.currentTimeMillis();
        // Stored before the check so that onCreateView can pick it up later if the container is
        // not ready yet.
        this.mParams = infoConfig;
        // Loads right away only when the container already exists; otherwise onCreateView starts
        // the load. Each call made while a container exists starts a new load.
        if (!(this.mContentView == null || this.mParams == null)) {
            nativeLoadInfo(infoConfig);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1695363096209L) {
            System.out.println(currentTimeMillis2 + decode(new byte[]{}, new byte[]{}));
        }
    }

    // Uses the config passed in the arguments, otherwise fetches it from the network first.
    private void nativeLoadInfo(InfoConfig infoConfig) {
        long currentTimeMillis = System.currentTimeMillis();
        ContentConfig contentConfig = null;
        Bundle arguments = getArguments();
        if (arguments != null) {
            // If the arguments lack the serialized config under this key, contentConfig stays null
            // and the network path below is taken.
            contentConfig = (ContentConfig) arguments.getSerializable(decode(new byte[]{}, new byte[]{}));
            // This overwrites mChannel on every load and may set it to null, which loadInfoView
            // then replaces with the config's channel id.
            this.mChannel = arguments.getString(decode(new byte[]{}, new byte[]{}));
        }
        if (contentConfig == null) {
            // The config is requested by infoConfig.getKey(); the view is only built later, inside
            // the response listener, so nothing is added to the container until the request
            // completes.
            new ContentNetworkController(this.mContentView.getContext()).getContentConfig(infoConfig.getKey()).setResponseListener(new Response.Listener() {

                @Override
                public void onResponse(Object response) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // The response is cast to ContentConfig, so any other response type throws
                    // ClassCastException here.
                    applyConfig((ContentConfig) response);
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1695363096209L) {
                        System.out.println(currentTimeMillis2 + decode(new byte[]{}, new byte[]{}));
                    }
                }

                public void applyConfig(ContentConfig contentConfig) {
                    long currentTimeMillis = System.currentTimeMillis();
                    BaiduInfoFragment.this.loadInfoView(infoConfig, contentConfig);
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1695363096209L) {
                        System.out.println(currentTimeMillis2 + decode(new byte[]{}, new byte[]{}));
                    }
                }
            }).setErrorListener(new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // View.VISIBLE (0) is sent as the error state to the outer callback, if one is
                    // set, before the InfoConfig's listener is told.
                    BaiduInfoFragment.this.changeError(View.VISIBLE);
                    InfoLoadListener loader = infoConfig.getLoader();
                    if (loader != null) {
                        // VolleyError.getMessage() can be null, so the listener must accept a null
                        // message.
                        loader.onLoadedError(volleyError.getMessage());
                    }
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1695363096209L) {
                        System.out.println(currentTimeMillis2 + decode(new byte[]{}, new byte[]{}));
                    }
                }
            }).execute();
        } else {
            loadInfoView(infoConfig, contentConfig);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1695363096209L) {
            System.out.println(currentTimeMillis2 + decode(new byte[]{}, new byte[]{}));
        }
    }

    private void loadInfoView(InfoConfig infoConfig, ContentConfig contentConfig) {
        long currentTimeMillis = System.currentTimeMillis();
        // Updated on every call, even when the existing mAdLayout was built from an earlier
        // config.
        this.mConfig = contentConfig;
        // Only the first call builds the view; later calls keep the request params captured then,
        // even if infoConfig or contentConfig differ.
        if (this.mAdLayout == null) {
            if (TextUtils.isEmpty(this.mChannel)) {
                // For example, with no channel in the arguments and a config channel id of 1090,
                // mChannel becomes "1090"; with a null config it stays null.
                this.mChannel = contentConfig == null ? null : String.valueOf(contentConfig.getChannelId());
            }
            this.mAdLayout = new BaiduContentView(new BaiduRequestParams(infoConfig, contentConfig, this.mChannel));
        }
        View createView = this.mAdLayout.createView(this.mContentView.getContext());
        if (this.mAdLayout == null) {
            changeLoading(View.INVISIBLE);
        } else {
            // Routes the view's loading and error events through this fragment to
            // mPluginViewState.
            this.mAdLayout.setLoading(this);
        }
        // The created view fills the container in both directions.
        this.mContentView.addView(createView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1695363096209L) {
            System.out.println(currentTimeMillis2 + decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onResume() {
        long currentTimeMillis = System.currentTimeMillis();
        super.onResume();
        if (this.mAdLayout != null) {
            // Forwards only once the view exists; a resume before the config arrives does not
            // reach the view.
            this.mAdLayout.onResume();
        }
        // Tracking runs on every resume, whether or not the view exists.
        FragmentTrackHelper.trackFragmentResume(this);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1695363096209L) {
            System.out.println(currentTimeMillis2 + decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onPause() {
        long currentTimeMillis = System.currentTimeMillis();
        super.onPause();
        if (this.mAdLayout != null) {
            this.mAdLayout.onPause();
        }
        FragmentTrackHelper.trackFragmentPause(this);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1695363096209L) {
            System.out.println(currentTimeMillis2 + decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDestroy() {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.mAdLayout != null) {
            // The view is destroyed before super.onDestroy runs.
            this.mAdLayout.onDestroy();
        }
        super.onDestroy();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1695363096209L) {
            System.out.println(currentTimeMillis2 + decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * This is not a Fragment override, so the host must call it itself; it returns true only when
     * the view consumed the key and false while no view exists.
     */
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean handled = false;
        if (this.mAdLayout != null) {
            handled = this.mAdLayout.dispatchKeyBack(keyCode, keyEvent);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1695363096209L) {
            System.out.println(currentTimeMillis2 + decode(new byte[]{}, new byte[]{}));
        }
        return handled;
    }

    @Override
    public CpuAdView getContentView() {
        long currentTimeMillis = System.currentTimeMillis();
        BaiduContentView baiduContentView = this.mAdLayout;
        // Returns null until loadInfoView has built the view.
        CpuAdView adView = baiduContentView == null ? null : baiduContentView.getAdView();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1695363096209L) {
            System.out.println(currentTimeMillis2 + decode(new byte[]{}, new byte[]{}));
        }
        return adView;
    }

    @Override
    public void requestData() {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.mAdLayout != null) {
            // Both the request and its tracked event happen only once the view exists; calling
            // earlier does nothing.
            this.mAdLayout.requestData();
            EventTracker.newEvent(decode(new byte[]{}, new byte[]{})).addContentConfig(this.mConfig).track();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1695363096209L) {
            System.out.println(currentTimeMillis2 + decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        long currentTimeMillis = System.currentTimeMillis();
        super.onHiddenChanged(hidden);
        // Tracking hooks here and below only notify the analytics helper and do not touch the
        // content view.
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1695363096210L) {
            System.out.println(currentTimeMillis2 + decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        long currentTimeMillis = System.currentTimeMillis();
        super.onViewCreated(view, bundle);
        FragmentTrackHelper.onFragmentViewCreated(this, view, bundle);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1695363096210L) {
            System.out.println(currentTimeMillis2 + decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        long currentTimeMillis = System.currentTimeMillis();
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1695363096210L) {
            System.out.println(currentTimeMillis2 + decode(new byte[]{}, new byte[]{}));
        }
    }
}
