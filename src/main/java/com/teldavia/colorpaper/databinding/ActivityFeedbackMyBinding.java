/*
 * Exposes the feedback screen's submit button and two text fields, named for feedback and phone,
 * as typed fields on a LinearLayout root. inflate produces the view tree and delegates to bind.
 * bind finds each child by id and throws, naming the first one that is missing. The binding holds
 * no other state; it only keeps the view references.
 */
package com.teldavia.colorpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldavia.colorpaper.R;

public final class ActivityFeedbackMyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmitFeedback;

  @NonNull
  public final EditText etnFeedback;

  @NonNull
  public final EditText etnPhone;

  /**
   * Each argument is stored as-is; nothing here checks for null, so correctness rests on bind
   * having found every view.
   */
  private ActivityFeedbackMyBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSubmitFeedback, @NonNull EditText etnFeedback,
      @NonNull EditText etnPhone) {
    this.rootView = rootView;
    this.btnSubmitFeedback = btnSubmitFeedback;
    this.etnFeedback = etnFeedback;
    this.etnPhone = etnPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and attached in the next step. If bind then throws, a
    // root that was already added stays in parent.
    View root = inflater.inflate(R.layout.activity_feedback_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackMyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Lookups run in the order btn_submit_feedback, etn_feedback, etn_phone; with two of them
    // absent, only the earlier id appears in the message.
    missingId: {
      id = R.id.btn_submit_feedback;
      Button btnSubmitFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitFeedback == null) {
        break missingId;
      }

      id = R.id.etn_feedback;
      EditText etnFeedback = ViewBindings.findChildViewById(rootView, id);
      if (etnFeedback == null) {
        break missingId;
      }

      id = R.id.etn_phone;
      EditText etnPhone = ViewBindings.findChildViewById(rootView, id);
      if (etnPhone == null) {
        break missingId;
      }

      return new ActivityFeedbackMyBinding((LinearLayout) rootView, btnSubmitFeedback, etnFeedback,
          etnPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
