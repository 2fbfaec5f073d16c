/*
 * Binds the simple week bar layout by inflating it straight into a required parent and wrapping
 * that parent, so getRoot returns the parent view itself rather than a separate layout root.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

/**
 * View binding for the simple week bar layout, inflated directly into its parent.
 */
public final class SimpleWeekBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private SimpleWeekBarBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleWeekBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because parent is non-null; its return value is
    // ignored, and bind receives parent.
    inflater.inflate(R.layout.simple_week_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static SimpleWeekBarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SimpleWeekBarBinding(rootView);
  }
}
