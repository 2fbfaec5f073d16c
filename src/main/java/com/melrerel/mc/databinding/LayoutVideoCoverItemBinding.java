/*
 * Binds the layout_video_cover_item layout: a ConstraintLayout root with ivCoverBig and
 * ivCoverNormal ImageViews and a plain vTop View. inflate creates the tree, optionally attaches
 * it, then calls bind. bind looks up the children in order and throws NullPointerException naming
 * the first missing ID. The root is held both privately for getRoot and in the public rootView
 * field.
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

public final class LayoutVideoCoverItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ivCoverBig;

  @NonNull
  public final ImageView ivCoverNormal;

  /**
   * The root layout itself, the same object getRoot returns, not a child found by ID.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View vTop;

  private LayoutVideoCoverItemBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivCoverBig,
      @NonNull ImageView ivCoverNormal, @NonNull ConstraintLayout rootView, @NonNull View vTop) {
    this.root = root;
    this.ivCoverBig = ivCoverBig;
    this.ivCoverNormal = ivCoverNormal;
    this.rootView = rootView;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutVideoCoverItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoCoverItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_video_cover_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoCoverItemBinding bind(@NonNull View rootView) {
    int id;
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

      // Named rootView1 because bind's parameter already uses rootView. The cast happens after
      // both images were found, so a missing image is reported before a wrong root type.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      id = R.id.v_top;
      View vTop = rootView.findViewById(id);
      if (vTop == null) {
        break missingId;
      }

      return new LayoutVideoCoverItemBinding((ConstraintLayout) rootView, ivCoverBig, ivCoverNormal,
          rootView1, vTop);
    }
    // For example, if both images are found and v_top is absent, id is R.id.v_top, so the message
    // names v_top.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
