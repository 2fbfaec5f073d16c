package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.melrerel.mc.R;
import com.google.android.material.tabs.TabLayout;

/**
 * A view binding class for the layout {@code layout_activity_main.xml}.
 */
public final class LayoutActivityMainBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * The binding target view.
   */
  @NonNull
  public final ViewPager mainPager;

  /**
   * The binding target view.
   */
  @NonNull
  public final TabLayout mainTabLayout;

  private LayoutActivityMainBinding(@NonNull LinearLayout rootView, @NonNull ViewPager mainPager,
      @NonNull TabLayout mainTabLayout) {
    this.rootView = rootView;
    this.mainPager = mainPager;
    this.mainTabLayout = mainTabLayout;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout for this binding and does not attach it to a parent view.
   */
  @NonNull
  public static LayoutActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout for this binding and optionally attaches it to a parent view.
   */
  @NonNull
  public static LayoutActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. attachToParent true needs a non-null parent, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds to the existing root view of the provided layout.
   */
  @NonNull
  public static LayoutActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup leaves the labeled block at the first missing view. When several views are
    // missing, only the earliest in this order is reported. The message carries the full name from
    // getResourceName in package:id/name form, e.g. ending in id/main_pager.
    int id;
    missingId: {
      ViewPager mainPager = rootView.findViewById(R.id.main_pager);
      if (mainPager == null) {
        id = R.id.main_pager;
        break missingId;
      }

      TabLayout mainTabLayout = rootView.findViewById(R.id.main_tabLayout);
      if (mainTabLayout == null) {
        id = R.id.main_tabLayout;
        break missingId;
      }

      // The root must be a LinearLayout. Any other root type throws ClassCastException, which is
      // reached only after both children were found.
      return new LayoutActivityMainBinding((LinearLayout) rootView, mainPager, mainTabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
