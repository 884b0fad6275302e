/*
 * Drives one ad through load, isReady, show and release. Results go to the AdCallback given to
 * setCallback, and getParam returns the AdLoadConfig.
 */
package com.syvetor.basis.componentprovider.syh;

import android.app.Activity;

import com.syvetor.basis.componentprovider.syh.bean.AdInfo2;
import com.syvetor.basis.componentprovider.syh.bean.AdLoadConfig;

/** One ad of a position: loads, shows and reports through the config's callback. */
public interface AdService {
    AdLoadConfig getParam();

    void setCallback(AdCallback callback);

    void load();

    void show(Activity activity);

    void release();

    void pause();

    void resume();

    void stop();

    AdInfo2 getAdData();

    boolean isReady();

    void clearTimeout();
}
