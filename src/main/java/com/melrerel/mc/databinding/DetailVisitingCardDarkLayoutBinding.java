/*
 * Binds detail_visiting_card_dark_layout, a ConstraintLayout holding four images, three text views
 * and a line view. inflate builds the tree and bind resolves those eight children by ID. The root
 * is also exposed as the public field rootView, so rootLayout and rootView refer to the same
 * ConstraintLayout.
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
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class DetailVisitingCardDarkLayoutBinding implements ViewBinding {
  /**
   * Private root returned by getRoot. The public rootView field holds the same object, because
   * bind passes the cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivAvater;

  @NonNull
  public final ImageView ivCall;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final ImageView ivWechat;

  /**
   * Not found by ID: bind fills it with the root view itself, giving callers direct access without
   * calling getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPosition;

  /**
   * Declared as plain View, so a view of any type is accepted for v_line.
   */
  @NonNull
  public final View vLine;

  private DetailVisitingCardDarkLayoutBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView ivAvater, @NonNull ImageView ivCall, @NonNull ImageView ivQrCode,
      @NonNull ImageView ivWechat, @NonNull ConstraintLayout rootView,
      @NonNull TextView tvCompanyName, @NonNull TextView tvName, @NonNull TextView tvPosition,
      @NonNull View vLine) {
    this.rootLayout = rootLayout;
    this.ivAvater = ivAvater;
    this.ivCall = ivCall;
    this.ivQrCode = ivQrCode;
    this.ivWechat = ivWechat;
    this.rootView = rootView;
    this.tvCompanyName = tvCompanyName;
    this.tvName = tvName;
    this.tvPosition = tvPosition;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DetailVisitingCardDarkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailVisitingCardDarkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.detail_visiting_card_dark_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailVisitingCardDarkLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_avater;
      ImageView ivAvater = rootView.findViewById(id);
      if (ivAvater == null) {
        break missingId;
      }

      id = R.id.iv_call;
      ImageView ivCall = rootView.findViewById(id);
      if (ivCall == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = rootView.findViewById(id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      ImageView ivWechat = rootView.findViewById(id);
      if (ivWechat == null) {
        break missingId;
      }

      // This cast sits between the lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only after the four image lookups succeed. A missing image is still
      // reported first.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.tv_company_name;
      TextView tvCompanyName = rootView.findViewById(id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView tvPosition = rootView.findViewById(id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // The root is cast a second time for rootLayout, so both arguments end up as the same
      // instance.
      return new DetailVisitingCardDarkLayoutBinding((ConstraintLayout) rootView, ivAvater, ivCall,
          ivQrCode, ivWechat, rootView_, tvCompanyName, tvName, tvPosition, vLine);
    }
    // Each missing view is reported under its snake_case resource name, for example iv_avater when
    // the avatar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
