/*
 * Binds R.layout.activity_skin_detail, a tree rooted in a RelativeLayout, and exposes ten of its
 * descendants as final fields. Among them are a QMUIRoundButton, two CheckBoxes, a
 * QMUIRadiusImageView and a SeekBar. An instance comes from inflate, which builds the tree and
 * calls bind, or from bind on an existing tree. bind resolves the ids in field order, then either
 * passes all ten views to the private constructor or throws a NullPointerException naming the
 * first id it could not find.
 */
package com.teldavia.colorpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.teldavia.colorpaper.R;
import com.teldavia.colorpaper.widget.HeaderLayout;

public final class ActivitySkinDetailBinding implements ViewBinding {
  /**
   * Private and typed as RelativeLayout to match the cast in bind; getRoot returns it with that
   * type, so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final QMUIRoundButton btnSet;

  @NonNull
  public final CheckBox cbQqSkin;

  @NonNull
  public final CheckBox cbVxSkin;

  @NonNull
  public final HeaderLayout headerLayout;

  @NonNull
  public final QMUIRadiusImageView ivSkinBg;

  @NonNull
  public final ImageView ivSkinTypeBg;

  @NonNull
  public final ImageView ivSwitchType;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvAlpha;

  @NonNull
  public final TextView tvShowProgress;

  /**
   * Assigns the views without checks; bind only calls it once all ten lookups have returned
   * non-null.
   */
  private ActivitySkinDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull QMUIRoundButton btnSet, @NonNull CheckBox cbQqSkin, @NonNull CheckBox cbVxSkin,
      @NonNull HeaderLayout headerLayout, @NonNull QMUIRadiusImageView ivSkinBg,
      @NonNull ImageView ivSkinTypeBg, @NonNull ImageView ivSwitchType, @NonNull SeekBar seekBar,
      @NonNull TextView tvAlpha, @NonNull TextView tvShowProgress) {
    this.rootView = rootView;
    this.btnSet = btnSet;
    this.cbQqSkin = cbQqSkin;
    this.cbVxSkin = cbVxSkin;
    this.headerLayout = headerLayout;
    this.ivSkinBg = ivSkinBg;
    this.ivSkinTypeBg = ivSkinTypeBg;
    this.ivSwitchType = ivSwitchType;
    this.seekBar = seekBar;
    this.tvAlpha = tvAlpha;
    this.tvShowProgress = tvShowProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySkinDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySkinDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the return value is the inflated root; a non-null parent only provides
    // layout params for it.
    View root = inflater.inflate(R.layout.activity_skin_detail, parent, false);
    // When attachToParent is true, parent must be non-null. Because bind runs after addView, a
    // failed lookup leaves the root already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySkinDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if btn_set, cb_qq_skin and cb_vx_skin are found but header_layout is not, the block
    // is left at the fourth check with id equal to R.id.header_layout, and the last six lookups
    // are skipped.
    missingId: {
      id = R.id.btn_set;
      QMUIRoundButton btnSet = ViewBindings.findChildViewById(rootView, id);
      if (btnSet == null) {
        break missingId;
      }

      id = R.id.cb_qq_skin;
      CheckBox cbQqSkin = ViewBindings.findChildViewById(rootView, id);
      if (cbQqSkin == null) {
        break missingId;
      }

      id = R.id.cb_vx_skin;
      CheckBox cbVxSkin = ViewBindings.findChildViewById(rootView, id);
      if (cbVxSkin == null) {
        break missingId;
      }

      id = R.id.header_layout;
      HeaderLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.iv_skin_bg;
      // The generic lookup casts its result to the local's type. A view with this id that is not a
      // QMUIRadiusImageView therefore fails here with a ClassCastException, not through the
      // missing-view path.
      QMUIRadiusImageView ivSkinBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSkinBg == null) {
        break missingId;
      }

      id = R.id.iv_skin_type_bg;
      ImageView ivSkinTypeBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSkinTypeBg == null) {
        break missingId;
      }

      id = R.id.iv_switch_type;
      ImageView ivSwitchType = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchType == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_alpha;
      TextView tvAlpha = ViewBindings.findChildViewById(rootView, id);
      if (tvAlpha == null) {
        break missingId;
      }

      id = R.id.tv_show_progress;
      TextView tvShowProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvShowProgress == null) {
        break missingId;
      }

      // Reached only when all ten views were found; the RelativeLayout cast is the final check.
      return new ActivitySkinDetailBinding((RelativeLayout) rootView, btnSet, cbQqSkin, cbVxSkin,
          headerLayout, ivSkinBg, ivSkinTypeBg, ivSwitchType, seekBar, tvAlpha, tvShowProgress);
    }
    // Converts the int id left by the break into a package:id/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
