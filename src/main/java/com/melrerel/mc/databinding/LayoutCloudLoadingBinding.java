/*
 * Holds the views of the loading layout: the root ConstraintLayout, two Guidelines and an
 * ImageView. inflate inflates the layout resource and hands the root to bind. bind casts the root,
 * then finds the three children by ID, and throws a NullPointerException naming the first one
 * absent. The root is exposed twice, as the private root behind getRoot and as the public
 * LoadingView field.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

/**
 * 加载中
 */
public final class LayoutCloudLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root returned by getRoot; bind fills both from the one cast.
   */
  @NonNull
  public final ConstraintLayout LoadingView;

  @NonNull
  public final Guideline horizontalLine;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final Guideline verticalLine;

  private LayoutCloudLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout LoadingView, @NonNull Guideline horizontalLine,
      @NonNull ImageView ivLoading, @NonNull Guideline verticalLine) {
    this.rootView = rootView;
    this.LoadingView = LoadingView;
    this.horizontalLine = horizontalLine;
    this.ivLoading = ivLoading;
    this.verticalLine = verticalLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCloudLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCloudLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and uses parent only for layout params. When attachToParent is true,
    // parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.layout_cloud_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCloudLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even if every child exists.
      ConstraintLayout LoadingView = (ConstraintLayout) rootView;

      id = R.id.horizontalLine;
      Guideline horizontalLine = rootView.findViewById(id);
      if (horizontalLine == null) {
        break missingId;
      }

      // If this lookup returns null, id still equals R.id.iv_Loading, so the exception message
      // names this view and not the guideline checked before it.
      id = R.id.iv_Loading;
      ImageView ivLoading = rootView.findViewById(id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.verticalLine;
      Guideline verticalLine = rootView.findViewById(id);
      if (verticalLine == null) {
        break missingId;
      }

      return new LayoutCloudLoadingBinding((ConstraintLayout) rootView, LoadingView, horizontalLine,
          ivLoading, verticalLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
