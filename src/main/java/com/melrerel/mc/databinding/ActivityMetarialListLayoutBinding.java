/*
 * Binds the material list layout: a LinearLayout root holding a container LinearLayout and a
 * TitleView. inflate creates the tree and forwards it to bind, which must find both children
 * before a binding exists.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;
import com.melrerel.module_common.view.TitleView;

public final class ActivityMetarialListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout, so if the view with this id is some other ViewGroup, the assignment in
   * bind fails with ClassCastException rather than returning null.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TitleView titleView;

  private ActivityMetarialListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.container = container;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMetarialListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated with parent for its layout params but not attached there. A true
   * attachToParent then needs a non-null parent for addView.
   */
  @NonNull
  public static ActivityMetarialListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_metarial_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMetarialListLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // container is looked up before titleView, so when both are missing the exception names
    // container.
    missingId: {
      id = R.id.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout unchecked, so a root of another type throws
      // ClassCastException here.
      return new ActivityMetarialListLayoutBinding((LinearLayout) rootView, container, titleView);
    }
    // id keeps the last assigned constant, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
