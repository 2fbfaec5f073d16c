/*
 * Binds the layout_material_image_item tree: a ConstraintLayout root with four ImageViews, all
 * required. inflate inflates the layout, optionally adds it to a parent, and hands it to bind.
 * bind looks the children up in a fixed order and builds the binding only when every one is found.
 * The root is stored in rootView_, which getRoot returns, and in the public rootView field; both
 * refer to the same object.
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

public final class LayoutMaterialImageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPlaybackground;

  @NonNull
  public final ImageView ivSingleImage;

  @NonNull
  public final ConstraintLayout rootView;

  private LayoutMaterialImageItemBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ImageView ivImage, @NonNull ImageView ivPlay, @NonNull ImageView ivPlaybackground,
      @NonNull ImageView ivSingleImage, @NonNull ConstraintLayout rootView) {
    this.rootView_ = rootView_;
    this.ivImage = ivImage;
    this.ivPlay = ivPlay;
    this.ivPlaybackground = ivPlaybackground;
    this.ivSingleImage = ivSingleImage;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static LayoutMaterialImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMaterialImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params; attaching is left to the addView call,
    // which runs only when requested.
    View root = inflater.inflate(R.layout.layout_material_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMaterialImageItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it on the first missing child; with iv_image
    // and iv_play present but iv_playbackground absent, the error names iv_playbackground.
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_playbackground;
      ImageView ivPlaybackground = rootView.findViewById(id);
      if (ivPlaybackground == null) {
        break missingId;
      }

      id = R.id.iv_single_image;
      ImageView ivSingleImage = rootView.findViewById(id);
      if (ivSingleImage == null) {
        break missingId;
      }

      // The cast comes after all four lookups, so a missing child is reported before a wrong root
      // type would raise ClassCastException.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      return new LayoutMaterialImageItemBinding((ConstraintLayout) rootView, ivImage, ivPlay,
          ivPlaybackground, ivSingleImage, layout);
    }
    // Turns the numeric ID into its package:id/name text so the NullPointerException message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
