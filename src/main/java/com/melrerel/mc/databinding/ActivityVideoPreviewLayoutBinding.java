/*
 * Binds the video preview screen: a back image, a MediumBoldTextView, and a JzvdStd player inside
 * a ConstraintLayout root that is also exposed as clArticleDetail. Callers either inflate the
 * layout, optionally attaching it to a parent, or pass an existing view to bind. bind resolves the
 * three ids in order and throws, naming the first one that is absent.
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

import cn.jzvd.JzvdStd;

import com.melrerel.mc.R;
import com.melrerel.module_common.view.MediumBoldTextView;

public final class ActivityVideoPreviewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clArticleDetail;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final MediumBoldTextView tvNext;

  @NonNull
  public final JzvdStd videoview;

  private ActivityVideoPreviewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clArticleDetail, @NonNull ImageView ivBack,
      @NonNull MediumBoldTextView tvNext, @NonNull JzvdStd videoview) {
    this.rootView = rootView;
    this.clArticleDetail = clArticleDetail;
    this.ivBack = ivBack;
    this.tvNext = tvNext;
    this.videoview = videoview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachment follows below when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_video_preview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPreviewLayoutBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with id set to the missing view.
    int id;
    missingId: {
      // A root of another type fails here with ClassCastException, ahead of the id checks.
      ConstraintLayout clArticleDetail = (ConstraintLayout) rootView;

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_next;
      MediumBoldTextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.videoview;
      JzvdStd videoview = rootView.findViewById(id);
      if (videoview == null) {
        break missingId;
      }

      return new ActivityVideoPreviewLayoutBinding((ConstraintLayout) rootView, clArticleDetail,
          ivBack, tvNext, videoview);
    }
    // Reached only via break; id is iv_back, tv_next or videoview, whichever was missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
