/*
 * Gives typed access to the two child views of the poster link dialog item layout under its
 * RelativeLayout root. inflate builds the layout and calls bind. bind finds tv_type_name, then
 * v_bottom_line, and throws NullPointerException naming the first of those IDs that is absent.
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

public final class LayoutPosterLinkDialogItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvTypeName;

  @NonNull
  public final View vBottomLine;

  private LayoutPosterLinkDialogItemBinding(@NonNull RelativeLayout rootView,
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
  public static LayoutPosterLinkDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPosterLinkDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_poster_link_dialog_item, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    // The root is attached before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPosterLinkDialogItemBinding bind(@NonNull View rootView) {
    int id;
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

      // The RelativeLayout cast runs after both lookups. A root of another type therefore fails
      // with ClassCastException rather than the missing-ID message.
      return new LayoutPosterLinkDialogItemBinding((RelativeLayout) rootView, tvTypeName,
          vBottomLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
