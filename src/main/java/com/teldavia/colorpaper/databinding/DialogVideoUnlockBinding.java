/*
 * Binds the video-unlock dialog's root and its four named children to fields. Both inflate
 * overloads end in bind, which checks the children in order and throws for the first one it cannot
 * find. Every field of a returned binding is non-null.
 */
package com.teldavia.colorpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldavia.colorpaper.R;

/**
 * A view binding class for the layout file {@code dialog_video_unlock.xml}.
 *
 * @see ViewBinding
 */
@SuppressWarnings({"UnnecessaryInitCause", "ConstantConditions"})
public final class DialogVideoUnlockBinding implements ViewBinding {
  // The view passed to bind must be a RelativeLayout, because bind casts it without checking.
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDialogClose;

  @NonNull
  public final TextView tvLookVideo;

  @NonNull
  public final TextView tvOpenVip;

  @NonNull
  public final TextView tvShowMessage;

  private DialogVideoUnlockBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDialogClose, @NonNull TextView tvLookVideo,
      @NonNull TextView tvOpenVip, @NonNull TextView tvShowMessage) {
    this.rootView = rootView;
    this.ivDialogClose = ivDialogClose;
    this.tvLookVideo = tvLookVideo;
    this.tvOpenVip = tvOpenVip;
    this.tvShowMessage = tvShowMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  // Passing attachToParent true with a null parent throws a NullPointerException at addView. The
  // inflater itself is never asked to attach.
  @NonNull
  public static DialogVideoUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_video_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoUnlockBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order iv_dialog_close, tv_look_video, tv_open_vip, tv_show_message.
    // If a view is absent, id keeps that view's ID and the block is left early. If several are
    // absent, the error reports only the first of them.
    missingId: {
      id = R.id.iv_dialog_close;
      ImageView ivDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogClose == null) {
        break missingId;
      }

      id = R.id.tv_look_video;
      TextView tvLookVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvLookVideo == null) {
        break missingId;
      }

      id = R.id.tv_open_vip;
      TextView tvOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenVip == null) {
        break missingId;
      }

      id = R.id.tv_show_message;
      TextView tvShowMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvShowMessage == null) {
        break missingId;
      }

      return new DialogVideoUnlockBinding((RelativeLayout) rootView, ivDialogClose, tvLookVideo,
          tvOpenVip, tvShowMessage);
    }
    // The error path is reached only by a break, so id always holds the ID of the view that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
