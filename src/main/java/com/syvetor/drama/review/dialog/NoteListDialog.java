/*
 * Dialog that inflates the note-list layout and gets its NoteListView in init. It can be cancelled
 * with back but not by tapping outside.
 */
package com.syvetor.drama.review.dialog;

import android.content.Context;

import com.syvetor.basis.base.dialog.AnimationDialog;
import com.syvetor.drama.R;
import com.syvetor.drama.review.bean.NoteDraft;
import com.syvetor.drama.review.view.NoteListView;

public class NoteListDialog extends AnimationDialog {

    private NoteListView noteListView;


    public NoteListDialog(Context context, NoteDraft draft) {
        super(context);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_note_list;
    }

    @Override
    protected void init() {
        // The view is only looked up from the layout that getLayoutResource names; this class
        // passes nothing to it.
        noteListView = findViewById(R.id.note_list_view);

    }


    @Override
    public void show() {
        super.show();
    }

    public void setData(NoteDraft draft) {
    }
}
