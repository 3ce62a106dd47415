/*
 * Binds the views of the activity_userinfo layout, whose root is a NestedScrollView, into one
 * object of typed final fields. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or pass an already inflated root straight to bind. bind looks
 * up 24 child views by resource id in a fixed order and builds the binding only when every one is
 * found. The first absent id stops the search and is reported by its resource name.
 */
package com.mivalio.libpersonalcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivalio.libpersonalcenter.R;

/**
 * A view binding for {@link NestedScrollView} instances that's generated for a corresponding layout file.
 *
 * <p>The binding provides views as immutable fields, using {@code final} fields with matching types and
 * undergoing no runtime inspection. These views can be used interchangeably - whether you're
 * inside a method of your activity, or inside a method of an adapter, for example.
 *
 * <p>Use {@link #inflate(LayoutInflater)} or {@link #inflate(LayoutInflater,
 * ViewGroup, boolean)} to obtain an instance, or {@link #bind(View)} for an already inflated view.
 */
public final class ActivityUserinfoBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, kept private and exposed through getRoot; bind fills it by
   * casting the view it was given to NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public field below holds a child that bind found by its id, so none is null once
   * construction succeeds.
   */
  @NonNull
  public final Button btnLogout;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final TextView etNickname;

  @NonNull
  public final ImageView ivClickChangeAvatar;

  @NonNull
  public final TextView phoneTv;

  @NonNull
  public final RadioButton rbFemale;

  @NonNull
  public final RadioButton rbMale;

  @NonNull
  public final RadioGroup rgSex;

  @NonNull
  public final ImageView sdvHeadImg;

  @NonNull
  public final TextView textPhone;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvAgeText;

  @NonNull
  public final TextView tvCancellation;

  @NonNull
  public final TextView tvChangePhone;

  @NonNull
  public final TextView tvClickChangeAvatar;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvUserId;

  /**
   * The five View-typed fields take whatever view carries the matching id, with no narrower class
   * required.
   */
  @NonNull
  public final View viewLineH;

  @NonNull
  public final View viewLineH1;

  @NonNull
  public final View viewLineH2;

  @NonNull
  public final View viewLineH3;

  @NonNull
  public final View viewLineId;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor only stores them.
   */
  private ActivityUserinfoBinding(@NonNull NestedScrollView rootView, @NonNull Button btnLogout,
      @NonNull CardView cardview, @NonNull TextView etNickname,
      @NonNull ImageView ivClickChangeAvatar, @NonNull TextView phoneTv,
      @NonNull RadioButton rbFemale, @NonNull RadioButton rbMale, @NonNull RadioGroup rgSex,
      @NonNull ImageView sdvHeadImg, @NonNull TextView textPhone, @NonNull TextView tvAge,
      @NonNull TextView tvAgeText, @NonNull TextView tvCancellation, @NonNull TextView tvChangePhone,
      @NonNull TextView tvClickChangeAvatar, @NonNull TextView tvId, @NonNull TextView tvNickname,
      @NonNull TextView tvSex, @NonNull TextView tvUserId, @NonNull View viewLineH,
      @NonNull View viewLineH1, @NonNull View viewLineH2, @NonNull View viewLineH3,
      @NonNull View viewLineId) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.cardview = cardview;
    this.etNickname = etNickname;
    this.ivClickChangeAvatar = ivClickChangeAvatar;
    this.phoneTv = phoneTv;
    this.rbFemale = rbFemale;
    this.rbMale = rbMale;
    this.rgSex = rgSex;
    this.sdvHeadImg = sdvHeadImg;
    this.textPhone = textPhone;
    this.tvAge = tvAge;
    this.tvAgeText = tvAgeText;
    this.tvCancellation = tvCancellation;
    this.tvChangePhone = tvChangePhone;
    this.tvClickChangeAvatar = tvClickChangeAvatar;
    this.tvId = tvId;
    this.tvNickname = tvNickname;
    this.tvSex = tvSex;
    this.tvUserId = tvUserId;
    this.viewLineH = viewLineH;
    this.viewLineH1 = viewLineH1;
    this.viewLineH2 = viewLineH2;
    this.viewLineH3 = viewLineH3;
    this.viewLineId = viewLineId;
  }

  /**
   * Returns the same root view that was passed to bind, whether or not it was added to a parent.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is
   * attached nowhere.
   */
  @NonNull
  public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can build layout parameters
    // from it while attaching stays under this method's control.
    View root = inflater.inflate(R.layout.activity_userinfo, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which then needs a non-null parent because
      // addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserinfoBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // The labeled block works as a forward jump: any break skips the constructor call and lands on
    // the error path below it.
    missingId: {
      // Each step sets id before its lookup and breaks on null, so the lookup order decides which
      // view is reported. If btn_logout and tv_age were both absent, the error would name
      // btn_logout.
      id = R.id.btn_logout;
      // A child found under this id but of another class fails here with ClassCastException at the
      // assignment, rather than reaching the missing-id path.
      Button btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.et_nickname;
      TextView etNickname = ViewBindings.findChildViewById(rootView, id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.iv_click_change_avatar;
      ImageView ivClickChangeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivClickChangeAvatar == null) {
        break missingId;
      }

      id = R.id.phoneTv;
      TextView phoneTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneTv == null) {
        break missingId;
      }

      id = R.id.rb_female;
      RadioButton rbFemale = ViewBindings.findChildViewById(rootView, id);
      if (rbFemale == null) {
        break missingId;
      }

      id = R.id.rb_male;
      RadioButton rbMale = ViewBindings.findChildViewById(rootView, id);
      if (rbMale == null) {
        break missingId;
      }

      id = R.id.rg_sex;
      RadioGroup rgSex = ViewBindings.findChildViewById(rootView, id);
      if (rgSex == null) {
        break missingId;
      }

      id = R.id.sdv_head_img;
      ImageView sdvHeadImg = ViewBindings.findChildViewById(rootView, id);
      if (sdvHeadImg == null) {
        break missingId;
      }

      id = R.id.text_phone;
      TextView textPhone = ViewBindings.findChildViewById(rootView, id);
      if (textPhone == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_age_text;
      TextView tvAgeText = ViewBindings.findChildViewById(rootView, id);
      if (tvAgeText == null) {
        break missingId;
      }

      id = R.id.tv_cancellation;
      TextView tvCancellation = ViewBindings.findChildViewById(rootView, id);
      if (tvCancellation == null) {
        break missingId;
      }

      id = R.id.tv_change_phone;
      TextView tvChangePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePhone == null) {
        break missingId;
      }

      id = R.id.tv_click_change_avatar;
      TextView tvClickChangeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvClickChangeAvatar == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      TextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.view_line_h;
      // From here on the lookups fill plain View variables, so only an absent view can fail them,
      // not a view of the wrong class.
      View viewLineH = ViewBindings.findChildViewById(rootView, id);
      if (viewLineH == null) {
        break missingId;
      }

      id = R.id.view_line_h1;
      View viewLineH1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLineH1 == null) {
        break missingId;
      }

      id = R.id.view_line_h2;
      View viewLineH2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLineH2 == null) {
        break missingId;
      }

      id = R.id.view_line_h3;
      View viewLineH3 = ViewBindings.findChildViewById(rootView, id);
      if (viewLineH3 == null) {
        break missingId;
      }

      id = R.id.view_line_id;
      View viewLineId = ViewBindings.findChildViewById(rootView, id);
      if (viewLineId == null) {
        break missingId;
      }

      // Reached only after all 24 lookups succeed; the cast throws ClassCastException if the root
      // is not a NestedScrollView.
      return new ActivityUserinfoBinding((NestedScrollView) rootView, btnLogout, cardview,
          etNickname, ivClickChangeAvatar, phoneTv, rbFemale, rbMale, rgSex, sdvHeadImg, textPhone,
          tvAge, tvAgeText, tvCancellation, tvChangePhone, tvClickChangeAvatar, tvId, tvNickname,
          tvSex, tvUserId, viewLineH, viewLineH1, viewLineH2, viewLineH3, viewLineId);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is signalled with NullPointerException, and the caller never receives a
    // partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
