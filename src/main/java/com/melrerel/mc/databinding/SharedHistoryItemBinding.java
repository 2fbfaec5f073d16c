/*
 * Binds the shared history item layout, whose ConstraintLayout root has no child views looked up,
 * so the binding holds only that root; both inflate overloads end in bind.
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

/**
 * View binding for the shared history item layout.
 */
public final class SharedHistoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private SharedHistoryItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SharedHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharedHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets a non-null parent supply layout params but returns the layout root, which
    // bind needs. With attachToParent true and a null parent, the call fails at addView.
    View root = inflater.inflate(R.layout.shared_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharedHistoryItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws ClassCastException here.
    return new SharedHistoryItemBinding((ConstraintLayout) rootView);
  }
}
