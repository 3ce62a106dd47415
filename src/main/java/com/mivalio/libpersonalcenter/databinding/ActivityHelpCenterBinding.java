/*
 * Gives typed access to the activity_help_center layout, whose ConstraintLayout root contains four
 * TextViews, a Button and three plain View dividers. inflate turns the layout into views and
 * delegates to bind. bind resolves the eight ids one by one and throws on the first one that is
 * absent, so a constructed instance has every field set.
 */
package com.mivalio.libpersonalcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivalio.libpersonalcenter.R;

public final class ActivityHelpCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView privacyManagementTv;

  @NonNull
  public final Button servicePhone;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvPermissionFix;

  @NonNull
  public final TextView tvProblem;

  /**
   * The viewLine fields are typed as plain View, so widget-specific methods need a cast.
   */
  @NonNull
  public final View viewLineH2;

  @NonNull
  public final View viewLineH3;

  @NonNull
  public final View viewLineH4;

  private ActivityHelpCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView privacyManagementTv, @NonNull Button servicePhone,
      @NonNull TextView tvAbout, @NonNull TextView tvPermissionFix, @NonNull TextView tvProblem,
      @NonNull View viewLineH2, @NonNull View viewLineH3, @NonNull View viewLineH4) {
    this.rootView = rootView;
    this.privacyManagementTv = privacyManagementTv;
    this.servicePhone = servicePhone;
    this.tvAbout = tvAbout;
    this.tvPermissionFix = tvPermissionFix;
    this.tvProblem = tvProblem;
    this.viewLineH2 = viewLineH2;
    this.viewLineH3 = viewLineH3;
    this.viewLineH4 = viewLineH4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root has no parent and its
    // layout_ attributes get no parent-derived params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the view is added manually afterwards, so a
    // true flag with a null parent throws NullPointerException on addView.
    View root = inflater.inflate(R.layout.activity_help_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpCenterBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the only success path: each failed lookup breaks out with id set to the
    // view it was seeking, and falling out of the block means one view is missing.
    missingId: {
      id = R.id.privacyManagementTv;
      TextView privacyManagementTv = ViewBindings.findChildViewById(rootView, id);
      if (privacyManagementTv == null) {
        break missingId;
      }

      id = R.id.service_phone;
      Button servicePhone = ViewBindings.findChildViewById(rootView, id);
      if (servicePhone == null) {
        break missingId;
      }

      id = R.id.tv_about;
      TextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tv_permission_fix;
      TextView tvPermissionFix = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionFix == null) {
        break missingId;
      }

      id = R.id.tv_problem;
      TextView tvProblem = ViewBindings.findChildViewById(rootView, id);
      if (tvProblem == null) {
        break missingId;
      }

      id = R.id.view_line_h2;
      // A missing divider is as fatal as a missing widget: even a plain View must exist under its
      // id for binding to succeed.
      View viewLineH2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLineH2 == null) {
        break missingId;
      }

      id = R.id.view_line_h3;
      View viewLineH3 = ViewBindings.findChildViewById(rootView, id);
      if (viewLineH3 == null) {
        break missingId;
      }

      id = R.id.view_line_h4;
      View viewLineH4 = ViewBindings.findChildViewById(rootView, id);
      if (viewLineH4 == null) {
        break missingId;
      }

      return new ActivityHelpCenterBinding((ConstraintLayout) rootView, privacyManagementTv,
          servicePhone, tvAbout, tvPermissionFix, tvProblem, viewLineH2, viewLineH3, viewLineH4);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name, so the error
    // names e.g. id/view_line_h3 rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
