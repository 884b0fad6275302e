/*
 * Holds, unchanged after construction, everything a note page needs for a pending entry: which
 * page to show, the candidate notes or the single note, and the selected content.
 */
package com.syvetor.drama.review.bean;

import java.util.List;

/**
 * 待加入笔记的内容：页面类型 1 选择笔记（noteList），2 新笔记（note）
 */
public class NoteDraft {
    private final int pageType;
    private final List<NoteBean> noteList;
    private final NoteBean note;
    private final NoteContentBean selectedContent;

    public NoteDraft(int pageType, List<NoteBean> noteList, NoteBean note, NoteContentBean selectedContent) {
        this.pageType = pageType;
        // The constructor stores the list reference as given, so later changes to that list show
        // through getNoteList.
        this.noteList = noteList;
        this.note = note;
        this.selectedContent = selectedContent;
    }

    public int getPageType() {
        return pageType;
    }

    public List<NoteBean> getNoteList() {
        return noteList;
    }

    public NoteBean getNote() {
        return note;
    }

    public NoteContentBean getSelectedContent() {
        return selectedContent;
    }
}
