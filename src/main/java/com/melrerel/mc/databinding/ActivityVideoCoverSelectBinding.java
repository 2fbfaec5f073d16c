/*
 * Inflates or wraps the video cover picker screen and gives typed, non-null references to its
 * close image, four cover images, cover RecyclerView and two texts. Both inflate overloads end in
 * bind, which looks up each required child under the root in a fixed order and throws as soon as
 * one is absent, so a returned binding always holds every view. The root must be a
 * ConstraintLayout, and the same view is also exposed as clArticleDetail.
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

public final class ActivityVideoCoverSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clArticleDetail;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivCoverBig;

  @NonNull
  public final ImageView ivCoverNormal;

  @NonNull
  public final RecyclerView rcCovers;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  private ActivityVideoCoverSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clArticleDetail, @NonNull ImageView ivClose,
      @NonNull ImageView ivCover, @NonNull ImageView ivCoverBig, @NonNull ImageView ivCoverNormal,
      @NonNull RecyclerView rcCovers, @NonNull TextView tvSure, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clArticleDetail = clArticleDetail;
    this.ivClose = ivClose;
    this.ivCover = ivCover;
    this.ivCoverBig = ivCoverBig;
    this.ivCoverNormal = ivCoverNormal;
    this.rcCovers = rcCovers;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoCoverSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoCoverSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build the root's layout params from
    // parent, so the later addView keeps the sizes the layout declares.
    View root = inflater.inflate(R.layout.activity_video_cover_select, parent, false);
    // When attachToParent is false the caller must add getRoot() to a parent itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoCoverSelectBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with id set to the missing view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than with the missing-view message.
      ConstraintLayout clArticleDetail = (ConstraintLayout) rootView;

      id = R.id.iv_close;
      // findViewById searches rootView and all its descendants and returns null when no view
      // carries the id, which is what the check below catches.
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_cover_big;
      ImageView ivCoverBig = rootView.findViewById(id);
      if (ivCoverBig == null) {
        break missingId;
      }

      id = R.id.iv_cover_normal;
      ImageView ivCoverNormal = rootView.findViewById(id);
      if (ivCoverNormal == null) {
        break missingId;
      }

      id = R.id.rc_covers;
      RecyclerView rcCovers = rootView.findViewById(id);
      if (rcCovers == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityVideoCoverSelectBinding((ConstraintLayout) rootView, clArticleDetail,
          ivClose, ivCover, ivCoverBig, ivCoverNormal, rcCovers, tvSure, tvTitle);
    }
    // Reached only through a break, so id holds the first view not found; for example, if
    // iv_cover_big is absent, iv_cover_normal and later ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
