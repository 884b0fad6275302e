/*
 * Builds a pull-to-refresh list with a load-more footer and hands both gestures to a LoadListener.
 * initViews nests a ListView inside a SwipeRefreshLayout and adds a footer FrameLayout that holds
 * a loading row and an end row, both hidden at first. onScroll records the list position, and
 * onScrollStateChanged starts a load-more when scrolling stops at the bottom. The loadingMore flag
 * blocks repeat requests until the host calls finishLoadMore or showLoadResult. Tapping the end
 * row runs the same bottom check again.
 */
package com.telmeno.core.contentsdk.baidu;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import unnamed.UnitConverter;

public final class ContentBaiduInfoLoadView extends LinearLayout implements AbsListView.OnScrollListener {

    /**
     * Index just past the last visible row: first visible position plus visible count, including
     * the footer.
     */
    private int lastVisibleItem;

    /**
     * Total rows reported by the ListView, which counts the footer too.
     */
    private int totalItemCount;

    private SwipeRefreshLayout refreshLayout;

    private ViewGroup footerContainer;

    private View loadingView;

    private View endView;

    private ListView listView;

    private LoadListener listener;

    /**
     * True from the moment onLoadMore is called until finishLoadMore or showLoadResult clears it;
     * while set, further load-more triggers are ignored.
     */
    private boolean loadingMore = false;

    public ContentBaiduInfoLoadView(Context context) {
        super(context);
        initViews(context);
    }

