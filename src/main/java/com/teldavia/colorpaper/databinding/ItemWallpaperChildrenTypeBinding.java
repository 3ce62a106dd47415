/*
 * Binds the item_wallpaper_children_type layout, whose FrameLayout root is itself exposed as the
 * field fl, next to a TextView found by id. The inflate overloads produce the root and pass it to
 * bind. bind casts the root, looks up tv_children_type_name, and either builds the instance or
 * throws a NullPointerException naming that id.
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

import com.teldavia.colorpaper.R;

public final class ItemWallpaperChildrenTypeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView: bind assigns the cast root to both, so fl and getRoot() return one
   * view.
   */
  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final TextView tvChildrenTypeName;

  private ItemWallpaperChildrenTypeBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout fl,
      @NonNull TextView tvChildrenTypeName) {
    this.rootView = rootView;
    this.fl = fl;
    this.tvChildrenTypeName = tvChildrenTypeName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWallpaperChildrenTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWallpaperChildrenTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_wallpaper_children_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWallpaperChildrenTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is taken as fl without any lookup, so no id is checked for it. A root that is not
      // a FrameLayout throws ClassCastException before tv_children_type_name is searched.
      FrameLayout fl = (FrameLayout) rootView;

      id = R.id.tv_children_type_name;
      TextView tvChildrenTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvChildrenTypeName == null) {
        break missingId;
      }

      return new ItemWallpaperChildrenTypeBinding((FrameLayout) rootView, fl, tvChildrenTypeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
