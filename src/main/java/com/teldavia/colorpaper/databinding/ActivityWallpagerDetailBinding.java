/*
 * Binds the fifteen child views of the activity_wallpager_detail layout, whose root is a
 * ConstraintLayout, to public final fields so callers reach them without their own lookups. Both
 * inflate overloads inflate the layout and hand the root to bind. bind looks each id up in a fixed
 * order and either builds the binding with every view or throws a NullPointerException naming the
 * first absent id. Nothing is resolved later: after construction every field refers to the same
 * view for the binding's lifetime. Binding the same root twice gives two instances over the same
 * views.
 */
package com.teldavia.colorpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldavia.colorpaper.R;
import com.teldavia.colorpaper.widget.VxItemView;

public final class ActivityWallpagerDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a ConstraintLayout rather
   * than the plain View that ViewBinding declares.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView btnSet;

  @NonNull
  public final CheckBox cbQqSkin;

  @NonNull
  public final CheckBox cbVoice;

  @NonNull
  public final CheckBox cbVxSkin;

  @NonNull
  public final ImageView ivSkin;

  @NonNull
  public final LinearLayout lilWebview;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvAlpha;

  @NonNull
  public final TextView tvProgress;

  /**
   * v1 to v4 share the VxItemView type but are looked up one by one under their own ids, so each
   * must exist separately in the layout.
   */
  @NonNull
  public final VxItemView v1;

  @NonNull
  public final VxItemView v2;

  @NonNull
  public final VxItemView v3;

  @NonNull
  public final VxItemView v4;

  @NonNull
  public final FrameLayout videoContainer;

  /**
   * Private, so bind is the only way to get an instance, and it reaches this call only after all
   * fifteen lookups returned non-null views.
   */
  private ActivityWallpagerDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView back, @NonNull TextView btnSet, @NonNull CheckBox cbQqSkin,
      @NonNull CheckBox cbVoice, @NonNull CheckBox cbVxSkin, @NonNull ImageView ivSkin,
      @NonNull LinearLayout lilWebview, @NonNull SeekBar seekBar, @NonNull TextView tvAlpha,
      @NonNull TextView tvProgress, @NonNull VxItemView v1, @NonNull VxItemView v2,
      @NonNull VxItemView v3, @NonNull VxItemView v4, @NonNull FrameLayout videoContainer) {
    this.rootView = rootView;
    this.back = back;
    this.btnSet = btnSet;
    this.cbQqSkin = cbQqSkin;
    this.cbVoice = cbVoice;
    this.cbVxSkin = cbVxSkin;
    this.ivSkin = ivSkin;
    this.lilWebview = lilWebview;
    this.seekBar = seekBar;
    this.tvAlpha = tvAlpha;
    this.tvProgress = tvProgress;
    this.v1 = v1;
    this.v2 = v2;
    this.v3 = v3;
    this.v4 = v4;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWallpagerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attach; the returned root has no layout params
    // from a container until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWallpagerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build the root's layout params, with attach false, and the root
    // is added once by addView below. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_wallpager_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWallpagerDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.back;
      // findChildViewById searches the root's descendants but not the root itself, and returns
      // null for a root that is not a ViewGroup. In that case this first lookup fails and the
      // error names back.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_set;
      // The generic result is cast to the declared type on assignment, so a view under btn_set
      // that is not a TextView throws ClassCastException rather than the missing-view error.
      TextView btnSet = ViewBindings.findChildViewById(rootView, id);
      if (btnSet == null) {
        break missingId;
      }

      id = R.id.cb_qq_skin;
      CheckBox cbQqSkin = ViewBindings.findChildViewById(rootView, id);
      if (cbQqSkin == null) {
        break missingId;
      }

      id = R.id.cb_voice;
      CheckBox cbVoice = ViewBindings.findChildViewById(rootView, id);
      if (cbVoice == null) {
        break missingId;
      }

      id = R.id.cb_vx_skin;
      CheckBox cbVxSkin = ViewBindings.findChildViewById(rootView, id);
      if (cbVxSkin == null) {
        break missingId;
      }

      id = R.id.iv_skin;
      ImageView ivSkin = ViewBindings.findChildViewById(rootView, id);
      if (ivSkin == null) {
        break missingId;
      }

      id = R.id.lil_webview;
      LinearLayout lilWebview = ViewBindings.findChildViewById(rootView, id);
      if (lilWebview == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_alpha;
      TextView tvAlpha = ViewBindings.findChildViewById(rootView, id);
      if (tvAlpha == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.v1;
      VxItemView v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      id = R.id.v2;
      VxItemView v2 = ViewBindings.findChildViewById(rootView, id);
      if (v2 == null) {
        break missingId;
      }

      id = R.id.v3;
      VxItemView v3 = ViewBindings.findChildViewById(rootView, id);
      if (v3 == null) {
        break missingId;
      }

      id = R.id.v4;
      VxItemView v4 = ViewBindings.findChildViewById(rootView, id);
      if (v4 == null) {
        break missingId;
      }

      id = R.id.video_container;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // Reached only when none of the fifteen lookups broke out. The cast requires the root to be
      // a ConstraintLayout.
      return new ActivityWallpagerDetailBinding((ConstraintLayout) rootView, back, btnSet, cbQqSkin,
          cbVoice, cbVxSkin, ivSkin, lilWebview, seekBar, tvAlpha, tvProgress, v1, v2, v3, v4,
          videoContainer);
    }
    // Reports the full resource name, for example com.teldavia.colorpaper:id/back, rather than the
    // raw int id.
    String missingId = rootView.getResources().getResourceName(id);
    // Because every lookup happens before construction, a partly matching layout never yields a
    // binding: callers get either all views or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
