/*
 * Binds notification_music: a LinearLayout root with three TextViews and two ImageViews, each
 * looked up by id. Both inflate overloads create the tree and hand it to bind. bind checks the
 * five children in a fixed order and throws at the first one missing. Otherwise it builds the
 * holder, whose public fields are then all non-null.
 */
package com.teldavia.colorpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldavia.colorpaper.R;

public final class NotificationMusicBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This view is typed as a TextView, not a Button, so only TextView methods are available
     * through this field.
     */
    @NonNull
    public final TextView btnNotificationClose;

    @NonNull
    public final ImageView iv;

    @NonNull
    public final ImageView ivMusic;

    @NonNull
    public final TextView tvNotificationSongName;

    @NonNull
    public final TextView tvNotificationType;

    private NotificationMusicBinding(@NonNull LinearLayout rootView,
            @NonNull TextView btnNotificationClose, @NonNull ImageView iv,
            @NonNull ImageView ivMusic, @NonNull TextView tvNotificationSongName,
            @NonNull TextView tvNotificationType) {
        this.rootView = rootView;
        this.btnNotificationClose = btnNotificationClose;
        this.iv = iv;
        this.ivMusic = ivMusic;
        this.tvNotificationSongName = tvNotificationSongName;
        this.tvNotificationType = tvNotificationType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationMusicBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationMusicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params, and attaching is done by hand below. A true
        // attachToParent with a null parent makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.notification_music, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationMusicBinding bind(@NonNull View rootView) {
        // A missing child view leaves the block with its id for the error message.
        int id;
        missingId: {
            // The children are checked in the order btn_notification_close, iv, iv_music,
            // tv_notification_song_name, tv_notification_type, so the error names the earliest
            // missing one in that order.
            id = R.id.btn_notification_close;
            TextView btnNotificationClose = ViewBindings.findChildViewById(rootView, id);
            if (btnNotificationClose == null) {
                break missingId;
            }

            id = R.id.iv;
            ImageView iv = ViewBindings.findChildViewById(rootView, id);
            if (iv == null) {
                break missingId;
            }

            id = R.id.iv_music;
            ImageView ivMusic = ViewBindings.findChildViewById(rootView, id);
            if (ivMusic == null) {
                break missingId;
            }

            // Example: if the close view and both images exist but tv_notification_song_name does
            // not, the block exits here, and tv_notification_type is never looked up.
            id = R.id.tv_notification_song_name;
            TextView tvNotificationSongName = ViewBindings.findChildViewById(rootView, id);
            if (tvNotificationSongName == null) {
                break missingId;
            }

            id = R.id.tv_notification_type;
            TextView tvNotificationType = ViewBindings.findChildViewById(rootView, id);
            if (tvNotificationType == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout, or this cast throws ClassCastException.
            return new NotificationMusicBinding((LinearLayout) rootView, btnNotificationClose, iv,
                    ivMusic, tvNotificationSongName, tvNotificationType);
        }
        // getResourceName converts the int id into its full resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
