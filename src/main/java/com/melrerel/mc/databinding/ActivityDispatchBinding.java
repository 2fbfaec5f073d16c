/*
 * Wraps the activity_dispatch layout and exposes only its ConstraintLayout root; inflate produces
 * the tree, and bind turns it into a binding after a null check and a cast, looking up no
 * children.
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

public final class ActivityDispatchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityDispatchBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDispatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDispatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dispatch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDispatchBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView instead of later inside the constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException results if the root view is not a ConstraintLayout.
    return new ActivityDispatchBinding((ConstraintLayout) rootView);
  }
}
