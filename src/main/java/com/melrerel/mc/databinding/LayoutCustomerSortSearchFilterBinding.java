/*
 * Gives typed access to a ConstraintLayout holding a Spinner and two plain Views. inflate builds
 * R.layout.layout_customer_sort_search_filter and passes the root to bind, which finds
 * spinner_customer_sort, view_dev_1 and view_dev_2 in that order and throws naming the first
 * absent one.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class LayoutCustomerSortSearchFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Spinner spinnerCustomerSort;

  @NonNull
  public final View viewDev1;

  @NonNull
  public final View viewDev2;

  private LayoutCustomerSortSearchFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Spinner spinnerCustomerSort, @NonNull View viewDev1, @NonNull View viewDev2) {
    this.rootView = rootView;
    this.spinnerCustomerSort = spinnerCustomerSort;
    this.viewDev1 = viewDev1;
    this.viewDev2 = viewDev2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomerSortSearchFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomerSortSearchFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_customer_sort_search_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomerSortSearchFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.spinner_customer_sort;
      // findViewById takes its type from the variable, so a view with this id of another class
      // fails with ClassCastException, not the missing-view message.
      Spinner spinnerCustomerSort = rootView.findViewById(id);
      if (spinnerCustomerSort == null) {
        break missingId;
      }

      id = R.id.view_dev_1;
      // Typed only as View, so any widget carrying view_dev_1 satisfies this lookup; only its
      // absence fails.
      View viewDev1 = rootView.findViewById(id);
      if (viewDev1 == null) {
        break missingId;
      }

      id = R.id.view_dev_2;
      View viewDev2 = rootView.findViewById(id);
      if (viewDev2 == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root must also be a ConstraintLayout or
      // the cast throws.
      return new LayoutCustomerSortSearchFilterBinding((ConstraintLayout) rootView,
          spinnerCustomerSort, viewDev1, viewDev2);
    }
    // If view_dev_1 is missing, for example, the spinner lookup has passed, id equals
    // R.id.view_dev_1, and that resource's full name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
