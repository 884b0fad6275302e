/*
 * Builds a small drop-down menu popup with refresh, open-in-browser and share items and forwards
 * each tap to one caller-supplied Listener. The constructor inflates the layout and wires the
 * click handlers once. Each handler reads the listener field at click time, so setListener may run
 * before or after construction. Showing and dismissing print exceptions instead of throwing them.
 */
package com.syvetor.basis.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.syvetor.basis.R;
import com.syvetor.basis.utils.DensityUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class ActionBarMoreWindow extends PopupWindow {
    private ViewGroup contentView;
    private Listener listener;
    private View shareItem;


    /**
     * Width is 160 dp converted to pixels by DensityUtils and height wraps the content; the views
     * are built only after the window options are set.
     */
    public ActionBarMoreWindow(Context context) {
        super(DensityUtils.dp2px(160f), ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(false);
        setBackgroundDrawable(new BitmapDrawable());
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent, so the root element's layout attributes are not applied; the
        // popup's size comes from the constructor instead.
        contentView = (ViewGroup) inflater.inflate(R.layout.bussiness_pop_setting_layout, null);
        setContentView(contentView);
        contentView.findViewById(R.id.business_pop_setting_item_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onRefresh();
                }
                // Tracking runs after the listener call whether or not a listener is set.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        contentView.findViewById(R.id.business_pop_setting_item_open_browser).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onOpenBrowser();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

        });
        // Kept in a field because refresh and openBrowser both pass this view to
        // ViewHelper.update.
        shareItem = contentView.findViewById(R.id.business_pop_setting_item_open_share);
        shareItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onShare();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    public void refresh() {
        ViewHelper.update(shareItem);
    }

    public void openBrowser() {
        ViewHelper.update(shareItem);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // A failed show is printed rather than thrown, so the popup stays hidden without crashing
        // the caller; dismiss below does the same.
        try {
            super.showAsDropDown(anchor, xoff, yoff);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
     }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {

        void onRefresh();

        void onOpenBrowser();

        void onShare();
    }
}
