/*
 * Binds a poster image row rooted at a ConstraintLayout with one child image looked up by id. The
 * inflate overloads inflate the layout, optionally attach it, and call bind. bind returns a
 * binding or throws a NullPointerException naming the missing id.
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

public final class SharePosterImageItemBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; bind passes the same ConstraintLayout to the public rootView
   * field.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ivImage;

  /**
   * Despite the separate field, this is the same object as root.
   */
  @NonNull
  public final ConstraintLayout rootView;

  private SharePosterImageItemBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivImage,
      @NonNull ConstraintLayout rootView) {
    this.root = root;
    this.ivImage = ivImage;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SharePosterImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharePosterImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned; a true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.share_poster_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharePosterImageItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its id can be reported.
    int id;
    missingId: {
      id = R.id.ivImage;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      // ClassCastException here if the root is not a ConstraintLayout, raised only after ivImage
      // was found.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      return new SharePosterImageItemBinding((ConstraintLayout) rootView, ivImage, rootView2);
    }
    // Reached only when ivImage is missing, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
