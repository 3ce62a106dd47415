/*
 * Binds the custom-question layout, whose RelativeLayout root holds a single required TextView.
 * inflate inflates activity_custom_question and passes the root to bind. bind finds
 * tv_custom_question by ID and either returns a binding or throws a NullPointerException naming
 * the missing resource.
 */
package com.mivalio.libpersonalcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivalio.libpersonalcenter.R;

public final class ActivityCustomQuestionBinding implements ViewBinding {

  @NonNull private final RelativeLayout rootView;

  @NonNull public final TextView tvCustomQuestion;

  private ActivityCustomQuestionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvCustomQuestion) {
    this.rootView = rootView;
    this.tvCustomQuestion = tvCustomQuestion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view to parent only when asked, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_custom_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomQuestionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With one lookup, a break here always means tv_custom_question is missing, and id already
    // holds its ID for the message below.
    missingId: {
      id = R.id.tv_custom_question;
      TextView tvCustomQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomQuestion == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityCustomQuestionBinding((RelativeLayout) rootView, tvCustomQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
