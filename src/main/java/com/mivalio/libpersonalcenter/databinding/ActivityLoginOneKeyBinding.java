/*
 * Binds the activity_login_one_key layout: a LinearLayout root with an agreement checkbox and its
 * text, a logo ImageView and five further TextViews, among them phone_num. inflate creates the
 * tree without attaching and hands it to bind. bind walks the eight ids in order, stops at the
 * first one absent and throws with its resource name. Only when all are present does the private
 * constructor store them, so every field is non-null for the binding's lifetime.
 */
package com.mivalio.libpersonalcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivalio.libpersonalcenter.R;

public final class ActivityLoginOneKeyBinding implements ViewBinding {
  /**
   * Private so the root is reached only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agreementCombineTv;

  @NonNull
  public final CheckBox cbAgreement;

  @NonNull
  public final TextView codelogin;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView loginTv;

  @NonNull
  public final TextView phoneNum;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvLoginCode;

  private ActivityLoginOneKeyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView agreementCombineTv, @NonNull CheckBox cbAgreement,
      @NonNull TextView codelogin, @NonNull ImageView ivLogo, @NonNull TextView loginTv,
      @NonNull TextView phoneNum, @NonNull TextView tvHint, @NonNull TextView tvLoginCode) {
    this.rootView = rootView;
    this.agreementCombineTv = agreementCombineTv;
    this.cbAgreement = cbAgreement;
    this.codelogin = codelogin;
    this.ivLogo = ivLogo;
    this.loginTv = loginTv;
    this.phoneNum = phoneNum;
    this.tvHint = tvHint;
    this.tvLoginCode = tvLoginCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginOneKeyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is returned detached with no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginOneKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the optional addView below does, so attachToParent true
    // needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.activity_login_one_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginOneKeyBinding bind(@NonNull View rootView) {
    int id;
    // id is declared outside the block so it survives the break; when every lookup resolves,
    // control returns from inside and the throw below is never reached.
    missingId: {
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

      id = R.id.codelogin;
      TextView codelogin = ViewBindings.findChildViewById(rootView, id);
      if (codelogin == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.loginTv;
      TextView loginTv = ViewBindings.findChildViewById(rootView, id);
      if (loginTv == null) {
        break missingId;
      }

      id = R.id.phone_num;
      TextView phoneNum = ViewBindings.findChildViewById(rootView, id);
      if (phoneNum == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_login_code;
      TextView tvLoginCode = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginCode == null) {
        break missingId;
      }

      // Requires the layout's root to be a LinearLayout, or the cast throws ClassCastException.
      return new ActivityLoginOneKeyBinding((LinearLayout) rootView, agreementCombineTv,
          cbAgreement, codelogin, ivLogo, loginTv, phoneNum, tvHint, tvLoginCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
