/*
 * Binds layout_item_vx_small_title, whose root view is itself a TextView with no child references.
 * inflate builds the view and passes it to bind, which only checks the root for null and stores
 * it.
 */
package com.teldavia.colorpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldavia.colorpaper.R;

public final class LayoutItemVxSmallTitleBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private LayoutItemVxSmallTitleBinding(@NonNull TextView rootView) {
        // getRoot returns this same TextView, so callers set text on it directly.
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutItemVxSmallTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutItemVxSmallTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. With attachToParent true it must be non-null, or
        // addView fails.
        View root = inflater.inflate(R.layout.layout_item_vx_small_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutItemVxSmallTitleBinding bind(@NonNull View rootView) {
        // With no children to look up, this is the only guard against a null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any root that is not a TextView throws ClassCastException here.
        return new LayoutItemVxSmallTitleBinding((TextView) rootView);
    }
}
