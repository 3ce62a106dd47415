/*
 * Binds the about-us screen layout to typed references for its text rows, clickable frame rows and
 * service phone button. Either inflate overload inflates activity_about_us and hands the root to
 * bind. bind looks up every required child by ID in a fixed order and calls the private
 * constructor only after all of them are found, so a constructed binding holds all twelve views.
 * If any lookup fails, bind throws a NullPointerException naming the missing resource instead of
 * returning a partial binding.
 */
package com.mivalio.libpersonalcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivalio.libpersonalcenter.R;

/**
 * 关于我们
 */
public final class ActivityAboutUsBinding implements ViewBinding {

  /**
   * Root of the inflated layout, returned by getRoot; bind casts the given view to ScrollView, so
   * the layout's root must be one.
   */
  @NonNull private final ScrollView rootView;

  @NonNull public final TextView aboutus;

  @NonNull public final TextView banben;

  @NonNull public final FrameLayout clearCacheFl;

  @NonNull public final FrameLayout copyrightNoticeFl;

  @NonNull public final FrameLayout icpInformationFl;

  @NonNull public final TextView icpTv;

  @NonNull public final FrameLayout primacyPolicyFl;

  @NonNull public final Button servicePhone;

  @NonNull public final TextView tvClearCache;

  @NonNull public final TextView tvVersionCode;

  @NonNull public final FrameLayout updateVersionFl;

  @NonNull public final FrameLayout userPolicyFl;

  /**
   * Only bind calls this, after every lookup has succeeded, which is what makes the NonNull
   * annotations on the fields hold.
   */
  private ActivityAboutUsBinding(@NonNull ScrollView rootView, @NonNull TextView aboutus,
      @NonNull TextView banben, @NonNull FrameLayout clearCacheFl,
      @NonNull FrameLayout copyrightNoticeFl, @NonNull FrameLayout icpInformationFl,
      @NonNull TextView icpTv, @NonNull FrameLayout primacyPolicyFl,
      @NonNull Button servicePhone, @NonNull TextView tvClearCache,
      @NonNull TextView tvVersionCode, @NonNull FrameLayout updateVersionFl,
      @NonNull FrameLayout userPolicyFl) {
    this.rootView = rootView;
    this.aboutus = aboutus;
    this.banben = banben;
    this.clearCacheFl = clearCacheFl;
    this.copyrightNoticeFl = copyrightNoticeFl;
    this.icpInformationFl = icpInformationFl;
    this.icpTv = icpTv;
    this.primacyPolicyFl = primacyPolicyFl;
    this.servicePhone = servicePhone;
    this.tvClearCache = tvClearCache;
    this.tvVersionCode = tvVersionCode;
    this.updateVersionFl = updateVersionFl;
    this.userPolicyFl = userPolicyFl;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so the parent only supplies layout
    // parameters and the view is then added by hand. Passing true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this labeled block
    // leaves id holding the ID that failed. For example, if service_phone is absent, the first
    // seven lookups succeed, id holds R.id.service_phone, and the error below names that resource.
    missingId: {
      id = R.id.aboutus;
      TextView aboutus = ViewBindings.findChildViewById(rootView, id);
      if (aboutus == null) {
        break missingId;
      }

      id = R.id.banben;
      TextView banben = ViewBindings.findChildViewById(rootView, id);
      if (banben == null) {
        break missingId;
      }

      id = R.id.clearCacheFl;
      FrameLayout clearCacheFl = ViewBindings.findChildViewById(rootView, id);
      if (clearCacheFl == null) {
        break missingId;
      }

      id = R.id.copyrightNoticeFl;
      FrameLayout copyrightNoticeFl = ViewBindings.findChildViewById(rootView, id);
      if (copyrightNoticeFl == null) {
        break missingId;
      }

      id = R.id.icpInformationFl;
      FrameLayout icpInformationFl = ViewBindings.findChildViewById(rootView, id);
      if (icpInformationFl == null) {
        break missingId;
      }

      id = R.id.icpTv;
      TextView icpTv = ViewBindings.findChildViewById(rootView, id);
      if (icpTv == null) {
        break missingId;
      }

      id = R.id.primacyPolicyFl;
      FrameLayout primacyPolicyFl = ViewBindings.findChildViewById(rootView, id);
      if (primacyPolicyFl == null) {
        break missingId;
      }

      // The field is servicePhone while the resource ID is service_phone, because view binding
      // camel-cases layout IDs into field names, as with tv_clear_cache and tvClearCache.
      id = R.id.service_phone;
      Button servicePhone = ViewBindings.findChildViewById(rootView, id);
      if (servicePhone == null) {
        break missingId;
      }

      id = R.id.tv_clear_cache;
      TextView tvClearCache = ViewBindings.findChildViewById(rootView, id);
      if (tvClearCache == null) {
        break missingId;
      }

      id = R.id.tv_version_code;
      TextView tvVersionCode = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionCode == null) {
        break missingId;
      }

      id = R.id.updateVersionFl;
      FrameLayout updateVersionFl = ViewBindings.findChildViewById(rootView, id);
      if (updateVersionFl == null) {
        break missingId;
      }

      id = R.id.userPolicyFl;
      FrameLayout userPolicyFl = ViewBindings.findChildViewById(rootView, id);
      if (userPolicyFl == null) {
        break missingId;
      }

      // The cast is unchecked, so a layout whose root is not a ScrollView fails with
      // ClassCastException only after all child lookups pass.
      return new ActivityAboutUsBinding((ScrollView) rootView, aboutus, banben, clearCacheFl,
          copyrightNoticeFl, icpInformationFl, icpTv, primacyPolicyFl, servicePhone, tvClearCache,
          tvVersionCode, updateVersionFl, userPolicyFl);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
