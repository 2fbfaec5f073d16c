/*
 * Binds the task filter checkbox layout: a LinearLayout root holding one required
 * MaterialCheckBox. Both inflate overloads pass the new root to bind, which finds the checkbox by
 * id or throws naming the missing id.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;
import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * 任务过滤复选框
 */
public final class TaskFilterCheckboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCheckBox filterItemCheckbox;

  private TaskFilterCheckboxBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCheckBox filterItemCheckbox) {
    this.rootView = rootView;
    this.filterItemCheckbox = filterItemCheckbox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskFilterCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskFilterCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the return value while the parent, if any, supplies layout
    // params. Attaching then happens by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.task_filter_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskFilterCheckboxBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.filterItemCheckbox;
      // The generic findViewById result is cast on assignment, so a view with this id that is not
      // a MaterialCheckBox throws ClassCastException instead of the missing-id exception.
      MaterialCheckBox filterItemCheckbox = rootView.findViewById(id);
      if (filterItemCheckbox == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the layout root is not a LinearLayout.
      return new TaskFilterCheckboxBinding((LinearLayout) rootView, filterItemCheckbox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
