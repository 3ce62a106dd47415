package com.mivalio.libpersonalcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivalio.libpersonalcenter.R;

/**
 * A view binding for {@link ConstraintLayout} instances that's generated for a corresponding layout file.
 *
 * <p>The binding provides views as immutable fields, using {@code final} fields with matching types and
 * undergoing no runtime inspection. These views can be used interchangeably - whether you're
 * inside a method of your activity, or inside a method of an adapter, for example.
 *
 * <p>Use {@link #inflate(LayoutInflater)} or {@link #inflate(LayoutInflater,
 * ViewGroup, boolean)} to obtain an instance, or {@link #bind(View)} for an already inflated view.
 */
public final class ActivityPrivacyManagementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAdManagement;

  @NonNull
  public final TextView tvRecommendManagement;

  @NonNull
  public final View viewLineH2;

  private ActivityPrivacyManagementBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAdManagement, @NonNull TextView tvRecommendManagement,
      @NonNull View viewLineH2) {
    this.rootView = rootView;
    this.tvAdManagement = tvAdManagement;
    this.tvRecommendManagement = tvRecommendManagement;
    this.viewLineH2 = viewLineH2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root its layout params.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_privacy_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each required child by id in a fixed order and fails on the first one that is absent. A
   * child of another type under a matching id throws ClassCastException at its assignment.
   */
  @NonNull
  public static ActivityPrivacyManagementBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // A break from this block skips construction and falls through to the error report, with id
    // still holding the lookup that failed.
    missingId: {
      id = R.id.tv_ad_management;
      TextView tvAdManagement = ViewBindings.findChildViewById(rootView, id);
      if (tvAdManagement == null) {
        break missingId;
      }

      id = R.id.tv_recommend_management;
      TextView tvRecommendManagement = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendManagement == null) {
        break missingId;
      }

      id = R.id.view_line_h2;
      View viewLineH2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLineH2 == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed. A root that is not a ConstraintLayout
      // throws ClassCastException.
      return new ActivityPrivacyManagementBinding((ConstraintLayout) rootView, tvAdManagement,
          tvRecommendManagement, viewLineH2);
    }
    // getResourceName turns the int id back into its full name, so a missing
    // tv_recommend_management is reported with a name ending in "id/tv_recommend_management".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
