/*
 * Offers a prompt with an open action and a close action. The open action notifies the listener
 * set through setOnUnlockVideoListener, then dismisses the dialog.
 */
package com.teldavia.colorpaper.module.dialog;

import android.os.Bundle;

import com.teldavia.colorpaper.R;

public class YouthDialog extends BaseDialog {

    public static YouthDialog buildDialog() {
        YouthDialog dialogFragment = new YouthDialog();
        Bundle bundle = new Bundle();
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    private OnYouthModeListener mOnYouthModeListener;

    public void setOnUnlockVideoListener(OnYouthModeListener onYouthModeListener) {
        this.mOnYouthModeListener = onYouthModeListener;
    }

    public interface OnYouthModeListener {
        void openYouthMode();
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_youth_layout;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {

        // The listener runs before dismiss and must already be set. The close button only
        // dismisses, without notifying anyone.
        holder.getView(R.id.tv_open).setOnClickListener(view -> {
            mOnYouthModeListener.openYouthMode();
            YouthDialog.this.dismiss();
        });
        holder.getView(R.id.btn_close).setOnClickListener(view -> dismiss());
    }
}
