/*
 * Binds the dialog_omnipotent layout, whose ConstraintLayout root holds a background image, close
 * icon, title and content text, a web card with its inner layout, a video frame, a spacer and two
 * view stubs. inflate creates the tree and passes its root to bind. bind resolves ten children by
 * id in a fixed order and builds the object, or throws naming the first absent id. The root is
 * exposed twice, through getRoot and the clRoot field, both pointing at the same object.
 */
package com.teldavia.colorpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldavia.colorpaper.R;

public final class DialogOmnipotentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgImg;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final CardView cvWeb;

  @NonNull
  public final Space dialogSpace;

  @NonNull
  public final FrameLayout flVideo;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llWeb;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Both stubs are kept as ViewStub objects. These final fields are not updated if a stub is later
   * inflated, so code that needs the inflated content must use the view returned by that
   * inflation.
   */
  @NonNull
  public final ViewStub viewstubBtnLr;

  @NonNull
  public final ViewStub viewstubBtnTb;

  private DialogOmnipotentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgImg,
      @NonNull ConstraintLayout clRoot, @NonNull CardView cvWeb, @NonNull Space dialogSpace,
      @NonNull FrameLayout flVideo, @NonNull ImageView ivClose, @NonNull LinearLayout llWeb,
      @NonNull TextView tvContent, @NonNull AppCompatTextView tvTitle,
      @NonNull ViewStub viewstubBtnLr, @NonNull ViewStub viewstubBtnTb) {
    this.rootView = rootView;
    this.bgImg = bgImg;
    this.clRoot = clRoot;
    this.cvWeb = cvWeb;
    this.dialogSpace = dialogSpace;
    this.flVideo = flVideo;
    this.ivClose = ivClose;
    this.llWeb = llWeb;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.viewstubBtnLr = viewstubBtnLr;
    this.viewstubBtnTb = viewstubBtnTb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOmnipotentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOmnipotentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below because inflating with attach true would return the parent,
    // and bind would then search the wrong root.
    View root = inflater.inflate(R.layout.dialog_omnipotent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOmnipotentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.bg_img;
      ImageView bgImg = ViewBindings.findChildViewById(rootView, id);
      if (bgImg == null) {
        break missingId;
      }

      // clRoot is the root itself rather than a looked-up child, so it needs no null check and no
      // id is recorded for it. A root that is not a ConstraintLayout throws ClassCastException
      // here, before the remaining lookups.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.cv_web;
      CardView cvWeb = ViewBindings.findChildViewById(rootView, id);
      if (cvWeb == null) {
        break missingId;
      }

      id = R.id.dialog_space;
      Space dialogSpace = ViewBindings.findChildViewById(rootView, id);
      if (dialogSpace == null) {
        break missingId;
      }

      id = R.id.fl_video;
      FrameLayout flVideo = ViewBindings.findChildViewById(rootView, id);
      if (flVideo == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_web;
      LinearLayout llWeb = ViewBindings.findChildViewById(rootView, id);
      if (llWeb == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // The result is assigned to AppCompatTextView. If tv_title resolves to a view of another
      // type, the implicit cast throws ClassCastException instead of the missing-view exception.
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewstub_btn_lr;
      ViewStub viewstubBtnLr = ViewBindings.findChildViewById(rootView, id);
      if (viewstubBtnLr == null) {
        break missingId;
      }

      id = R.id.viewstub_btn_tb;
      ViewStub viewstubBtnTb = ViewBindings.findChildViewById(rootView, id);
      if (viewstubBtnTb == null) {
        break missingId;
      }

      return new DialogOmnipotentBinding((ConstraintLayout) rootView, bgImg, clRoot, cvWeb,
          dialogSpace, flVideo, ivClose, llWeb, tvContent, tvTitle, viewstubBtnLr, viewstubBtnTb);
    }
    // Reached only by a break, with id holding the failed lookup. For example, after a missing
    // fl_video the lookups after it are skipped and fl_video is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
