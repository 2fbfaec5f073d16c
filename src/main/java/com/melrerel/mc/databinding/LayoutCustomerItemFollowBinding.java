/*
 * Gives typed access to the four TextViews of one follow-record row whose root is a
 * QMUILinearLayout. inflate builds R.layout.layout_customer_item_follow and hands the result to
 * bind, and bind can also be called directly on a view inflated elsewhere. bind looks the children
 * up by id in a fixed order and throws at the first one absent, so any instance that exists holds
 * all four views; the private constructor is reached only from there.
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

public final class LayoutCustomerItemFollowBinding implements ViewBinding {
  @NonNull
  private final QMUILinearLayout rootView;

  @NonNull
  public final TextView tvCustomerFollowAction;

  @NonNull
  public final TextView tvCustomerFollowAuthor;

  @NonNull
  public final TextView tvCustomerFollowTime;

  @NonNull
  public final TextView tvDelFollow;

  private LayoutCustomerItemFollowBinding(@NonNull QMUILinearLayout rootView,
      @NonNull TextView tvCustomerFollowAction, @NonNull TextView tvCustomerFollowAuthor,
      @NonNull TextView tvCustomerFollowTime, @NonNull TextView tvDelFollow) {
    this.rootView = rootView;
    this.tvCustomerFollowAction = tvCustomerFollowAction;
    this.tvCustomerFollowAuthor = tvCustomerFollowAuthor;
    this.tvCustomerFollowTime = tvCustomerFollowTime;
    this.tvDelFollow = tvDelFollow;
  }

  @Override
  @NonNull
  public QMUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomerItemFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to resolve the root's layout attributes
    // against, and nothing gets attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomerItemFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent only supplies layout params, and attaching
    // happens below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_customer_item_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomerItemFollowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.tv_customer_follow_action;
      TextView tvCustomerFollowAction = rootView.findViewById(id);
      if (tvCustomerFollowAction == null) {
        break missingId;
      }

      id = R.id.tv_customer_follow_author;
      TextView tvCustomerFollowAuthor = rootView.findViewById(id);
      if (tvCustomerFollowAuthor == null) {
        break missingId;
      }

      id = R.id.tv_customer_follow_time;
      TextView tvCustomerFollowTime = rootView.findViewById(id);
      if (tvCustomerFollowTime == null) {
        break missingId;
      }

      id = R.id.tvDelFollow;
      TextView tvDelFollow = rootView.findViewById(id);
      if (tvDelFollow == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a QMUILinearLayout, and that check
      // comes only after all four children are found.
      return new LayoutCustomerItemFollowBinding((QMUILinearLayout) rootView,
          tvCustomerFollowAction, tvCustomerFollowAuthor, tvCustomerFollowTime, tvDelFollow);
    }
    // id still holds the lookup that failed: if tv_customer_follow_author is absent, the first
    // lookup succeeded, the second broke out, and getResourceName gives a
    // package:id/tv_customer_follow_author string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
