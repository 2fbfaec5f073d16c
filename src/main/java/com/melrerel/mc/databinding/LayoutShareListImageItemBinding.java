/*
 * Binds a share-list image item, a ConstraintLayout root with one image view, to typed fields;
 * inflate creates the tree and bind looks up the image before building the object.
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

public final class LayoutShareListImageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ImageView ivImage;

  /**
   * Holds the same root as rootView_, exposed publicly while getRoot returns it through the
   * private field.
   */
  @NonNull
  public final ConstraintLayout rootView;

  private LayoutShareListImageItemBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ImageView ivImage, @NonNull ConstraintLayout rootView) {
    this.rootView_ = rootView_;
    this.ivImage = ivImage;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static LayoutShareListImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareListImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_share_list_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareListImageItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The one required lookup; a miss jumps to the exception with this id.
      id = 2131296928;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      // Cast after the lookup, so a missing image is reported before any root type mismatch.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      return new LayoutShareListImageItemBinding((ConstraintLayout) rootView, ivImage, layout);
    }
    // Only reached by a break, so id is always the image id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
