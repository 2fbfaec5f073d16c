/*
 * Builds the dialog_customer_auto_label layout and holds its four text views: a label name value,
 * a title, a visitor count and a visitor long field. Both inflate overloads end in bind, which
 * finds each view by id under the root in a fixed order. Only when all four are found does it
 * create the binding, which keeps the root for getRoot. A missing view stops the search at once
 * and raises NullPointerException naming it; later ids are not checked.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class DialogCustomerAutoLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogLabelNameValue;

  @NonNull
  public final TextView dialogTvTitle;

  @NonNull
  public final TextView dialogTvVisitorCount;

  @NonNull
  public final TextView dialogTvVisitorLong;

  private DialogCustomerAutoLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogLabelNameValue, @NonNull TextView dialogTvTitle,
      @NonNull TextView dialogTvVisitorCount, @NonNull TextView dialogTvVisitorLong) {
    this.rootView = rootView;
    this.dialogLabelNameValue = dialogLabelNameValue;
    this.dialogTvTitle = dialogTvTitle;
    this.dialogTvVisitorCount = dialogTvVisitorCount;
    this.dialogTvVisitorLong = dialogTvVisitorLong;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomerAutoLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomerAutoLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below rather than by the inflater, so the root gets
    // parent's layout params either way; with attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_customer_auto_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, and its lookups search only the subtree under root, so attaching
    // does not change which views are found.
    return bind(root);
  }

  @NonNull
  public static DialogCustomerAutoLabelBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup; on a miss, the break leaves it at the id of the view
    // that was not found. For example, if dialog_tv_visitor_count is absent, id stays at that
    // value and dialog_tv_visitor_long is never searched.
    missingId: {
      id = R.id.dialog_label_name_value;
      TextView dialogLabelNameValue = rootView.findViewById(id);
      if (dialogLabelNameValue == null) {
        break missingId;
      }

      id = R.id.dialog_tv_title;
      TextView dialogTvTitle = rootView.findViewById(id);
      if (dialogTvTitle == null) {
        break missingId;
      }

      id = R.id.dialog_tv_visitor_count;
      TextView dialogTvVisitorCount = rootView.findViewById(id);
      if (dialogTvVisitorCount == null) {
        break missingId;
      }

      id = R.id.dialog_tv_visitor_long;
      TextView dialogTvVisitorLong = rootView.findViewById(id);
      if (dialogTvVisitorLong == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; the four children are passed
      // in the same order as the constructor's parameters.
      return new DialogCustomerAutoLabelBinding((ConstraintLayout) rootView, dialogLabelNameValue,
          dialogTvTitle, dialogTvVisitorCount, dialogTvVisitorLong);
    }
    // Reached only through a break, so id always names a view that findViewById returned null for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
