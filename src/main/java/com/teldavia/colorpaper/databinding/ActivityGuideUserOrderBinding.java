/*
 * Binds the guide-and-order screen layout to eleven final fields, counting the root. These are a
 * ConstraintLayout root, several images, a web row, a rule text with its rule image, and two
 * FrameLayout containers. inflate creates the tree and passes it to bind, which treats the root as
 * clBase and looks the other nine views up in a fixed order. The first missing id stops the search
 * and is reported by resource name in a NullPointerException. A successful bind returns a binding
 * whose fields all point into the same view tree, set once in the private constructor.
 */
package com.teldavia.colorpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldavia.colorpaper.R;

public final class ActivityGuideUserOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView; bind fills both from the root view.
   */
  @NonNull
  public final ConstraintLayout clBase;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCloseBg;

  @NonNull
  public final ImageView ivOpenOrder;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final LinearLayout llWeb;

  @NonNull
  public final ImageView ruleCheckBox;

  @NonNull
  public final FrameLayout splashContainer;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final FrameLayout videoContainer;

  private ActivityGuideUserOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBase, @NonNull ImageView ivClose, @NonNull ImageView ivCloseBg,
      @NonNull ImageView ivOpenOrder, @NonNull ImageView ivThumb, @NonNull LinearLayout llWeb,
      @NonNull ImageView ruleCheckBox, @NonNull FrameLayout splashContainer,
      @NonNull TextView tvRule, @NonNull FrameLayout videoContainer) {
    this.rootView = rootView;
    this.clBase = clBase;
    this.ivClose = ivClose;
    this.ivCloseBg = ivCloseBg;
    this.ivOpenOrder = ivOpenOrder;
    this.ivThumb = ivThumb;
    this.llWeb = llWeb;
    this.ruleCheckBox = ruleCheckBox;
    this.splashContainer = splashContainer;
    this.tvRule = tvRule;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root, which is also the object held in clBase.
    return rootView;
  }

  @NonNull
  public static ActivityGuideUserOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideUserOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching even when parent is given, so at this step parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.activity_guide_user_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideUserOrderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The root itself is clBase, so it is not looked up, has no id check and can never be the
      // reported missing view. A root that is not a ConstraintLayout throws ClassCastException
      // here, before any lookup runs.
      ConstraintLayout clBase = (ConstraintLayout) rootView;

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_close_bg;
      ImageView ivCloseBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseBg == null) {
        break missingId;
      }

      id = R.id.iv_open_order;
      ImageView ivOpenOrder = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenOrder == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.ll_web;
      LinearLayout llWeb = ViewBindings.findChildViewById(rootView, id);
      if (llWeb == null) {
        break missingId;
      }

      id = R.id.ruleCheckBox;
      ImageView ruleCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (ruleCheckBox == null) {
        break missingId;
      }

      id = R.id.splash_container;
      FrameLayout splashContainer = ViewBindings.findChildViewById(rootView, id);
      if (splashContainer == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      TextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.video_container;
      // video_container is checked last, so it is reported only when all eight earlier lookups
      // succeeded.
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // The first and second arguments are the same root object, cast to ConstraintLayout twice.
      return new ActivityGuideUserOrderBinding((ConstraintLayout) rootView, clBase, ivClose,
          ivCloseBg, ivOpenOrder, ivThumb, llWeb, ruleCheckBox, splashContainer, tvRule,
          videoContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
