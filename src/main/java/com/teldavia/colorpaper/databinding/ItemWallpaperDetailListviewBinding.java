/*
 * Binds the item_wallpaper_detail_listview layout, giving typed access to a ConstraintLayout root
 * and fifteen children found by id, among them several images, a TagFlowLayout and four TextViews.
 * The inflate overloads inflate the layout and pass the root to bind, and bind may also be called
 * on a tree that already exists. The root serves twice, as rootView and as clBg. Every child must
 * be present: the first id missing in bind's fixed lookup order stops binding with a
 * NullPointerException that names it.
 */
package com.teldavia.colorpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RImageView;
import com.teldavia.colorpaper.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class ItemWallpaperDetailListviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Points at the root ConstraintLayout itself, not at a separate child; bind passes the same cast
   * root as both rootView and clBg.
   */
  @NonNull
  public final ConstraintLayout clBg;

  @NonNull
  public final ConstraintLayout clWallpaperDetail;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final RImageView ivFace;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivVideoLikeNum;

  @NonNull
  public final ImageView ivVipTag;

  @NonNull
  public final ImageView ivVxSkin;

  @NonNull
  public final ImageView ivWallpaper;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final RelativeLayout rlLockBg;

  /**
   * Typed as the flow-layout tag widget so callers can use its own methods without casting; bind
   * throws ClassCastException if tag_label holds a view of another class.
   */
  @NonNull
  public final TagFlowLayout tagLabel;

  @NonNull
  public final TextView tvShowDate;

  @NonNull
  public final TextView tvShowTime;

  @NonNull
  public final TextView tvShowWeekday;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; only bind calls it, once the root and all fifteen children are resolved and non-null.
   */
  private ItemWallpaperDetailListviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBg, @NonNull ConstraintLayout clWallpaperDetail,
      @NonNull ImageView ivDownload, @NonNull RImageView ivFace, @NonNull ImageView ivShare,
      @NonNull ImageView ivVideoLikeNum, @NonNull ImageView ivVipTag,
      @NonNull ImageView ivVxSkin, @NonNull ImageView ivWallpaper, @NonNull LinearLayout ll,
      @NonNull RelativeLayout rlLockBg, @NonNull TagFlowLayout tagLabel,
      @NonNull TextView tvShowDate, @NonNull TextView tvShowTime,
      @NonNull TextView tvShowWeekday, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clBg = clBg;
    this.clWallpaperDetail = clWallpaperDetail;
    this.ivDownload = ivDownload;
    this.ivFace = ivFace;
    this.ivShare = ivShare;
    this.ivVideoLikeNum = ivVideoLikeNum;
    this.ivVipTag = ivVipTag;
    this.ivVxSkin = ivVxSkin;
    this.ivWallpaper = ivWallpaper;
    this.ll = ll;
    this.rlLockBg = rlLockBg;
    this.tagLabel = tagLabel;
    this.tvShowDate = tvShowDate;
    this.tvShowTime = tvShowTime;
    this.tvShowWeekday = tvShowWeekday;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWallpaperDetailListviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses parent only as the source of layout params. When attachToParent is true the root is then
   * added with addView, so a null parent combined with true throws. Either way the result goes
   * through bind, so a layout missing a required id fails here.
   */
  @NonNull
  public static ItemWallpaperDetailListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_wallpaper_detail_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWallpaperDetailListviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException and no id is checked.
      ConstraintLayout clBg = (ConstraintLayout) rootView;

      // Each id is assigned before its lookup so the error path can report it. For example, if
      // cl_wallpaper_detail and iv_download are found but iv_face is missing, id holds
      // R.id.iv_face at the break and the remaining ids are never searched.
      id = R.id.cl_wallpaper_detail;
      ConstraintLayout clWallpaperDetail = ViewBindings.findChildViewById(rootView, id);
      if (clWallpaperDetail == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_face;
      RImageView ivFace = ViewBindings.findChildViewById(rootView, id);
      if (ivFace == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_video_like_num;
      ImageView ivVideoLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoLikeNum == null) {
        break missingId;
      }

      id = R.id.iv_vip_tag;
      ImageView ivVipTag = ViewBindings.findChildViewById(rootView, id);
      if (ivVipTag == null) {
        break missingId;
      }

      id = R.id.iv_vx_skin;
      ImageView ivVxSkin = ViewBindings.findChildViewById(rootView, id);
      if (ivVxSkin == null) {
        break missingId;
      }

      id = R.id.iv_wallpaper;
      ImageView ivWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (ivWallpaper == null) {
        break missingId;
      }

      // The id named ll is looked up like the others, and the variable's type makes a view of a
      // class other than LinearLayout throw ClassCastException here.
      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.rl_lock_bg;
      RelativeLayout rlLockBg = ViewBindings.findChildViewById(rootView, id);
      if (rlLockBg == null) {
        break missingId;
      }

      id = R.id.tag_label;
      TagFlowLayout tagLabel = ViewBindings.findChildViewById(rootView, id);
      if (tagLabel == null) {
        break missingId;
      }

      id = R.id.tv_show_date;
      TextView tvShowDate = ViewBindings.findChildViewById(rootView, id);
      if (tvShowDate == null) {
        break missingId;
      }

      id = R.id.tv_show_time;
      TextView tvShowTime = ViewBindings.findChildViewById(rootView, id);
      if (tvShowTime == null) {
        break missingId;
      }

      id = R.id.tv_show_weekday;
      TextView tvShowWeekday = ViewBindings.findChildViewById(rootView, id);
      if (tvShowWeekday == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups return non-null; the cast root is passed as both the
      // first and second argument.
      return new ItemWallpaperDetailListviewBinding((ConstraintLayout) rootView, clBg,
          clWallpaperDetail, ivDownload, ivFace, ivShare, ivVideoLikeNum, ivVipTag, ivVxSkin,
          ivWallpaper, ll, rlLockBg, tagLabel, tvShowDate, tvShowTime, tvShowWeekday, tvTitle);
    }
    // Reached only by a break, with id holding the failed lookup; getResourceName gives the
    // package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
