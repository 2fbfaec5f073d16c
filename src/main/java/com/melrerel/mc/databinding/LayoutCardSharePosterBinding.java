/*
 * Binds a card share poster to typed fields: an info ConstraintLayout, avatar, top background,
 * poster background and ivCropLogo images, and six text views. Callers get an instance from
 * inflate, which builds the layout and then calls bind, or from bind directly on an existing root.
 * bind resolves eleven children one after another and returns the binding only if every one
 * exists. The first absent child stops the lookup and becomes the subject of a
 * NullPointerException.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class LayoutCardSharePosterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * clInfo is a nested ConstraintLayout found by id, unlike the root, so it is looked up and
   * checked like the other children.
   */
  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBgTop;

  /**
   * Typed as AppCompatImageView, so the view carrying this id in the layout must be that class or
   * a subclass. Otherwise the generic findViewById result fails with ClassCastException at the
   * assignment in bind.
   */
  @NonNull
  public final AppCompatImageView ivContentPosterBg;

  @NonNull
  public final ImageView ivCropLogo;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCrop;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPosition;

  private LayoutCardSharePosterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clInfo, @NonNull ImageView ivAvatar, @NonNull ImageView ivBgTop,
      @NonNull AppCompatImageView ivContentPosterBg, @NonNull ImageView ivCropLogo,
      @NonNull TextView tvAddress, @NonNull TextView tvCrop, @NonNull TextView tvEmail,
      @NonNull TextView tvName, @NonNull TextView tvPhone, @NonNull TextView tvPosition) {
    this.rootView = rootView;
    this.clInfo = clInfo;
    this.ivAvatar = ivAvatar;
    this.ivBgTop = ivBgTop;
    this.ivContentPosterBg = ivContentPosterBg;
    this.ivCropLogo = ivCropLogo;
    this.tvAddress = tvAddress;
    this.tvCrop = tvCrop;
    this.tvEmail = tvEmail;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvPosition = tvPosition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardSharePosterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardSharePosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching is done below, so a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_card_share_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardSharePosterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run in the same order as the constructor parameters; changing that order changes
      // which id is reported for a layout with several missing views.
      id = R.id.clInfo;
      ConstraintLayout clInfo = rootView.findViewById(id);
      if (clInfo == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_bg_top;
      ImageView ivBgTop = rootView.findViewById(id);
      if (ivBgTop == null) {
        break missingId;
      }

      id = R.id.iv_content_poster_bg;
      AppCompatImageView ivContentPosterBg = rootView.findViewById(id);
      if (ivContentPosterBg == null) {
        break missingId;
      }

      id = R.id.ivCropLogo;
      ImageView ivCropLogo = rootView.findViewById(id);
      if (ivCropLogo == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvCrop;
      TextView tvCrop = rootView.findViewById(id);
      if (tvCrop == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvPosition;
      TextView tvPosition = rootView.findViewById(id);
      if (tvPosition == null) {
        break missingId;
      }

      // The root itself is cast, not looked up, so only its type is checked: a root that is not a
      // ConstraintLayout throws ClassCastException after all eleven lookups succeed.
      return new LayoutCardSharePosterBinding((ConstraintLayout) rootView, clInfo, ivAvatar,
          ivBgTop, ivContentPosterBg, ivCropLogo, tvAddress, tvCrop, tvEmail, tvName, tvPhone,
          tvPosition);
    }
    // A root lacking clInfo gives the message "Missing required view with ID:
    // com.melrerel.mc:id/clInfo", because clInfo is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
