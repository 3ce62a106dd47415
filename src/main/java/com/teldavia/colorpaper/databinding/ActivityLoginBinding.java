/*
 * Binds the login layout to eight typed child fields under a ConstraintLayout root. They are two
 * FrameLayouts for the ad and the title, the logo, a login row and its text, and an agreement row
 * with its combined text and CheckBox. inflate builds the tree and calls bind, which checks the
 * eight ids in a fixed order and returns a binding only if every one resolves. Any gap ends in a
 * NullPointerException carrying the resource name of the first missing id. A layout change that
 * drops or renames one of these ids therefore shows up at bind time rather than later.
 */
package com.teldavia.colorpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldavia.colorpaper.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView agreementCombineTv;

  @NonNull
  public final CheckBox cbAgreement;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final LinearLayout llLogin;

  @NonNull
  public final TextView loginTv;

  @NonNull
  public final FrameLayout titleLy;

  /**
   * Parameter order follows the field order, which is alphabetical by field name; bind passes its
   * arguments in that same order.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull TextView agreementCombineTv,
      @NonNull CheckBox cbAgreement, @NonNull ImageView ivLogo,
      @NonNull LinearLayout llAgreement, @NonNull LinearLayout llLogin,
      @NonNull TextView loginTv, @NonNull FrameLayout titleLy) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.agreementCombineTv = agreementCombineTv;
    this.cbAgreement = cbAgreement;
    this.ivLogo = ivLogo;
    this.llAgreement = llAgreement;
    this.llLogin = llLogin;
    this.loginTv = loginTv;
    this.titleLy = titleLy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here; that only matters if attachToParent is true, because the next step
    // then calls addView on it.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Ids are resolved in this order: adContainer, agreementCombineTv, cb_agreement, iv_logo,
    // ll_agreement, llLogin, loginTv, titleLy. For example, with both iv_logo and titleLy missing,
    // only iv_logo is named.
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.agreementCombineTv;
      TextView agreementCombineTv = ViewBindings.findChildViewById(rootView, id);
      if (agreementCombineTv == null) {
        break missingId;
      }

      id = R.id.cb_agreement;
      CheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ll_agreement;
      LinearLayout llAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llAgreement == null) {
        break missingId;
      }

      id = R.id.llLogin;
      LinearLayout llLogin = ViewBindings.findChildViewById(rootView, id);
      if (llLogin == null) {
        break missingId;
      }

      id = R.id.loginTv;
      TextView loginTv = ViewBindings.findChildViewById(rootView, id);
      if (loginTv == null) {
        break missingId;
      }

      id = R.id.titleLy;
      FrameLayout titleLy = ViewBindings.findChildViewById(rootView, id);
      if (titleLy == null) {
        break missingId;
      }

      return new ActivityLoginBinding((ConstraintLayout) rootView, adContainer, agreementCombineTv,
          cbAgreement, ivLogo, llAgreement, llLogin, loginTv, titleLy);
    }
    // getResourceName gives the package:type/name form, so the message shows the id's name rather
    // than its integer. It can itself throw if the id is unknown to the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
