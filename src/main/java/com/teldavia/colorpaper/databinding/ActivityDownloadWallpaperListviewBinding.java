/*
 * Gives typed access to the download wallpaper list layout: a header, a SmartRefreshLayout and a
 * RecyclerView under a LinearLayout root. It checks the same child ids as the album list binding,
 * but its root is cast to LinearLayout rather than FrameLayout. Control runs through inflate, then
 * bind, then the private constructor. bind either returns a complete binding or throws, never a
 * partly filled one.
 */
package com.teldavia.colorpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.teldavia.colorpaper.R;
import com.teldavia.colorpaper.widget.HeaderLayout;

public final class ActivityDownloadWallpaperListviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeaderLayout headerLayout;

  @NonNull
  public final SmartRefreshLayout mSmartRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityDownloadWallpaperListviewBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderLayout headerLayout, @NonNull SmartRefreshLayout mSmartRefreshLayout,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.mSmartRefreshLayout = mSmartRefreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root view that bind received, typed as LinearLayout; when inflate attached
    // it, this is the view now inside parent.
    return rootView;
  }

  @NonNull
  public static ActivityDownloadWallpaperListviewBinding inflate(@NonNull LayoutInflater inflater) {
    // One-argument form: with no parent, the root is inflated without parent layout params and
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadWallpaperListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_download_wallpaper_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadWallpaperListviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.header_layout;
      HeaderLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.mSmartRefreshLayout;
      SmartRefreshLayout mSmartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mSmartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the LinearLayout cast throws
      // ClassCastException if the layout root is another type.
      return new ActivityDownloadWallpaperListviewBinding((LinearLayout) rootView, headerLayout,
          mSmartRefreshLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
