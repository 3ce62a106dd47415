/*
 * Binds the dialog_user_logoff layout: a RelativeLayout root with a title, a close icon, a message
 * container with its text, and cancel and confirm round buttons. inflate creates the tree and
 * passes its root to bind. bind resolves the six children by id in a fixed order and constructs
 * the object, or throws naming the first missing id. Fields are public and final, set once in the
 * private constructor.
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

public final class DialogUserLogoffBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final QMUIRoundButton btnCancel;

  @NonNull
  public final QMUIRoundButton btnSure;

  @NonNull
  public final ImageView ivClose;

  /**
   * llDialogMessage and tvMessage are each looked up from the root, so bind does not check that
   * the text sits inside this container.
   */
  @NonNull
  public final LinearLayout llDialogMessage;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private DialogUserLogoffBinding(@NonNull RelativeLayout rootView,
      @NonNull QMUIRoundButton btnCancel, @NonNull QMUIRoundButton btnSure,
      @NonNull ImageView ivClose, @NonNull LinearLayout llDialogMessage,
      @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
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
  public static DialogUserLogoffBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given: the root comes back detached and must be placed by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserLogoffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns this layout's root because attach is false; passing the parent still gives it
    // matching layout params.
    View root = inflater.inflate(R.layout.dialog_user_logoff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserLogoffBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is assigned before its lookup. For example, if btn_sure is absent, the sequence
    // stops there, id equals R.id.btn_sure, and iv_close onward are not searched.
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

      return new DialogUserLogoffBinding((RelativeLayout) rootView, btnCancel, btnSure, ivClose,
          llDialogMessage, tvMessage, tvTitle);
    }
    // Builds the message from the resource name of the failed id and throws NullPointerException,
    // so callers never receive a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
