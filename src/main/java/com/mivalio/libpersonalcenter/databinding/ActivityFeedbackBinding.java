/*
 * Holds direct references to the five required views of the activity_feedback layout beneath its
 * LinearLayout root: a submit button, two text inputs, a picture RecyclerView and its label. Both
 * inflate overloads build the view tree and pass it to bind. bind looks up each child by id in a
 * fixed order and constructs the binding only once all five are found, so every public field is
 * non-null after construction.
 */
package com.mivalio.libpersonalcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivalio.libpersonalcenter.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmitFeedback;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etnFeedback;

  @NonNull
  public final RecyclerView rvPicture;

  @NonNull
  public final TextView tvPicture;

  private ActivityFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSubmitFeedback, @NonNull EditText etPhone, @NonNull EditText etnFeedback,
      @NonNull RecyclerView rvPicture, @NonNull TextView tvPicture) {
    this.rootView = rootView;
    this.btnSubmitFeedback = btnSubmitFeedback;
    this.etPhone = etPhone;
    this.etnFeedback = etnFeedback;
    this.rvPicture = rvPicture;
    this.tvPicture = tvPicture;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params; attachment
    // happens on the next line when requested, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before its null check, so a break leaves id at the first missing
    // view in order; e.g. if btn_submit_feedback is found but et_phone is absent, the message
    // names et_phone.
    missingId: {
      id = R.id.btn_submit_feedback;
      Button btnSubmitFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitFeedback == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.etn_feedback;
      EditText etnFeedback = ViewBindings.findChildViewById(rootView, id);
      if (etnFeedback == null) {
        break missingId;
      }

      id = R.id.rv_picture;
      RecyclerView rvPicture = ViewBindings.findChildViewById(rootView, id);
      if (rvPicture == null) {
        break missingId;
      }

      id = R.id.tv_picture;
      TextView tvPicture = ViewBindings.findChildViewById(rootView, id);
      if (tvPicture == null) {
        break missingId;
      }

      // Casting the root needs the layout's top element to be a LinearLayout.
      return new ActivityFeedbackBinding((LinearLayout) rootView, btnSubmitFeedback, etPhone,
          etnFeedback, rvPicture, tvPicture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
