/*
 * Exposes the views of the activity_poster_detail layout: the poster image, the scrolling content,
 * the title bar, a status layout and the delete and edit text views. inflate creates the tree, and
 * bind resolves six ids beneath the root, failing with a NullPointerException that names the first
 * id it cannot find. The binding keeps two roots: the inflated top-level view returned by getRoot,
 * and a separately looked-up CloudStatusConstraintLayout stored in the public rootView field.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;
import com.melrerel.mc.ui.view.status.CloudStatusConstraintLayout;
import com.melrerel.module_common.view.TitleView;

public final class ActivityPosterDetailBinding implements ViewBinding {
  /**
   * Backs getRoot; the trailing underscore keeps it apart from the public rootView field, which
   * holds the view found by id root_view.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ImageView ivPosterDetail;

  @NonNull
  public final NestedScrollView nsPosterContent;

  @NonNull
  public final TitleView posterDetailTitleView;

  /**
   * Found by id, not taken from the root. View.findViewById also checks the view it is called on,
   * so if the top-level view carries root_view, this is the same object as getRoot.
   */
  @NonNull
  public final CloudStatusConstraintLayout rootView;

  @NonNull
  public final TextView tvPosterDelete;

  @NonNull
  public final TextView tvPosterEdit;

  private ActivityPosterDetailBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ImageView ivPosterDetail, @NonNull NestedScrollView nsPosterContent,
      @NonNull TitleView posterDetailTitleView, @NonNull CloudStatusConstraintLayout rootView,
      @NonNull TextView tvPosterDelete, @NonNull TextView tvPosterEdit) {
    this.rootView_ = rootView_;
    this.ivPosterDetail = ivPosterDetail;
    this.nsPosterContent = nsPosterContent;
    this.posterDetailTitleView = posterDetailTitleView;
    this.rootView = rootView;
    this.tvPosterDelete = tvPosterDelete;
    this.tvPosterEdit = tvPosterEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityPosterDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPosterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_poster_detail, parent, false);
    // attachToParent requires a non-null parent, since the root is added to it directly; inflation
    // itself never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPosterDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on a miss, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.iv_poster_detail;
      ImageView ivPosterDetail = rootView.findViewById(id);
      if (ivPosterDetail == null) {
        break missingId;
      }

      id = R.id.ns_poster_content;
      NestedScrollView nsPosterContent = rootView.findViewById(id);
      if (nsPosterContent == null) {
        break missingId;
      }

      id = R.id.poster_detail_title_view;
      TitleView posterDetailTitleView = rootView.findViewById(id);
      if (posterDetailTitleView == null) {
        break missingId;
      }

      id = R.id.root_view;
      // Named statusRootView so the local does not shadow the rootView parameter, which is still
      // needed for the remaining lookups and the final cast.
      CloudStatusConstraintLayout statusRootView = rootView.findViewById(id);
      if (statusRootView == null) {
        break missingId;
      }

      id = R.id.tv_poster_delete;
      TextView tvPosterDelete = rootView.findViewById(id);
      if (tvPosterDelete == null) {
        break missingId;
      }

      id = R.id.tv_poster_edit;
      TextView tvPosterEdit = rootView.findViewById(id);
      if (tvPosterEdit == null) {
        break missingId;
      }

      return new ActivityPosterDetailBinding((ConstraintLayout) rootView, ivPosterDetail,
          nsPosterContent, posterDetailTitleView, statusRootView, tvPosterDelete, tvPosterEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
