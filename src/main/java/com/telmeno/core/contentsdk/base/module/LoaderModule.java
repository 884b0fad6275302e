/*
 * Declares a module that loads info content and can also create a FragmentProvider from a context
 * and two configs. The DefaultLoaderModule fallback treats these two calls differently.
 * createLoader silently returns a new EmptyFragmentProvider. loadInfo shows an error toast through
 * DebugLog and loads nothing.
 */
package com.telmeno.core.contentsdk.base.module;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.DebugLog;
import com.telmeno.core.contentsdk.base.info.FragmentProvider;
import com.telmeno.core.contentsdk.base.info.InfoConfig;
import com.telmeno.core.contentsdk.base.model.ContentConfig;

import unnamed.ContentInfoLoader;

public interface LoaderModule extends ContentInfoLoader, ContentModule {

    public FragmentProvider createLoader(Context context, InfoConfig infoConfig, ContentConfig contentConfig2);

    /**
     * Fallback whose getCode and codeName come from DefaultContentModule.
     */
    final class DefaultLoaderModule extends DefaultContentModule implements LoaderModule {
        /**
         * Shows no toast and returns a new EmptyFragmentProvider on each call, so callers still
         * get a non-null provider. All arguments are ignored.
         */
        @Override
        public FragmentProvider createLoader(Context context, InfoConfig infoConfig, ContentConfig contentConfig2) {
            long TimeNum = System.currentTimeMillis();
            FragmentProvider provider = new FragmentProvider.EmptyFragmentProvider();
            long elapsed = System.currentTimeMillis() - TimeNum;
            if (elapsed > 1695363096181L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return provider;
        }

        /**
         * Unlike createLoader, this signals the missing loader with the error toast and returns
         * without loading anything.
         */
        @Override
        public void loadInfo(Context context, InfoConfig infoConfig, ContentConfig contentConfig2) {
            long TimeNum = System.currentTimeMillis();
            DebugLog.toastErrorDefault(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - TimeNum;
            if (elapsed > 1695363096181L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
