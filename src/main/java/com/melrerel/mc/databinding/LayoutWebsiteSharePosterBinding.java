/*
 * Wraps the layout_website_share_poster view tree and exposes three image views and three text
 * views as final fields over a ConstraintLayout root. inflate creates the tree and passes it on to
 * bind, and bind can also wrap a tree inflated elsewhere. In both cases the result is an instance
 * only when all six children are present.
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

public final class LayoutWebsiteSharePosterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvater;

  @NonNull
  public final ImageView ivBgTop;

  @NonNull
  public final ImageView ivCropLogo;

  @NonNull
  public final TextView tvCropName;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvName;

  private LayoutWebsiteSharePosterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvater, @NonNull ImageView ivBgTop, @NonNull ImageView ivCropLogo,
      @NonNull TextView tvCropName, @NonNull TextView tvDes, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAvater = ivAvater;
    this.ivBgTop = ivBgTop;
    this.ivCropLogo = ivCropLogo;
    this.tvCropName = tvCropName;
    this.tvDes = tvDes;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWebsiteSharePosterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is returned detached and must be added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWebsiteSharePosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the result equal to the poster root. When attachToParent is true, the
    // next step adds the root to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.layout_website_share_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWebsiteSharePosterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first null lookup leaves the block with id holding that view's id. If iv_crop_logo is
    // absent, iv_avater and iv_bg_top are found, and tv_crop_name onward are never searched.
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

      id = R.id.iv_crop_logo;
      ImageView ivCropLogo = rootView.findViewById(id);
      if (ivCropLogo == null) {
        break missingId;
      }

      id = R.id.tv_crop_name;
      TextView tvCropName = rootView.findViewById(id);
      if (tvCropName == null) {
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

      // All six children exist at this point; the root cast still throws ClassCastException if the
      // top-level view is not a ConstraintLayout.
      return new LayoutWebsiteSharePosterBinding((ConstraintLayout) rootView, ivAvater, ivBgTop,
          ivCropLogo, tvCropName, tvDes, tvName);
    }
    // Resolves the id to a name such as "com.melrerel.mc:id/tv_crop_name" so the failure names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
