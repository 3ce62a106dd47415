/*
 * Wraps an inflated popup_bind_phone layout so callers reach its thirteen child views through
 * typed final fields instead of repeated lookups. The inflate overloads build the tree from the
 * layout resource and pass its root to bind. bind resolves each child by ID in a fixed order and
 * constructs the binding only when all are present. A missing child aborts bind with a
 * NullPointerException naming that ID, so a layout edit that drops a view fails at bind time
 * rather than at first use.
 */
package com.mivalio.libpersonalcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivalio.libpersonalcenter.R;

public final class PopupBindPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final Group groupCode;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSetSuccess;

  @NonNull
  public final TextView loginTv;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFind;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  private PopupBindPhoneBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgIv,
      @NonNull ConstraintLayout cl, @NonNull EditText etCode, @NonNull EditText etPhone,
      @NonNull Group groupCode, @NonNull ImageView ivClose, @NonNull ImageView ivSetSuccess,
      @NonNull TextView loginTv, @NonNull TextView tvCode, @NonNull TextView tvContent,
      @NonNull TextView tvFind, @NonNull TextView tvOk, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.cl = cl;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.groupCode = groupCode;
    this.ivClose = ivClose;
    this.ivSetSuccess = ivSetSuccess;
    this.loginTv = loginTv;
    this.tvCode = tvCode;
    this.tvContent = tvContent;
    this.tvFind = tvFind;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root, which bind needs,
    // rather than parent; parent still supplies layout params. attachToParent true therefore
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_bind_phone, parent, false);
    if (attachToParent) {
      // Attaching comes before bind, so if bind throws, root stays inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root, e.g. one inflated elsewhere; ViewBindings.findChildViewById searches
   * rootView's descendants and returns null when an ID is absent.
   */
  @NonNull
  public static PopupBindPhoneBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing; id then names it.
    int id;
    missingId: {
      // Lookups follow field order and stop at the first gap, so with both iv_close and tv_ok
      // missing only iv_close is reported.
      id = R.id.bgIv;
      ImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.cl;
      ConstraintLayout cl = ViewBindings.findChildViewById(rootView, id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.group_code;
      Group groupCode = ViewBindings.findChildViewById(rootView, id);
      if (groupCode == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_set_success;
      ImageView ivSetSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSetSuccess == null) {
        break missingId;
      }

      id = R.id.loginTv;
      TextView loginTv = ViewBindings.findChildViewById(rootView, id);
      if (loginTv == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_find;
      TextView tvFind = ViewBindings.findChildViewById(rootView, id);
      if (tvFind == null) {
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

      return new PopupBindPhoneBinding((ConstraintLayout) rootView, bgIv, cl, etCode, etPhone,
          groupCode, ivClose, ivSetSuccess, loginTv, tvCode, tvContent, tvFind, tvOk, tvTitle);
    }
    // getResourceName gives the full resource name, so a missing et_code yields a message ending
    // in ":id/et_code".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
