/*
 * Gives typed access to a dialog button stack: two image views and two QMUIRoundButtons, named for
 * top and bottom. Both inflate overloads end in bind. bind checks the children in a fixed order:
 * bottom image, top image, bottom button, top button. It stops at the first missing one, so the
 * error names the earliest absent id in that order. Once bind returns, every public field is
 * non-null.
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

public final class LayoutDialogBtnTbBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBottomImg;

    @NonNull
    public final ImageView ivTopImg;

    @NonNull
    public final QMUIRoundButton rbBottom;

    @NonNull
    public final QMUIRoundButton rbTop;

    private LayoutDialogBtnTbBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivBottomImg, @NonNull ImageView ivTopImg,
            @NonNull QMUIRoundButton rbBottom, @NonNull QMUIRoundButton rbTop) {
        this.rootView = rootView;
        this.ivBottomImg = ivBottomImg;
        this.ivTopImg = ivTopImg;
        this.rbBottom = rbBottom;
        this.rbTop = rbTop;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDialogBtnTbBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached view with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDialogBtnTbBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attachToRoot false and added by hand, so the root keeps the
        // parent's layout params while attaching stays optional. If attachToParent is true and
        // parent is null, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.layout_dialog_btn_tb, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDialogBtnTbBinding bind(@NonNull View rootView) {
        // A missing child view leaves the block with its id for the error message.
        int id;
        missingId: {
            // The bottom views are checked before the top ones, so a layout missing both images
            // reports iv_bottom_img.
            id = R.id.iv_bottom_img;
            ImageView ivBottomImg = ViewBindings.findChildViewById(rootView, id);
            if (ivBottomImg == null) {
                break missingId;
            }

            id = R.id.iv_top_img;
            ImageView ivTopImg = ViewBindings.findChildViewById(rootView, id);
            if (ivTopImg == null) {
                break missingId;
            }

            id = R.id.rb_bottom;
            QMUIRoundButton rbBottom = ViewBindings.findChildViewById(rootView, id);
            if (rbBottom == null) {
                break missingId;
            }

            // Example: if the first three children exist but rb_top does not, the block exits here
            // with id equal to R.id.rb_top.
            id = R.id.rb_top;
            QMUIRoundButton rbTop = ViewBindings.findChildViewById(rootView, id);
            if (rbTop == null) {
                break missingId;
            }

            // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
            return new LayoutDialogBtnTbBinding((ConstraintLayout) rootView, ivBottomImg, ivTopImg,
                    rbBottom, rbTop);
        }
        // getResourceName turns the int id into its full package:type/entry name, so the message
        // shows a readable id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
