/*
 * Binds the youth-mode dialog's FrameLayout root, its close button and its tv_open text view.
 * inflate creates the layout and hands the root to bind. bind throws a NullPointerException naming
 * the first absent child, so a returned binding always holds both views.
 */
package com.teldavia.colorpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.teldavia.colorpaper.R;

/**
 * A view binding class for the layout file {@code dialog_youth_layout.xml}.
 *
 * @see ViewBinding
 */
@SuppressWarnings({"UnnecessaryInitCause", "ConstantConditions"})
public final class DialogYouthLayoutBinding implements ViewBinding {
  // A root view of any type other than FrameLayout makes the cast in bind throw
  // ClassCastException.
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final QMUIRoundButton btnClose;

  @NonNull
  public final TextView tvOpen;

  private DialogYouthLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull QMUIRoundButton btnClose, @NonNull TextView tvOpen) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.tvOpen = tvOpen;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogYouthLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  // The parent only supplies layout parameters during inflation. When attachToParent is true, the
  // view is attached by addView, so parent must not be null in that case.
  @NonNull
  public static DialogYouthLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_youth_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogYouthLayoutBinding bind(@NonNull View rootView) {
    int id;
    // btn_close is checked before tv_open, so if both are absent the message names btn_close.
    missingId: {
      id = R.id.btn_close;
      QMUIRoundButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.tv_open;
      TextView tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      return new DialogYouthLayoutBinding((FrameLayout) rootView, btnClose, tvOpen);
    }
    // The ID is turned into its resource name so the exception text is readable, for example
    // ending in id/tv_open.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
