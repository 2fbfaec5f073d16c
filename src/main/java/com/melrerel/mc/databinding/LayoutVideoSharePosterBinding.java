/*
 * Wraps the layout_video_share_poster view tree and exposes four image views and three text views
 * as final fields on a ConstraintLayout root. inflate creates the tree and passes it to bind. bind
 * returns an instance only when all seven children are found, and otherwise throws naming the
 * first missing one.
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

public final class LayoutVideoSharePosterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvater;

  @NonNull
  public final ImageView ivBgTop;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reachable only from bind, so every argument has already passed its null check.
   */
  private LayoutVideoSharePosterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvater, @NonNull ImageView ivBgTop, @NonNull ImageView ivCover,
      @NonNull ImageView ivPlay, @NonNull TextView tvDes, @NonNull TextView tvName,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAvater = ivAvater;
    this.ivBgTop = ivBgTop;
    this.ivCover = ivCover;
    this.ivPlay = ivPlay;
    this.tvDes = tvDes;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoSharePosterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoSharePosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view equal to the poster root even when
    // a parent is passed; the parent only shapes its layout parameters.
    View root = inflater.inflate(R.layout.layout_video_share_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoSharePosterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order below, and the first null ends the block with id still holding that
    // view's id. If iv_play and tv_name are both absent, only iv_play is reported.
    missingId: {
      id = R.id.iv_avater;
      ImageView ivAvater = rootView.findViewById(id);
      if (ivAvater == null) {
        break missingId;
      }

      id = R.id.iv_bg_top;
      ImageView ivBgTop = rootView.findViewById(id);
      if (ivBgTop == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the top-level view to be a ConstraintLayout; any other root type fails here
      // with ClassCastException after all lookups pass.
      return new LayoutVideoSharePosterBinding((ConstraintLayout) rootView, ivAvater, ivBgTop,
          ivCover, ivPlay, tvDes, tvName, tvTitle);
    }
    // Builds the message from the resource name, e.g. "com.melrerel.mc:id/iv_avater".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
