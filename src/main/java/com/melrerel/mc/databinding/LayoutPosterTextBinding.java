/*
 * Gives typed access to the poster text layout, meaning its ConstraintLayout root, a
 * StrokeTextView and two image views. bind casts the root first, then looks up iv_poster_text,
 * iv_poster_text_remove and iv_poster_text_scale in that order. The first one missing ends the
 * lookups with a NullPointerException that names its resource ID. Both inflate overloads build
 * layout_poster_text and pass its root to bind.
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
import com.melrerel.mc.ui.view.StrokeTextView;

public final class LayoutPosterTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object that getRoot returns. bind assigns it from the cast root, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout clPosterText;

  /**
   * Typed as StrokeTextView despite its iv prefix. The view under R.id.iv_poster_text must be a
   * StrokeTextView, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final StrokeTextView ivPosterText;

  @NonNull
  public final ImageView ivPosterTextRemove;

  @NonNull
  public final ImageView ivPosterTextScale;

  private LayoutPosterTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPosterText, @NonNull StrokeTextView ivPosterText,
      @NonNull ImageView ivPosterTextRemove, @NonNull ImageView ivPosterTextScale) {
    this.rootView = rootView;
    this.clPosterText = clPosterText;
    this.ivPosterText = ivPosterText;
    this.ivPosterTextRemove = ivPosterTextRemove;
    this.ivPosterTextScale = ivPosterTextScale;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPosterTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPosterTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_poster_text, parent, false);
    // parent must be non-null when attachToParent is true. The root is added before bind, so it
    // stays attached even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPosterTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting before the lookups means a root of the wrong type throws ClassCastException before
      // any ID is checked.
      ConstraintLayout clPosterText = (ConstraintLayout) rootView;

      id = R.id.iv_poster_text;
      StrokeTextView ivPosterText = rootView.findViewById(id);
      if (ivPosterText == null) {
        break missingId;
      }

      id = R.id.iv_poster_text_remove;
      ImageView ivPosterTextRemove = rootView.findViewById(id);
      if (ivPosterTextRemove == null) {
        break missingId;
      }

      id = R.id.iv_poster_text_scale;
      ImageView ivPosterTextScale = rootView.findViewById(id);
      if (ivPosterTextScale == null) {
        break missingId;
      }

      return new LayoutPosterTextBinding((ConstraintLayout) rootView, clPosterText, ivPosterText,
          ivPosterTextRemove, ivPosterTextScale);
    }
    // Runs only after a break, so id names the first of the three child IDs that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
