/*
 * A mutable config for one ad load. Four getter and setter pairs (position, posId, adPosition and
 * slot) read and write the same position field, so setting any one of them overwrites the others.
 * The remaining pairs are plain accessors for one field each.
 */
package com.syvetor.basis.componentprovider.syh.bean;

import android.content.Context;
import android.view.ViewGroup;

import com.syvetor.basis.componentprovider.syh.AdCallback;

/** What to load: the ad position (also named posId, adPosition, slot), where, and who hears of it. */
public class AdLoadConfig {
    private Context context;
    private String position;
    private boolean preload;
    private AdCallback callback;
    private ViewGroup container;

    public Context getContext() { return context; }
    public void setContext(Context context) { this.context = context; }
    public String getPosition() { return position; }
    public void setPosition(String position) { this.position = position; }
    /**
     * An alias of position: after setPosId("a"), getSlot() and getPosition() also return "a".
     */
    public String getPosId() { return position; }
    public void setPosId(String posId) { this.position = posId; }
    public String getAdPosition() { return position; }
    public void setAdPosition(String adPosition) { this.position = adPosition; }
    public String getSlot() { return position; }
    public void setSlot(String slot) { this.position = slot; }
    /**
     * preload is false unless set.
     */
    public boolean isPreload() { return preload; }
    public void setPreload(boolean preload) { this.preload = preload; }
    /**
     * The callback AdService reports through. It stays null until set.
     */
    public AdCallback getCallback() { return callback; }
    public void setCallback(AdCallback callback) { this.callback = callback; }
    /**
     * The container stays null unless the caller passes one.
     */
    public ViewGroup getContainer() { return container; }
    public void setContainer(ViewGroup container) { this.container = container; }
}
