/*
 * Gives typed access to the image, scrolling content area and title bar of the
 * activity_poster_create layout. The two inflate overloads create the tree from the layout
 * resource and delegate to bind, which resolves each id under the given root and builds the
 * binding through the private constructor. Callers can also call bind directly on a root inflated
 * elsewhere, as long as that root is a ConstraintLayout containing all three ids.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;
import com.melrerel.module_common.view.TitleView;

public final class ActivityPosterCreateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPosterCreate;

  @NonNull
  public final NestedScrollView nsPosterContent;

  @NonNull
  public final TitleView posterCreateTitleView;

  private ActivityPosterCreateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPosterCreate, @NonNull NestedScrollView nsPosterContent,
      @NonNull TitleView posterCreateTitleView) {
    this.rootView = rootView;
    this.ivPosterCreate = ivPosterCreate;
    this.nsPosterContent = nsPosterContent;
    this.posterCreateTitleView = posterCreateTitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPosterCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPosterCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_poster_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPosterCreateBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on a miss, id holds the one that was not found.
    int id;
    // Lookups run in field order and stop at the first miss, so the exception names only that id
    // even if later ones are absent too.
    missingId: {
      id = R.id.iv_poster_create;
      ImageView ivPosterCreate = rootView.findViewById(id);
      if (ivPosterCreate == null) {
        break missingId;
      }

      id = R.id.ns_poster_content;
      NestedScrollView nsPosterContent = rootView.findViewById(id);
      if (nsPosterContent == null) {
        break missingId;
      }

      id = R.id.poster_create_title_view;
      TitleView posterCreateTitleView = rootView.findViewById(id);
      if (posterCreateTitleView == null) {
        break missingId;
      }

      // The root cast runs only after every lookup succeeds; binding a root of another view type
      // throws ClassCastException here rather than the missing-view error.
      return new ActivityPosterCreateBinding((ConstraintLayout) rootView, ivPosterCreate,
          nsPosterContent, posterCreateTitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
