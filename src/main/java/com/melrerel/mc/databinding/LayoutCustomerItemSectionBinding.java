/*
 * Binds a layout whose root is itself the section-title TextView, so getRoot and
 * tvCustomerDetailSectionTitle return the same object. No lookup by id happens, so bind can fail
 * only on a null or non-TextView root.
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

public final class LayoutCustomerItemSectionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvCustomerDetailSectionTitle;

  private LayoutCustomerItemSectionBinding(@NonNull TextView rootView,
      @NonNull TextView tvCustomerDetailSectionTitle) {
    this.rootView = rootView;
    this.tvCustomerDetailSectionTitle = tvCustomerDetailSectionTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomerItemSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomerItemSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_customer_item_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomerItemSectionBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass both casts and be stored, since casting null never
    // throws.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException; the same object is cast again
    // below for the root field.
    TextView tvCustomerDetailSectionTitle = (TextView) rootView;

    return new LayoutCustomerItemSectionBinding((TextView) rootView, tvCustomerDetailSectionTitle);
  }
}
