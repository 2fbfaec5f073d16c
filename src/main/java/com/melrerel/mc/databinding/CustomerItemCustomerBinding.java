/*
 * Binds the customer_item_customer layout, a ConstraintLayout holding an image button, two images
 * and five text views. inflate builds the tree and hands it to bind. bind searches the root for
 * all eight children in a fixed order and either builds the binding with all of them or throws,
 * naming the first one that is absent.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class CustomerItemCustomerBinding implements ViewBinding {
  /**
   * Same object that getRoot returns. It is set from the root passed to bind, after a cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton ivBtnMore;

  @NonNull
  public final ImageView ivCustomerAvatar;

  @NonNull
  public final ImageView ivCustomerGender;

  @NonNull
  public final TextView tvCustomerName;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvVisitorCount;

  @NonNull
  public final TextView tvVisitorTimeLong;

  @NonNull
  public final TextView tvWho;

  private CustomerItemCustomerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton ivBtnMore, @NonNull ImageView ivCustomerAvatar,
      @NonNull ImageView ivCustomerGender, @NonNull TextView tvCustomerName,
      @NonNull TextView tvFrom, @NonNull TextView tvVisitorCount,
      @NonNull TextView tvVisitorTimeLong, @NonNull TextView tvWho) {
    this.rootView = rootView;
    this.ivBtnMore = ivBtnMore;
    this.ivCustomerAvatar = ivCustomerAvatar;
    this.ivCustomerGender = ivCustomerGender;
    this.tvCustomerName = tvCustomerName;
    this.tvFrom = tvFrom;
    this.tvVisitorCount = tvVisitorCount;
    this.tvVisitorTimeLong = tvVisitorTimeLong;
    this.tvWho = tvWho;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerItemCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root element's layout attributes are not turned into layout params.
    // Use the three-argument form when they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerItemCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout params suited to the
    // parent type without adding the view. addView then attaches it only on request.
    View root = inflater.inflate(R.layout.customer_item_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerItemCustomerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first absent view, so when several views are
    // missing only the earliest is reported.
    missingId: {
      id = R.id.ivBtnMore;
      ImageButton ivBtnMore = rootView.findViewById(id);
      if (ivBtnMore == null) {
        break missingId;
      }

      id = R.id.ivCustomerAvatar;
      ImageView ivCustomerAvatar = rootView.findViewById(id);
      if (ivCustomerAvatar == null) {
        break missingId;
      }

      // This ID is snake_case, unlike its field, so a failure here puts iv_customer_gender in the
      // message rather than ivCustomerGender.
      id = R.id.iv_customer_gender;
      ImageView ivCustomerGender = rootView.findViewById(id);
      if (ivCustomerGender == null) {
        break missingId;
      }

      id = R.id.tvCustomerName;
      TextView tvCustomerName = rootView.findViewById(id);
      if (tvCustomerName == null) {
        break missingId;
      }

      id = R.id.tvFrom;
      TextView tvFrom = rootView.findViewById(id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tvVisitorCount;
      TextView tvVisitorCount = rootView.findViewById(id);
      if (tvVisitorCount == null) {
        break missingId;
      }

      id = R.id.tvVisitorTimeLong;
      TextView tvVisitorTimeLong = rootView.findViewById(id);
      if (tvVisitorTimeLong == null) {
        break missingId;
      }

      id = R.id.tvWho;
      TextView tvWho = rootView.findViewById(id);
      if (tvWho == null) {
        break missingId;
      }

      return new CustomerItemCustomerBinding((ConstraintLayout) rootView, ivBtnMore, ivCustomerAvatar,
          ivCustomerGender, tvCustomerName, tvFrom, tvVisitorCount, tvVisitorTimeLong, tvWho);
    }
    // The message is "Missing required view with ID: " followed by the resource name, and it is
    // thrown as a NullPointerException rather than returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
