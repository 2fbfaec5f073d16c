/*
 * Binds the avatar_with_gender layout, which is inflated straight into a parent the caller
 * supplies, to three ImageViews with ids avatarImg, iv_read and sexImg. Because the layout's views
 * are added to parent, the binding's root is parent itself. bind then searches parent for the
 * three ids.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class AvaterWithGenderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView avatarImg;

  @NonNull
  public final ImageView ivRead;

  @NonNull
  public final ImageView sexImg;

  private AvaterWithGenderBinding(@NonNull View rootView, @NonNull ImageView avatarImg,
      @NonNull ImageView ivRead, @NonNull ImageView sexImg) {
    this.rootView = rootView;
    this.avatarImg = avatarImg;
    this.ivRead = ivRead;
    this.sexImg = sexImg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AvaterWithGenderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required here; this overload has no detached form.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, so bind receives parent rather
    // than the inflated view.
    inflater.inflate(R.layout.avater_with_gender, parent);
    return bind(parent);
  }

  @NonNull
  public static AvaterWithGenderBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with id set to the missing view.
    int id;
    missingId: {
      id = R.id.avatarImg;
      ImageView avatarImg = rootView.findViewById(id);
      if (avatarImg == null) {
        break missingId;
      }

      id = R.id.iv_read;
      ImageView ivRead = rootView.findViewById(id);
      if (ivRead == null) {
        break missingId;
      }

      id = R.id.sexImg;
      ImageView sexImg = rootView.findViewById(id);
      if (sexImg == null) {
        break missingId;
      }

      return new AvaterWithGenderBinding(rootView, avatarImg, ivRead, sexImg);
    }
    // id is the first of avatarImg, iv_read and sexImg that could not be found under rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