    public ContentBaiduInfoLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ContentBaiduInfoLoadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    /**
     * Called by every constructor, so the view tree is the same whether the view is built in code
     * or inflated from XML.
     */
    private void initViews(Context context) {
        long perfTs = System.currentTimeMillis();

        LinearLayout loadingView = new LinearLayout(context);
        ProgressBar progressBar = new ProgressBar(context);
        TextView loadingTv = new TextView(context);
        TextView endTv = new TextView(context);
        LinearLayout endView = new LinearLayout(context);

        refreshLayout = new SwipeRefreshLayout(context);
        listView = new ListView(context);
        footerContainer = new FrameLayout(context);

        this.loadingView = loadingView;
        this.endView = endView;

        // Both labels share this color, and both use a 14sp text size.
        int textColor = Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{}));

        loadingTv.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadingTv.setTextColor(textColor);
        loadingTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        endTv.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        endTv.setTextColor(textColor);
        endTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        loadingView.setOrientation(LinearLayout.HORIZONTAL);
        loadingView.setGravity(Gravity.CENTER);
        // Both footer rows start hidden; the footer container itself stays visible but takes no
        // height until a row is shown.
        loadingView.setVisibility(View.GONE);

        endView.setOrientation(LinearLayout.HORIZONTAL);
        endView.setGravity(Gravity.CENTER);
        endView.setVisibility(View.GONE);

        LayoutParams progressBarLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        LayoutParams loadingTvLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        LayoutParams endTvLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        LayoutParams refreshLayoutLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        ViewGroup.LayoutParams listLp = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        FrameLayout.LayoutParams loadingViewLp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams endViewLp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        // The 6dp margin goes on the end label only, which gives the end row more padding than the
        // loading row.
        int padding = UnitConverter.dpToPx(6.0F);
        endTvLp.setMargins(padding, padding, padding, padding);

        loadingView.addView(progressBar, progressBarLp);
        loadingView.addView(loadingTv, loadingTvLp);
        endView.addView(endTv, endTvLp);

        // Both rows sit in the same FrameLayout and overlap. The loading row is added last, so it
        // draws on top, and the methods below keep only one of them visible at a time.
        footerContainer.addView(endView, endViewLp);
        footerContainer.addView(loadingView, loadingViewLp);

        // The footer is added here, before the caller sets an adapter through getListView, which
        // older ListView versions require.
        listView.addFooterView(footerContainer);

        refreshLayout.addView(listView, listLp);

        this.addView(refreshLayout, refreshLayoutLp);

        // A pull gesture forwards to the listener. If none is set, the spinner stays on until
        // setRefreshing(false) or finishLoadMore is called.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                long entryTs = System.currentTimeMillis();
                if (listener != null) {
                    listener.onRefresh();
                }
                long elapsed = System.currentTimeMillis() - entryTs;
                if (elapsed > 1695363088900L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        listView.setOnScrollListener(this);
        // Tapping the end row repeats the idle-at-bottom check. If the list is still at the bottom
        // and no load is running, another onLoadMore is triggered.
        endView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                long entryTs = System.currentTimeMillis();
                onScrollStateChanged(listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                long elapsed = System.currentTimeMillis() - entryTs;
                if (elapsed > 1695363088900L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - perfTs;
        if (elapsed > 1695363088901L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        long entryTs = System.currentTimeMillis();
        if (totalItemCount == lastVisibleItem && scrollState == SCROLL_STATE_IDLE) {
            if (listener != null && !loadingMore) {
                loadingMore = true;
                footerContainer.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.VISIBLE);
                endView.setVisibility(View.GONE);
                listener.onLoadMore();
            }
        }
        long elapsed = System.currentTimeMillis() - entryTs;
        if (elapsed > 1695363088901L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        long entryTs = System.currentTimeMillis();
        lastVisibleItem = firstVisibleItem + visibleItemCount;
        this.totalItemCount = totalItemCount;
        long elapsed = System.currentTimeMillis() - entryTs;
        if (elapsed > 1695363088901L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * When disabled, the pull-to-refresh gesture does nothing; load-more is not affected.
     */
    public void setRefreshEnabled(boolean enabled) {
        long entryTs = System.currentTimeMillis();
        refreshLayout.setEnabled(enabled);
        long elapsed = System.currentTimeMillis() - entryTs;
        if (elapsed > 1695363088901L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setRefreshing(boolean refreshing) {
        long entryTs = System.currentTimeMillis();
        refreshLayout.setRefreshing(refreshing);
        long elapsed = System.currentTimeMillis() - entryTs;
        if (elapsed > 1695363088901L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isRefreshing() {
        long entryTs = System.currentTimeMillis();
        boolean result = refreshLayout.isRefreshing();
        long elapsed = System.currentTimeMillis() - entryTs;
        if (elapsed > 1695363088901L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Ends any refresh or load-more: it stops the spinner, clears the flag and hides the whole
     * footer, so neither row shows.
     */
    public void finishLoadMore() {
        long entryTs = System.currentTimeMillis();
        setRefreshing(false);
        loadingMore = false;
        footerContainer.setVisibility(View.GONE);
        long elapsed = System.currentTimeMillis() - entryTs;
        if (elapsed > 1695363088901L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * After a load-more, the footer switches from the loading row to the end row. After a refresh,
     * it hides the footer and stops the spinner. Either way the flag is cleared, so the next
     * scroll to the bottom can load again.
     */
    public void showLoadResult() {
        long entryTs = System.currentTimeMillis();
        if (loadingMore) {
            footerContainer.setVisibility(View.VISIBLE);
            endView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        } else {
            footerContainer.setVisibility(View.GONE);
            setRefreshing(false);
        }
        loadingMore = false;
        long elapsed = System.currentTimeMillis() - entryTs;
        if (elapsed > 1695363088901L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passing null stops both refresh and load-more callbacks, and onScrollStateChanged then never
     * sets loadingMore.
     */
    public void setListener(LoadListener listener) {
        long entryTs = System.currentTimeMillis();
        this.listener = listener;
        long elapsed = System.currentTimeMillis() - entryTs;
        if (elapsed > 1695363088901L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Callers set the adapter and item handling on this list; the footer is already attached.
     */
    public ListView getListView() {
        long entryTs = System.currentTimeMillis();
        ListView result = listView;
        long elapsed = System.currentTimeMillis() - entryTs;
        if (elapsed > 1695363088901L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Implemented by the host, which must end each callback with finishLoadMore, showLoadResult or
     * setRefreshing(false) to reset the UI.
     */
    public interface LoadListener {

        void onRefresh();

        void onLoadMore();
    }
}
