/*
 * A panel with two pages in one frame: a list of notes, and the contents of one note. A page is
 * shown by making one RecyclerView visible and hiding the other. showDraft chooses the starting
 * page from the draft's page type, and tapping a note on page 1 binds that note and slides page 2
 * in. Each bind also rebuilds copiedNote, a copy of the note with the draft's selected content
 * appended, which callers read through getCopiedNote. Each switch to page 1 or 2 is reported to
 * the PageSwitchListener, and slideIn and slideOut move the whole panel vertically.
 */
package com.syvetor.drama.review.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.basis.base.decoration.RecycleViewDivider;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.DensityUtils;
import com.syvetor.drama.R;
import com.syvetor.drama.review.adapter.NoteContentListAdapter;
import com.syvetor.drama.review.adapter.NoteContentViewHolder;
import com.syvetor.drama.review.adapter.NoteListAdapter;
import com.syvetor.drama.review.bean.NoteBean;
import com.syvetor.drama.review.bean.NoteContentBean;
import com.syvetor.drama.review.bean.NoteDraft;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * 笔记列表（既可显示全部笔记，也可以显示某笔记）
 */
public class NoteListView extends FrameLayout {

    private TextView titleTv;
    private RecyclerView noteListRv;
    private RecyclerView noteContentListRv;
    private NoteListAdapter noteListAdapter;
    private NoteContentListAdapter noteContentAdapter;

    /**
     * Set from the last draft passed to showDraft; every bind appends this item to copiedNote.
     */
    private NoteContentBean selectedContent;
    private NoteBean copiedNote;

    private ObjectAnimator slideOutAnimator;
    private ObjectAnimator slideInAnimator;
    /**
     * Built on the first slide to page 2 and then reused, so both distances keep the note list's
     * width from that first slide.
     */
    private AnimatorSet slideAnimator;


    // -------- public -----------

    public NoteListView(@NonNull Context context) {
        this(context, null);
    }

