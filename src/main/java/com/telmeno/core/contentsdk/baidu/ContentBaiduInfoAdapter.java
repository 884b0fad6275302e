/*
 * A list adapter that mixes two row kinds over one AdItem list. StringContentInfo items get the
 * XmView row with the remove listener; every other item is cast to TimedContentInfo and bound to
 * the Baidu-style row. getViewTypeCount and getItemViewType report these two kinds, so ListView
 * only recycles a convertView into a row of the matching type.
 */
package com.telmeno.core.contentsdk.baidu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdItem;
import unnamed.StringContentInfo;
import unnamed.TimedContentInfo;

/**
 * 资讯列表：资讯项用百度样式，广告位项用广告样式
 */
final class ContentBaiduInfoAdapter extends BaseAdapter {
    private List<AdItem> mData = new ArrayList<>();
    private ContentBaiduInfoItemXmView.ItemRemoveListener mItemRemoveListener;

    void setData(List<AdItem> data) {
        // Keeps the caller's list itself without copying it; this setter does not refresh the
        // list, so callers must also notify the adapter.
        mData = data;
    }

    void setItemRemoveListener(ContentBaiduInfoItemXmView.ItemRemoveListener listener) {
        // The listener is passed to XmView rows as getView binds them, so rows bound before the
        // change keep the old one.
        mItemRemoveListener = listener;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public AdItem getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever the list changes.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 for StringContentInfo rows and 0 for all others. This must match the instanceof
        // branch in getView and stay below getViewTypeCount, which is 2.
        return getItem(position) instanceof StringContentInfo ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AdItem item = getItem(position);
        if (item instanceof StringContentInfo) {
            // Reuses convertView only when it is already an XmView; otherwise a new row is built.
            ContentBaiduInfoItemXmView view = convertView instanceof ContentBaiduInfoItemXmView
                    ? (ContentBaiduInfoItemXmView) convertView : new ContentBaiduInfoItemXmView(parent.getContext());
            view.setListener(mItemRemoveListener);
            view.showItem((StringContentInfo) item);
            return view;
        }
        ContentBaiduInfoItemBaiduView view = convertView instanceof ContentBaiduInfoItemBaiduView
                ? (ContentBaiduInfoItemBaiduView) convertView : new ContentBaiduInfoItemBaiduView(parent.getContext());
        // Every item that is not a StringContentInfo must be a TimedContentInfo, or this cast
        // throws ClassCastException.
        view.bindData((TimedContentInfo) item);
        return view;
    }
}
