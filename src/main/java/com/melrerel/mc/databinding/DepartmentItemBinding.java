/*
 * Binds department_item, a layout whose only view is a TextView that serves as both the root and
 * departmentName.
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

public final class DepartmentItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView departmentName;

  private DepartmentItemBinding(@NonNull TextView rootView, @NonNull TextView departmentName) {
    this.rootView = rootView;
    this.departmentName = departmentName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DepartmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DepartmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent, the TextView gets layout params for that parent's type without being added to
    // it.
    View root = inflater.inflate(R.layout.department_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DepartmentItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // Thrown with the parameter name because bind does no child lookup that would otherwise
      // touch a null root.
      throw new NullPointerException("rootView");
    }

    // Both fields refer to the same view. A root that is not a TextView throws ClassCastException
    // here.
    TextView departmentName = (TextView) rootView;

    return new DepartmentItemBinding((TextView) rootView, departmentName);
  }
}
