/*
 * Binds the child manual item layout, whose root must be a ConstraintLayout holding a TextView
 * with ID tvChildTitle. inflate inflates the layout resource and passes the root to bind. bind
 * finds that single child, casts the root and returns the holder, or throws a NullPointerException
 * naming tvChildTitle when it is absent.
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

public final class LayoutChildManualItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvChildTitle;

  private LayoutChildManualItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvChildTitle) {
    this.rootView = rootView;
    this.tvChildTitle = tvChildTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChildManualItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChildManualItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and uses parent only for layout params. The root is added by hand when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_child_manual_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChildManualItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvChildTitle;
      TextView tvChildTitle = rootView.findViewById(id);
      if (tvChildTitle == null) {
        break missingId;
      }

      // The cast runs after the lookup, so a root of another type fails here with
      // ClassCastException, not the missing-view exception.
      return new LayoutChildManualItemBinding((ConstraintLayout) rootView, tvChildTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
