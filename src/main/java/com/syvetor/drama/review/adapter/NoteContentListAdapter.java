/*
 * Lists a note's content rows as plain text, one holder per row. The adapter keeps its own list,
 * which setDataAndNotify rebuilds in full before redrawing everything.
 */
package com.syvetor.drama.review.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.drama.review.bean.NoteContentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个笔记的内容列表，末尾是待加入的内容
 */
public class NoteContentListAdapter extends RecyclerView.Adapter<NoteContentViewHolder> {

    private final List<NoteContentBean> contents = new ArrayList<>();

    /**
     * A null list counts as empty, and the selected content is appended last: two contents plus a
     * selection give three rows, with the selection at position 2.
     */
    public void setDataAndNotify(List<NoteContentBean> contentBeans, NoteContentBean selectedContent) {
        contents.clear();
        if (contentBeans != null) {
            contents.addAll(contentBeans);
        }
        if (selectedContent != null) {
            contents.add(selectedContent);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public NoteContentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NoteContentViewHolder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull NoteContentViewHolder holder, int position) {
        holder.bind(contents.get(position));
    }

    @Override
    public int getItemCount() {
        return contents.size();
    }
}
