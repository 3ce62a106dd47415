/*
 * Binds the floating skin layout's ConstraintLayout root, its image view and its video container
 * FrameLayout. inflate produces the root and passes it to bind. bind returns a binding only after
 * finding both children, and otherwise throws a NullPointerException naming the missing one.
 */
package com.teldavia.colorpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldavia.colorpaper.R;

/**
 * A view binding class for the layout file {@code float_skin.xml}.
 *
 * @see ViewBinding
 */
@SuppressWarnings({"UnnecessaryInitCause", "ConstantConditions"})
public final class FloatSkinBinding implements ViewBinding {
  // The root is cast to ConstraintLayout in bind, so any other root type fails there with
  // ClassCastException.
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSkin;

  @NonNull
  public final FrameLayout videoContainer;

  private FloatSkinBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSkin,
      @NonNull FrameLayout videoContainer) {
    this.rootView = rootView;
    this.ivSkin = ivSkin;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatSkinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  // A true attachToParent adds the new root to parent via addView after inflation. With a null
  // parent this throws NullPointerException.
  @NonNull
  public static FloatSkinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.float_skin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatSkinBinding bind(@NonNull View rootView) {
    int id;
    // iv_skin is looked up first and video_container second. The id variable tracks whichever
    // lookup was last attempted, which is what the error path reports.
    missingId: {
      id = R.id.iv_skin;
      ImageView ivSkin = ViewBindings.findChildViewById(rootView, id);
      if (ivSkin == null) {
        break missingId;
      }

      id = R.id.video_container;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      return new FloatSkinBinding((ConstraintLayout) rootView, ivSkin, videoContainer);
    }
    // The ID left in id is resolved to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
