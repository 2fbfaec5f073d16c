/*
 * Wraps a separator layout that has no child views, so bind checks the root for null and keeps it,
 * with no id lookups. Either inflate overload inflates the layout, optionally adds it to parent,
 * and returns bind's result.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class SeparatorItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private SeparatorItemBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SeparatorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeparatorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root is returned; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.separator_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeparatorItemBinding bind(@NonNull View rootView) {
    // With no children to check, a null root is the only case this method rejects, and it throws
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SeparatorItemBinding(rootView);
  }
}
