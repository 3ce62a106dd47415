/*
 * Wraps an inflated popup_logout_account layout, turning its button row, two RelativeLayout
 * containers and four TextViews into typed final fields under a RelativeLayout root. inflate
 * creates the tree from the resource, and bind resolves the seven children in field order,
 * constructing the binding only when every one is found. An absent child ends bind with a
 * NullPointerException naming its resource ID.
 */
package com.mivalio.libpersonalcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivalio.libpersonalcenter.R;

public final class PopupLogoutAccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final RelativeLayout rlCancle;

  @NonNull
  public final RelativeLayout rlOk;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, which has already checked every reference.
   */
  private PopupLogoutAccountBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llBtn,
      @NonNull RelativeLayout rlCancle, @NonNull RelativeLayout rlOk, @NonNull TextView tvCancel,
      @NonNull TextView tvMsg, @NonNull TextView tvOk, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llBtn = llBtn;
    this.rlCancle = rlCancle;
    this.rlOk = rlOk;
    this.tvCancel = tvCancel;
    this.tvMsg = tvMsg;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLogoutAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes produce no layout params; callers supply
    // them when attaching getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLogoutAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the RelativeLayout root, not parent, as
    // bind requires; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_logout_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLogoutAccountBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing; id then names it.
    int id;
    missingId: {
      // Checks run in field order; with rl_ok and tv_msg both missing, only rl_ok is reported.
      id = R.id.ll_btn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.rl_cancle;
      RelativeLayout rlCancle = ViewBindings.findChildViewById(rootView, id);
      if (rlCancle == null) {
        break missingId;
      }

      id = R.id.rl_ok;
      RelativeLayout rlOk = ViewBindings.findChildViewById(rootView, id);
      if (rlOk == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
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

      // The cast requires the root passed to bind to be a RelativeLayout; another type throws
      // ClassCastException.
      return new PopupLogoutAccountBinding((RelativeLayout) rootView, llBtn, rlCancle, rlOk,
          tvCancel, tvMsg, tvOk, tvTitle);
    }
    // getResourceName returns the full name, so a missing tv_cancel gives a message ending in
    // ":id/tv_cancel".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
