/*
 * Binds ten child views of the dialog_back_vip layout, whose root is a ConstraintLayout, to public
 * final fields. These are four ImageViews, four LinearLayouts and two TextViews. Callers inflate
 * through either inflate overload, which inflates the layout and calls bind, or call bind on a
 * root they inflated themselves. bind performs every lookup before constructing anything. It
 * either returns an instance whose fields all hold non-null views or throws a NullPointerException
 * naming the first id, in lookup order, that it could not find.
 */
package com.teldavia.colorpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldavia.colorpaper.R;

public final class DialogBackVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAlipayStatus;

  @NonNull
  public final ImageView ivDialogClose;

  @NonNull
  public final ImageView ivPayorder;

  @NonNull
  public final ImageView ivWechatStatus;

  @NonNull
  public final LinearLayout layoutAlipay;

  @NonNull
  public final LinearLayout layoutWechat;

  @NonNull
  public final LinearLayout llBackVipMenu;

  @NonNull
  public final LinearLayout llMemberPrice;

  @NonNull
  public final TextView tvEquityTit;

  @NonNull
  public final TextView tvMemberTypeName;

  /**
   * Private, so bind is the only path to an instance; the field assignments below just store what
   * bind found.
   */
  private DialogBackVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAlipayStatus, @NonNull ImageView ivDialogClose,
      @NonNull ImageView ivPayorder, @NonNull ImageView ivWechatStatus,
      @NonNull LinearLayout layoutAlipay, @NonNull LinearLayout layoutWechat,
      @NonNull LinearLayout llBackVipMenu, @NonNull LinearLayout llMemberPrice,
      @NonNull TextView tvEquityTit, @NonNull TextView tvMemberTypeName) {
    this.rootView = rootView;
    this.ivAlipayStatus = ivAlipayStatus;
    this.ivDialogClose = ivDialogClose;
    this.ivPayorder = ivPayorder;
    this.ivWechatStatus = ivWechatStatus;
    this.layoutAlipay = layoutAlipay;
    this.layoutWechat = layoutWechat;
    this.llBackVipMenu = llBackVipMenu;
    this.llMemberPrice = llMemberPrice;
    this.tvEquityTit = tvEquityTit;
    this.tvMemberTypeName = tvMemberTypeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBackVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is not attached and gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBackVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only shapes the root's layout params. The root is
    // added by addView below when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_back_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBackVipBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // findChildViewById looks through the root's descendants, not the root itself, and finds
      // nothing when the root is not a ViewGroup. In that case the error names iv_alipay_status,
      // the first id checked.
      id = R.id.iv_alipay_status;
      ImageView ivAlipayStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivAlipayStatus == null) {
        break missingId;
      }

      id = R.id.iv_dialog_close;
      ImageView ivDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogClose == null) {
        break missingId;
      }

      id = R.id.iv_payorder;
      ImageView ivPayorder = ViewBindings.findChildViewById(rootView, id);
      if (ivPayorder == null) {
        break missingId;
      }

      id = R.id.iv_wechat_status;
      ImageView ivWechatStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivWechatStatus == null) {
        break missingId;
      }

      id = R.id.layout_alipay;
      LinearLayout layoutAlipay = ViewBindings.findChildViewById(rootView, id);
      if (layoutAlipay == null) {
        break missingId;
      }

      id = R.id.layout_wechat;
      LinearLayout layoutWechat = ViewBindings.findChildViewById(rootView, id);
      if (layoutWechat == null) {
        break missingId;
      }

      id = R.id.ll_back_vip_menu;
      // The generic result is cast to LinearLayout on assignment, so a view with this id of
      // another type throws ClassCastException instead of breaking out.
      LinearLayout llBackVipMenu = ViewBindings.findChildViewById(rootView, id);
      if (llBackVipMenu == null) {
        break missingId;
      }

      id = R.id.ll_member_price;
      LinearLayout llMemberPrice = ViewBindings.findChildViewById(rootView, id);
      if (llMemberPrice == null) {
        break missingId;
      }

      id = R.id.tv_equity_tit;
      TextView tvEquityTit = ViewBindings.findChildViewById(rootView, id);
      if (tvEquityTit == null) {
        break missingId;
      }

      id = R.id.tv_member_type_name;
      TextView tvMemberTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberTypeName == null) {
        break missingId;
      }

      // All ten lookups succeeded. The root must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new DialogBackVipBinding((ConstraintLayout) rootView, ivAlipayStatus, ivDialogClose,
          ivPayorder, ivWechatStatus, layoutAlipay, layoutWechat, llBackVipMenu, llMemberPrice,
          tvEquityTit, tvMemberTypeName);
    }
    // id is the value set just before the failed lookup. For example, a missing ll_member_price
    // with the seven earlier ids present reports ll_member_price, and tv_equity_tit and
    // tv_member_type_name are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
