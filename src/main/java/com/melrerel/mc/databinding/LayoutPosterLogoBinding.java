/*
 * Gives typed access to the poster logo layout, meaning its ConstraintLayout root and three image
 * views inside it. bind casts the root first, then looks up iv_poster_logo, iv_poster_logo_remove
 * and iv_poster_logo_scale in that order. It stops at the first missing one and throws a
 * NullPointerException that names its resource ID. Both inflate overloads build the layout and
 * pass its root to bind.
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

public final class LayoutPosterLogoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object that getRoot returns. bind takes it from the cast rootView, not from an ID
   * lookup.
   */
  @NonNull
  public final ConstraintLayout clPosterLogo;

  @NonNull
  public final ImageView ivPosterLogo;

  @NonNull
  public final ImageView ivPosterLogoRemove;

  @NonNull
  public final ImageView ivPosterLogoScale;

  private LayoutPosterLogoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPosterLogo, @NonNull ImageView ivPosterLogo,
      @NonNull ImageView ivPosterLogoRemove, @NonNull ImageView ivPosterLogoScale) {
    this.rootView = rootView;
    this.clPosterLogo = clPosterLogo;
    this.ivPosterLogo = ivPosterLogo;
    this.ivPosterLogoRemove = ivPosterLogoRemove;
    this.ivPosterLogoScale = ivPosterLogoScale;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPosterLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPosterLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_poster_logo, parent, false);
    // When attachToParent is true, the root joins parent before bind runs, so a later missing-ID
    // exception leaves it attached. parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPosterLogoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Because the cast comes before any lookup, a root that is not a ConstraintLayout throws
      // ClassCastException at once. This field can never cause the missing-ID exception.
      ConstraintLayout clPosterLogo = (ConstraintLayout) rootView;

      id = R.id.iv_poster_logo;
      ImageView ivPosterLogo = rootView.findViewById(id);
      if (ivPosterLogo == null) {
        break missingId;
      }

      id = R.id.iv_poster_logo_remove;
      ImageView ivPosterLogoRemove = rootView.findViewById(id);
      if (ivPosterLogoRemove == null) {
        break missingId;
      }

      id = R.id.iv_poster_logo_scale;
      ImageView ivPosterLogoScale = rootView.findViewById(id);
      if (ivPosterLogoScale == null) {
        break missingId;
      }

      return new LayoutPosterLogoBinding((ConstraintLayout) rootView, clPosterLogo, ivPosterLogo,
          ivPosterLogoRemove, ivPosterLogoScale);
    }
    // Reached only after a break, with id still set to the ID of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
