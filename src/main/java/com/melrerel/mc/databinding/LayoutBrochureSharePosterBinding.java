/*
 * Binds a share poster layout: avatar, top background, cover and play images, a RecyclerView of
 * images and three text views. inflate builds the view tree from layout_brochure_share_poster and
 * hands it to bind, and bind can also be called on a root inflated elsewhere. Eight children are
 * looked up in a fixed order, and any one missing aborts with a NullPointerException naming it. A
 * binding therefore exists only with all fields non-null.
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

public final class LayoutBrochureSharePosterBinding implements ViewBinding {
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

  /**
   * No adapter is set here, so the list shows no items until the caller gives it one.
   */
  @NonNull
  public final RecyclerView rcImages;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  private LayoutBrochureSharePosterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvater, @NonNull ImageView ivBgTop, @NonNull ImageView ivCover,
      @NonNull ImageView ivPlay, @NonNull RecyclerView rcImages, @NonNull TextView tvDes,
      @NonNull TextView tvName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAvater = ivAvater;
    this.ivBgTop = ivBgTop;
    this.ivCover = ivCover;
    this.ivPlay = ivPlay;
    this.rcImages = rcImages;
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
  public static LayoutBrochureSharePosterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBrochureSharePosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached to nothing during inflation. When attachToParent is true it is added
    // afterwards, and a null parent in that case fails at addView.
    View root = inflater.inflate(R.layout.layout_brochure_share_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBrochureSharePosterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The first id not found below the root ends the block, and its resource name goes into the
    // message. For example, a root that has iv_avater, iv_bg_top and iv_play but lacks both
    // iv_cover and tv_des reports "com.melrerel.mc:id/iv_cover".
    missingId: {
      // Several ids here are read from R classes of other packages rather than the app's own.
      // findViewById compares only the int, so each lookup succeeds as long as a view in the
      // layout carries that same int value.
      id = com.haibin.calendarview.R.id.iv_avater;
      ImageView ivAvater = rootView.findViewById(id);
      if (ivAvater == null) {
        break missingId;
      }

      id = com.melrerel.mc.R.id.iv_bg_top;
      ImageView ivBgTop = rootView.findViewById(id);
      if (ivBgTop == null) {
        break missingId;
      }

      id = com.melrerel.mc.R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = com.haibin.calendarview.R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = com.melrerel.mc.R.id.rc_images;
      RecyclerView rcImages = rootView.findViewById(id);
      if (rcImages == null) {
        break missingId;
      }

      id = com.melrerel.mc.R.id.tv_des;
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = com.haibin.calendarview.R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = io.rong.imkit.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every lookup above succeeded, so all eight fields are non-null; the cast still throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new LayoutBrochureSharePosterBinding((ConstraintLayout) rootView, ivAvater, ivBgTop,
          ivCover, ivPlay, rcImages, tvDes, tvName, tvTitle);
    }
    // getResourceName turns the int back into a package:type/entry name for the message, here the
    // last id assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
