/*
 * Wraps the layout_video_list_item view tree, exposing a check box, four images, three text views
 * and two plain views as final fields, plus the root layout itself. inflate builds the tree and
 * forwards it to bind. bind looks up each child in a fixed order and either returns a complete
 * instance or throws naming the first child that was not found. The root is stored twice: the
 * private rootView_ returned by getRoot, and the public rootView, both set from the object passed
 * to bind.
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

public final class LayoutVideoListItemBinding implements ViewBinding {
  /**
   * Named with a trailing underscore because the public field rootView already takes that name;
   * getRoot returns this one.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final MaterialCheckBox cbCheckBox;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivCoverCover;

  @NonNull
  public final ImageView ivForward;

  @NonNull
  public final ImageView ivPlay;

  /**
   * Refers to the same ConstraintLayout as rootView_, so either can be used; neither is reassigned
   * after construction.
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
  public final View vDivider;

  private LayoutVideoListItemBinding(@NonNull ConstraintLayout rootView_,
      @NonNull MaterialCheckBox cbCheckBox, @NonNull ImageView ivCover,
      @NonNull ImageView ivCoverCover, @NonNull ImageView ivForward, @NonNull ImageView ivPlay,
      @NonNull ConstraintLayout rootView, @NonNull TextView tvCreateTime,
      @NonNull TextView tvForward, @NonNull TextView tvTitle, @NonNull View vCoverFull,
      @NonNull View vDivider) {
    this.rootView_ = rootView_;
    this.cbCheckBox = cbCheckBox;
    this.ivCover = ivCover;
    this.ivCoverCover = ivCoverCover;
    this.ivForward = ivForward;
    this.ivPlay = ivPlay;
    this.rootView = rootView;
    this.tvCreateTime = tvCreateTime;
    this.tvForward = tvForward;
    this.tvTitle = tvTitle;
    this.vCoverFull = vCoverFull;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static LayoutVideoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, only supplies layout parameters here. Attaching, if requested, happens
    // on the next lines, so the return value is always this item's root.
    View root = inflater.inflate(R.layout.layout_video_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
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

      id = R.id.iv_cover_cover;
      ImageView ivCoverCover = rootView.findViewById(id);
      if (ivCoverCover == null) {
        break missingId;
      }

      id = R.id.iv_forward;
      ImageView ivForward = rootView.findViewById(id);
      if (ivForward == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      // This cast runs before the remaining lookups, so a root that is not a ConstraintLayout
      // fails with ClassCastException even if tv_create_time or later views are also missing.
      ConstraintLayout rootViewLayout = (ConstraintLayout) rootView;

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

      id = R.id.v_divider;
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      // Passes the root twice, once cast inline for rootView_ and once as rootViewLayout for
      // rootView; both are the same object.
      return new LayoutVideoListItemBinding((ConstraintLayout) rootView, cbCheckBox, ivCover,
          ivCoverCover, ivForward, ivPlay, rootViewLayout, tvCreateTime, tvForward, tvTitle,
          vCoverFull, vDivider);
    }
    // Reads the resource name of whichever id was stored last, for example R.id.tv_forward when
    // tv_create_time was found but tv_forward was not. getResourceName throws
    // Resources.NotFoundException for an id it cannot resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
