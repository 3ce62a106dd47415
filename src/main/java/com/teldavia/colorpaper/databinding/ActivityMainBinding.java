/*
 * Wraps the main screen layout in typed final fields. These hold a ViewPager2, a RadioGroup, three
 * RadioButtons, a RelativeLayout and a plain View under a ConstraintLayout root. Construction runs
 * inflate, then bind, then the private constructor. bind resolves the seven children in a fixed
 * order and throws a NullPointerException naming the first id it cannot find. The binding keeps
 * only these view references, each assigned once, so they all belong to the view tree it was built
 * from.
 */
package com.teldavia.colorpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.teldavia.colorpaper.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout layoutRadioGroup;

  @NonNull
  public final ViewPager2 mainViewPager;

  @NonNull
  public final RadioButton radioBtnHome;

  @NonNull
  public final RadioButton radioBtnMine;

  @NonNull
  public final RadioButton radioBtnRecommend;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * Typed as plain View, so a view of any class with this id passes the lookup.
   */
  @NonNull
  public final View viewEmpty;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout layoutRadioGroup, @NonNull ViewPager2 mainViewPager,
      @NonNull RadioButton radioBtnHome, @NonNull RadioButton radioBtnMine,
      @NonNull RadioButton radioBtnRecommend, @NonNull RadioGroup radioGroup,
      @NonNull View viewEmpty) {
    this.rootView = rootView;
    this.layoutRadioGroup = layoutRadioGroup;
    this.mainViewPager = mainViewPager;
    this.radioBtnHome = radioBtnHome;
    this.radioBtnMine = radioBtnMine;
    this.radioBtnRecommend = radioBtnRecommend;
    this.radioGroup = radioGroup;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached; attachToParent only decides whether the following step adds it
    // to parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Lookup order is layoutRadioGroup, mainViewPager, radioBtnHome, radioBtnMine,
    // radioBtnRecommend, radioGroup, viewEmpty. The radio buttons are found by id anywhere under
    // the root, so they bind whether or not they are children of radioGroup.
    missingId: {
      id = R.id.layoutRadioGroup;
      RelativeLayout layoutRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (layoutRadioGroup == null) {
        break missingId;
      }

      id = R.id.mainViewPager;
      ViewPager2 mainViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mainViewPager == null) {
        break missingId;
      }

      id = R.id.radioBtnHome;
      RadioButton radioBtnHome = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnHome == null) {
        break missingId;
      }

      id = R.id.radioBtnMine;
      RadioButton radioBtnMine = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnMine == null) {
        break missingId;
      }

      id = R.id.radioBtnRecommend;
      RadioButton radioBtnRecommend = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnRecommend == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.viewEmpty;
      View viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      // Only reached when all seven lookups returned non-null; the root cast needs a
      // ConstraintLayout at the top of activity_main.
      return new ActivityMainBinding((ConstraintLayout) rootView, layoutRadioGroup, mainViewPager,
          radioBtnHome, radioBtnMine, radioBtnRecommend, radioGroup, viewEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
