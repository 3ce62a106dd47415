/*
 * Binds the item_wallpaper_type layout: a LinearLayout root holding a nested RecyclerView, an
 * ImageView and a TextView, each found by id. The inflate overloads build the tree and call bind.
 * bind checks the three ids in the order childrenRecyclerView, iv_wallpaper_type, tv_type_name and
 * stops at the first one absent with a NullPointerException naming it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldavia.colorpaper.R;

public final class ItemWallpaperTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested list inside each item; nothing here sets its adapter or layout manager, so callers must
   * supply them before it shows rows.
   */
  @NonNull
  public final RecyclerView childrenRecyclerView;

  @NonNull
  public final ImageView ivWallpaperType;

  @NonNull
  public final TextView tvTypeName;

  private ItemWallpaperTypeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView childrenRecyclerView, @NonNull ImageView ivWallpaperType,
      @NonNull TextView tvTypeName) {
    this.rootView = rootView;
    this.childrenRecyclerView = childrenRecyclerView;
    this.ivWallpaperType = ivWallpaperType;
    this.tvTypeName = tvTypeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWallpaperTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because the root is added with addView after the
   * inflater is told not to attach.
   */
  @NonNull
  public static ItemWallpaperTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_wallpaper_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWallpaperTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // If childrenRecyclerView is absent, the error names it even when the later ids are missing
      // too, since the block breaks on the first failure.
      id = R.id.childrenRecyclerView;
      RecyclerView childrenRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (childrenRecyclerView == null) {
        break missingId;
      }

      id = R.id.iv_wallpaper_type;
      ImageView ivWallpaperType = ViewBindings.findChildViewById(rootView, id);
      if (ivWallpaperType == null) {
        break missingId;
      }

      id = R.id.tv_type_name;
      TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      return new ItemWallpaperTypeBinding((LinearLayout) rootView, childrenRecyclerView,
          ivWallpaperType, tvTypeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
