/*
 * Binds the activity_logout_account_code layout, a LinearLayout root holding a confirm Button, the
 * etn_code input and the tv_getCode TextView, to public final fields. Both inflate overloads
 * create the views and pass the root to bind. bind looks up the three ids in order and constructs
 * the binding only when all exist; otherwise it throws a NullPointerException carrying the first
 * missing id's resource name.
 */
package com.mivalio.libpersonalcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivalio.libpersonalcenter.R;

public final class ActivityLogoutAccountCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSureLogoutAccount;

  @NonNull
  public final EditText etnCode;

  @NonNull
  public final TextView tvGetCode;

  private ActivityLogoutAccountCodeBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSureLogoutAccount, @NonNull EditText etnCode,
      @NonNull TextView tvGetCode) {
    this.rootView = rootView;
    this.btnSureLogoutAccount = btnSureLogoutAccount;
    this.etnCode = etnCode;
    this.tvGetCode = tvGetCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogoutAccountCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogoutAccountCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only lends layout params; the addView below
    // attaches when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_logout_account_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogoutAccountCodeBinding bind(@NonNull View rootView) {
    int id;
    // Example: with btn_sure_logout_account and etn_code present but tv_getCode absent, id ends as
    // R.id.tv_getCode and the thrown message ends in id/tv_getCode.
    missingId: {
      id = R.id.btn_sure_logout_account;
      Button btnSureLogoutAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnSureLogoutAccount == null) {
        break missingId;
      }

      id = R.id.etn_code;
      EditText etnCode = ViewBindings.findChildViewById(rootView, id);
      if (etnCode == null) {
        break missingId;
      }

      id = R.id.tv_getCode;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityLogoutAccountCodeBinding((LinearLayout) rootView, btnSureLogoutAccount,
          etnCode, tvGetCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
