/*
 * Gives typed access to the action, name and time TextViews of one operation-record row rooted in
 * a QMUILinearLayout. Both inflate overloads end in bind, which resolves the three ids in order
 * and throws at the first missing one, so a built instance never carries a null field.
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

public final class LayoutCustomerItemOperationBinding implements ViewBinding {
  @NonNull
  private final QMUILinearLayout rootView;

  @NonNull
  public final TextView tvCustomerOperationAction;

  @NonNull
  public final TextView tvCustomerOperationName;

  @NonNull
  public final TextView tvCustomerOperationTime;

  private LayoutCustomerItemOperationBinding(@NonNull QMUILinearLayout rootView,
      @NonNull TextView tvCustomerOperationAction, @NonNull TextView tvCustomerOperationName,
      @NonNull TextView tvCustomerOperationTime) {
    this.rootView = rootView;
    this.tvCustomerOperationAction = tvCustomerOperationAction;
    this.tvCustomerOperationName = tvCustomerOperationName;
    this.tvCustomerOperationTime = tvCustomerOperationTime;
  }

  @Override
  @NonNull
  public QMUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomerItemOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomerItemOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates R.layout.layout_customer_item_operation without attaching; the parent, if any, only
    // shapes layout params until addView below.
    View root = inflater.inflate(R.layout.layout_customer_item_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomerItemOperationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Falling out of this labelled block is the only way to reach the throw; the return inside is
    // reached only after all three lookups succeed.
    missingId: {
      id = R.id.tv_customer_operation_action;
      TextView tvCustomerOperationAction = rootView.findViewById(id);
      if (tvCustomerOperationAction == null) {
        break missingId;
      }

      id = R.id.tv_customer_operation_name;
      TextView tvCustomerOperationName = rootView.findViewById(id);
      if (tvCustomerOperationName == null) {
        break missingId;
      }

      id = R.id.tv_customer_operation_time;
      TextView tvCustomerOperationTime = rootView.findViewById(id);
      if (tvCustomerOperationTime == null) {
        break missingId;
      }

      // The root is cast only after the children are found, so a root of the wrong type with all
      // ids present fails with ClassCastException rather than the missing-view message.
      return new LayoutCustomerItemOperationBinding((QMUILinearLayout) rootView,
          tvCustomerOperationAction, tvCustomerOperationName, tvCustomerOperationTime);
    }
    // With tv_customer_operation_time absent, for example, id equals
    // R.id.tv_customer_operation_time and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