    public NoteListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoteListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public NoteListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.layout_note_list, this);

        titleTv = findViewById(R.id.title_tv);
        noteListRv = findViewById(R.id.note_list_rv);
        noteContentListRv = findViewById(R.id.note_content_list_rv);

        setupRecyclers();
    }

    private void setupRecyclers() {
        // One divider instance serves both lists, so their separators look the same.
        RecycleViewDivider recycleViewDivider = new RecycleViewDivider(getContext(),
                1,
                DensityUtils.dp2px(1f),
                DensityUtils.dp2px(16f), DensityUtils.dp2px(16f),
                getContext().getColor(R.color.color_F7F7F7));

        // note list
        noteListAdapter = new NoteListAdapter();
        noteListRv.setAdapter(noteListAdapter);
        noteListRv.setLayoutManager(new LinearLayoutManager(getContext()));
        noteListRv.addItemDecoration(recycleViewDivider);
        // Tells RecyclerView that adapter changes don't alter the list's own size, so data updates
        // need not re-measure it.
        noteListRv.setHasFixedSize(true);
        // Tapping a note opens its contents on page 2.
        noteListAdapter.setOnItemClickListener(this::openNoteContent);

        // note content list
        noteContentAdapter = new NoteContentListAdapter();
        noteContentListRv.setAdapter(noteContentAdapter);
        noteContentListRv.addItemDecoration(recycleViewDivider);
        // When scrolling comes to rest at the bottom, the last content row is told to flicker;
        // switchPage(2) scrolls toward the end, so opening a note usually ends here.
        noteContentListRv.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public void onScrollStateChanged(int state) {
                super.onScrollStateChanged(state);
                if (state == RecyclerView.SCROLL_STATE_IDLE) {
                    if (isAtBottom(noteContentListRv)) {
                        // findViewHolderForAdapterPosition gives null when that row is not laid
                        // out, so the holder is checked before use.
                        NoteContentViewHolder holder = (NoteContentViewHolder) noteContentListRv.findViewHolderForAdapterPosition(noteContentAdapter.getItemCount() - 1);
                        if (holder != null) {
                            holder.startFlickerAnimate();
                        }
                    }
                }
            }
        });
    }

    /**
     * The bottom is reached when the visible extent plus the scroll offset covers the whole range.
     * Example: extent 800 plus offset 1200 is at least range 2000, so the result is true.
     */
    private boolean isAtBottom(RecyclerView recyclerView) {
        int scrollExtent = recyclerView.computeVerticalScrollExtent();
        int scrollOffset = recyclerView.computeVerticalScrollOffset();
        int scrollRange = recyclerView.computeVerticalScrollRange();
        return (scrollExtent + scrollOffset) >= scrollRange;

    }

    public interface PageSwitchListener {
        void onPageChanged(int pageIndex);
    }

    private PageSwitchListener listener;

    public PageSwitchListener getListener() {
        return listener;
    }

    public void setListener(PageSwitchListener listener) {
        this.listener = listener;
    }

    private void openNoteContent(NoteBean noteBean) {
        // Uses the selectedContent kept from the last showDraft, since the tapped note brings none
        // of its own.
        bindNote(noteBean, selectedContent);
        animateToContent();
    }

    /**
     * Moves the note list from 0 to minus its width and the content list from that width to 0,
     * both together over 500 ms.
     */
    private void animateToContent() {
        // The content list has to be visible before the animation starts, or its slide-in would
        // not be seen.
        noteContentListRv.setVisibility(VISIBLE);
        if (slideAnimator == null) {
            slideOutAnimator = ObjectAnimator.ofFloat(noteListRv, StringDecoder.decode(new byte[]{}, new byte[]{}), 0f, -noteListRv.getWidth());
            slideInAnimator = ObjectAnimator.ofFloat(noteContentListRv, StringDecoder.decode(new byte[]{}, new byte[]{}), noteListRv.getWidth(), 0f);
            slideAnimator = new AnimatorSet();
            slideAnimator.playTogether(slideOutAnimator, slideInAnimator);
            slideAnimator.setDuration(500);
            slideAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation, boolean isReverse) {
                    // The note list's offset is reset here, so page 1 is back in place the next
                    // time it is shown; switchPage(2) then hides it and reports page 2.
                    noteListRv.setTranslationX(0f);
                    switchPage(2);
                }
            });
        }
        slideAnimator.start();
    }


    // 1: 笔记列表 2: 笔记内容
    public void showDraft(NoteDraft draft) {
        // Page type 1 loads the draft's note list and type 2 binds the draft's single note. Any
        // other value only stores the selected content and leaves the pages as they were.
        selectedContent = draft.getSelectedContent();
        if (1 == draft.getPageType()) {
            setNoteList(draft.getNoteList());
            switchPage(1);
        } else if (2 == draft.getPageType()) {
            bindNote(draft.getNote(), draft.getSelectedContent());
            switchPage(2);
        }
    }

    // -- notes list --

    private void setNoteList(List<NoteBean> noteBeans) {
        titleTv.setText(AppContextHolder.getContext().getString(R.string.select_note));
        // A null or empty list keeps the adapter's earlier data, though the title is still set.
        if (noteBeans != null && !noteBeans.isEmpty()) {
            noteListAdapter.setDataAndNotify(noteBeans);
        }

    }

    // -- single note content ---

    private void bindNote(NoteBean noteBean, NoteContentBean selectedContent) {
        // An empty title keeps whatever the title view showed before.
        String title = noteBean.getTitle();
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
        }
        // The copy is built from the field, while the adapter gets the parameter; both callers
        // pass the same value the field holds.
        copyNoteWithContent(noteBean, this.selectedContent);
        noteContentAdapter.setDataAndNotify(noteBean.getContents(), selectedContent);
    }

    /**
     * Builds a new list, so changing copiedNote's contents never changes the original note's list;
     * the items in it are the same objects. Example: a note with 3 contents gives a copy with 4,
     * and the selected content comes last.
     */
    private void copyNoteWithContent(NoteBean noteBean, NoteContentBean selectedContent) {
        copiedNote = new NoteBean();
        copiedNote.setId(noteBean.getId());
        copiedNote.setTitle(noteBean.getTitle());
        copiedNote.setCreateTime(noteBean.getCreateTime());
        copiedNote.setUpdateTime(noteBean.getUpdateTime());


        List<NoteContentBean> contentBeanList = new ArrayList<>();
        List<NoteContentBean> contents = noteBean.getContents();
        if (contents != null && !contents.isEmpty()) {
            contentBeanList.addAll(contents);
        }
        contentBeanList.add(selectedContent);
        copiedNote.setContents(contentBeanList);
    }

    public void slideIn() {
        // Moves the panel back to its resting place over 500 ms.
        this.animate().setDuration(500).translationY(0);
    }

    public void slideOut() {
        // Pushes the panel 360dp down; NoteNavBar uses the same 360dp to decide which touches its
        // mask swallows.
        this.animate().setDuration(500).translationY(DensityUtils.dp2px(360f));
    }

    public NoteBean getCopiedNote() {
        return copiedNote;
    }

    /**
     * Values other than 1 and 2 change nothing and notify no one.
     */
    public void switchPage(int type) {
        switch (type) {
            case 1:
                noteListRv.setVisibility(VISIBLE);
                noteContentListRv.setVisibility(GONE);
                if (listener != null) {
                    listener.onPageChanged(type);
                }
                break;
            case 2:
                noteListRv.setVisibility(GONE);
                noteContentListRv.setVisibility(VISIBLE);
                // Scrolls toward the end of the contents; when that scroll stops at the bottom,
                // the layout manager's idle hook makes the last row flicker.
                noteContentListRv.smoothScrollToPosition(noteContentAdapter.getItemCount());
                if (listener != null) {
                    listener.onPageChanged(type);
                }
                break;
        }
    }
}
