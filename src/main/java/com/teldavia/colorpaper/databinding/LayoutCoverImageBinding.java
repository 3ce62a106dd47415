/*
 * Wraps the ConstraintLayout root of layout_cover_image. The layout exposes no child views, so
 * bind only checks and stores the root. inflate builds the tree and forwards it to bind.
 */
package com.teldavia.colorpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teldavia.colorpaper.R;

public final class LayoutCoverImageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private LayoutCoverImageBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCoverImageBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCoverImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. With attachToParent true it must be non-null, or
        // addView fails.
        View root = inflater.inflate(R.layout.layout_cover_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCoverImageBinding bind(@NonNull View rootView) {
        // With no children to look up, this check is the only guard against a null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any root that is not a ConstraintLayout throws ClassCastException here.
        return new LayoutCoverImageBinding((ConstraintLayout) rootView);
    }
}
