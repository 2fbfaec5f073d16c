/*
 * Binds a layout whose root is a single TextView, storing that view both as the root and as
 * tvSubManualTitle; no child lookups are needed.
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

public final class LayoutSubManualItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvSubManualTitle;

  private LayoutSubManualItemBinding(@NonNull TextView rootView,
      @NonNull TextView tvSubManualTitle) {
    this.rootView = rootView;
    this.tvSubManualTitle = tvSubManualTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSubManualItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSubManualItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_sub_manual_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSubManualItemBinding bind(@NonNull View rootView) {
    // The only failure checked is a null root, since no ids are searched.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same view serves as root and title, so both references point to one object; a root that
    // is not a TextView fails this cast.
    TextView tvSubManualTitle = (TextView) rootView;

    return new LayoutSubManualItemBinding((TextView) rootView, tvSubManualTitle);
  }
}
