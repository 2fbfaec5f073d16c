/*
 * Wraps one inflated case-list-item layout and gives typed references to its eight named child
 * views plus the root. Callers either use an inflate overload, which inflates the layout resource
 * and passes the result to bind, or call bind on a view they already have. bind looks up each
 * child by ID in a fixed order and builds the object only when every lookup succeeds. Otherwise it
 * throws a NullPointerException naming the first ID that was absent.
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

public final class LayoutCaseListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final MaterialCheckBox cbCheckBox;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivForward;

  /**
   * Holds the same ConstraintLayout object as the private root returned by getRoot, because bind
   * passes the cast root for both constructor arguments.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvForward;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vCoverFull;

  @NonNull
  public final View vLine;

  /**
   * Private so that instances come only from bind, which has already checked that every view
   * argument is non-null.
   */
  private LayoutCaseListItemBinding(@NonNull ConstraintLayout rootView_,
      @NonNull MaterialCheckBox cbCheckBox, @NonNull ImageView ivCover,
      @NonNull ImageView ivForward, @NonNull ConstraintLayout rootView,
      @NonNull TextView tvCreateTime, @NonNull TextView tvForward, @NonNull TextView tvTitle,
      @NonNull View vCoverFull, @NonNull View vLine) {
    this.rootView_ = rootView_;
    this.cbCheckBox = cbCheckBox;
    this.ivCover = ivCover;
    this.ivForward = ivForward;
    this.rootView = rootView;
    this.tvCreateTime = tvCreateTime;
    this.tvForward = tvForward;
    this.tvTitle = tvTitle;
    this.vCoverFull = vCoverFull;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static LayoutCaseListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCaseListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached (attachToRoot false) while still passing parent, so the root's
    // layout params are built from it; attaching happens separately below. When attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.layout_case_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCaseListItemBinding bind(@NonNull View rootView) {
    // id records the ID being looked up at each step, so after a break it names the first missing
    // view.
    int id;
    missingId: {
      id = R.id.cb_check_box;
      MaterialCheckBox cbCheckBox = rootView.findViewById(id);
      if (cbCheckBox == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_forward;
      ImageView ivForward = rootView.findViewById(id);
      if (ivForward == null) {
        break missingId;
      }

      // The root is cast only after the first three lookups succeed; a root that is not a
      // ConstraintLayout then fails with ClassCastException rather than the missing-view
      // exception.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.tv_create_time;
      TextView tvCreateTime = rootView.findViewById(id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_forward;
      TextView tvForward = rootView.findViewById(id);
      if (tvForward == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_cover_full;
      View vCoverFull = rootView.findViewById(id);
      if (vCoverFull == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      return new LayoutCaseListItemBinding((ConstraintLayout) rootView, cbCheckBox, ivCover,
          ivForward, layoutRoot, tvCreateTime, tvForward, tvTitle, vCoverFull, vLine);
    }
    // getResourceName turns the int ID into a name of the form package:id/entry; for example, if
    // iv_forward is absent, the message ends with id/iv_forward.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
