/*
 * Binds poster_color_select_item, exposing two cover images and the ConstraintLayout root. bind
 * resolves both images by id and throws with the first missing id. It passes the root both as the
 * private root and as the public rootView.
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

public final class PosterColorSelectItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores the same ConstraintLayout here and in rootView.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ivCoverBig;

  @NonNull
  public final ImageView ivCoverNormal;

  @NonNull
  public final ConstraintLayout rootView;

  private PosterColorSelectItemBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView ivCoverBig, @NonNull ImageView ivCoverNormal,
      @NonNull ConstraintLayout rootView) {
    this.root = root;
    this.ivCoverBig = ivCoverBig;
    this.ivCoverNormal = ivCoverNormal;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PosterColorSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PosterColorSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only; the root is added to it just when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.poster_color_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PosterColorSelectItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out of the block with its id.
    int id;
    // The big cover is looked up first, so if both images are absent, the message names
    // iv_cover_big.
    missingId: {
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

      // The root needs no lookup, so id stays at the normal cover's id; a root that is not a
      // ConstraintLayout throws ClassCastException.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      return new PosterColorSelectItemBinding((ConstraintLayout) rootView, ivCoverBig,
          ivCoverNormal, rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
