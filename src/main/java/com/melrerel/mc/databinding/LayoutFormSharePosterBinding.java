/*
 * Binds the three ImageViews and three TextViews of one inflated layout_form_share_poster layout,
 * rooted at a ConstraintLayout. inflate passes the parent to the inflater only for layout params,
 * attaches the root by hand if asked, and hands the root to bind. bind looks up the six ids in a
 * fixed order and throws NullPointerException naming the first one it cannot find. Otherwise it
 * builds the instance through the private constructor.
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

public final class LayoutFormSharePosterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field is spelled like the id iv_avater; renaming the field alone would not change the id
   * that bind looks up.
   */
  @NonNull
  public final ImageView ivAvater;

  @NonNull
  public final ImageView ivBgTop;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  private LayoutFormSharePosterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvater, @NonNull ImageView ivBgTop, @NonNull ImageView ivCover,
      @NonNull TextView tvDes, @NonNull TextView tvName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAvater = ivAvater;
    this.ivBgTop = ivBgTop;
    this.ivCover = ivCover;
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
  public static LayoutFormSharePosterBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a detached root with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFormSharePosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_form_share_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFormSharePosterBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // The ImageViews are checked before the TextViews, in the order iv_avater, iv_bg_top,
      // iv_cover, tv_des, tv_name, tv_title. For example, with iv_cover and tv_name both missing,
      // the message names iv_cover.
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

      // The ConstraintLayout cast happens only after all six lookups succeed, so a missing child
      // is reported ahead of a wrong root type.
      return new LayoutFormSharePosterBinding((ConstraintLayout) rootView, ivAvater, ivBgTop,
          ivCover, tvDes, tvName, tvTitle);
    }
    // Runs only after a break, when id still holds the first id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
