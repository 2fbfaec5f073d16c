/*
 * Binds the title TextView and a second child view, found under id v_2, inside one inflated
 * layout_filter_base_view layout rooted at a LinearLayout. inflate inflates the layout and, if
 * asked, attaches the root before bind looks up both children. bind fails with a named
 * NullPointerException on the first id it cannot find.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class LayoutFilterBaseViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View v2;

  private LayoutFilterBaseViewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle,
      @NonNull View v2) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.v2 = v2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterBaseViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterBaseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params suited to parent without
    // adding it; addView below adds it only when requested.
    View root = inflater.inflate(R.layout.layout_filter_base_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterBaseViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // tvTitle is looked up before v_2, so if both are missing, only tvTitle's id is reported.
      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_2;
      View v2 = rootView.findViewById(id);
      if (v2 == null) {
        break missingId;
      }

      // The LinearLayout cast runs after both lookups, so a wrong root type only shows up once
      // both children are present.
      return new LayoutFilterBaseViewBinding((LinearLayout) rootView, tvTitle, v2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
