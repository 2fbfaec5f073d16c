/*
 * Binds layout_label_recycler, whose root view is itself the RecyclerView. bind therefore does no
 * child lookup and cannot fail on a missing id, and the rootView and rvLabel fields end up holding
 * the same object.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class LayoutLabelRecyclerBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvLabel;

  private LayoutLabelRecyclerBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvLabel) {
    this.rootView = rootView;
    this.rvLabel = rvLabel;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLabelRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLabelRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached only through addView, and only when attachToParent is true. In that
    // case parent must be non-null.
    View root = inflater.inflate(R.layout.layout_label_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLabelRecyclerBinding bind(@NonNull View rootView) {
    // This explicit check is the only guard here. A non-null root that is not a RecyclerView fails
    // instead with a ClassCastException on the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView rvLabel = (RecyclerView) rootView;

    // The same instance is passed for both the root and rvLabel.
    return new LayoutLabelRecyclerBinding((RecyclerView) rootView, rvLabel);
  }
}
