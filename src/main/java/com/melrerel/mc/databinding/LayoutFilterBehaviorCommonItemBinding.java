/*
 * Binds a layout_filter_behavior_common_item layout made of a single TextView, which serves as
 * both the root and tvFilterOptionTitle. inflate creates the view and attaches it if asked; bind
 * then casts the root without any child lookups.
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

public final class LayoutFilterBehaviorCommonItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvFilterOptionTitle;

  private LayoutFilterBehaviorCommonItemBinding(@NonNull TextView rootView,
      @NonNull TextView tvFilterOptionTitle) {
    this.rootView = rootView;
    this.tvFilterOptionTitle = tvFilterOptionTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterBehaviorCommonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterBehaviorCommonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_filter_behavior_common_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterBehaviorCommonItemBinding bind(@NonNull View rootView) {
    // A null root is rejected with a NullPointerException naming rootView. Otherwise the cast
    // would succeed on null and yield fields that break their non-null annotations.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a TextView or a subclass of TextView fails here with
    // ClassCastException.
    TextView tvFilterOptionTitle = (TextView) rootView;

    return new LayoutFilterBehaviorCommonItemBinding((TextView) rootView, tvFilterOptionTitle);
  }
}
