/*
 * Binds the layout_material_image_select_item tree: a ConstraintLayout root holding five
 * ImageViews, all required. The inflate overloads inflate the layout, optionally attach it, and
 * pass the root to bind. bind searches for each child in a fixed order, stopping at the first one
 * that is absent, and constructs the binding only when all five are found. The root is kept both
 * as the private rootView_ returned by getRoot and as the public rootView field, the same object
 * under two names.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class LayoutMaterialImageSelectItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivImageDelete;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivSingleImage;

  @NonNull
  public final ImageView ivVideoDelete;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The constructor is private, so instances come only from bind after every child has been found
   * non-null.
   */
  private LayoutMaterialImageSelectItemBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ImageView ivImage, @NonNull ImageView ivImageDelete, @NonNull ImageView ivPlay,
      @NonNull ImageView ivSingleImage, @NonNull ImageView ivVideoDelete,
      @NonNull ConstraintLayout rootView) {
    this.rootView_ = rootView_;
    this.ivImage = ivImage;
    this.ivImageDelete = ivImageDelete;
    this.ivPlay = ivPlay;
    this.ivSingleImage = ivSingleImage;
    this.ivVideoDelete = ivVideoDelete;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static LayoutMaterialImageSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMaterialImageSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent shape the layout params without adding the
    // view; the explicit addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.layout_material_image_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMaterialImageSelectItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its ID in id before the search, so breaking out leaves id on the failed
    // lookup; if only iv_video_delete is missing, all four earlier lookups succeed and the message
    // names iv_video_delete.
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_image_delete;
      ImageView ivImageDelete = rootView.findViewById(id);
      if (ivImageDelete == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_single_image;
      ImageView ivSingleImage = rootView.findViewById(id);
      if (ivSingleImage == null) {
        break missingId;
      }

      id = R.id.iv_video_delete;
      ImageView ivVideoDelete = rootView.findViewById(id);
      if (ivVideoDelete == null) {
        break missingId;
      }

      // The root is cast only after all five children are found, so a wrong root type surfaces as
      // ClassCastException only when no child is missing.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      return new LayoutMaterialImageSelectItemBinding((ConstraintLayout) rootView, ivImage,
          ivImageDelete, ivPlay, ivSingleImage, ivVideoDelete, layout);
    }
    // getResourceName returns the package:id/name text of the failed ID for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
