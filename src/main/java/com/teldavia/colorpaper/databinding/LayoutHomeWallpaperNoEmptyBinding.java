/*
 * Binds layout_home_wallpaper_no_empty, whose only required child is the tv_show_desc text view
 * inside a ConstraintLayout root. Both inflate overloads create the tree and pass it to bind. bind
 * looks that one child up and either builds the holder or throws, naming the missing id.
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

public final class LayoutHomeWallpaperNoEmptyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This is the only child reference, and bind makes sure it is non-null.
     */
    @NonNull
    public final TextView tvShowDesc;

    private LayoutHomeWallpaperNoEmptyBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvShowDesc) {
        this.rootView = rootView;
        this.tvShowDesc = tvShowDesc;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutHomeWallpaperNoEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutHomeWallpaperNoEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params, and attaching is done by hand below. A true
        // attachToParent with a null parent makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.layout_home_wallpaper_no_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutHomeWallpaperNoEmptyBinding bind(@NonNull View rootView) {
        // A missing child view leaves the block with its id for the error message.
        int id;
        missingId: {
            id = R.id.tv_show_desc;
            // With a single child, the error can only ever name tv_show_desc.
            TextView tvShowDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvShowDesc == null) {
                break missingId;
            }

            // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
            return new LayoutHomeWallpaperNoEmptyBinding((ConstraintLayout) rootView, tvShowDesc);
        }
        // getResourceName gives the full resource name for the id, which is appended to the
        // message text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
