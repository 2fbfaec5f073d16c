/*
 * Wraps an inflated layout_kingkong_view tree and keeps direct references to its five ImageViews
 * and its root ConstraintLayout, so callers skip repeated findViewById lookups. Both inflate
 * overloads end in bind, which finds every child by id and then either builds the binding or
 * throws. The public clKingkong field and the private rootView are the same object, the cast root
 * view. All fields are final and set only by the private constructor, so a binding never changes
 * after bind returns it.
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

public final class LayoutKingkongViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clKingkong;

  @NonNull
  public final ImageView mainArticleImg;

  @NonNull
  public final ImageView mainMaterialImg;

  @NonNull
  public final ImageView mainNewsImg;

  @NonNull
  public final ImageView mainPosterImg;

  @NonNull
  public final ImageView mainVideoImg;

  private LayoutKingkongViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clKingkong, @NonNull ImageView mainArticleImg,
      @NonNull ImageView mainMaterialImg, @NonNull ImageView mainNewsImg,
      @NonNull ImageView mainPosterImg, @NonNull ImageView mainVideoImg) {
    this.rootView = rootView;
    this.clKingkong = clKingkong;
    this.mainArticleImg = mainArticleImg;
    this.mainMaterialImg = mainMaterialImg;
    this.mainNewsImg = mainNewsImg;
    this.mainPosterImg = mainPosterImg;
    this.mainVideoImg = mainVideoImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKingkongViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against any
    // container and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutKingkongViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false so that layout params are built for that
    // parent. The view is then added by hand only when asked, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_kingkong_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutKingkongViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The root itself doubles as clKingkong, so a root that is not a ConstraintLayout fails here
      // with a ClassCastException before any child lookup runs.
      ConstraintLayout clKingkong = (ConstraintLayout) rootView;

      // id is set before each lookup so the break always carries the id of the view that was
      // missing. The lookups run in this order, so when several views are missing only the first
      // is reported.
      id = R.id.main_articleImg;
      ImageView mainArticleImg = rootView.findViewById(id);
      if (mainArticleImg == null) {
        break missingId;
      }

      id = R.id.main_materialImg;
      ImageView mainMaterialImg = rootView.findViewById(id);
      if (mainMaterialImg == null) {
        break missingId;
      }

      id = R.id.main_newsImg;
      ImageView mainNewsImg = rootView.findViewById(id);
      if (mainNewsImg == null) {
        break missingId;
      }

      id = R.id.main_posterImg;
      ImageView mainPosterImg = rootView.findViewById(id);
      if (mainPosterImg == null) {
        break missingId;
      }

      id = R.id.main_videoImg;
      ImageView mainVideoImg = rootView.findViewById(id);
      if (mainVideoImg == null) {
        break missingId;
      }

      return new LayoutKingkongViewBinding((ConstraintLayout) rootView, clKingkong,
          mainArticleImg, mainMaterialImg, mainNewsImg, mainPosterImg, mainVideoImg);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
