/*
 * Binds seven child views of the activity_wallpaper_details_listview layout, among them a
 * QMUIRoundButton, a SmartRefreshLayout and a RecyclerView, under a ConstraintLayout root. Both
 * inflate overloads inflate the layout and pass the root to bind. bind checks the ids in a fixed
 * order and stops at the first one it cannot find. The private constructor therefore only ever
 * receives non-null views, and each public field keeps pointing at the same view afterwards.
 */
package com.teldavia.colorpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.teldavia.colorpaper.R;
import com.teldavia.colorpaper.widget.HeaderLayout;

public final class ActivityWallpaperDetailsListviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIRoundButton btnSetWallpaper;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * A Guideline only positions other ConstraintLayout children and draws nothing, yet bind still
   * requires it, so removing guideline2 from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final HeaderLayout headerLayout;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final SmartRefreshLayout mSmartRefreshLayout;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private: bind is the only caller and passes the views in this parameter order, which differs
   * from nothing else but must match the field assignments below.
   */
  private ActivityWallpaperDetailsListviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRoundButton btnSetWallpaper, @NonNull FrameLayout flContainer,
      @NonNull Guideline guideline2, @NonNull HeaderLayout headerLayout,
      @NonNull RecyclerView mRecyclerView, @NonNull SmartRefreshLayout mSmartRefreshLayout,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.btnSetWallpaper = btnSetWallpaper;
    this.flContainer = flContainer;
    this.guideline2 = guideline2;
    this.headerLayout = headerLayout;
    this.mRecyclerView = mRecyclerView;
    this.mSmartRefreshLayout = mSmartRefreshLayout;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWallpaperDetailsListviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attach false, the root is not placed anywhere and carries no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWallpaperDetailsListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params because attach is false. A true attachToParent
    // then adds the root once, and a null parent in that case throws at addView.
    View root = inflater.inflate(R.layout.activity_wallpaper_details_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWallpaperDetailsListviewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_set_wallpaper;
      // Lookups run in this order, so if both fl_container and progressBar are missing, only
      // fl_container is reported.
      QMUIRoundButton btnSetWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (btnSetWallpaper == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.header_layout;
      HeaderLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mSmartRefreshLayout;
      SmartRefreshLayout mSmartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mSmartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeed. The root must be a ConstraintLayout, or the
      // cast throws ClassCastException.
      return new ActivityWallpaperDetailsListviewBinding((ConstraintLayout) rootView,
          btnSetWallpaper, flContainer, guideline2, headerLayout, mRecyclerView,
          mSmartRefreshLayout, progressBar);
    }
    // id holds the value from the failed lookup, and getResourceName turns it into a readable
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
