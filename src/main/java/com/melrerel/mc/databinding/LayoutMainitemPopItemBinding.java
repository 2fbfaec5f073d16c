/*
 * Inflates or wraps the layout_mainitem_pop_item view tree and keeps typed references to its
 * RelativeLayout root, a TextView and a divider View. Both inflate overloads end in bind, the one
 * place that finds children and builds an instance. Code that already holds an inflated view can
 * call bind directly. A built binding either has every reference set or was never created, because
 * bind throws naming the first absent ID.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class LayoutMainitemPopItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvTypeName;

  @NonNull
  public final View vBottomLine;

  private LayoutMainitemPopItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvTypeName, @NonNull View vBottomLine) {
    this.rootView = rootView;
    this.tvTypeName = tvTypeName;
    this.vBottomLine = vBottomLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainitemPopItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainitemPopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, while a non-null parent still
    // supplies matching layout params; attaching happens below only when requested.
    View root = inflater.inflate(R.layout.layout_mainitem_pop_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainitemPopItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id on the first missing
    // view; if tv_type_name exists but v_bottom_line does not, the message names v_bottom_line.
    missingId: {
      id = R.id.tv_type_name;
      TextView tvTypeName = rootView.findViewById(id);
      if (tvTypeName == null) {
        break missingId;
      }

      id = R.id.v_bottom_line;
      View vBottomLine = rootView.findViewById(id);
      if (vBottomLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout's root is not a RelativeLayout.
      return new LayoutMainitemPopItemBinding((RelativeLayout) rootView, tvTypeName, vBottomLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
