/*
 * Gives typed access to the two buttons and two separator views of one inflated
 * layout_dialog_bottom_buttons layout. Either inflate overload inflates the layout and passes its
 * root to bind. bind finds the four children by id, stops at the first missing one and throws with
 * its name; otherwise it wraps them together with the root ConstraintLayout. Each instance keeps
 * its own final references, set once by the private constructor.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class LayoutDialogBottomButtonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSure;

  @NonNull
  public final View separator1;

  @NonNull
  public final View separator2;

  private LayoutDialogBottomButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnSure, @NonNull View separator1,
      @NonNull View separator2) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSure = btnSure;
    this.separator1 = separator1;
    this.separator2 = separator2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogBottomButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogBottomButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params. attachToRoot stays false,
    // and the manual addView below attaches the root when asked.
    View root = inflater.inflate(R.layout.layout_dialog_bottom_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogBottomButtonsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // The root type is not checked until the constructor call, so a missing child is reported
      // before a wrong root type would be.
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_sure;
      Button btnSure = rootView.findViewById(id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.separator_1;
      View separator1 = rootView.findViewById(id);
      if (separator1 == null) {
        break missingId;
      }

      id = R.id.separator_2;
      View separator2 = rootView.findViewById(id);
      if (separator2 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only here, after all four lookups succeed; a root of
      // another type throws ClassCastException at this point.
      return new LayoutDialogBottomButtonsBinding((ConstraintLayout) rootView, btnCancel, btnSure,
          separator1, separator2);
    }
    // btn_cancel is checked first, so when both buttons are missing the message names btn_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
