/*
 * Binds the activity_message layout, whose root is itself a SmartRefreshLayout wrapping the
 * mMessageListRv RecyclerView. inflate builds the tree, and bind checks only the RecyclerView,
 * since the refresh layout is the root and needs no lookup. The binding therefore exposes the same
 * SmartRefreshLayout through both getRoot and mSmartRefreshLayout.
 */
package com.mivalio.libpersonalcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.mivalio.libpersonalcenter.R;

public final class ActivityMessageBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView mMessageListRv;

  /**
   * Same instance as rootView, set from the cast root in bind rather than found by id.
   */
  @NonNull
  public final SmartRefreshLayout mSmartRefreshLayout;

  private ActivityMessageBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView mMessageListRv, @NonNull SmartRefreshLayout mSmartRefreshLayout) {
    this.rootView = rootView;
    this.mMessageListRv = mMessageListRv;
    this.mSmartRefreshLayout = mSmartRefreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageBinding bind(@NonNull View rootView) {
    int id;
    // Only mMessageListRv can be missing, so any throw below names that id.
    missingId: {
      id = R.id.mMessageListRv;
      RecyclerView mMessageListRv = ViewBindings.findChildViewById(rootView, id);
      if (mMessageListRv == null) {
        break missingId;
      }

      // The root is used directly because the id lookup searches beneath the root, not the root
      // itself; a root of any other type throws ClassCastException here.
      SmartRefreshLayout mSmartRefreshLayout = (SmartRefreshLayout) rootView;

      return new ActivityMessageBinding((SmartRefreshLayout) rootView, mMessageListRv,
          mSmartRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
