/*
 * Binds a shield add-item layout, a ConstraintLayout root with a LinearLayout and a CheckBox, to
 * typed fields; inflate builds the tree and bind looks both children up, throwing with the first
 * missing id.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class LayoutShieldItemAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout countLyt;

  @NonNull
  public final CheckBox selectCB;

  private LayoutShieldItemAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout countLyt, @NonNull CheckBox selectCB) {
    this.rootView = rootView;
    this.countLyt = countLyt;
    this.selectCB = selectCB;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShieldItemAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShieldItemAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; a true attachToParent with a null parent fails
    // at addView below.
    View root = inflater.inflate(R.layout.layout_shield_item_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShieldItemAddBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.countLyt;
      LinearLayout countLyt = rootView.findViewById(id);
      if (countLyt == null) {
        break missingId;
      }

      // Reached only when the LinearLayout was found; id is reassigned so a missing checkbox is
      // the one reported.
      id = R.id.selectCB;
      CheckBox selectCB = rootView.findViewById(id);
      if (selectCB == null) {
        break missingId;
      }

      // The root is cast last, so both missing-id checks run before a root of the wrong type can
      // fail.
      return new LayoutShieldItemAddBinding((ConstraintLayout) rootView, countLyt, selectCB);
    }
    // getResourceName turns the failed id into its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
