/*
 * Wraps an inflated popup_update_version layout, exposing a Button, an inner ConstraintLayout, a
 * close ImageView, a custom ProgressBarView and two TextViews as typed final fields. inflate
 * creates the tree from the resource, and bind resolves the six children by ID in field order,
 * building the binding only when all are present. The first missing child aborts bind with a
 * NullPointerException naming that ID.
 */
package com.mivalio.libpersonalcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivalio.libpersonalcenter.R;
import com.mivalio.libpersonalcenter.widget.ProgressBarView;

public final class PopupUpdateVersionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final ImageView ivClose;

  /**
   * A ProgressBarView from this library; bind assigns it through the generic lookup, so the layout
   * entry must be that class or a subclass or a ClassCastException follows.
   */
  @NonNull
  public final ProgressBarView progress;

  @NonNull
  public final TextView tvUpdateIntroduce;

  @NonNull
  public final TextView tvVersionCode;

  private PopupUpdateVersionBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnUpdate,
      @NonNull ConstraintLayout cl, @NonNull ImageView ivClose, @NonNull ProgressBarView progress,
      @NonNull TextView tvUpdateIntroduce, @NonNull TextView tvVersionCode) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.cl = cl;
    this.ivClose = ivClose;
    this.progress = progress;
    this.tvUpdateIntroduce = tvUpdateIntroduce;
    this.tvVersionCode = tvVersionCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupUpdateVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes yield no layout params; callers supply them
    // when adding getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupUpdateVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root rather than parent, which
    // bind needs; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_update_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupUpdateVersionBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing; id then names it.
    int id;
    missingId: {
      // Lookups stop at the first gap, so with both iv_close and progress missing only iv_close is
      // reported.
      id = R.id.btn_update;
      Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.cl;
      ConstraintLayout cl = ViewBindings.findChildViewById(rootView, id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBarView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_update_introduce;
      TextView tvUpdateIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateIntroduce == null) {
        break missingId;
      }

      id = R.id.tv_version_code;
      TextView tvVersionCode = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionCode == null) {
        break missingId;
      }

      // The cast requires bind's argument to be a ConstraintLayout; other root types throw
      // ClassCastException.
      return new PopupUpdateVersionBinding((ConstraintLayout) rootView, btnUpdate, cl, ivClose,
          progress, tvUpdateIntroduce, tvVersionCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
