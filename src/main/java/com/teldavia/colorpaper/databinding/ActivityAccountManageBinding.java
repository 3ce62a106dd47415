/*
 * Wraps the account-management layout in typed references to its header and two row containers.
 * Callers get an instance either from inflate, which inflates the layout and hands the root to
 * bind, or from bind on a view that is already inflated. bind looks each required child up once,
 * so the public fields are fixed for the life of the binding and never null.
 */
package com.teldavia.colorpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldavia.colorpaper.R;
import com.teldavia.colorpaper.widget.HeaderLayout;

public final class ActivityAccountManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeaderLayout headerLayout;

  @NonNull
  public final LinearLayout llLogoff;

  @NonNull
  public final LinearLayout llLogout;

  private ActivityAccountManageBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderLayout headerLayout, @NonNull LinearLayout llLogoff,
      @NonNull LinearLayout llLogout) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.llLogoff = llLogoff;
    this.llLogout = llLogout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false but still passes parent, so the root gets layout params
    // from it; the adding is then done by hand below. Passing true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_account_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountManageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Ids are checked in a fixed order, header_layout then ll_logoff then ll_logout, so when
    // several views are absent only the first of them is named in the error.
    missingId: {
      id = R.id.header_layout;
      HeaderLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.ll_logoff;
      LinearLayout llLogoff = ViewBindings.findChildViewById(rootView, id);
      if (llLogoff == null) {
        break missingId;
      }

      id = R.id.ll_logout;
      LinearLayout llLogout = ViewBindings.findChildViewById(rootView, id);
      if (llLogout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ActivityAccountManageBinding((LinearLayout) rootView, headerLayout, llLogoff,
          llLogout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
