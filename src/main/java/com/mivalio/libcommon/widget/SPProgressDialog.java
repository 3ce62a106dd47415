/*
 * Dialog with the sp_progress_dialog style and layout, whose message text can be changed after
 * creation.
 */
package com.mivalio.libcommon.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.mivalio.libcommon.R;

/**
 * Loading dialog: a spinner over a message.
 */
public class SPProgressDialog extends Dialog {
    private final TextView mMsgText;

    public SPProgressDialog(Context context) {
        super(context, R.style.sp_progress_dialog);
        setContentView(R.layout.layout_sp_progress_dialog);
        // Looked up after setContentView, which is the call that puts msgText in the dialog.
        mMsgText = findViewById(R.id.msgText);
    }

    /**
     * Builds the dialog; callers show it themselves.
     */
    public static SPProgressDialog show(Context context, boolean cancelable) {
        SPProgressDialog dialog = new SPProgressDialog(context);
        dialog.setCancelable(cancelable);
        // Touches outside never close it; only back can cancel it, and only when cancelable is
        // true.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public void setMessage(String message) {
        mMsgText.setText(message);
    }
}
