/*
 * Binds the popup_quite_login layout, a RelativeLayout root with a button row and three TextViews,
 * to typed final fields. inflate builds the tree, and bind looks up the four children in order,
 * throwing a NullPointerException that names the first absent ID.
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

public final class PopupQuiteLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvOk;

  /**
   * Private so instances come only from bind after all four lookups succeed.
   */
  private PopupQuiteLoginBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llBtn,
      @NonNull TextView tvCancel, @NonNull TextView tvMsg, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.llBtn = llBtn;
    this.tvCancel = tvCancel;
    this.tvMsg = tvMsg;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupQuiteLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupQuiteLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the layout root instead of parent; parent only
    // supplies layout params, and attachToParent true needs it non-null.
    View root = inflater.inflate(R.layout.popup_quite_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupQuiteLoginBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing; id then names it.
    int id;
    missingId: {
      // Order matters only for the error: if tv_cancel and tv_ok are both missing, the message
      // names tv_cancel.
      id = R.id.ll_btn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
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

      // The cast requires a RelativeLayout root; another type throws ClassCastException, not the
      // missing-ID error.
      return new PopupQuiteLoginBinding((RelativeLayout) rootView, llBtn, tvCancel, tvMsg, tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, e.g. ending in ":id/tv_msg" when tv_msg is
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
