/*
 * Binds popup_login, whose ConstraintLayout root holds four TextViews and a plain View. The root
 * is also exposed as the public field root. Both inflate overloads build the tree and pass it to
 * bind. bind looks up each child by id in order and throws at the first one missing. root is taken
 * from the root itself, so it never causes a failure.
 */
package com.teldavia.colorpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldavia.colorpaper.R;

public final class PopupLoginBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView agreementCombineTv;

    /**
     * This is the same object as rootView, reached through a public field instead of getRoot.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvOk;

    @NonNull
    public final TextView tvTitle;

    /**
     * This is typed as a plain View, so the layout may use any view class under this id.
     */
    @NonNull
    public final View view;

    private PopupLoginBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView agreementCombineTv, @NonNull ConstraintLayout root,
            @NonNull TextView tvCancel, @NonNull TextView tvOk, @NonNull TextView tvTitle,
            @NonNull View view) {
        this.rootView = rootView;
        this.agreementCombineTv = agreementCombineTv;
        this.root = root;
        this.tvCancel = tvCancel;
        this.tvOk = tvOk;
        this.tvTitle = tvTitle;
        this.view = view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. If attachToParent is true, parent must be
        // non-null, or addView throws.
        View root = inflater.inflate(R.layout.popup_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupLoginBinding bind(@NonNull View rootView) {
        // A missing child view leaves the block with its id for the error message.
        int id;
        missingId: {
            id = R.id.agreementCombineTv;
            TextView agreementCombineTv = ViewBindings.findChildViewById(rootView, id);
            if (agreementCombineTv == null) {
                break missingId;
            }

            // root is not looked up by id. It is the root cast to ConstraintLayout, so a root of
            // another type throws ClassCastException here, before tv_cancel is checked.
            ConstraintLayout root = (ConstraintLayout) rootView;

            // Example: if agreementCombineTv is found but tv_cancel is missing, id holds
            // R.id.tv_cancel when the block exits. The cast above has already run at that point.
            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_ok;
            TextView tvOk = ViewBindings.findChildViewById(rootView, id);
            if (tvOk == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Any view type passes under this id, because the target is a plain View.
            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // rootView and root refer to one object, so both constructor arguments hold the same
            // ConstraintLayout.
            return new PopupLoginBinding((ConstraintLayout) rootView, agreementCombineTv, root,
                    tvCancel, tvOk, tvTitle, view);
        }
        // getResourceName converts the int id into its full resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
