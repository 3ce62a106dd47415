package com.mivalio.libpersonalcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivalio.libpersonalcenter.R;

/**
 * A view binding for {@link TextView} instances that's generated for a corresponding layout file.
 *
 * <p>The binding provides views as immutable fields, using {@code final} fields with matching types and
 * undergoing no runtime inspection. These views can be used interchangeably - whether you're
 * inside a method of your activity, or inside a method of an adapter, for example.
 *
 * <p>Use {@link #inflate(LayoutInflater)} or {@link #inflate(LayoutInflater,
 * ViewGroup, boolean)} to obtain an instance, or {@link #bind(View)} for an already inflated view.
 */
public final class ActivityMessageDetailBinding implements ViewBinding {
  /**
   * The layout's root is the TextView itself, so rootView and mRichView always hold the same
   * object.
   */
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView mRichView;

  private ActivityMessageDetailBinding(@NonNull TextView rootView,
      @NonNull TextView mRichView) {
    this.rootView = rootView;
    this.mRichView = mRichView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets its layout params from it; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_message_detail, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageDetailBinding bind(@NonNull View rootView) {
    // A null view fails here with the parameter name, before any cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view that is not a TextView throws ClassCastException here.
    TextView mRichView = (TextView) rootView;

    return new ActivityMessageDetailBinding((TextView) rootView, mRichView);
  }
}
