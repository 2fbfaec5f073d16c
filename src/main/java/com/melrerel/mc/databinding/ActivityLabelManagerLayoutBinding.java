/*
 * Wraps the label-manager screen layout, giving typed access to a title bar, a RecyclerView for
 * the labels and an add button. Inflate builds the layout and hands its root to bind, which
 * resolves the three children in order and throws naming the first missing one; getRoot returns
 * the ConstraintLayout root.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;
import com.melrerel.module_common.view.MediumBoldTextView;
import com.melrerel.module_common.view.TitleView;

public final class ActivityLabelManagerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleView labelManagerTitleView;

  @NonNull
  public final RecyclerView rvLabelManagerRecycler;

  @NonNull
  public final MediumBoldTextView tvAdd;

  private ActivityLabelManagerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleView labelManagerTitleView, @NonNull RecyclerView rvLabelManagerRecycler,
      @NonNull MediumBoldTextView tvAdd) {
    this.rootView = rootView;
    this.labelManagerTitleView = labelManagerTitleView;
    this.rvLabelManagerRecycler = rvLabelManagerRecycler;
    this.tvAdd = tvAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLabelManagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no container layout params and is left detached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLabelManagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root, not the parent; addView below needs a non-null
    // parent when the flag is true.
    View root = inflater.inflate(R.layout.activity_label_manager_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLabelManagerLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.label_manager_title_view;
      TitleView labelManagerTitleView = rootView.findViewById(id);
      if (labelManagerTitleView == null) {
        break missingId;
      }

      id = R.id.rv_label_manager_recycler;
      RecyclerView rvLabelManagerRecycler = rootView.findViewById(id);
      if (rvLabelManagerRecycler == null) {
        break missingId;
      }

      id = R.id.tv_add;
      MediumBoldTextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; another root type throws ClassCastException.
      return new ActivityLabelManagerLayoutBinding((ConstraintLayout) rootView,
          labelManagerTitleView, rvLabelManagerRecycler, tvAdd);
    }
    // id holds the lookup that failed: if the title bar and recycler resolve but tv_add does not,
    // the message names tv_add's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
