/*
 * Binds the share-poster layout, rooted at a ScrollView, to typed fields for a button, a
 * container, a QR image view and two text views. inflate builds the tree from the layout resource
 * and hands its root to bind, which looks the children up in order and stops at the first missing
 * one. The root is also exposed as a public field alongside the private one that getRoot returns.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class LayoutSharePosterBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView_;

  @NonNull
  public final AppCompatButton btnQrCodeError;

  @NonNull
  public final ConstraintLayout containerView;

  @NonNull
  public final AppCompatImageView imageQrCode;

  /**
   * Same ScrollView as rootView_; both are set from the one root passed to bind.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView tvPosterDes;

  @NonNull
  public final TextView tvPosterDesDown;

  private LayoutSharePosterBinding(@NonNull ScrollView rootView_,
      @NonNull AppCompatButton btnQrCodeError, @NonNull ConstraintLayout containerView,
      @NonNull AppCompatImageView imageQrCode, @NonNull ScrollView rootView,
      @NonNull TextView tvPosterDes, @NonNull TextView tvPosterDesDown) {
    this.rootView_ = rootView_;
    this.btnQrCodeError = btnQrCodeError;
    this.containerView = containerView;
    this.imageQrCode = imageQrCode;
    this.rootView = rootView;
    this.tvPosterDes = tvPosterDes;
    this.tvPosterDesDown = tvPosterDesDown;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView_;
  }

  @NonNull
  public static LayoutSharePosterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSharePosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so attaching is controlled only by attachToParent below.
    View root = inflater.inflate(R.layout.layout_share_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSharePosterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131296434;
      AppCompatButton btnQrCodeError = rootView.findViewById(id);
      if (btnQrCodeError == null) {
        break missingId;
      }

      id = 2131296601;
      ConstraintLayout containerView = rootView.findViewById(id);
      if (containerView == null) {
        break missingId;
      }

      id = 2131296838;
      AppCompatImageView imageQrCode = rootView.findViewById(id);
      if (imageQrCode == null) {
        break missingId;
      }

      // The root cast sits between lookups. With a missing button, container or image, the
      // missing-id error comes first, while a non-ScrollView root fails here before the two text
      // views are searched.
      ScrollView scrollView = (ScrollView) rootView;

      id = 2131298001;
      TextView tvPosterDes = rootView.findViewById(id);
      if (tvPosterDes == null) {
        break missingId;
      }

      id = 2131298002;
      TextView tvPosterDesDown = rootView.findViewById(id);
      if (tvPosterDesDown == null) {
        break missingId;
      }

      // The cast root is passed twice, once for getRoot and once for the public field.
      return new LayoutSharePosterBinding((ScrollView) rootView, btnQrCodeError, containerView,
          imageQrCode, scrollView, tvPosterDes, tvPosterDesDown);
    }
    // id names the last lookup attempted, which is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
