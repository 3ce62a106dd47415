/*
 * Binds the views of the common_header_layout layout: a centre title, left and right image views,
 * a right-side QMUIRoundButton and its QMUIRoundRelativeLayout, plus a right-side LinearLayout.
 * The root LinearLayout is exposed twice, as the private rootView behind getRoot and as the public
 * relativeRoot. The inflate overloads inflate the layout and defer to bind. bind looks up six ids
 * in order and throws with the first missing one, so a binding only exists when every view is
 * present.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;
import com.teldavia.colorpaper.R;

public final class CommonHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRoundButton btnRightText;

  @NonNull
  public final QMUIRoundRelativeLayout headerLayoutRight;

  @NonNull
  public final LinearLayout linearRightView;

  /**
   * Always the same object as rootView; bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final LinearLayout relativeRoot;

  @NonNull
  public final TextView titleCenterView;

  @NonNull
  public final ImageView titleLeftView;

  @NonNull
  public final ImageView titleRightView;

  /**
   * Private; bind passes the root cast as LinearLayout for both rootView and relativeRoot.
   */
  private CommonHeaderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundButton btnRightText, @NonNull QMUIRoundRelativeLayout headerLayoutRight,
      @NonNull LinearLayout linearRightView, @NonNull LinearLayout relativeRoot,
      @NonNull TextView titleCenterView, @NonNull ImageView titleLeftView,
      @NonNull ImageView titleRightView) {
    this.rootView = rootView;
    this.btnRightText = btnRightText;
    this.headerLayoutRight = headerLayoutRight;
    this.linearRightView = linearRightView;
    this.relativeRoot = relativeRoot;
    this.titleCenterView = titleCenterView;
    this.titleLeftView = titleLeftView;
    this.titleRightView = titleRightView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the header root has no container layout params until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so a non-null parent only supplies layout params and the root is
    // added once below. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.common_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonHeaderLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_right_text;
      QMUIRoundButton btnRightText = ViewBindings.findChildViewById(rootView, id);
      if (btnRightText == null) {
        break missingId;
      }

      id = R.id.header_layout_right;
      QMUIRoundRelativeLayout headerLayoutRight = ViewBindings.findChildViewById(rootView, id);
      if (headerLayoutRight == null) {
        break missingId;
      }

      id = R.id.linearRightView;
      LinearLayout linearRightView = ViewBindings.findChildViewById(rootView, id);
      if (linearRightView == null) {
        break missingId;
      }

      // findChildViewById searches only the root's children, so the root itself, which this field
      // stands for, would never be found by it. It is cast directly instead, and a
      // non-LinearLayout root throws ClassCastException here.
      LinearLayout relativeRoot = (LinearLayout) rootView;

      id = R.id.titleCenterView;
      TextView titleCenterView = ViewBindings.findChildViewById(rootView, id);
      if (titleCenterView == null) {
        break missingId;
      }

      id = R.id.titleLeftView;
      ImageView titleLeftView = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftView == null) {
        break missingId;
      }

      id = R.id.titleRightView;
      ImageView titleRightView = ViewBindings.findChildViewById(rootView, id);
      if (titleRightView == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; rootView and relativeRoot receive the same
      // instance.
      return new CommonHeaderLayoutBinding((LinearLayout) rootView, btnRightText, headerLayoutRight,
          linearRightView, relativeRoot, titleCenterView, titleLeftView, titleRightView);
    }
    // If titleCenterView is missing, the relativeRoot cast has already happened, so a wrong root
    // type fails with ClassCastException before any missing-view error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
