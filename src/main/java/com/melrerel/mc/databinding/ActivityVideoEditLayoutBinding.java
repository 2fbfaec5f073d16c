/*
 * Binds the video edit screen to typed references for a test image, a links RecyclerView and a
 * TitleView, and also exposes its ConstraintLayout root as clArticleDetail. inflate always ends in
 * bind, and bind throws NullPointerException naming the first of the three ids it cannot find.
 * Callers therefore get either a complete binding or an exception.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;
import com.melrerel.module_common.view.TitleView;

public final class ActivityVideoEditLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clArticleDetail;

  @NonNull
  public final ImageView ivTest;

  @NonNull
  public final RecyclerView rcLinks;

  @NonNull
  public final TitleView titleView;

  private ActivityVideoEditLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clArticleDetail, @NonNull ImageView ivTest,
      @NonNull RecyclerView rcLinks, @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.clArticleDetail = clArticleDetail;
    this.ivTest = ivTest;
    this.rcLinks = rcLinks;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for its layout params; the root is attached below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_video_edit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoEditLayoutBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with id set to the missing view.
    int id;
    missingId: {
      // Evaluated first, so a root that is not a ConstraintLayout throws ClassCastException before
      // any id is checked.
      ConstraintLayout clArticleDetail = (ConstraintLayout) rootView;

      id = R.id.iv_test;
      // findViewById covers the root and its descendants and yields null on a miss, which each
      // check below tests.
      ImageView ivTest = rootView.findViewById(id);
      if (ivTest == null) {
        break missingId;
      }

      id = R.id.rc_links;
      RecyclerView rcLinks = rootView.findViewById(id);
      if (rcLinks == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // The root and clArticleDetail receive the same cast view.
      return new ActivityVideoEditLayoutBinding((ConstraintLayout) rootView, clArticleDetail, ivTest,
          rcLinks, titleView);
    }
    // getResourceName gives the package:type/entry form, for example com.melrerel.mc:id/rc_links
    // when the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
