/*
 * Binds layout_item_vx: a ConstraintLayout root with a CardView, an ImageView and three TextViews,
 * each found by its own id. Both inflate overloads build the tree and hand it to bind. bind
 * resolves the five children in declaration order and stops at the first one that is absent. The
 * holder is built only when all five are present, so its public fields are never null.
 */
package com.teldavia.colorpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldavia.colorpaper.R;

public final class LayoutItemVxBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The card and the image below it have separate ids, and bind checks both.
     */
    @NonNull
    public final CardView cvHeadPicture;

    @NonNull
    public final ImageView ivHeadPicture;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvTime;

    private LayoutItemVxBinding(@NonNull ConstraintLayout rootView,
            @NonNull CardView cvHeadPicture, @NonNull ImageView ivHeadPicture,
            @NonNull TextView tvContent, @NonNull TextView tvName, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.cvHeadPicture = cvHeadPicture;
        this.ivHeadPicture = ivHeadPicture;
        this.tvContent = tvContent;
        this.tvName = tvName;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutItemVxBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutItemVxBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params, and attaching happens below. If attachToParent
        // is true, parent must be non-null, or addView throws.
        View root = inflater.inflate(R.layout.layout_item_vx, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutItemVxBinding bind(@NonNull View rootView) {
        // A missing child view leaves the block with its id for the error message.
        int id;
        missingId: {
            // The lookup order is card, image, content, name, time, so the error names the
            // earliest missing id in that order.
            id = R.id.cv_headPicture;
            CardView cvHeadPicture = ViewBindings.findChildViewById(rootView, id);
            if (cvHeadPicture == null) {
                break missingId;
            }

            id = R.id.iv_headPicture;
            ImageView ivHeadPicture = ViewBindings.findChildViewById(rootView, id);
            if (ivHeadPicture == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // Example: if the card, the image and tv_content are found but tv_name is missing, the
            // block exits here, and tv_time is never looked up.
            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
            return new LayoutItemVxBinding((ConstraintLayout) rootView, cvHeadPicture, ivHeadPicture,
                    tvContent, tvName, tvTime);
        }
        // getResourceName converts the int id to its full resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
