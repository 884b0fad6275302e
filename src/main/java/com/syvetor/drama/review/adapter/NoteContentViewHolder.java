/*
 * Builds a content row from a bare full-width TextView and lets callers make the row blink once.
 */
package com.syvetor.drama.review.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.drama.review.bean.NoteContentBean;

/**
 * 笔记内容的一行
 */
public class NoteContentViewHolder extends RecyclerView.ViewHolder {

    public NoteContentViewHolder(Context context) {
        // The item view is this TextView itself, which is why bind can cast itemView.
        super(new TextView(context));
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    void bind(NoteContentBean contentBean) {
        ((TextView) itemView).setText(contentBean.getContent());
    }

    public void startFlickerAnimate() {
        // Alpha dips from 1 to 0.3 and back to 1 over 600 ms, ending fully visible.
        ObjectAnimator.ofFloat(itemView, View.ALPHA, 1f, 0.3f, 1f).setDuration(600).start();
    }
}
