/*
 * Holds typed references to the views of the fragment_mine layout, so callers can reach them
 * without repeated id lookups. Either inflate overload inflates the layout and hands its root to
 * bind, and bind can also be called on a tree that already exists. bind looks up each of the
 * nineteen required children by id in a fixed order. It builds an instance only when all of them
 * are found; the first absent id ends binding with a NullPointerException naming that resource.
 * Every field is final and set once in the private constructor, so each instance stays tied to one
 * view tree.
 */
package com.teldavia.colorpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.ruffian.library.widget.RImageView;
import com.teldavia.colorpaper.R;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot; bind casts it to
   * FrameLayout, so the layout's top element must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RImageView ivFace;

  @NonNull
  public final ImageView ivYouthStatus;

  @NonNull
  public final LinearLayout layoutVipNor;

  @NonNull
  public final RelativeLayout layoutVipSel;

  @NonNull
  public final LinearLayout llAbout;

  @NonNull
  public final LinearLayout llAccount;

  @NonNull
  public final LinearLayout llCollect;

  @NonNull
  public final LinearLayout llDownload;

  @NonNull
  public final LinearLayout llFeedback;

  @NonNull
  public final LinearLayout llPrivacy;

  @NonNull
  public final LinearLayout llProtocol;

  @NonNull
  public final LinearLayout llYouth;

  @NonNull
  public final QMUIRoundLinearLayout rlAccount;

  @NonNull
  public final RelativeLayout rlLogin;

  @NonNull
  public final TextView tvBtnVip;

  @NonNull
  public final TextView tvOpenVip;

  @NonNull
  public final TextView tvShowName;

  @NonNull
  public final TextView tvVipSubTitle;

  @NonNull
  public final TextView tvVipTitle;

  /**
   * Private, so instances come only from bind, which passes the root and only views it has already
   * found non-null; the constructor just stores them.
   */
  private FragmentMineBinding(@NonNull FrameLayout rootView, @NonNull RImageView ivFace,
      @NonNull ImageView ivYouthStatus, @NonNull LinearLayout layoutVipNor,
      @NonNull RelativeLayout layoutVipSel, @NonNull LinearLayout llAbout,
      @NonNull LinearLayout llAccount, @NonNull LinearLayout llCollect,
      @NonNull LinearLayout llDownload, @NonNull LinearLayout llFeedback,
      @NonNull LinearLayout llPrivacy, @NonNull LinearLayout llProtocol,
      @NonNull LinearLayout llYouth, @NonNull QMUIRoundLinearLayout rlAccount,
      @NonNull RelativeLayout rlLogin, @NonNull TextView tvBtnVip, @NonNull TextView tvOpenVip,
      @NonNull TextView tvShowName, @NonNull TextView tvVipSubTitle, @NonNull TextView tvVipTitle) {
    this.rootView = rootView;
    this.ivFace = ivFace;
    this.ivYouthStatus = ivYouthStatus;
    this.layoutVipNor = layoutVipNor;
    this.layoutVipSel = layoutVipSel;
    this.llAbout = llAbout;
    this.llAccount = llAccount;
    this.llCollect = llCollect;
    this.llDownload = llDownload;
    this.llFeedback = llFeedback;
    this.llPrivacy = llPrivacy;
    this.llProtocol = llProtocol;
    this.llYouth = llYouth;
    this.rlAccount = rlAccount;
    this.rlLogin = rlLogin;
    this.tvBtnVip = tvBtnVip;
    this.tvOpenVip = tvOpenVip;
    this.tvShowName = tvShowName;
    this.tvVipSubTitle = tvVipSubTitle;
    this.tvVipTitle = tvVipTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so the root gets no layout params from a container
   * and is not added anywhere.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only as the source of layout params and always with attach
   * false. When attachToParent is true the root is added afterwards with addView, which needs a
   * non-null parent. Either way the root goes through bind, so a layout lacking a required id
   * fails here too.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only if every required child is found below rootView.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it; only the
    // return inside the block leaves the method when all views are present.
    missingId: {
      // id is set before each lookup, so at a break it holds the id that failed. For example, if
      // iv_face and iv_youth_status are found but layout_vip_nor is not, the error names
      // layout_vip_nor and no later id is checked. The widget type comes from the variable, so a
      // view of another class under this id throws ClassCastException instead.
      id = R.id.iv_face;
      RImageView ivFace = ViewBindings.findChildViewById(rootView, id);
      if (ivFace == null) {
        break missingId;
      }

      id = R.id.iv_youth_status;
      ImageView ivYouthStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivYouthStatus == null) {
        break missingId;
      }

      id = R.id.layout_vip_nor;
      LinearLayout layoutVipNor = ViewBindings.findChildViewById(rootView, id);
      if (layoutVipNor == null) {
        break missingId;
      }

      id = R.id.layout_vip_sel;
      RelativeLayout layoutVipSel = ViewBindings.findChildViewById(rootView, id);
      if (layoutVipSel == null) {
        break missingId;
      }

      id = R.id.ll_about;
      LinearLayout llAbout = ViewBindings.findChildViewById(rootView, id);
      if (llAbout == null) {
        break missingId;
      }

      id = R.id.ll_account;
      LinearLayout llAccount = ViewBindings.findChildViewById(rootView, id);
      if (llAccount == null) {
        break missingId;
      }

      id = R.id.ll_collect;
      LinearLayout llCollect = ViewBindings.findChildViewById(rootView, id);
      if (llCollect == null) {
        break missingId;
      }

      id = R.id.ll_download;
      LinearLayout llDownload = ViewBindings.findChildViewById(rootView, id);
      if (llDownload == null) {
        break missingId;
      }

      id = R.id.ll_feedback;
      LinearLayout llFeedback = ViewBindings.findChildViewById(rootView, id);
      if (llFeedback == null) {
        break missingId;
      }

      id = R.id.ll_privacy;
      LinearLayout llPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacy == null) {
        break missingId;
      }

      id = R.id.ll_protocol;
      LinearLayout llProtocol = ViewBindings.findChildViewById(rootView, id);
      if (llProtocol == null) {
        break missingId;
      }

      id = R.id.ll_youth;
      LinearLayout llYouth = ViewBindings.findChildViewById(rootView, id);
      if (llYouth == null) {
        break missingId;
      }

      id = R.id.rl_account;
      QMUIRoundLinearLayout rlAccount = ViewBindings.findChildViewById(rootView, id);
      if (rlAccount == null) {
        break missingId;
      }

      id = R.id.rl_login;
      RelativeLayout rlLogin = ViewBindings.findChildViewById(rootView, id);
      if (rlLogin == null) {
        break missingId;
      }

      id = R.id.tv_btn_vip;
      TextView tvBtnVip = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnVip == null) {
        break missingId;
      }

      id = R.id.tv_open_vip;
      TextView tvOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenVip == null) {
        break missingId;
      }

      id = R.id.tv_show_name;
      TextView tvShowName = ViewBindings.findChildViewById(rootView, id);
      if (tvShowName == null) {
        break missingId;
      }

      id = R.id.tv_vip_sub_title;
      TextView tvVipSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVipSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_vip_title;
      TextView tvVipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all children are found; a root of another class throws
      // ClassCastException rather than the missing-view error.
      return new FragmentMineBinding((FrameLayout) rootView, ivFace, ivYouthStatus, layoutVipNor,
          layoutVipSel, llAbout, llAccount, llCollect, llDownload, llFeedback, llPrivacy,
          llProtocol, llYouth, rlAccount, rlLogin, tvBtnVip, tvOpenVip, tvShowName, tvVipSubTitle,
          tvVipTitle);
    }
    // Reached only through a break; getResourceName gives the package:type/entry name of the
    // failing id, which tells which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
