/*
 * Binds the content spinner text layout, whose root is a lone TextView exposed both as the root
 * and as text1. bind does no ID lookups, only a null check and a cast.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class LayoutContentSpinnerTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private LayoutContentSpinnerTextBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContentSpinnerTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContentSpinnerTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, with parent supplying only layout params. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.layout_content_spinner_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContentSpinnerTextBinding bind(@NonNull View rootView) {
    // Casting null succeeds, so without this check a null root would reach the constructor and
    // break the non-null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView text1 = (TextView) rootView;

    // Root and text1 are one object, and the root's ID is never checked, so any TextView is
    // accepted.
    return new LayoutContentSpinnerTextBinding(text1, text1);
  }
}
