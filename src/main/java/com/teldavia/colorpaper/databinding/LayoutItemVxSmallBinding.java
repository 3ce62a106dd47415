/*
 * Binds layout_item_vx_small: a ConstraintLayout root with a CardView, an ImageView and three
 * TextViews. It uses the same five ids and the same field types as LayoutItemVxBinding. The
 * inflate overloads build this layout's tree and pass it to bind. bind resolves the children in
 * order and throws at the first missing id. bind does not check which layout produced the root, so
 * it accepts any ConstraintLayout root that holds these five ids.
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

public final class LayoutItemVxSmallBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The card and the image have separate ids, and both must be present for bind to succeed.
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

    private LayoutItemVxSmallBinding(@NonNull ConstraintLayout rootView,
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
    public static LayoutItemVxSmallBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutItemVxSmallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params, and attaching happens below. If attachToParent
        // is true, parent must be non-null, or addView throws.
        View root = inflater.inflate(R.layout.layout_item_vx_small, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutItemVxSmallBinding bind(@NonNull View rootView) {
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

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // Example: if the first four children exist but tv_time is missing, id holds
            // R.id.tv_time when the block exits, and the message names it.
            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
            return new LayoutItemVxSmallBinding((ConstraintLayout) rootView, cvHeadPicture,
                    ivHeadPicture, tvContent, tvName, tvTime);
        }
        // getResourceName converts the int id to its full resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
