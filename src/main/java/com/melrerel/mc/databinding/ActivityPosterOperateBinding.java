/*
 * Binds the activity_poster_operate layout, whose top-level view must be a
 * CloudStatusConstraintLayout, to typed fields for its images, content scroll area, visiting card,
 * logo, QR images, title bar, customer and company text, and save and share text views. Callers
 * either inflate the layout through an inflate overload or pass an existing root to bind; both
 * paths end in bind, which resolves fifteen ids and casts the root partway through. The same root
 * object is stored twice, as the private backing field for getRoot and as the public rootView
 * field.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;
import com.melrerel.mc.ui.view.PosterVisitingCardView;
import com.melrerel.mc.ui.view.status.CloudStatusConstraintLayout;
import com.melrerel.module_common.view.MediumBoldTextView;
import com.melrerel.module_common.view.TitleView;

public final class ActivityPosterOperateBinding implements ViewBinding {
  /**
   * Backs getRoot; holds the same object as the public rootView field, since bind sets both from
   * the cast root.
   */
  @NonNull
  private final CloudStatusConstraintLayout rootView_;

  @NonNull
  public final ImageView ivPosterCustomerAvater;

  @NonNull
  public final ImageView ivPosterOperateImage;

  @NonNull
  public final LinearLayout llPosterOperate;

  @NonNull
  public final NestedScrollView nsPosterContent;

  @NonNull
  public final PosterVisitingCardView pcPosterVisitingCard;

  @NonNull
  public final ImageView posterLogoView;

  @NonNull
  public final TitleView posterOperateTitleView;

  @NonNull
  public final ImageView posterTextQr;

  @NonNull
  public final ImageView posterTextQrVisiting;

  @NonNull
  public final TextView posterTextView;

  /**
   * Unlike the field of this name in the detail binding, this is not found by id: it is the root
   * itself, so there is no root_view lookup to fail.
   */
  @NonNull
  public final CloudStatusConstraintLayout rootView;

  @NonNull
  public final MediumBoldTextView tvPosterCustomerName;

  @NonNull
  public final TextView tvPosterOperateSaveGallery;

  @NonNull
  public final TextView tvPosterOperateShare;

  @NonNull
  public final TextView tvPosterSaveGallery;

  @NonNull
  public final TextView tvPosterVisitingCompany;

  /**
   * rootView_ and rootView are separate parameters, but bind passes the same object to both.
   */
  private ActivityPosterOperateBinding(@NonNull CloudStatusConstraintLayout rootView_,
      @NonNull ImageView ivPosterCustomerAvater, @NonNull ImageView ivPosterOperateImage,
      @NonNull LinearLayout llPosterOperate, @NonNull NestedScrollView nsPosterContent,
      @NonNull PosterVisitingCardView pcPosterVisitingCard, @NonNull ImageView posterLogoView,
      @NonNull TitleView posterOperateTitleView, @NonNull ImageView posterTextQr,
      @NonNull ImageView posterTextQrVisiting, @NonNull TextView posterTextView,
      @NonNull CloudStatusConstraintLayout rootView,
      @NonNull MediumBoldTextView tvPosterCustomerName,
      @NonNull TextView tvPosterOperateSaveGallery, @NonNull TextView tvPosterOperateShare,
      @NonNull TextView tvPosterSaveGallery, @NonNull TextView tvPosterVisitingCompany) {
    this.rootView_ = rootView_;
    this.ivPosterCustomerAvater = ivPosterCustomerAvater;
    this.ivPosterOperateImage = ivPosterOperateImage;
    this.llPosterOperate = llPosterOperate;
    this.nsPosterContent = nsPosterContent;
    this.pcPosterVisitingCard = pcPosterVisitingCard;
    this.posterLogoView = posterLogoView;
    this.posterOperateTitleView = posterOperateTitleView;
    this.posterTextQr = posterTextQr;
    this.posterTextQrVisiting = posterTextQrVisiting;
    this.posterTextView = posterTextView;
    this.rootView = rootView;
    this.tvPosterCustomerName = tvPosterCustomerName;
    this.tvPosterOperateSaveGallery = tvPosterOperateSaveGallery;
    this.tvPosterOperateShare = tvPosterOperateShare;
    this.tvPosterSaveGallery = tvPosterSaveGallery;
    this.tvPosterVisitingCompany = tvPosterVisitingCompany;
  }

  @Override
  @NonNull
  public CloudStatusConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityPosterOperateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root keeps no parent layout params and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPosterOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the inflated root itself, not the parent, which is
    // the view bind expects. The later addView needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_poster_operate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPosterOperateBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on a miss, id holds the one that was not found.
    int id;
    missingId: {
      // Lookups run in the order of the fields; the first null ends the block, so at most one
      // missing id is reported per call.
      id = R.id.iv_poster_customer_avater;
      ImageView ivPosterCustomerAvater = rootView.findViewById(id);
      if (ivPosterCustomerAvater == null) {
        break missingId;
      }

      id = R.id.iv_poster_operate_image;
      ImageView ivPosterOperateImage = rootView.findViewById(id);
      if (ivPosterOperateImage == null) {
        break missingId;
      }

      id = R.id.ll_poster_operate;
      LinearLayout llPosterOperate = rootView.findViewById(id);
      if (llPosterOperate == null) {
        break missingId;
      }

      id = R.id.ns_poster_content;
      NestedScrollView nsPosterContent = rootView.findViewById(id);
      if (nsPosterContent == null) {
        break missingId;
      }

      id = R.id.pc_poster_visiting_card;
      // Typed lookup: if the view under this id is not a PosterVisitingCardView, the assignment
      // throws ClassCastException rather than reporting a missing view.
      PosterVisitingCardView pcPosterVisitingCard = rootView.findViewById(id);
      if (pcPosterVisitingCard == null) {
        break missingId;
      }

      id = R.id.poster_logo_view;
      ImageView posterLogoView = rootView.findViewById(id);
      if (posterLogoView == null) {
        break missingId;
      }

      id = R.id.poster_operate_title_view;
      TitleView posterOperateTitleView = rootView.findViewById(id);
      if (posterOperateTitleView == null) {
        break missingId;
      }

      id = R.id.poster_text_qr;
      ImageView posterTextQr = rootView.findViewById(id);
      if (posterTextQr == null) {
        break missingId;
      }

      id = R.id.poster_text_qr_visiting;
      ImageView posterTextQrVisiting = rootView.findViewById(id);
      if (posterTextQrVisiting == null) {
        break missingId;
      }

      id = R.id.poster_textView;
      TextView posterTextView = rootView.findViewById(id);
      if (posterTextView == null) {
        break missingId;
      }

      // The cast sits after ten lookups, so a missing earlier id is reported before a wrong root
      // type is noticed. A wrong root type is still caught before the last five lookups run.
      CloudStatusConstraintLayout statusRootView = (CloudStatusConstraintLayout) rootView;

      id = R.id.tv_poster_customer_name;
      MediumBoldTextView tvPosterCustomerName = rootView.findViewById(id);
      if (tvPosterCustomerName == null) {
        break missingId;
      }

      id = R.id.tv_poster_operate_save_gallery;
      TextView tvPosterOperateSaveGallery = rootView.findViewById(id);
      if (tvPosterOperateSaveGallery == null) {
        break missingId;
      }

      id = R.id.tv_poster_operate_share;
      TextView tvPosterOperateShare = rootView.findViewById(id);
      if (tvPosterOperateShare == null) {
        break missingId;
      }

      id = R.id.tv_poster_save_gallery;
      TextView tvPosterSaveGallery = rootView.findViewById(id);
      if (tvPosterSaveGallery == null) {
        break missingId;
      }

      id = R.id.tv_poster_visiting_company;
      TextView tvPosterVisitingCompany = rootView.findViewById(id);
      if (tvPosterVisitingCompany == null) {
        break missingId;
      }

      // statusRootView is passed in both the rootView_ and rootView slots, so getRoot() ==
      // rootView holds for every instance.
      return new ActivityPosterOperateBinding(statusRootView,
          ivPosterCustomerAvater, ivPosterOperateImage, llPosterOperate, nsPosterContent,
          pcPosterVisitingCard, posterLogoView, posterOperateTitleView, posterTextQr,
          posterTextQrVisiting, posterTextView, statusRootView, tvPosterCustomerName,
          tvPosterOperateSaveGallery, tvPosterOperateShare, tvPosterSaveGallery,
          tvPosterVisitingCompany);
    }
    // For example, if tv_poster_operate_share is absent but everything before it exists, control
    // jumps here with id set to R.id.tv_poster_operate_share, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
