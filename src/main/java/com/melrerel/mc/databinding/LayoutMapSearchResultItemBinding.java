/*
 * Binds the layout_map_search_result_item tree: a ConstraintLayout root holding two TextViews and
 * a line View, exposed as final fields. The inflate overloads inflate the layout and hand the root
 * to bind, which checks each required child in turn and builds the binding only when all are
 * present. The root is held twice, privately as rootView_ for getRoot and publicly as rootView,
 * and both fields refer to the same object.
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

public final class LayoutMapSearchResultItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  private LayoutMapSearchResultItemBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ConstraintLayout rootView, @NonNull TextView tvAddress, @NonNull TextView tvTitle,
      @NonNull View vLine) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
    this.tvAddress = tvAddress;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static LayoutMapSearchResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMapSearchResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; it never attaches here, and addView runs
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_map_search_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMapSearchResultItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // rather than the missing-ID exception.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // The same root is passed twice, filling rootView_ for getRoot and the public rootView
      // field.
      return new LayoutMapSearchResultItemBinding((ConstraintLayout) rootView, layout, tvAddress,
          tvTitle, vLine);
    }
    // getResourceName gives the full package:id/name form, so if tv_address is found but tv_title
    // is not, the message ends in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
