/*
 * Binds data_excel_item, a ConstraintLayout with two text views, a description and a digit value.
 * inflate builds the row and bind looks both views up by ID, throwing with the resource name of
 * the first one missing.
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

public final class DataExcelItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dataDescriptionTxt;

  @NonNull
  public final TextView dataDigitTxt;

  private DataExcelItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dataDescriptionTxt, @NonNull TextView dataDigitTxt) {
    this.rootView = rootView;
    this.dataDescriptionTxt = dataDescriptionTxt;
    this.dataDigitTxt = dataDigitTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataExcelItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the row detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataExcelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.data_excel_item, parent, false);
    // addView runs only when asked. Inflation used attachToRoot false, so the view is added
    // exactly once.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataExcelItemBinding bind(@NonNull View rootView) {
    int id;
    // Two lookups in order. If dataDescriptionTxt is absent, the search for dataDigitTxt never
    // runs and id still holds R.id.dataDescriptionTxt.
    missingId: {
      id = R.id.dataDescriptionTxt;
      TextView dataDescriptionTxt = rootView.findViewById(id);
      if (dataDescriptionTxt == null) {
        break missingId;
      }

      id = R.id.dataDigitTxt;
      TextView dataDigitTxt = rootView.findViewById(id);
      if (dataDigitTxt == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after both lookups have succeeded.
      return new DataExcelItemBinding((ConstraintLayout) rootView, dataDescriptionTxt, dataDigitTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
