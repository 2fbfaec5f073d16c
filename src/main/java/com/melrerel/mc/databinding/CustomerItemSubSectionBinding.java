/*
 * Binds customer_item_sub_section, whose whole layout is a single TextView, so the root and the
 * title field are the same object.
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

public final class CustomerItemSubSectionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvSubSectionTitle;

  private CustomerItemSubSectionBinding(@NonNull TextView rootView,
      @NonNull TextView tvSubSectionTitle) {
    this.rootView = rootView;
    this.tvSubSectionTitle = tvSubSectionTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerItemSubSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerItemSubSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.customer_item_sub_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerItemSubSectionBinding bind(@NonNull View rootView) {
    // An explicit null check is needed because there is no child lookup here that would otherwise
    // touch the root first. The message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No ID lookup: the root itself is the title. It is cast to TextView, so a root of another
    // type throws ClassCastException.
    TextView tvSubSectionTitle = (TextView) rootView;

    return new CustomerItemSubSectionBinding((TextView) rootView, tvSubSectionTitle);
  }
}
