/*
 * Binds the activity_logout_account layout, a ConstraintLayout root containing the btn_no_logout
 * Button and the card_sure_logout and tv_logout_account TextViews. The inflate overloads create
 * the tree and route it through bind. bind resolves the three ids in order and throws a
 * NullPointerException naming the first missing one, so a constructed binding has no null fields.
 */
package com.mivalio.libpersonalcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivalio.libpersonalcenter.R;

public final class ActivityLogoutAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNoLogout;

  @NonNull
  public final TextView cardSureLogout;

  @NonNull
  public final TextView tvLogoutAccount;

  private ActivityLogoutAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNoLogout, @NonNull TextView cardSureLogout,
      @NonNull TextView tvLogoutAccount) {
    this.rootView = rootView;
    this.btnNoLogout = btnNoLogout;
    this.cardSureLogout = cardSureLogout;
    this.tvLogoutAccount = tvLogoutAccount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogoutAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogoutAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards keeps parent's layout params while letting
    // attachToParent decide attachment; true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_logout_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogoutAccountBinding bind(@NonNull View rootView) {
    int id;
    // Example: if btn_no_logout resolves but card_sure_logout is absent, id remains
    // R.id.card_sure_logout at the break, and the message is the fixed prefix followed by that
    // id's resource name.
    missingId: {
      id = R.id.btn_no_logout;
      Button btnNoLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnNoLogout == null) {
        break missingId;
      }

      id = R.id.card_sure_logout;
      TextView cardSureLogout = ViewBindings.findChildViewById(rootView, id);
      if (cardSureLogout == null) {
        break missingId;
      }

      id = R.id.tv_logout_account;
      TextView tvLogoutAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvLogoutAccount == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root, or the cast throws.
      return new ActivityLogoutAccountBinding((ConstraintLayout) rootView, btnNoLogout,
          cardSureLogout, tvLogoutAccount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
