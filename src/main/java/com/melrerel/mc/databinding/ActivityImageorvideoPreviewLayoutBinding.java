/*
 * Wraps the image-or-video preview layout, exposing a close icon, an image view and a JzvdStd
 * player. Inflating builds the layout and calls bind, which resolves the three views in order and
 * throws naming the first absent one; getRoot returns the outer ConstraintLayout.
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

import cn.jzvd.JzvdStd;

import com.melrerel.mc.R;

public final class ActivityImageorvideoPreviewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final JzvdStd videoView;

  private ActivityImageorvideoPreviewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivImage, @NonNull JzvdStd videoView) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivImage = ivImage;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageorvideoPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageorvideoPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root rather than the parent, which bind needs; when
    // attachToParent is true the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_imageorvideo_preview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageorvideoPreviewLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      // The player id is read from com.haibin.calendarview.R, not com.melrerel.mc.R; findViewById
      // compares only the integer value.
      id = com.haibin.calendarview.R.id.video_view;
      JzvdStd videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root and throws ClassCastException for any other type.
      return new ActivityImageorvideoPreviewLayoutBinding((ConstraintLayout) rootView, ivClose,
          ivImage, videoView);
    }
    // id still holds the lookup that failed, so if iv_close and iv_image resolve but the player
    // does not, the message carries the player id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
