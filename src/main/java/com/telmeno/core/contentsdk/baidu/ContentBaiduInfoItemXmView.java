/*
 * A list row that shows the banner for a StringContentInfo item, keeping one BannerAdHolder per
 * item in a map so a row that shows the item again reuses its holder. showItem creates the holder
 * the first time an item is seen, hides every other child and starts the holder's load. release
 * destroys every holder, then drops the map and the listener, so it must be the last call made on
 * the view.
 */
package com.telmeno.core.contentsdk.baidu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import unnamed.AdItem;
import unnamed.StringContentInfo;

public final class ContentBaiduInfoItemXmView extends android.widget.RelativeLayout{

    /**
     * Maps each item to its holder, keyed by the item's own equals and hashCode.
     */
    private Map<AdItem, BannerAdHolder> itemViews = new HashMap<>();

    /**
     * A holder gets the listener only when it is created, so call setListener before showItem;
     * existing holders keep the listener they got.
     */
    private ItemRemoveListener listener;

    public ContentBaiduInfoItemXmView(Context context) {
        this(context, null);
    }

    public ContentBaiduInfoItemXmView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentBaiduInfoItemXmView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(ItemRemoveListener listener) {
        this.listener = listener;
    }

    public void showItem(StringContentInfo data) {
        if (data == null) {
            return;
        }
        BannerAdHolder holder = itemViews.get(data);
        if (holder == null) {
            holder = new BannerAdHolder(this,data);
            holder.setCallback(listener);
            itemViews.put(data, holder);
        }

        // hide every child except the banner of this item
        View bannerAdView = holder.getBannerView();
        int childCount = this.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = this.getChildAt(i);
            // The current item's banner is skipped, so every other child is made invisible.
            if (bannerAdView != child) {
                if (child != null && child.getVisibility() != View.INVISIBLE) {
                    child.setVisibility(View.INVISIBLE);
                }
            }
        }
        // Runs on every showItem, including when a holder is reused.
        holder.loadAd();
    }

    public void release() {
        if (itemViews != null) {
            Set<AdItem> keys = itemViews.keySet();
            for (AdItem e : keys) {
                BannerAdHolder holder = itemViews.get(e);
                if (holder != null) {
                    holder.destroy();
                }
            }
            itemViews.clear();
            // With the map set to null, a second release does nothing.
            itemViews = null;
        }
        listener = null;
    }

    public interface ItemRemoveListener {
        void onItemRemoved(AdItem data);
    }
};
