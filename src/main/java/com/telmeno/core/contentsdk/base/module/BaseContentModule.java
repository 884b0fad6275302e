/*
 * Holds the application and configuration passed to init, and defers real setup until it is first
 * needed. init only stores the two values. checkInit later hands them to nativeInit and caches a
 * true result in mInit, so setup stops once it succeeds and is retried on each call while it keeps
 * failing. The nativeInit here always returns false, so checkInit keeps answering false unless a
 * subclass overrides nativeInit. getApplicationContent returns the stored application.
 */
package com.telmeno.core.contentsdk.base.module;

import android.app.Application;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentConfig2;

public abstract class BaseContentModule implements ContentModule {

    /**
     * Null until init runs. It is also what getApplicationContent returns as the module's context.
     */
    protected Application mApplication;
    protected ContentConfig2 mContentParams;
    /**
     * Written only by checkInit. It stays false as long as nativeInit returns false.
     */
    protected boolean mInit;

    /**
     * Only stores references and performs no setup. It must run before checkInit, or nativeInit
     * receives null arguments.
     */
    @Override
    public void init(Application application, ContentConfig2 contentParams) {
        long TimeNum = System.currentTimeMillis();
        mApplication = application;
        mContentParams = contentParams;
        long elapsed = System.currentTimeMillis() - TimeNum;
        if (elapsed > 1695363096181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Setup hook for subclasses. Returning false here means a module that keeps this version never
     * counts as initialized.
     */
    protected boolean nativeInit(Application application, ContentConfig2 contentParams) {
        long TimeNum = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - TimeNum;
        if (elapsed > 1695363096181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Lazy initializer. On a first call where nativeInit returns true, mInit becomes true and true
     * is returned. Later calls return at the early branch without calling nativeInit again.
     */
    protected boolean checkInit(){
        long TimeNum = System.currentTimeMillis();
        if(mInit){
            long elapsed = System.currentTimeMillis() - TimeNum;
            if (elapsed > 1695363096181L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        mInit = nativeInit(mApplication, mContentParams);
        long elapsed = System.currentTimeMillis() - TimeNum;
        if (elapsed > 1695363096181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mInit;
    }

    /**
     * Returns the Application stored by init, or null if init has not been called.
     */
    @Override
    public Context getApplicationContent(){
        long TimeNum = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - TimeNum;
        if (elapsed > 1695363096181L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mApplication;
    }
}
