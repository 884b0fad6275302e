/*
 * Gives the host Baidu feed content in one of two ways. registerFragment runs a loader that
 * reports to the caller's InfoListener, and createFragment builds a BaiduInfoFragment configured
 * through Bundle arguments. Both paths use the InfoConfig and ContentConfig fixed at construction
 * and track an event tagged with that config. refresh nulls the context, so any registerFragment
 * call after it hands a null context to the loader.
 */
package com.telmeno.core.contentsdk.baidu;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.baidu.mobads.sdk.api.AppActivity;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentType;
import com.telmeno.core.contentsdk.base.DebugLog;
import com.telmeno.core.contentsdk.base.info.InfoConfig;
import com.telmeno.core.contentsdk.base.info.InfoListener;
import com.telmeno.core.contentsdk.base.info.FragmentProvider;
import com.telmeno.core.contentsdk.base.model.ContentConfig;

import java.util.Map;

import unnamed.EventTracker;

final class BaiduInfoProvider implements FragmentProvider {

    private final InfoConfig infoSettings;
    private final ContentConfig contentConfig;
    /**
     * Not final because refresh sets it to null.
     */
    private Context context;
    /**
     * Only refresh reads this map; there it is cleared and then set to null.
     */
    private Map<String, BaiduNativeContentLoader> loaders;

    BaiduInfoProvider(Context context, InfoConfig infoSettings, ContentConfig contentConfig) {
        this.context = context;
        this.contentConfig = contentConfig;
        this.infoSettings = infoSettings;
    }

    @Override
    public void registerFragment(String placement, InfoListener callback) {
        long start = System.currentTimeMillis();
        DebugLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + placement);
        // A null or empty placement logs an error and returns early, so no loader is created and
        // no event is tracked.
        if (TextUtils.isEmpty(placement)) {
            DebugLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1695363096210L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // A new loader is built and started on every call and nothing keeps a reference to it, so
        // calling twice with the same placement starts two loads. The tracking event fires after
        // load() returns.
        new BaiduNativeContentLoader(context, new BaiduRequestParams(infoSettings, contentConfig, placement), callback).load();
        EventTracker.newEvent(StringDecoder.decode(new byte[]{}, new byte[]{})).addContentConfig(contentConfig).track();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363096210L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Fragment createFragment(String placement) {
        long start = System.currentTimeMillis();
        BaiduInfoFragment fragment = new BaiduInfoFragment();
        Bundle bundle = new Bundle();
        // The config and placement are stored under decoded keys that the fragment must read back
        // with the same strings. Arguments are set before loadInfo so they are already attached
        // when it runs.
        bundle.putSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}), contentConfig);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), placement);
        fragment.setArguments(bundle);
        fragment.loadInfo(infoSettings);
        EventTracker.newEvent(StringDecoder.decode(new byte[]{}, new byte[]{})).addContentConfig(contentConfig).track();
        // Only when the settings enable images does this pass true to
        // AppActivity.canLpShowWhenLocked. Nothing here resets it to false.
        if (infoSettings.isShowImage()) {
            AppActivity.canLpShowWhenLocked(true);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363096210L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fragment;
    }

    @Override
    public ContentType getType() {
        long start = System.currentTimeMillis();
        ContentType type = ContentType.INFO_BAIDU;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363096210L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    public void refresh() {
        long start = System.currentTimeMillis();
        // The null check lets refresh run more than once, or before any map exists, without
        // failing.
        if (loaders != null) {
            loaders.clear();
            loaders = null;
        }
        context = null;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1695363096210L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
