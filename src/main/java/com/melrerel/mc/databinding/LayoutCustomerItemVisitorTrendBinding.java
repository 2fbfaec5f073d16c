/*
 * Gives typed access to the five TextViews of one visitor-trend row rooted in a QMUILinearLayout.
 * inflate builds R.layout.layout_customer_item_visitor_trend and passes its root to bind, which
 * can also be used on a view inflated elsewhere. bind resolves the children in a fixed order,
 * tv_customer_trend_from first and tv_customer_visitor_trend_time last, and throws naming the
 * first id it cannot find, so every built instance has all five fields set.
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
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public final class LayoutCustomerItemVisitorTrendBinding implements ViewBinding {
  @NonNull
  private final QMUILinearLayout rootView;

  @NonNull
  public final TextView tvCustomerTrendFrom;

  @NonNull
  public final TextView tvCustomerVisitorLong;

  @NonNull
  public final TextView tvCustomerVisitorTrendCount;

  @NonNull
  public final TextView tvCustomerVisitorTrendDoneTitle;

  @NonNull
  public final TextView tvCustomerVisitorTrendTime;

  private LayoutCustomerItemVisitorTrendBinding(@NonNull QMUILinearLayout rootView,
      @NonNull TextView tvCustomerTrendFrom, @NonNull TextView tvCustomerVisitorLong,
      @NonNull TextView tvCustomerVisitorTrendCount,
      @NonNull TextView tvCustomerVisitorTrendDoneTitle,
      @NonNull TextView tvCustomerVisitorTrendTime) {
    this.rootView = rootView;
    this.tvCustomerTrendFrom = tvCustomerTrendFrom;
    this.tvCustomerVisitorLong = tvCustomerVisitorLong;
    this.tvCustomerVisitorTrendCount = tvCustomerVisitorTrendCount;
    this.tvCustomerVisitorTrendDoneTitle = tvCustomerVisitorTrendDoneTitle;
    this.tvCustomerVisitorTrendTime = tvCustomerVisitorTrendTime;
  }

  @Override
  @NonNull
  public QMUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomerItemVisitorTrendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomerItemVisitorTrendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; when attachToParent is true, addView does it,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_customer_item_visitor_trend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomerItemVisitorTrendBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The order of these five lookups decides which id is reported when several are missing: only
    // the earliest one appears in the message.
    missingId: {
      id = R.id.tv_customer_trend_from;
      TextView tvCustomerTrendFrom = rootView.findViewById(id);
      if (tvCustomerTrendFrom == null) {
        break missingId;
      }

      id = R.id.tv_customer_visitor_long;
      TextView tvCustomerVisitorLong = rootView.findViewById(id);
      if (tvCustomerVisitorLong == null) {
        break missingId;
      }

      id = R.id.tv_customer_visitor_trend_count;
      TextView tvCustomerVisitorTrendCount = rootView.findViewById(id);
      if (tvCustomerVisitorTrendCount == null) {
        break missingId;
      }

      id = R.id.tv_customer_visitor_trend_done_title;
      TextView tvCustomerVisitorTrendDoneTitle = rootView.findViewById(id);
      if (tvCustomerVisitorTrendDoneTitle == null) {
        break missingId;
      }

      id = R.id.tv_customer_visitor_trend_time;
      TextView tvCustomerVisitorTrendTime = rootView.findViewById(id);
      if (tvCustomerVisitorTrendTime == null) {
        break missingId;
      }

      // Returning here skips the throw below; the cast requires the root to be a QMUILinearLayout.
      return new LayoutCustomerItemVisitorTrendBinding((QMUILinearLayout) rootView,
          tvCustomerTrendFrom, tvCustomerVisitorLong, tvCustomerVisitorTrendCount,
          tvCustomerVisitorTrendDoneTitle, tvCustomerVisitorTrendTime);
    }
    // Example: a row missing both tv_customer_visitor_long and tv_customer_visitor_trend_time
    // breaks at the second lookup, so id is R.id.tv_customer_visitor_long and only that name is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
