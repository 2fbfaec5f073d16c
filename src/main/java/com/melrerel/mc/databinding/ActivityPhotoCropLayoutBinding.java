/*
 * Wraps the photo crop layout's ConstraintLayout root and exposes no child views. inflate builds
 * the tree and bind only validates and casts the root, so no missing-id failure can occur.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class ActivityPhotoCropLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Stores only the root, since this binding has no child references.
   */
  private ActivityPhotoCropLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoCropLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent for layout params and attaches only when asked. That path requires
   * parent to be non-null.
   */
  @NonNull
  public static ActivityPhotoCropLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_photo_crop_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoCropLayoutBinding bind(@NonNull View rootView) {
    // With nothing to look up, this check is the only validation, and a null argument fails here
    // with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Unchecked cast, so a root that is not a ConstraintLayout throws ClassCastException instead
    // of binding.
    return new ActivityPhotoCropLayoutBinding((ConstraintLayout) rootView);
  }
}
