/*
 * Binds the brochure list row layout to typed fields: a check box, cover and forward images, three
 * text views and two plain views. Both inflate methods end in bind, which finds each child by id
 * under the root in declaration order. It stops at the first child that is absent and reports it
 * by resource name in a NullPointerException. The root appears twice in the finished binding, as
 * the private root returned by getRoot and as the public rootView field, both the same
 * ConstraintLayout object.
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
import com.google.android.material.checkbox.MaterialCheckBox;

public final class LayoutBrochureListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final MaterialCheckBox cbCheckBox;

  @NonNull
  public final ImageView ivBrochureCover;

  @NonNull
  public final ImageView ivBrochureForward;

  /**
   * Same object as root. It is filled from the cast of the layout's root view rather than from a
   * findViewById lookup, so it can never be the cause of a missing-id failure.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvBrochureCreateTime;

  @NonNull
  public final TextView tvBrochureForward;

  @NonNull
  public final TextView tvBrochureTitle;

  @NonNull
  public final View vBrochureLine;

  @NonNull
  public final View vCoverFull;

  private LayoutBrochureListItemBinding(@NonNull ConstraintLayout root,
      @NonNull MaterialCheckBox cbCheckBox, @NonNull ImageView ivBrochureCover,
      @NonNull ImageView ivBrochureForward, @NonNull ConstraintLayout rootView,
      @NonNull TextView tvBrochureCreateTime, @NonNull TextView tvBrochureForward,
      @NonNull TextView tvBrochureTitle, @NonNull View vBrochureLine, @NonNull View vCoverFull) {
    this.root = root;
    this.cbCheckBox = cbCheckBox;
    this.ivBrochureCover = ivBrochureCover;
    this.ivBrochureForward = ivBrochureForward;
    this.rootView = rootView;
    this.tvBrochureCreateTime = tvBrochureCreateTime;
    this.tvBrochureForward = tvBrochureForward;
    this.tvBrochureTitle = tvBrochureTitle;
    this.vBrochureLine = vBrochureLine;
    this.vCoverFull = vCoverFull;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutBrochureListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is neither given container layout params nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBrochureListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the root is added by hand below, which is
    // why parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_brochure_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBrochureListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.cb_check_box;
      MaterialCheckBox cbCheckBox = rootView.findViewById(id);
      if (cbCheckBox == null) {
        break missingId;
      }

      id = R.id.iv_brochure_cover;
      ImageView ivBrochureCover = rootView.findViewById(id);
      if (ivBrochureCover == null) {
        break missingId;
      }

      id = R.id.iv_brochure_forward;
      ImageView ivBrochureForward = rootView.findViewById(id);
      if (ivBrochureForward == null) {
        break missingId;
      }

      // The cast sits between lookups but does not touch id. A root that is not a ConstraintLayout
      // throws ClassCastException only after the first three children were found; if one of those
      // is missing, the NullPointerException comes first.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_brochure_createTime;
      TextView tvBrochureCreateTime = rootView.findViewById(id);
      if (tvBrochureCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_brochure_forward;
      TextView tvBrochureForward = rootView.findViewById(id);
      if (tvBrochureForward == null) {
        break missingId;
      }

      id = R.id.tv_brochure_title;
      TextView tvBrochureTitle = rootView.findViewById(id);
      if (tvBrochureTitle == null) {
        break missingId;
      }

      id = R.id.v_brochure_line;
      View vBrochureLine = rootView.findViewById(id);
      if (vBrochureLine == null) {
        break missingId;
      }

      id = R.id.v_cover_full;
      View vCoverFull = rootView.findViewById(id);
      if (vCoverFull == null) {
        break missingId;
      }

      // Passes the root twice, once for the private getRoot field and once as the public rootView,
      // following the constructor's parameter order.
      return new LayoutBrochureListItemBinding((ConstraintLayout) rootView, cbCheckBox,
          ivBrochureCover, ivBrochureForward, root, tvBrochureCreateTime, tvBrochureForward,
          tvBrochureTitle, vBrochureLine, vCoverFull);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
