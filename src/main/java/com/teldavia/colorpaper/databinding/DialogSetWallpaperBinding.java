/*
 * Binds the dialog_set_wallpaper layout: a RelativeLayout root holding a close icon, a
 * set-wallpaper round button and three option rows. Each row is a LinearLayout paired with a
 * selection ImageView of the same number. inflate creates the tree and hands the root to bind.
 * bind resolves all eight children in a fixed order and builds the object, or throws naming the
 * first missing id. The numbered views are separate fields, so code handling the three options
 * addresses each by name rather than by index.
 */
package com.teldavia.colorpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.teldavia.colorpaper.R;

public final class DialogSetWallpaperBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final QMUIRoundButton btnSetWallpaper;

  @NonNull
  public final ImageView ivClose;

  /**
   * ivSetSel01 to 03 pair with llSet01 to 03 by their numeric suffix; bind resolves all three
   * images before any row.
   */
  @NonNull
  public final ImageView ivSetSel01;

  @NonNull
  public final ImageView ivSetSel02;

  @NonNull
  public final ImageView ivSetSel03;

  @NonNull
  public final LinearLayout llSet01;

  @NonNull
  public final LinearLayout llSet02;

  @NonNull
  public final LinearLayout llSet03;

  private DialogSetWallpaperBinding(@NonNull RelativeLayout rootView,
      @NonNull QMUIRoundButton btnSetWallpaper, @NonNull ImageView ivClose,
      @NonNull ImageView ivSetSel01, @NonNull ImageView ivSetSel02, @NonNull ImageView ivSetSel03,
      @NonNull LinearLayout llSet01, @NonNull LinearLayout llSet02, @NonNull LinearLayout llSet03) {
    this.rootView = rootView;
    this.btnSetWallpaper = btnSetWallpaper;
    this.ivClose = ivClose;
    this.ivSetSel01 = ivSetSel01;
    this.ivSetSel02 = ivSetSel02;
    this.ivSetSel03 = ivSetSel03;
    this.llSet01 = llSet01;
    this.llSet02 = llSet02;
    this.llSet03 = llSet03;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes null and false, so the root has no parent, and no layout params from one, until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns this layout's root; the flag is honoured
    // by the addView below instead.
    View root = inflater.inflate(R.layout.dialog_set_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetWallpaperBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is button, close, three images, three rows. For a layout lacking both ll_set_02
    // and iv_close, iv_close is reported because it is checked earlier.
    missingId: {
      id = R.id.btn_set_wallpaper;
      QMUIRoundButton btnSetWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (btnSetWallpaper == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_set_sel_01;
      ImageView ivSetSel01 = ViewBindings.findChildViewById(rootView, id);
      if (ivSetSel01 == null) {
        break missingId;
      }

      id = R.id.iv_set_sel_02;
      ImageView ivSetSel02 = ViewBindings.findChildViewById(rootView, id);
      if (ivSetSel02 == null) {
        break missingId;
      }

      id = R.id.iv_set_sel_03;
      ImageView ivSetSel03 = ViewBindings.findChildViewById(rootView, id);
      if (ivSetSel03 == null) {
        break missingId;
      }

      id = R.id.ll_set_01;
      LinearLayout llSet01 = ViewBindings.findChildViewById(rootView, id);
      if (llSet01 == null) {
        break missingId;
      }

      id = R.id.ll_set_02;
      LinearLayout llSet02 = ViewBindings.findChildViewById(rootView, id);
      if (llSet02 == null) {
        break missingId;
      }

      id = R.id.ll_set_03;
      LinearLayout llSet03 = ViewBindings.findChildViewById(rootView, id);
      if (llSet03 == null) {
        break missingId;
      }

      return new DialogSetWallpaperBinding((RelativeLayout) rootView, btnSetWallpaper, ivClose,
          ivSetSel01, ivSetSel02, ivSetSel03, llSet01, llSet02, llSet03);
    }
    // Turns the recorded id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
