/*
 * Shows a tip of HTML text, with an optional icon, on top of the current activity. setData stores
 * a key with the content. show(key) checks that key on the UI thread 100 ms later and, on a match,
 * fills the views and adds this view to the top activity's content view. hide makes the view GONE
 * and removes it from its parent, and the view also starts GONE after inflating.
 */
package com.syvetor.basis.widget;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.syvetor.basis.utils.ImageLoader;
import com.syvetor.drama.R;

import unnamed.ThreadUtils2;

/**
 * 提示语控件
 */
public class AdTipView extends FrameLayout {
    private final Context context;

    /**
     * The key the stored content belongs to; calling show with any other key hides the view
     * instead.
     */
    private String key;
    private TextView tipText;
    private ImageView tipIcon;
    private String html;
    private String iconUrl;

    public AdTipView(Context context) {
        this(context, null);
    }

    public AdTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.gz_a_tip, this);
        bindViews();
        setVisibility(GONE);
    }

    private void bindViews() {
        tipText = findViewById(R.id.tv_tip);
        tipIcon = findViewById(R.id.iv_icon);
    }

    public void setData(String key, String html, String iconUrl) {
        this.key = key;
        this.html = html;
        this.iconUrl = iconUrl;
    }

    /**
     * 延迟显示提示语
     */
    public void show(String key) {
        // The check uses the fields as they are when the delay ends, so content set by setData
        // within those 100 ms is what gets shown.
        ThreadUtils2.postDelayedOnUiThread(() -> updateContent(key), 100L);
    }

    private void updateContent(String key) {
        if (TextUtils.isEmpty(html)
                || TextUtils.isEmpty(key)
                || !key.equals(this.key)) {
            setVisibility(GONE);
            return;
        }
        tipText.setText(Html.fromHtml(html));
        if (TextUtils.isEmpty(iconUrl)) {
            tipIcon.setVisibility(GONE);
        } else {
            // Sized to a 36 dp square and loaded with the application context, so the request is
            // not bound to the activity.
            ImageLoader.load(
                    getContext().getApplicationContext(), tipIcon, iconUrl, SizeUtils.dp2px(36)
                    , SizeUtils.dp2px(36));
            tipIcon.setVisibility(VISIBLE);
        }
        attachToTopActivity();
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
        detach();
    }

    public void detach() {
        ViewParent parent = getParent();
        if (parent != null && parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
    }

    public void attachToTopActivity() {
        View decorView = ActivityUtils.getTopActivity().findViewById(android.R.id.content);
        // Using the class name as the tag keeps at most one AdTipView in a content view.
        String tag = getClass().getName();

        if (decorView instanceof ViewGroup) {
            // Adding is posted, so setVisibility in updateContent runs before the view joins its
            // new parent.
            decorView.post(() -> {
                addTo(decorView, tag);
            });
        }
    }

    private void addTo(View decorView, String tag) {
        AdTipView view = decorView.findViewWithTag(tag);
        if (view != null) {
            if (view == this) {
                return;
            } else {
                //移除旧的
                ((ViewGroup) decorView).removeView(view);
            }
        }
        setTag(tag);
        // A view can have only one parent, so it leaves any earlier parent before addView.
        detach();
        ((ViewGroup) decorView).addView(this, new LayoutParams(LayoutParams.WRAP_CONTENT
                , LayoutParams.WRAP_CONTENT));
        bringToFront();
    }
}
