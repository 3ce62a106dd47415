/*
 * Wraps the view tree of R.layout.activity_member_details and exposes 26 of its descendant views
 * as final fields, so callers need no findViewById calls of their own. An instance comes from
 * inflate, which builds the tree and hands its root to bind, or from calling bind directly on a
 * tree the caller already holds. bind looks up every view by id in a fixed order. It then either
 * passes all of them to the private constructor or throws at the first one that is absent. After
 * construction the object only hands back these references and holds no other state.
 */
package com.teldavia.colorpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldavia.colorpaper.R;

/**
 * The private constructor means every instance is created inside bind, after all 26 null checks
 * have passed.
 */
public final class ActivityMemberDetailsBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to that class. A layout whose top element
   * is some other class fails at that cast with a ClassCastException, even when every child id is
   * found.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final ImageView ivAlipayStatus;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMemberTit;

  @NonNull
  public final ImageView ivWechatStatus;

  @NonNull
  public final LinearLayout layoutAlipay;

  /**
   * The three member rows share a pattern: each has a type view, a daily-amount view and an
   * original-price view, matched by the 1/01, 2/02 or 3/03 suffix.
   */
  @NonNull
  public final RelativeLayout layoutMember01;

  @NonNull
  public final RelativeLayout layoutMember02;

  @NonNull
  public final RelativeLayout layoutMember03;

  @NonNull
  public final LinearLayout layoutWechat;

  @NonNull
  public final TextView tvDailyAmountMoney01;

  @NonNull
  public final TextView tvDailyAmountMoney02;

  @NonNull
  public final TextView tvDailyAmountMoney03;

  @NonNull
  public final TextView tvDayPrice;

  @NonNull
  public final TextView tvMemberPrivacy;

  @NonNull
  public final TextView tvMemberType1;

  @NonNull
  public final TextView tvMemberType2;

  @NonNull
  public final TextView tvMemberType3;

  @NonNull
  public final TextView tvOriginalPrice01;

  @NonNull
  public final TextView tvOriginalPrice02;

  @NonNull
  public final TextView tvOriginalPrice03;

  @NonNull
  public final TextView tvPay;

  /**
   * Price and symbol views exist only for rows 02 and 03; this binding has no tvPrice01 or
   * tvSymbol01.
   */
  @NonNull
  public final TextView tvPrice02;

  @NonNull
  public final TextView tvPrice03;

  @NonNull
  public final TextView tvSymbol02;

  @NonNull
  public final TextView tvSymbol03;

  /**
   * Stores each argument unchanged and checks nothing itself; it relies on bind having already
   * rejected any null view.
   */
  private ActivityMemberDetailsBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbProtocol,
      @NonNull ImageView ivAlipayStatus, @NonNull ImageView ivBack, @NonNull ImageView ivMemberTit,
      @NonNull ImageView ivWechatStatus, @NonNull LinearLayout layoutAlipay,
      @NonNull RelativeLayout layoutMember01, @NonNull RelativeLayout layoutMember02,
      @NonNull RelativeLayout layoutMember03, @NonNull LinearLayout layoutWechat,
      @NonNull TextView tvDailyAmountMoney01, @NonNull TextView tvDailyAmountMoney02,
      @NonNull TextView tvDailyAmountMoney03, @NonNull TextView tvDayPrice,
      @NonNull TextView tvMemberPrivacy, @NonNull TextView tvMemberType1,
      @NonNull TextView tvMemberType2, @NonNull TextView tvMemberType3,
      @NonNull TextView tvOriginalPrice01, @NonNull TextView tvOriginalPrice02,
      @NonNull TextView tvOriginalPrice03, @NonNull TextView tvPay, @NonNull TextView tvPrice02,
      @NonNull TextView tvPrice03, @NonNull TextView tvSymbol02, @NonNull TextView tvSymbol03) {
    this.rootView = rootView;
    this.cbProtocol = cbProtocol;
    this.ivAlipayStatus = ivAlipayStatus;
    this.ivBack = ivBack;
    this.ivMemberTit = ivMemberTit;
    this.ivWechatStatus = ivWechatStatus;
    this.layoutAlipay = layoutAlipay;
    this.layoutMember01 = layoutMember01;
    this.layoutMember02 = layoutMember02;
    this.layoutMember03 = layoutMember03;
    this.layoutWechat = layoutWechat;
    this.tvDailyAmountMoney01 = tvDailyAmountMoney01;
    this.tvDailyAmountMoney02 = tvDailyAmountMoney02;
    this.tvDailyAmountMoney03 = tvDailyAmountMoney03;
    this.tvDayPrice = tvDayPrice;
    this.tvMemberPrivacy = tvMemberPrivacy;
    this.tvMemberType1 = tvMemberType1;
    this.tvMemberType2 = tvMemberType2;
    this.tvMemberType3 = tvMemberType3;
    this.tvOriginalPrice01 = tvOriginalPrice01;
    this.tvOriginalPrice02 = tvOriginalPrice02;
    this.tvOriginalPrice03 = tvOriginalPrice03;
    this.tvPay = tvPay;
    this.tvPrice02 = tvPrice02;
    this.tvPrice03 = tvPrice03;
    this.tvSymbol02 = tvSymbol02;
    this.tvSymbol03 = tvSymbol03;
  }

  /**
   * Returns the same root that bind received, declared as RelativeLayout so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater creates no layout params from the root's layout_
    // attributes; they only take effect once the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false so this call returns the inflated root rather than the parent,
    // which is the view bind needs. A non-null parent still supplies layout params built from the
    // root's layout_ attributes.
    View root = inflater.inflate(R.layout.activity_member_details, parent, false);
    // Attaching happens by hand here. When attachToParent is true, parent must be non-null because
    // it is dereferenced on the next line.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing, the exception is thrown with the root
    // already attached to parent.
    return bind(root);
  }

  /**
   * Searches rootView's descendants with ViewBindings.findChildViewById, one id at a time, in the
   * same order as the fields. id is overwritten before each lookup, so at any break it holds the
   * id being searched for.
   */
  @NonNull
  public static ActivityMemberDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A full pass reaches the return at the end of the block. Any null lookup jumps to the code
    // after the block and skips the constructor.
    missingId: {
      id = R.id.cb_protocol;
      CheckBox cbProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.iv_alipay_status;
      ImageView ivAlipayStatus = ViewBindings.findChildViewById(rootView, id);
      // Example: if cb_protocol is found but iv_alipay_status is not, the chain stops here with id
      // equal to R.id.iv_alipay_status, and the remaining 24 lookups never run.
      if (ivAlipayStatus == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_member_tit;
      ImageView ivMemberTit = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberTit == null) {
        break missingId;
      }

      id = R.id.iv_wechat_status;
      ImageView ivWechatStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivWechatStatus == null) {
        break missingId;
      }

      id = R.id.layout_alipay;
      LinearLayout layoutAlipay = ViewBindings.findChildViewById(rootView, id);
      if (layoutAlipay == null) {
        break missingId;
      }

      id = R.id.layout_member_01;
      RelativeLayout layoutMember01 = ViewBindings.findChildViewById(rootView, id);
      if (layoutMember01 == null) {
        break missingId;
      }

      id = R.id.layout_member_02;
      RelativeLayout layoutMember02 = ViewBindings.findChildViewById(rootView, id);
      if (layoutMember02 == null) {
        break missingId;
      }

      id = R.id.layout_member_03;
      RelativeLayout layoutMember03 = ViewBindings.findChildViewById(rootView, id);
      if (layoutMember03 == null) {
        break missingId;
      }

      id = R.id.layout_wechat;
      LinearLayout layoutWechat = ViewBindings.findChildViewById(rootView, id);
      if (layoutWechat == null) {
        break missingId;
      }

      id = R.id.tv_dailyAmountMoney_01;
      TextView tvDailyAmountMoney01 = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyAmountMoney01 == null) {
        break missingId;
      }

      id = R.id.tv_dailyAmountMoney_02;
      TextView tvDailyAmountMoney02 = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyAmountMoney02 == null) {
        break missingId;
      }

      id = R.id.tv_dailyAmountMoney_03;
      TextView tvDailyAmountMoney03 = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyAmountMoney03 == null) {
        break missingId;
      }

      id = R.id.tv_day_price;
      TextView tvDayPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDayPrice == null) {
        break missingId;
      }

      id = R.id.tv_member_privacy;
      TextView tvMemberPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_member_type_1;
      TextView tvMemberType1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberType1 == null) {
        break missingId;
      }

      id = R.id.tv_member_type_2;
      TextView tvMemberType2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberType2 == null) {
        break missingId;
      }

      id = R.id.tv_member_type_3;
      TextView tvMemberType3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberType3 == null) {
        break missingId;
      }

      id = R.id.tv_original_price_01;
      TextView tvOriginalPrice01 = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice01 == null) {
        break missingId;
      }

      id = R.id.tv_original_price_02;
      TextView tvOriginalPrice02 = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice02 == null) {
        break missingId;
      }

      id = R.id.tv_original_price_03;
      TextView tvOriginalPrice03 = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice03 == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_price_02;
      TextView tvPrice02 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice02 == null) {
        break missingId;
      }

      id = R.id.tv_price_03;
      TextView tvPrice03 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice03 == null) {
        break missingId;
      }

      id = R.id.tv_symbol_02;
      TextView tvSymbol02 = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol02 == null) {
        break missingId;
      }

      id = R.id.tv_symbol_03;
      TextView tvSymbol03 = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol03 == null) {
        break missingId;
      }

      // Reached only when all 26 lookups returned non-null. The cast of rootView is the last
      // check, and nothing here catches its failure.
      return new ActivityMemberDetailsBinding((RelativeLayout) rootView, cbProtocol, ivAlipayStatus,
          ivBack, ivMemberTit, ivWechatStatus, layoutAlipay, layoutMember01, layoutMember02,
          layoutMember03, layoutWechat, tvDailyAmountMoney01, tvDailyAmountMoney02,
          tvDailyAmountMoney03, tvDayPrice, tvMemberPrivacy, tvMemberType1, tvMemberType2,
          tvMemberType3, tvOriginalPrice01, tvOriginalPrice02, tvOriginalPrice03, tvPay,
          tvPrice02, tvPrice03, tvSymbol02, tvSymbol03);
    }
    // Turns the failing int id into a readable name of the form package:id/entry, for example
    // ending in id/iv_alipay_status in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a half-filled binding. Only the
    // first missing id is reported, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
