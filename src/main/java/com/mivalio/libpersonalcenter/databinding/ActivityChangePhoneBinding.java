/*
 * Binds the change-phone screen's layout to typed fields: two EditTexts for phone and code, icons,
 * row containers, text labels and two plain Views. The inflate overloads inflate
 * activity_change_phone and pass the root to bind. bind finds each of the thirteen required
 * children by ID in declaration order and only then builds the binding. The first missing child
 * aborts with a NullPointerException naming its resource, so bind never returns a partly filled
 * binding.
 */
package com.mivalio.libpersonalcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivalio.libpersonalcenter.R;

public final class ActivityChangePhoneBinding implements ViewBinding {

  /**
   * Held as ConstraintLayout because bind casts the passed view to that type; getRoot returns it.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final EditText etCode;

  @NonNull public final EditText etPhone;

  @NonNull public final ImageView iv1;

  @NonNull public final ImageView iv2;

  @NonNull public final LinearLayout llCode;

  @NonNull public final LinearLayout llPhone;

  @NonNull public final TextView questionTv;

  @NonNull public final TextView tvBtn;

  @NonNull public final TextView tvCode;

  @NonNull public final TextView tvNewPhone;

  @NonNull public final TextView tvService;

  /**
   * Typed as plain View, so any widget class at R.id.view satisfies the lookup.
   */
  @NonNull public final View view;

  @NonNull public final View viewLine;

  /**
   * Private so that instances only come from bind, which has already checked that every argument
   * is non-null.
   */
  private ActivityChangePhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etCode, @NonNull EditText etPhone, @NonNull ImageView iv1,
      @NonNull ImageView iv2, @NonNull LinearLayout llCode, @NonNull LinearLayout llPhone,
      @NonNull TextView questionTv, @NonNull TextView tvBtn, @NonNull TextView tvCode,
      @NonNull TextView tvNewPhone, @NonNull TextView tvService, @NonNull View view,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.llCode = llCode;
    this.llPhone = llPhone;
    this.questionTv = questionTv;
    this.tvBtn = tvBtn;
    this.tvCode = tvCode;
    this.tvNewPhone = tvNewPhone;
    this.tvService = tvService;
    this.view = view;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout parameters and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and adds the view afterwards when asked; with
    // attachToParent true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.activity_change_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePhoneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The label lets any failed lookup jump past the return to the error path with id still set to
    // the ID being searched. For example, if ll_phone is missing, the five lookups before it
    // succeed, id equals R.id.ll_phone, and the exception message names that resource.
    missingId: {
      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.ll_code;
      LinearLayout llCode = ViewBindings.findChildViewById(rootView, id);
      if (llCode == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.questionTv;
      TextView questionTv = ViewBindings.findChildViewById(rootView, id);
      if (questionTv == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_new_phone;
      TextView tvNewPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPhone == null) {
        break missingId;
      }

      id = R.id.tv_service;
      TextView tvService = ViewBindings.findChildViewById(rootView, id);
      if (tvService == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null views; a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new ActivityChangePhoneBinding((ConstraintLayout) rootView, etCode, etPhone, iv1, iv2,
          llCode, llPhone, questionTv, tvBtn, tvCode, tvNewPhone, tvService, view, viewLine);
    }
    // Converts the failing numeric ID into its full resource name so the error identifies the
    // view, not just a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
