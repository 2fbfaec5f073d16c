/*
 * Binds six views of the activity_search_customer layout to final fields of one object: an
 * EditText, an ImageButton, a LinearLayout, a RecyclerView, a SmartRefreshLayout and a
 * CloudStatusConstraintLayout. Both inflate overloads end in bind, which looks up each view by id.
 * It builds the binding only when all six are present and otherwise throws a NullPointerException
 * naming the first missing id.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;
import com.melrerel.mc.ui.view.status.CloudStatusConstraintLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivitySearchCustomerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearchCustomer;

  @NonNull
  public final ImageButton ibClear;

  @NonNull
  public final LinearLayout llSearchCustomer;

  @NonNull
  public final RecyclerView rlvSearchCustomer;

  @NonNull
  public final SmartRefreshLayout srlSearchCustomer;

  @NonNull
  public final CloudStatusConstraintLayout statusView;

  /**
   * Private, so bind is the only way to create an instance; it stores the views bind has already
   * checked for null.
   */
  private ActivitySearchCustomerBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etSearchCustomer, @NonNull ImageButton ibClear,
      @NonNull LinearLayout llSearchCustomer, @NonNull RecyclerView rlvSearchCustomer,
      @NonNull SmartRefreshLayout srlSearchCustomer,
      @NonNull CloudStatusConstraintLayout statusView) {
    this.rootView = rootView;
    this.etSearchCustomer = etSearchCustomer;
    this.ibClear = ibClear;
    this.llSearchCustomer = llSearchCustomer;
    this.rlvSearchCustomer = rlvSearchCustomer;
    this.srlSearchCustomer = srlSearchCustomer;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to size the layout params; attaching is done by hand so the inflater
    // returns the layout root, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.activity_search_customer, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must itself be a ConstraintLayout, or the cast when building the binding throws
   * ClassCastException.
   */
  @NonNull
  public static ActivitySearchCustomerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // The ids are snake_case resource names while the fields are camelCase. The order of the
      // lookups decides which id is reported when several views are missing: if both ib_clear and
      // status_view are absent, the message names ib_clear.
      id = R.id.et_search_customer;
      EditText etSearchCustomer = rootView.findViewById(id);
      if (etSearchCustomer == null) {
        break missingId;
      }

      id = R.id.ib_clear;
      ImageButton ibClear = rootView.findViewById(id);
      if (ibClear == null) {
        break missingId;
      }

      id = R.id.ll_search_customer;
      LinearLayout llSearchCustomer = rootView.findViewById(id);
      if (llSearchCustomer == null) {
        break missingId;
      }

      id = R.id.rlv_search_customer;
      RecyclerView rlvSearchCustomer = rootView.findViewById(id);
      if (rlvSearchCustomer == null) {
        break missingId;
      }

      id = R.id.srl_search_customer;
      SmartRefreshLayout srlSearchCustomer = rootView.findViewById(id);
      if (srlSearchCustomer == null) {
        break missingId;
      }

      id = R.id.status_view;
      CloudStatusConstraintLayout statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      return new ActivitySearchCustomerBinding((ConstraintLayout) rootView, etSearchCustomer,
          ibClear, llSearchCustomer, rlvSearchCustomer, srlSearchCustomer, statusView);
    }
    // id still holds the value set just before the failed lookup, so the resource name in the
    // message is that of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
