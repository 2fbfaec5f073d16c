/*
 * Binds a layout whose root is itself a TextView, exposing it both as the root and as tvTitle. No
 * child lookups happen, so bind only checks for null and casts.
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

public final class LayoutCommonLeftSelectItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTitle;

  private LayoutCommonLeftSelectItemBinding(@NonNull TextView rootView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonLeftSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonLeftSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, with parent used only for layout params. attachToParent true requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_common_left_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonLeftSelectItemBinding bind(@NonNull View rootView) {
    // Casting null succeeds, so this check is what keeps a null root from reaching the
    // constructor's non-null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView tvTitle = (TextView) rootView;

    // The same TextView fills both slots, so getRoot() and tvTitle are one object. The root's ID
    // is never checked, so any TextView is accepted.
    return new LayoutCommonLeftSelectItemBinding(tvTitle, tvTitle);
  }
}
