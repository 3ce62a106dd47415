/*
 * Binds the wallpaper list layout, whose root is a SmartRefreshLayout holding a RecyclerView.
 * inflate passes the new root to bind. bind reuses the root itself as the refresh layout and looks
 * up only the RecyclerView, throwing if it is absent.
 */
package com.teldavia.colorpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.teldavia.colorpaper.R;

/**
 * A view binding class for the layout file {@code fragment_home_wallpager_listview.xml}.
 *
 * @see ViewBinding
 */
@SuppressWarnings({"UnnecessaryInitCause", "ConstantConditions"})
public final class FragmentHomeWallpagerListviewBinding implements ViewBinding {
  // Holds the same object as mSmartRefreshLayout, since bind passes the cast root for both.
  @NonNull
  private final SmartRefreshLayout rootView;

  // bind assigns the root view itself here, not a child found by ID.
  @NonNull
  public final SmartRefreshLayout mSmartRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentHomeWallpagerListviewBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SmartRefreshLayout mSmartRefreshLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.mSmartRefreshLayout = mSmartRefreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWallpagerListviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWallpagerListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView only when attachToParent is true. A null parent in that case
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_home_wallpager_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWallpagerListviewBinding bind(@NonNull View rootView) {
    // This cast runs before the child lookup, so a root that is not a SmartRefreshLayout fails
    // with ClassCastException even if the RecyclerView is present.
    SmartRefreshLayout mSmartRefreshLayout = (SmartRefreshLayout) rootView;

    int id = R.id.recyclerView;
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    // With only one required child there is no labeled block. The exception is thrown directly
    // with the recyclerView resource name.
    if (recyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FragmentHomeWallpagerListviewBinding((SmartRefreshLayout) rootView,
        mSmartRefreshLayout, recyclerView);
  }
}
