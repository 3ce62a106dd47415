/*
 * Binds the popup_edit_input layout to typed final fields: a LinearLayout root with a count label,
 * a FilterEditTextView and a ConstraintLayout container. inflate builds the tree and bind looks up
 * the three children in order, throwing a NullPointerException that names the first absent ID. The
 * root is held twice: privately for getRoot and publicly as mRootView.
 */
package com.mivalio.libpersonalcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivalio.libpersonalcenter.R;
import com.mivalio.libpersonalcenter.widget.dialog.FilterEditTextView;

public final class PopupEditInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mCountTv;

  @NonNull
  public final FilterEditTextView mEditEt;

  @NonNull
  public final ConstraintLayout mInputContainerCl;

  /**
   * Same object getRoot() returns; bind takes it from the root cast, not an ID lookup, so it can
   * never be reported missing.
   */
  @NonNull
  public final LinearLayout mRootView;

  private PopupEditInputBinding(@NonNull LinearLayout rootView, @NonNull TextView mCountTv,
      @NonNull FilterEditTextView mEditEt, @NonNull ConstraintLayout mInputContainerCl,
      @NonNull LinearLayout mRootView) {
    this.rootView = rootView;
    this.mCountTv = mCountTv;
    this.mEditEt = mEditEt;
    this.mInputContainerCl = mInputContainerCl;
    this.mRootView = mRootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupEditInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupEditInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root rather than parent; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_edit_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupEditInputBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.mCountTv;
      TextView mCountTv = ViewBindings.findChildViewById(rootView, id);
      if (mCountTv == null) {
        break missingId;
      }

      id = R.id.mEditEt;
      FilterEditTextView mEditEt = ViewBindings.findChildViewById(rootView, id);
      if (mEditEt == null) {
        break missingId;
      }

      id = R.id.mInputContainerCl;
      ConstraintLayout mInputContainerCl = ViewBindings.findChildViewById(rootView, id);
      if (mInputContainerCl == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout, which escapes the
      // missing-ID message below.
      LinearLayout mRootView = (LinearLayout) rootView;

      return new PopupEditInputBinding((LinearLayout) rootView, mCountTv, mEditEt,
          mInputContainerCl, mRootView);
    }
    // For example, a layout lacking mCountTv fails here before mEditEt is ever looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
