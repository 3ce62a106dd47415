/*
 * Gives typed access to a dialog button row: two image views and two QMUIRoundButtons, named for
 * the left and right sides. Both inflate overloads end in bind. bind checks the children in a
 * fixed order: left image, right image, left button, right button. It stops at the first missing
 * one, so the error names the earliest absent id in that order. Once bind returns, every public
 * field is non-null.
 */
package com.teldavia.colorpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.teldavia.colorpaper.R;

public final class LayoutDialogBtnLrBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivLeftImg;

    @NonNull
    public final ImageView ivRightImg;

    @NonNull
    public final QMUIRoundButton rbLeft;

    @NonNull
    public final QMUIRoundButton rbRight;

    private LayoutDialogBtnLrBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivLeftImg, @NonNull ImageView ivRightImg,
            @NonNull QMUIRoundButton rbLeft, @NonNull QMUIRoundButton rbRight) {
        this.rootView = rootView;
        this.ivLeftImg = ivLeftImg;
        this.ivRightImg = ivRightImg;
        this.rbLeft = rbLeft;
        this.rbRight = rbRight;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDialogBtnLrBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached view with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDialogBtnLrBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attachToRoot false and added by hand, so the root keeps the
        // parent's layout params while attaching stays optional. If attachToParent is true and
        // parent is null, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.layout_dialog_btn_lr, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDialogBtnLrBinding bind(@NonNull View rootView) {
        // A missing child view leaves the block with its id for the error message.
        int id;
        missingId: {
            // The lookups only read the tree, so their order matters just for which id the error
            // reports.
            id = R.id.iv_left_img;
            ImageView ivLeftImg = ViewBindings.findChildViewById(rootView, id);
            if (ivLeftImg == null) {
                break missingId;
            }

            id = R.id.iv_right_img;
            ImageView ivRightImg = ViewBindings.findChildViewById(rootView, id);
            if (ivRightImg == null) {
                break missingId;
            }

            // Example: if both images exist but rb_left is missing, the block exits here with id
            // equal to R.id.rb_left, and rb_right is never looked up.
            id = R.id.rb_left;
            QMUIRoundButton rbLeft = ViewBindings.findChildViewById(rootView, id);
            if (rbLeft == null) {
                break missingId;
            }

            id = R.id.rb_right;
            QMUIRoundButton rbRight = ViewBindings.findChildViewById(rootView, id);
            if (rbRight == null) {
                break missingId;
            }

            // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
            return new LayoutDialogBtnLrBinding((ConstraintLayout) rootView, ivLeftImg, ivRightImg,
                    rbLeft, rbRight);
        }
        // getResourceName turns the int id into its full package:type/entry name, so the message
        // shows a readable id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
