/*
 * Binds layout_label_list_item, which exposes a delete ImageView and a name TextView under a
 * ConstraintLayout root. Control runs from inflate to bind to the private constructor. bind checks
 * the delete icon first, then the name, and throws a NullPointerException with the resource name
 * of the first view it cannot find. Callers read the public final fields directly.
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
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class LayoutLabelListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLabelDelete;

  @NonNull
  public final TextView tvLabelName;

  private LayoutLabelListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLabelDelete, @NonNull TextView tvLabelName) {
    this.rootView = rootView;
    this.ivLabelDelete = ivLabelDelete;
    this.tvLabelName = tvLabelName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLabelListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLabelListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only controls the addView below, which needs a non-null parent. The inflater
    // itself never attaches the view.
    View root = inflater.inflate(R.layout.layout_label_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLabelListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The lookup order decides which id is reported when both views are missing: iv_label_delete
      // is checked and reported first.
      ImageView ivLabelDelete = rootView.findViewById(R.id.iv_label_delete);
      if (ivLabelDelete == null) {
        id = R.id.iv_label_delete;
        break missingId;
      }

      TextView tvLabelName = rootView.findViewById(R.id.tv_label_name);
      if (tvLabelName == null) {
        id = R.id.tv_label_name;
        break missingId;
      }

      // The ConstraintLayout cast is put off until every child is found. A wrong root type only
      // surfaces once the ids all resolve.
      return new LayoutLabelListItemBinding((ConstraintLayout) rootView, ivLabelDelete,
          tvLabelName);
    }
    // Builds the message from the entry name of the failing id, not its raw integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
