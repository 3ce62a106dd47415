/*
 * Binds the main skin screen: a ConstraintLayout root with seven named children. These are a
 * set-wallpaper button, a FrameLayout container, a Guideline, a HeaderLayout, a RecyclerView, a
 * SmartRefreshLayout and a ProgressBar. inflate builds the layout and passes the root to bind.
 * bind finds the children one after another and calls the private constructor only when all seven
 * are present. A returned binding therefore never holds a null view. The first absent child ends
 * binding with a NullPointerException carrying its resource name.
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

/**
 * A view binding class for the layout file {@code fragment_main_skin.xml}.
 *
 * @see ViewBinding
 */
@SuppressWarnings({"UnnecessaryInitCause", "ConstantConditions"})
public final class FragmentMainSkinBinding implements ViewBinding {
  // bind casts the root to ConstraintLayout. A root of any other type throws ClassCastException
  // after the child lookups succeed.
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIRoundButton btnSetWallpaper;

  @NonNull
  public final FrameLayout flContainer;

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

  // Reached only from bind once every lookup has returned a view, so each of the eight fields is
  // set exactly once and is non-null.
  private FragmentMainSkinBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentMainSkinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  // The view is never attached during inflation. When attachToParent is true, addView attaches it
  // afterwards, which needs a non-null parent.
  @NonNull
  public static FragmentMainSkinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main_skin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainSkinBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in the order btn_set_wallpaper, fl_container, guideline2, header_layout,
    // mRecyclerView, mSmartRefreshLayout, progressBar. A break leaves id holding the ID of the
    // first absent view. For example, if header_layout is missing, the three views before it were
    // found and the four after it are never searched.
    missingId: {
      id = R.id.btn_set_wallpaper;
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
      // Unlike the wallpaper list binding, here the SmartRefreshLayout is a child found by ID, not
      // the root, so it is a separate view from rootView.
      SmartRefreshLayout mSmartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mSmartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new FragmentMainSkinBinding((ConstraintLayout) rootView, btnSetWallpaper, flContainer,
          guideline2, headerLayout, mRecyclerView, mSmartRefreshLayout, progressBar);
    }
    // Only a break reaches this point, so id names the single view that stopped binding, resolved
    // to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
