/*
 * Builds the dialog_common_dialog layout and holds references to a separator view and two text
 * views. inflate builds the tree from the layout resource and passes its root to bind. bind checks
 * for all three children in turn and only then creates the instance, so no field is ever null. If
 * a child is missing, it throws NullPointerException with that child's resource name.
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

public final class DialogCommonDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View radarSeparator2;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvPhone;

  private DialogCommonDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull View radarSeparator2, @NonNull TextView tvClose, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.radarSeparator2 = radarSeparator2;
    this.tvClose = tvClose;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created with parent's layout params but is not attached here; attaching is a
    // separate step so that it happens only on request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_common_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the id it just
    // searched for, which the message below reports.
    missingId: {
      id = R.id.radarSeparator2;
      View radarSeparator2 = rootView.findViewById(id);
      if (radarSeparator2 == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new DialogCommonDialogBinding((ConstraintLayout) rootView, radarSeparator2, tvClose,
          tvPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
