/*
 * Binds the floating permission-guide layout: a ConstraintLayout root with a content container and
 * two text views. Both inflate overloads delegate to bind. bind looks up ll_content, tv_drag and
 * tv_tips in that order and constructs the binding only if all three exist. Otherwise it throws
 * for the first one missing.
 */
package com.teldavia.colorpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldavia.colorpaper.R;

/**
 * A view binding class for the layout file {@code float_permission_guide.xml}.
 *
 * @see ViewBinding
 */
@SuppressWarnings({"UnnecessaryInitCause", "ConstantConditions"})
public final class FloatPermissionGuideBinding implements ViewBinding {
  // bind casts the root to ConstraintLayout, so this field is only ever set when the layout's top
  // view has that type.
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat llContent;

  @NonNull
  public final TextView tvDrag;

  @NonNull
  public final TextView tvTips;

  private FloatPermissionGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat llContent, @NonNull TextView tvDrag, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.tvDrag = tvDrag;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatPermissionGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  // The inflater never attaches the view itself. Attachment is a separate addView call, made only
  // when attachToParent is true, and it fails on a null parent.
  @NonNull
  public static FloatPermissionGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.float_permission_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatPermissionGuideBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves this block with id set to that lookup's ID. If tv_drag is missing,
    // for example, the error names tv_drag and tv_tips is never searched.
    missingId: {
      id = R.id.ll_content;
      LinearLayoutCompat llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_drag;
      TextView tvDrag = ViewBindings.findChildViewById(rootView, id);
      if (tvDrag == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new FloatPermissionGuideBinding((ConstraintLayout) rootView, llContent, tvDrag,
          tvTips);
    }
    // Only reached by a break, so the exception always names exactly one missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
