/*
 * Shows one title row per note and hands the clicked note to a single listener. Rows are bare
 * full-width TextViews, and setDataAndNotify replaces the whole list before redrawing everything.
 */
package com.syvetor.drama.review.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.drama.review.bean.NoteBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 笔记列表：每行一个笔记标题，点击打开该笔记
 */
public class NoteListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<NoteBean> notes = new ArrayList<>();
    private Consumer<NoteBean> onItemClickListener;

    public void setOnItemClickListener(Consumer<NoteBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setDataAndNotify(List<NoteBean> noteBeans) {
        notes.clear();
        // The list must not be null, since addAll would throw; the items are copied into this
        // adapter's own list.
        notes.addAll(noteBeans);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView titleTv = new TextView(parent.getContext());
        titleTv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the TextView.
        return new RecyclerView.ViewHolder(titleTv) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NoteBean noteBean = notes.get(position);
        ((TextView) holder.itemView).setText(noteBean.getTitle());
        // The listener field is read at click time, so a listener set after binding still receives
        // clicks, and each row passes the note bound at its position.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.accept(noteBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return notes.size();
    }
}
