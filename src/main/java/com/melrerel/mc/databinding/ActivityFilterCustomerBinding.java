/*
 * Wraps the customer-filter screen layout so callers get typed references to its views instead of
 * looking them up by id. Either inflate overload builds the layout and hands its root to bind,
 * which resolves seven required children in a fixed order and fails on the first one that is
 * absent. bind can also be called directly on a view that already holds this layout. All
 * references are fixed at construction, and getRoot returns the outer ConstraintLayout that the
 * caller places on screen.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.melrerel.mc.R;
import com.melrerel.module_common.view.tablayout.SlidingTabLayoutKt;

public final class ActivityFilterCustomerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final SlidingTabLayoutKt tabFilter;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewSep;

  @NonNull
  public final ViewPager vpFilter;

  private ActivityFilterCustomerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDone, @NonNull Button btnReset, @NonNull SlidingTabLayoutKt tabFilter,
      @NonNull TextView tvCancel, @NonNull TextView tvTitle, @NonNull View viewSep,
      @NonNull ViewPager vpFilter) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnReset = btnReset;
    this.tabFilter = tabFilter;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
    this.viewSep = viewSep;
    this.vpFilter = vpFilter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilterCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilterCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated layout itself as the return value (with true,
    // LayoutInflater returns the parent instead); the parent still supplies layout params, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_filter_customer, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilterCustomerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_done;
      Button btnDone = rootView.findViewById(id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      Button btnReset = rootView.findViewById(id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.tab_filter;
      SlidingTabLayoutKt tabFilter = rootView.findViewById(id);
      if (tabFilter == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_sep;
      View viewSep = rootView.findViewById(id);
      if (viewSep == null) {
        break missingId;
      }

      id = R.id.vp_filter;
      ViewPager vpFilter = rootView.findViewById(id);
      if (vpFilter == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws ClassCastException here rather than a missing-view error.
      return new ActivityFilterCustomerBinding((ConstraintLayout) rootView, btnDone, btnReset,
          tabFilter, tvCancel, tvTitle, viewSep, vpFilter);
    }
    // id still holds the last id tried, so the message names the first missing view: if btn_done
    // is found but btn_reset is not, it ends with btn_reset's resource name in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
