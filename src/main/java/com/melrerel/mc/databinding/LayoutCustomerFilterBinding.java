/*
 * Inflates the customer filter layout directly into a caller-supplied container and exposes its
 * two image buttons, spinner, inner ConstraintLayout and two plain views. The layout is merged
 * into parent, so the binding's root is parent itself rather than a view the layout creates. bind
 * searches parent for each child ID in order and throws a NullPointerException naming the first
 * absent one. No overload inflates without a parent.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class LayoutCustomerFilterBinding implements ViewBinding {
  /**
   * Typed as View and never cast, because it is the caller's container rather than a layout root
   * of a known class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageButton btnFilter;

  @NonNull
  public final AppCompatImageButton btnSearch;

  @NonNull
  public final ConstraintLayout cslCustomerFilter;

  @NonNull
  public final Spinner spinnerCustomerSort;

  @NonNull
  public final View viewDev1;

  @NonNull
  public final View viewDev2;

  private LayoutCustomerFilterBinding(@NonNull View rootView,
      @NonNull AppCompatImageButton btnFilter, @NonNull AppCompatImageButton btnSearch,
      @NonNull ConstraintLayout cslCustomerFilter, @NonNull Spinner spinnerCustomerSort,
      @NonNull View viewDev1, @NonNull View viewDev2) {
    this.rootView = rootView;
    this.btnFilter = btnFilter;
    this.btnSearch = btnSearch;
    this.cslCustomerFilter = cslCustomerFilter;
    this.spinnerCustomerSort = spinnerCustomerSort;
    this.viewDev1 = viewDev1;
    this.viewDev2 = viewDev2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomerFilterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This check makes a null parent fail with the message parent before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why bind is then
    // run on parent.
    inflater.inflate(R.layout.layout_customer_filter, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutCustomerFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_filter;
      AppCompatImageButton btnFilter = rootView.findViewById(id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.btn_search;
      AppCompatImageButton btnSearch = rootView.findViewById(id);
      if (btnSearch == null) {
        break missingId;
      }

      // cslCustomerFilter is a child found by ID, not the root; getRoot returns the parent
      // instead.
      id = R.id.csl_customer_filter;
      ConstraintLayout cslCustomerFilter = rootView.findViewById(id);
      if (cslCustomerFilter == null) {
        break missingId;
      }

      id = R.id.spinner_customer_sort;
      Spinner spinnerCustomerSort = rootView.findViewById(id);
      if (spinnerCustomerSort == null) {
        break missingId;
      }

      id = R.id.view_dev_1;
      View viewDev1 = rootView.findViewById(id);
      if (viewDev1 == null) {
        break missingId;
      }

      id = R.id.view_dev_2;
      View viewDev2 = rootView.findViewById(id);
      if (viewDev2 == null) {
        break missingId;
      }

      // rootView is stored uncast, so any View whose tree holds all six IDs with matching types is
      // accepted.
      return new LayoutCustomerFilterBinding(rootView, btnFilter, btnSearch, cslCustomerFilter,
          spinnerCustomerSort, viewDev1, viewDev2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
