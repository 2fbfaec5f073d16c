/*
 * Binds the views of fragment_customer_layout to typed fields: filter and search buttons, a sort
 * spinner, a refresh layout with a RecyclerView, a status view, two text views and two plain
 * views. inflate expands the layout and hands the root to bind. bind looks up eleven views by id
 * in a fixed order and stops at the first absent one with a NullPointerException naming its
 * resource. csclCustomerList is never looked up; it is the root itself, so it and getRoot() refer
 * to the same ConstraintLayout.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;
import com.melrerel.mc.ui.view.status.CloudStatusConstraintLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentCustomerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnFilter;

  @NonNull
  public final AppCompatImageButton btnSearch;

  /**
   * An alias of the root rather than a separate child, so changes made through it affect the whole
   * layout.
   */
  @NonNull
  public final ConstraintLayout csclCustomerList;

  /**
   * Found by the id cslCustomerList, unlike csclCustomerList, which is the root.
   */
  @NonNull
  public final ConstraintLayout cslCustomerList;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLyt;

  @NonNull
  public final Spinner spinnerCustomerSort;

  @NonNull
  public final CloudStatusConstraintLayout statusView;

  @NonNull
  public final TextView tvCustomerStatistics;

  @NonNull
  public final TextView tvFilterCount;

  @NonNull
  public final View viewDev1;

  @NonNull
  public final View viewDev2;

  /**
   * Private, so instances come only through bind, after every lookup has returned non-null.
   */
  private FragmentCustomerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnFilter, @NonNull AppCompatImageButton btnSearch,
      @NonNull ConstraintLayout csclCustomerList, @NonNull ConstraintLayout cslCustomerList,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLyt,
      @NonNull Spinner spinnerCustomerSort, @NonNull CloudStatusConstraintLayout statusView,
      @NonNull TextView tvCustomerStatistics, @NonNull TextView tvFilterCount, @NonNull View viewDev1,
      @NonNull View viewDev2) {
    this.rootView = rootView;
    this.btnFilter = btnFilter;
    this.btnSearch = btnSearch;
    this.csclCustomerList = csclCustomerList;
    this.cslCustomerList = cslCustomerList;
    this.recyclerView = recyclerView;
    this.refreshLyt = refreshLyt;
    this.spinnerCustomerSort = spinnerCustomerSort;
    this.statusView = statusView;
    this.tvCustomerStatistics = tvCustomerStatistics;
    this.tvFilterCount = tvFilterCount;
    this.viewDev1 = viewDev1;
    this.viewDev2 = viewDev2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout params for the root. Attaching is done by hand below and
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_customer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomerLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; on the first missing one, breaks out with its id.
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

      // There is no lookup or null check here because the root always exists. The cast throws
      // ClassCastException if the root is not a ConstraintLayout, before any later lookup runs.
      ConstraintLayout csclCustomerList = (ConstraintLayout) rootView;

      id = R.id.cslCustomerList;
      ConstraintLayout cslCustomerList = rootView.findViewById(id);
      if (cslCustomerList == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_lyt;
      SmartRefreshLayout refreshLyt = rootView.findViewById(id);
      if (refreshLyt == null) {
        break missingId;
      }

      id = R.id.spinner_customer_sort;
      Spinner spinnerCustomerSort = rootView.findViewById(id);
      if (spinnerCustomerSort == null) {
        break missingId;
      }

      id = R.id.status_view;
      CloudStatusConstraintLayout statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.tv_customer_statistics;
      TextView tvCustomerStatistics = rootView.findViewById(id);
      if (tvCustomerStatistics == null) {
        break missingId;
      }

      id = R.id.tv_filter_count;
      TextView tvFilterCount = rootView.findViewById(id);
      if (tvFilterCount == null) {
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

      // The root goes in twice, as rootView and as csclCustomerList; the constructor only stores
      // the thirteen references.
      return new FragmentCustomerLayoutBinding((ConstraintLayout) rootView, btnFilter, btnSearch,
          csclCustomerList, cslCustomerList, recyclerView, refreshLyt, spinnerCustomerSort, statusView,
          tvCustomerStatistics, tvFilterCount, viewDev1, viewDev2);
    }
    // Example: if every lookup through tv_filter_count succeeds but view_dev_1 is absent, id is
    // R.id.view_dev_1, and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
