/*
 * Wraps the add-label screen layout, whose only required child is a title bar; inflate builds the
 * layout and bind checks for that title bar before returning the wrapper around the
 * ConstraintLayout root.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;
import com.melrerel.module_common.view.TitleView;

public final class ActivityLabelAddLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleView labelAddTitleView;

  private ActivityLabelAddLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleView labelAddTitleView) {
    this.rootView = rootView;
    this.labelAddTitleView = labelAddTitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLabelAddLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLabelAddLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the inflated layout instead of the parent; a true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_label_add_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLabelAddLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.label_add_title_view;
      TitleView labelAddTitleView = rootView.findViewById(id);
      if (labelAddTitleView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new ActivityLabelAddLayoutBinding((ConstraintLayout) rootView, labelAddTitleView);
    }
    // With one lookup, this is reached only when label_add_title_view is absent, and that id's
    // full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
