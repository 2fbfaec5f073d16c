/*
 * Binds the share-history layout, exposing its top-level LinearLayout, a LinearLayout with ID
 * container, and the title view. inflate passes the parent only for layout params, adds the root
 * to it when asked, and then calls bind. bind looks up both children and throws, naming the first
 * ID that is missing.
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

public final class ActivityShareHistoryLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TitleView titleView;

  private ActivityShareHistoryLayoutBinding(@NonNull LinearLayout rootView,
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
  public static ActivityShareHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the root. The addView below does the
    // attaching when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_share_history_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareHistoryLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = rootView.findViewById(R.id.container);
      if (container == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = rootView.findViewById(R.id.titleView);
      if (titleView == null) {
        break missingId;
      }

      return new ActivityShareHistoryLayoutBinding((LinearLayout) rootView, container, titleView);
    }
    // id still holds whichever of the two lookups came back null; container is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
