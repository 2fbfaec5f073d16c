/*
 * Binds one image-upload row: an image, an upload LinearLayout, and delete and description text
 * views under a ConstraintLayout root. inflate creates the row from layout_card_upload_image_item
 * and delegates to bind. bind checks each child by id in order and throws a NullPointerException
 * naming the first absent one. The root is stored twice, as the private root returned by getRoot
 * and as the public rootView.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class LayoutCardUploadImageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llUploadImage;

  /**
   * Same object as root, reachable as a public field as well as through getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvImageDescription;

  private LayoutCardUploadImageItemBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView ivImage, @NonNull LinearLayout llUploadImage,
      @NonNull ConstraintLayout rootView, @NonNull TextView tvDelete,
      @NonNull TextView tvImageDescription) {
    this.root = root;
    this.ivImage = ivImage;
    this.llUploadImage = llUploadImage;
    this.rootView = rootView;
    this.tvDelete = tvDelete;
    this.tvImageDescription = tvImageDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutCardUploadImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the row gets no container layout params and stays detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardUploadImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation; when it is true, parent must not be null.
    View root = inflater.inflate(R.layout.layout_card_upload_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardUploadImageItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.ivImage;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ll_upload_Image;
      LinearLayout llUploadImage = rootView.findViewById(id);
      if (llUploadImage == null) {
        break missingId;
      }

      // Cast between lookups without changing id: a root of another type throws ClassCastException
      // only once ivImage and ll_upload_Image were found.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_delete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_image_description;
      TextView tvImageDescription = rootView.findViewById(id);
      if (tvImageDescription == null) {
        break missingId;
      }

      // Argument order follows the constructor: root first, then rootView, and both receive the
      // same view.
      return new LayoutCardUploadImageItemBinding((ConstraintLayout) rootView, ivImage, llUploadImage,
          root, tvDelete, tvImageDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
