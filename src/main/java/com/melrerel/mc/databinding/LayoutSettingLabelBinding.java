/*
 * Binds the label-setting layout to six typed child views under a ConstraintLayout root. inflate
 * creates the tree from the layout resource and passes it to bind, which finds an image, a
 * recycler, two text views and two plain views in a fixed order. The first id that is not found
 * stops the search and is reported in the exception, so a tree missing several views names only
 * the earliest one in that order.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;
import com.melrerel.module_common.view.MediumBoldTextView;

public final class LayoutSettingLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSettingLabel;

  @NonNull
  public final RecyclerView rvLabels;

  @NonNull
  public final MediumBoldTextView tvAddLabel;

  @NonNull
  public final TextView tvCloseLabel;

  @NonNull
  public final View vGray;

  @NonNull
  public final View vLine;

  private LayoutSettingLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSettingLabel, @NonNull RecyclerView rvLabels,
      @NonNull MediumBoldTextView tvAddLabel, @NonNull TextView tvCloseLabel, @NonNull View vGray,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.ivSettingLabel = ivSettingLabel;
    this.rvLabels = rvLabels;
    this.tvAddLabel = tvAddLabel;
    this.tvCloseLabel = tvCloseLabel;
    this.vGray = vGray;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the view is returned unattached, and the parent only informs its
    // layout parameters.
    View root = inflater.inflate(R.layout.layout_setting_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingLabelBinding bind(@NonNull View rootView) {
    // Tracks the id being searched; on a break it names the missing view.
    int id;
    missingId: {
      id = 2131296970;
      ImageView ivSettingLabel = rootView.findViewById(id);
      if (ivSettingLabel == null) {
        break missingId;
      }

      id = 2131297666;
      RecyclerView rvLabels = rootView.findViewById(id);
      if (rvLabels == null) {
        break missingId;
      }

      // A MediumBoldTextView is expected here; a view of another type under this id would fail the
      // assignment with a ClassCastException.
      id = R.id.tv_add_label;
      MediumBoldTextView tvAddLabel = rootView.findViewById(id);
      if (tvAddLabel == null) {
        break missingId;
      }

      id = 2131298063;
      TextView tvCloseLabel = rootView.findViewById(id);
      if (tvCloseLabel == null) {
        break missingId;
      }

      id = R.id.v_gray;
      View vGray = rootView.findViewById(id);
      if (vGray == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root cast is the last check.
      return new LayoutSettingLabelBinding((ConstraintLayout) rootView, ivSettingLabel, rvLabels,
          tvAddLabel, tvCloseLabel, vGray, vLine);
    }
    // getResourceName converts the numeric id into the name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
