/*
 * Binds the share-result layout, a ConstraintLayout root with one required TextView whose ID is
 * tv_close. inflate either returns the detached root or adds it to a given parent before binding.
 * bind throws a NullPointerException naming tv_close if that view is absent.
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

public final class ActivityShareResultLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvClose;

  private ActivityShareResultLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvClose) {
    this.rootView = rootView;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareResultLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareResultLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root parent-derived layout params without attaching it,
    // so the root, not parent, is what gets bound.
    View root = inflater.inflate(R.layout.activity_share_result_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareResultLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_close;
      TextView tvClose = rootView.findViewById(R.id.tv_close);
      if (tvClose == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new ActivityShareResultLayoutBinding((ConstraintLayout) rootView, tvClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
