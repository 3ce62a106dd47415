/*
 * Shows a password entry dialog built from a layout resource. Confirming passes the typed text to
 * the registered listener, and cancelling just closes the dialog. Set the listener before the user
 * can press confirm, because the confirm handler calls it without a null check.
 */
package com.teldavia.colorpaper.module.dialog;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.teldavia.colorpaper.R;

public class EditPasswordDialog extends BaseDialog {

    /**
     * Returns a new instance with an empty argument bundle. Callers attach the listener
     * afterwards.
     */
    public static EditPasswordDialog buildDialog() {
        EditPasswordDialog dialogFragment = new EditPasswordDialog();
        Bundle bundle = new Bundle();
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_edit_password;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {

        holder.getView(R.id.btn_cancel).setOnClickListener(view -> dismiss());
        EditText editText = holder.getView(R.id.edit_password);
        holder.getView(R.id.btn_sure).setOnClickListener(v -> {
            String trim = editText.getText().toString();
            // Empty input shows a short toast and keeps the dialog open. Whitespace-only text is
            // not empty here and passes through.
            if (trim.isEmpty()) {
                Toast.makeText(mContext, "密码不能为空~", Toast.LENGTH_SHORT).show();
                return;
            }
            // The field is cleared before the callback, and the dialog does not dismiss itself, so
            // the listener decides whether to close it.
            editText.setText("");
            mOnEditPasswordListener.editPassword(trim);
        });
    }

    private OnEditPasswordListener mOnEditPasswordListener;

    public void setOnEditPasswordListener(OnEditPasswordListener onEditPasswordListener) {
        this.mOnEditPasswordListener = onEditPasswordListener;
    }

    public interface OnEditPasswordListener {
        void editPassword(String password);
    }
}
