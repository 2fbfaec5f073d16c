/*
 * Wraps a layout_filter_behavior_check layout whose root is itself a CheckBox, so bind does no id
 * lookups. The same CheckBox is stored as both the root and cbFilterForm, and getRoot returns it.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class LayoutFilterBehaviorCheckBinding implements ViewBinding {
  @NonNull
  private final CheckBox rootView;

  @NonNull
  public final CheckBox cbFilterForm;

  private LayoutFilterBehaviorCheckBinding(@NonNull CheckBox rootView,
      @NonNull CheckBox cbFilterForm) {
    this.rootView = rootView;
    this.cbFilterForm = cbFilterForm;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterBehaviorCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterBehaviorCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_filter_behavior_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterBehaviorCheckBinding bind(@NonNull View rootView) {
    // This explicit check is needed despite @NonNull, because the annotation does not stop a null
    // argument at run time. Without it, the cast below would pass null through and build a binding
    // whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a CheckBox throws ClassCastException here.
    CheckBox cbFilterForm = (CheckBox) rootView;

    return new LayoutFilterBehaviorCheckBinding((CheckBox) rootView, cbFilterForm);
  }
}
