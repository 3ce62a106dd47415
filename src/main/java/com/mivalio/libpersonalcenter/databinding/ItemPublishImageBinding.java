package com.mivalio.libpersonalcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivalio.libpersonalcenter.R;

/**
 * A view binding for {@link ConstraintLayout} instances that's generated for a corresponding layout file.
 *
 * <p>The binding provides views as immutable fields, using {@code final} fields with matching types and
 * undergoing no runtime inspection. These views can be used interchangeably - whether you're
 * inside a method of your activity, or inside a method of an adapter, for example.
 *
 * <p>Use {@link #inflate(LayoutInflater)} or {@link #inflate(LayoutInflater,
 * ViewGroup, boolean)} to obtain an instance, or {@link #bind(View)} for an already inflated view.
 */
public final class ItemPublishImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mCameraIv;

  private ItemPublishImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView mCameraIv) {
    this.rootView = rootView;
    this.mCameraIv = mCameraIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPublishImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPublishImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for layout params only. attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_publish_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPublishImageBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // A break here skips construction, and the report below uses the stored id.
    missingId: {
      id = R.id.mCameraIv;
      ImageView mCameraIv = ViewBindings.findChildViewById(rootView, id);
      if (mCameraIv == null) {
        break missingId;
      }

      // The root cast comes after the lookup, so a missing child is reported before a wrong root
      // type.
      return new ItemPublishImageBinding((ConstraintLayout) rootView, mCameraIv);
    }
    // The int id is turned back into its full resource name. This name ends in "id/mCameraIv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
