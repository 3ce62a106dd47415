/*
 * Binds the logout dialog's root and its six named children, so callers reach each view through a
 * field instead of a lookup. inflate builds the layout and passes its root to bind. bind can also
 * wrap a root that is already inflated. bind finds each child in a fixed order and calls the
 * private constructor only when all six are found, so every public field of a returned instance is
 * non-null.
 */
package com.teldavia.colorpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.teldavia.colorpaper.R;

/**
 * A view binding class for the layout file {@code dialog_user_logout.xml}.
 *
 * @see ViewBinding
 */
@SuppressWarnings({"UnnecessaryInitCause", "ConstantConditions"})
public final class DialogUserLogoutBinding implements ViewBinding {
  // bind casts the root it is given to RelativeLayout, so a layout whose top view is another type
  // fails with ClassCastException before any field is set.
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final QMUIRoundButton btnCancel;

  @NonNull
  public final QMUIRoundButton btnSure;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llDialogMessage;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  // Only bind calls this, after all lookups succeed, so each field is assigned exactly once.
  private DialogUserLogoutBinding(@NonNull RelativeLayout rootView, @NonNull QMUIRoundButton btnCancel,
      @NonNull QMUIRoundButton btnSure, @NonNull ImageView ivClose,
      @NonNull LinearLayout llDialogMessage, @NonNull TextView tvMessage,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSure = btnSure;
    this.ivClose = ivClose;
    this.llDialogMessage = llDialogMessage;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  // The layout is always inflated with attach set to false, so parent only supplies layout
  // parameters. Attaching happens afterwards through addView, which needs a non-null parent
  // whenever attachToParent is true.
  @NonNull
  public static DialogUserLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_user_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserLogoutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still set to the ID being searched.
    // For example, if btn_cancel and btn_sure are found but iv_close is not, id equals
    // R.id.iv_close when control reaches the error path.
    missingId: {
      id = R.id.btn_cancel;
      QMUIRoundButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_sure;
      QMUIRoundButton btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_dialog_message;
      LinearLayout llDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (llDialogMessage == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogUserLogoutBinding((RelativeLayout) rootView, btnCancel, btnSure, ivClose,
          llDialogMessage, tvMessage, tvTitle);
    }
    // getResourceName returns the full name in the form package:id/entry, so the message names the
    // first missing view rather than printing its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
