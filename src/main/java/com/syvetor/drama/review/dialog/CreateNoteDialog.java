/*
 * Shows a dialog that takes a note name from an EditText and, when create is tapped, passes the
 * trimmed text to a NoteCreateListener. Input that is empty or only whitespace shows a toast
 * instead. Cancel just dismisses. dismiss clears the field so the next showing starts blank, so
 * noteNameEt must already have been set by init before dismiss runs.
 */
package com.syvetor.drama.review.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.syvetor.basis.base.dialog.AnimationDialog;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.basis.utils.ToastUtils2;
import com.syvetor.drama.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class CreateNoteDialog extends AnimationDialog {

    private NoteCreateListener mOnCreateCallBack;
    private EditText noteNameEt;

    public CreateNoteDialog(Context context, NoteCreateListener listener) {
        super(context);
        setCancelable(true);
        // Back press cancels the dialog, but a tap outside does not, so a half-typed name is not
        // thrown away by a stray touch.
        setCanceledOnTouchOutside(false);
        this.mOnCreateCallBack = listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        noteNameEt.setText("");
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_create_note;
    }

    @Override
    protected void init() {
        noteNameEt = findViewById(R.id.note_name_et);

        findViewById(R.id.create_tv).setOnClickListener(view -> {
            if (noteNameEt != null && noteNameEt.getText() != null) {
                if (TextUtils.isEmpty(noteNameEt.getText().toString().trim())) {
                    ToastUtils2.show(getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    // With no listener the name goes nowhere and the dialog stays open; dismiss
                    // only follows a callback that was made.
                    if (mOnCreateCallBack != null) {
                        mOnCreateCallBack.onNoteCreate(noteNameEt.getText().toString().trim());
                        dismiss();
                    }
                }
            } else {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        findViewById(R.id.cancel_tv).setOnClickListener(view -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    public interface NoteCreateListener {
        void onNoteCreate(String noteName);
    }

}
