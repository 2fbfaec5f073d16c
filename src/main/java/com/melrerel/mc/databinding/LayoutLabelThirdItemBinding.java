/*
 * Binds layout_label_third_item, a ConstraintLayout root with one name TextView. inflate builds
 * the tree and calls bind, which finds tv_label_third_name or throws a NullPointerException
 * carrying that id's resource name.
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

public final class LayoutLabelThirdItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvLabelThirdName;

  private LayoutLabelThirdItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvLabelThirdName) {
    this.rootView = rootView;
    this.tvLabelThirdName = tvLabelThirdName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLabelThirdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLabelThirdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. Attaching happens solely through
    // addView when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_label_third_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLabelThirdItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // With one child this block has a single exit, and id is assigned only on that path, which is
    // the only value the error code below reads.
    missingId: {
      TextView tvLabelThirdName = rootView.findViewById(R.id.tv_label_third_name);
      if (tvLabelThirdName == null) {
        id = R.id.tv_label_third_name;
        break missingId;
      }

      // The root is cast after the lookup, so a root that is not a ConstraintLayout gives a
      // ClassCastException here rather than the missing-view error.
      return new LayoutLabelThirdItemBinding((ConstraintLayout) rootView, tvLabelThirdName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
