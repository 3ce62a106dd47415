/*
 * Binds the item_home_wallpaper_listview layout: a RelativeLayout root holding one
 * QMUIRadiusImageView with id iv_wallpaper. Either inflate overload inflates the layout and hands
 * the root to bind. bind looks the image up below the root and builds the instance, or throws a
 * NullPointerException naming iv_wallpaper when it is absent.
 */
package com.teldavia.colorpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.teldavia.colorpaper.R;

public final class ItemHomeWallpaperListviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final QMUIRadiusImageView ivWallpaper;

  private ItemHomeWallpaperListviewBinding(@NonNull RelativeLayout rootView,
      @NonNull QMUIRadiusImageView ivWallpaper) {
    this.rootView = rootView;
    this.ivWallpaper = ivWallpaper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument overload with no parent, so the root gets no layout params from a
   * container and is left unattached.
   */
  @NonNull
  public static ItemHomeWallpaperListviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWallpaperListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_wallpaper_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWallpaperListviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_wallpaper;
      // The type comes from the variable, so a view under this id that is not a
      // QMUIRadiusImageView throws ClassCastException here, not the missing-view error.
      QMUIRadiusImageView ivWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (ivWallpaper == null) {
        break missingId;
      }

      return new ItemHomeWallpaperListviewBinding((RelativeLayout) rootView, ivWallpaper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
