/*
 * Binds the customer_item_info layout, a row with three text views and an arrow image positioned
 * against a guideline. inflate produces the tree and bind resolves its five children by ID. The
 * binding is built only when all five are present; otherwise bind throws with the missing view's
 * resource name.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class CustomerItemInfoBinding implements ViewBinding {
  /**
   * Root returned by getRoot. It is the view passed to bind itself, not a child found by ID.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivCustomerInfoArrow;

  @NonNull
  public final TextView tvCustomerInfoDes;

  @NonNull
  public final TextView tvCustomerInfoEditUnenbale;

  @NonNull
  public final TextView tvCustomerInfoValue;

  private CustomerItemInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull ImageView ivCustomerInfoArrow, @NonNull TextView tvCustomerInfoDes,
      @NonNull TextView tvCustomerInfoEditUnenbale, @NonNull TextView tvCustomerInfoValue) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.ivCustomerInfoArrow = ivCustomerInfoArrow;
    this.tvCustomerInfoDes = tvCustomerInfoDes;
    this.tvCustomerInfoEditUnenbale = tvCustomerInfoEditUnenbale;
    this.tvCustomerInfoValue = tvCustomerInfoValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerItemInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): nothing is attached and no parent layout params
    // apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerItemInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the layout itself. When attachToParent is true, the addView call
    // below does it, and a null parent then throws.
    View root = inflater.inflate(R.layout.customer_item_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerItemInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The Guideline is a view in the tree like the others, so it must also exist or binding
      // fails.
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      // Snake_case ID for a camelCase field, so a missing arrow is reported as
      // iv_customer_info_arrow.
      id = R.id.iv_customer_info_arrow;
      ImageView ivCustomerInfoArrow = rootView.findViewById(id);
      if (ivCustomerInfoArrow == null) {
        break missingId;
      }

      id = R.id.tvCustomerInfoDes;
      TextView tvCustomerInfoDes = rootView.findViewById(id);
      if (tvCustomerInfoDes == null) {
        break missingId;
      }

      id = R.id.tvCustomerInfoEditUnenbale;
      TextView tvCustomerInfoEditUnenbale = rootView.findViewById(id);
      if (tvCustomerInfoEditUnenbale == null) {
        break missingId;
      }

      id = R.id.tvCustomerInfoValue;
      TextView tvCustomerInfoValue = rootView.findViewById(id);
      if (tvCustomerInfoValue == null) {
        break missingId;
      }

      return new CustomerItemInfoBinding((ConstraintLayout) rootView, guideline, ivCustomerInfoArrow,
          tvCustomerInfoDes, tvCustomerInfoEditUnenbale, tvCustomerInfoValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
