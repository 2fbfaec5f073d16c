/*
 * Wraps the dialog_customer_more_bottom layout but exposes no child views, only its
 * ConstraintLayout root through getRoot. inflate builds the tree and passes it to bind, which
 * checks the root and wraps it.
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

public final class DialogCustomerMoreBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private DialogCustomerMoreBottomBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomerMoreBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomerMoreBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_customer_more_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomerMoreBottomBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null argument, so this explicit check throws
    // NullPointerException with the parameter name instead of failing at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No children are looked up, so any ConstraintLayout is accepted; another root type throws
    // ClassCastException.
    return new DialogCustomerMoreBottomBinding((ConstraintLayout) rootView);
  }
}
