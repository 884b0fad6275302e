/*
 * Integrates the content source with the host module system. nativeInit registers an activity
 * lifecycle tracker once per module instance, then loads an AdSourceLoader and reports whether it
 * is loaded. createLoader and loadInfo both wrap the given InfoConfig and ContentConfig in a new
 * BaiduInfoProvider; loadInfo also requires checkInit to pass and a listener to exist, then hands
 * the provider and a channel list to that listener.
 */
package com.telmeno.core.contentsdk.baidu;

import android.app.Application;
import android.content.Context;

import com.telmeno.core.contentsdk.base.ContentConfig2;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.telmeno.core.contentsdk.base.info.FragmentProvider;
import com.telmeno.core.contentsdk.base.info.InfoConfig;
import com.telmeno.core.contentsdk.base.info.InfoLoadListener;
import com.telmeno.core.contentsdk.base.module.BaseContentModule;
import com.telmeno.core.contentsdk.base.module.LoaderModule;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdSourceLoader;
import unnamed.AdSourceLoaderFactory;

import static com.syvetor.vipgift.StringDecoder.decode;

public final class BaiduModule extends BaseContentModule implements LoaderModule {
    /**
     * Computed once, when the class is initialized.
     */
    static final String sdkKey = decode(new byte[]{}, new byte[]{});
    /**
     * Ensures repeated nativeInit calls on the same module instance register only one lifecycle
     * tracker.
     */
    private boolean callbacksPending = true;

    @Override
    public int getCode() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1695363096211L) {
            System.out.println(currentTimeMillis2 + decode(new byte[]{}, new byte[]{}));
        }
        // Returns the same value as versionCode in BuildConfig.
        return 2232;
    }

    @Override
    public String codeName() {
        long currentTimeMillis = System.currentTimeMillis();
        String decode = decode(new byte[]{}, new byte[]{});
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1695363096211L) {
            System.out.println(currentTimeMillis2 + decode(new byte[]{}, new byte[]{}));
        }
        return decode;
    }

    @Override
    public boolean nativeInit(Application application, ContentConfig2 contentConfig2) {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.callbacksPending) {
            this.callbacksPending = false;
            // The flag is cleared before registering, so later calls skip this branch.
            application.registerActivityLifecycleCallbacks(new BaiduLifecycleTracker());
        }
        AdSourceLoader extra = AdSourceLoaderFactory.create(decode(new byte[]{}, new byte[]{})).setThreshold(21503).setExtra(decode(new byte[]{}, new byte[]{}));
        // Loads against the Application context passed to nativeInit.
        extra.load(application);
        // The result is whatever isLoaded reports right after load returns, and it becomes the
        // return value of nativeInit.
        boolean isLoaded = extra.isLoaded();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1695363096211L) {
            System.out.println(currentTimeMillis2 + decode(new byte[]{}, new byte[]{}));
        }
        return isLoaded;
    }

    @Override
    public FragmentProvider createLoader(Context context, InfoConfig infoConfig, ContentConfig contentConfig) {
        long currentTimeMillis = System.currentTimeMillis();
        // Unlike loadInfo, this builds the provider without checking checkInit.
        BaiduInfoProvider baiduInfoProvider = new BaiduInfoProvider(context, infoConfig, contentConfig);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1695363096211L) {
            System.out.println(currentTimeMillis2 + decode(new byte[]{}, new byte[]{}));
        }
        return baiduInfoProvider;
    }

    @Override
    public void loadInfo(Context context, InfoConfig infoConfig, ContentConfig contentConfig) {
        long currentTimeMillis = System.currentTimeMillis();
        // When the check fails, the method returns without notifying anyone, so callers get no
        // success or error callback.
        if (!checkInit()) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1695363096211L) {
                System.out.println(currentTimeMillis2 + decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        InfoLoadListener loader = infoConfig.getLoader();
        // With no listener there is nowhere to deliver the provider, so nothing is created.
        if (loader == null) {
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 > 1695363096211L) {
                System.out.println(currentTimeMillis3 + decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        // contentConfig is dereferenced here, so it must be non-null.
        List<String> list = contentConfig.channelIds;
        // Falls back to the default channel when the config lists none.
        if (list == null) {
            list = new ArrayList<>();
            // The fallback list holds the single string "1090".
            list.add(String.valueOf(1090));
        }
        // A new provider is created on each call, and the config's own list, when present, is
        // passed on as is.
        loader.onLoaded(new BaiduInfoProvider(context, infoConfig, contentConfig), list);
        long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis4 > 1695363096211L) {
            System.out.println(currentTimeMillis4 + decode(new byte[]{}, new byte[]{}));
        }
    }
}
