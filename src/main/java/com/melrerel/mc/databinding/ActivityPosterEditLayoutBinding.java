/*
 * Binds the activity_poster_edit_layout view tree, whose top-level view must be a
 * CloudStatusConstraintLayout, to typed fields for its image, text, layout, visiting card, title
 * bar and three plain View children. inflate builds the tree from the layout and passes its root
 * to bind, which casts the root first and then looks up twenty further ids in a fixed order. The
 * private constructor receives the root twice, so getRoot and clPosterDetail return one object. A
 * single absent id makes bind throw, so no instance ever holds a null view.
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
import com.melrerel.mc.ui.view.PosterVisitingCardView;
import com.melrerel.mc.ui.view.status.CloudStatusConstraintLayout;
import com.melrerel.module_common.view.MediumBoldTextView;
import com.melrerel.module_common.view.TitleView;

public final class ActivityPosterEditLayoutBinding implements ViewBinding {
  /**
   * Same object as clPosterDetail; typed as CloudStatusConstraintLayout so getRoot can return that
   * type without a cast at the call site.
   */
  @NonNull
  private final CloudStatusConstraintLayout rootView;

  /**
   * Not looked up by id: bind takes it from the cast root, so it holds the root itself rather than
   * a child.
   */
  @NonNull
  public final CloudStatusConstraintLayout clPosterDetail;

  @NonNull
  public final ConstraintLayout clPosterQr;

  @NonNull
  public final ConstraintLayout clPosterShow;

  @NonNull
  public final ImageView ivPosterCustomerAvater;

  @NonNull
  public final ImageView ivPosterImage;

  @NonNull
  public final NestedScrollView nsPosterContent;

  @NonNull
  public final PosterVisitingCardView pcPosterVisitingCard;

  @NonNull
  public final ImageView posterLogoView;

  @NonNull
  public final ImageView posterTextQr;

  @NonNull
  public final ImageView posterTextQrVisiting;

  @NonNull
  public final TextView posterTextView;

  @NonNull
  public final TitleView posterTitleView;

  @NonNull
  public final MediumBoldTextView tvPosterCustomerName;

  @NonNull
  public final MediumBoldTextView tvPosterQr;

  @NonNull
  public final TextView tvPosterQrSub;

  @NonNull
  public final MediumBoldTextView tvPosterShow;

  @NonNull
  public final TextView tvPosterShowSub;

  @NonNull
  public final TextView tvPosterVisitingCompany;

  /**
   * Declared as plain View, so any view class under v_bottom_horizontal satisfies the lookup; only
   * presence is checked.
   */
  @NonNull
  public final View vBottomHorizontal;

  @NonNull
  public final View vBottomVertical1;

  @NonNull
  public final View vBottomVertical2;

  private ActivityPosterEditLayoutBinding(@NonNull CloudStatusConstraintLayout rootView,
      @NonNull CloudStatusConstraintLayout clPosterDetail,
      @NonNull ConstraintLayout clPosterQr, @NonNull ConstraintLayout clPosterShow,
      @NonNull ImageView ivPosterCustomerAvater, @NonNull ImageView ivPosterImage,
      @NonNull NestedScrollView nsPosterContent,
      @NonNull PosterVisitingCardView pcPosterVisitingCard, @NonNull ImageView posterLogoView,
      @NonNull ImageView posterTextQr, @NonNull ImageView posterTextQrVisiting,
      @NonNull TextView posterTextView, @NonNull TitleView posterTitleView,
      @NonNull MediumBoldTextView tvPosterCustomerName, @NonNull MediumBoldTextView tvPosterQr,
      @NonNull TextView tvPosterQrSub, @NonNull MediumBoldTextView tvPosterShow,
      @NonNull TextView tvPosterShowSub, @NonNull TextView tvPosterVisitingCompany,
      @NonNull View vBottomHorizontal, @NonNull View vBottomVertical1,
      @NonNull View vBottomVertical2) {
    this.rootView = rootView;
    this.clPosterDetail = clPosterDetail;
    this.clPosterQr = clPosterQr;
    this.clPosterShow = clPosterShow;
    this.ivPosterCustomerAvater = ivPosterCustomerAvater;
    this.ivPosterImage = ivPosterImage;
    this.nsPosterContent = nsPosterContent;
    this.pcPosterVisitingCard = pcPosterVisitingCard;
    this.posterLogoView = posterLogoView;
    this.posterTextQr = posterTextQr;
    this.posterTextQrVisiting = posterTextQrVisiting;
    this.posterTextView = posterTextView;
    this.posterTitleView = posterTitleView;
    this.tvPosterCustomerName = tvPosterCustomerName;
    this.tvPosterQr = tvPosterQr;
    this.tvPosterQrSub = tvPosterQrSub;
    this.tvPosterShow = tvPosterShow;
    this.tvPosterShowSub = tvPosterShowSub;
    this.tvPosterVisitingCompany = tvPosterVisitingCompany;
    this.vBottomHorizontal = vBottomHorizontal;
    this.vBottomVertical1 = vBottomVertical1;
    this.vBottomVertical2 = vBottomVertical2;
  }

  @Override
  @NonNull
  public CloudStatusConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPosterEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so the XML root's layout params are not applied and the
    // returned root is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPosterEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the inflated root instead of the parent, so bind
    // always receives the layout's own root whatever attachToParent is. A true flag with a null
    // parent throws from addView.
    View root = inflater.inflate(R.layout.activity_poster_edit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPosterEditLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on a miss, id holds the one that was not found.
    int id;
    // Every break leaves this block with id already set, which satisfies definite assignment for
    // the resource-name lookup after it.
    missingId: {
      // The cast comes before any lookup and sets no id, so a root of the wrong type fails with
      // ClassCastException, not the missing-view message.
      CloudStatusConstraintLayout clPosterDetail = (CloudStatusConstraintLayout) rootView;

      id = R.id.cl_poster_qr;
      // findViewById searches the whole subtree depth-first and returns the first match, so if the
      // layout reuses an id, only the first view in traversal order is bound.
      ConstraintLayout clPosterQr = rootView.findViewById(id);
      if (clPosterQr == null) {
        break missingId;
      }

      id = R.id.cl_poster_show;
      ConstraintLayout clPosterShow = rootView.findViewById(id);
      if (clPosterShow == null) {
        break missingId;
      }

      id = R.id.iv_poster_customer_avater;
      // The generic findViewById casts to the declared type on assignment; a view of another class
      // under this id throws ClassCastException instead of taking the missing-view path.
      ImageView ivPosterCustomerAvater = rootView.findViewById(id);
      if (ivPosterCustomerAvater == null) {
        break missingId;
      }

      id = R.id.iv_poster_image;
      ImageView ivPosterImage = rootView.findViewById(id);
      if (ivPosterImage == null) {
        break missingId;
      }

      id = R.id.ns_poster_content;
      NestedScrollView nsPosterContent = rootView.findViewById(id);
      if (nsPosterContent == null) {
        break missingId;
      }

      id = R.id.pc_poster_visiting_card;
      PosterVisitingCardView pcPosterVisitingCard = rootView.findViewById(id);
      if (pcPosterVisitingCard == null) {
        break missingId;
      }

      id = R.id.poster_logo_view;
      ImageView posterLogoView = rootView.findViewById(id);
      if (posterLogoView == null) {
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

      id = R.id.poster_title_view;
      TitleView posterTitleView = rootView.findViewById(id);
      if (posterTitleView == null) {
        break missingId;
      }

      id = R.id.tv_poster_customer_name;
      MediumBoldTextView tvPosterCustomerName = rootView.findViewById(id);
      if (tvPosterCustomerName == null) {
        break missingId;
      }

      id = R.id.tv_poster_qr;
      MediumBoldTextView tvPosterQr = rootView.findViewById(id);
      if (tvPosterQr == null) {
        break missingId;
      }

      id = R.id.tv_poster_qr_sub;
      TextView tvPosterQrSub = rootView.findViewById(id);
      if (tvPosterQrSub == null) {
        break missingId;
      }

      id = R.id.tv_poster_show;
      MediumBoldTextView tvPosterShow = rootView.findViewById(id);
      if (tvPosterShow == null) {
        break missingId;
      }

      id = R.id.tv_poster_show_sub;
      TextView tvPosterShowSub = rootView.findViewById(id);
      if (tvPosterShowSub == null) {
        break missingId;
      }

      id = R.id.tv_poster_visiting_company;
      TextView tvPosterVisitingCompany = rootView.findViewById(id);
      if (tvPosterVisitingCompany == null) {
        break missingId;
      }

      id = R.id.v_bottom_horizontal;
      // Plain View lookups like this and the two below cannot fail on type, only on absence.
      View vBottomHorizontal = rootView.findViewById(id);
      if (vBottomHorizontal == null) {
        break missingId;
      }

      id = R.id.v_bottom_vertical_1;
      View vBottomVertical1 = rootView.findViewById(id);
      if (vBottomVertical1 == null) {
        break missingId;
      }

      id = R.id.v_bottom_vertical_2;
      View vBottomVertical2 = rootView.findViewById(id);
      if (vBottomVertical2 == null) {
        break missingId;
      }

      // The cast root fills both the rootView and clPosterDetail parameters, so both fields alias
      // it and a state change made through one is visible through the other.
      return new ActivityPosterEditLayoutBinding(clPosterDetail, clPosterDetail, clPosterQr,
          clPosterShow, ivPosterCustomerAvater, ivPosterImage, nsPosterContent,
          pcPosterVisitingCard, posterLogoView, posterTextQr, posterTextQrVisiting,
          posterTextView, posterTitleView, tvPosterCustomerName, tvPosterQr, tvPosterQrSub,
          tvPosterShow, tvPosterShowSub, tvPosterVisitingCompany, vBottomHorizontal,
          vBottomVertical1, vBottomVertical2);
    }
    // Reached only through a break, with id holding the first absent view in lookup order;
    // getResourceName turns it into the package:type/entry name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
