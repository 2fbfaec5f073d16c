/*
 * Holds typed references to the views of activity_card_detail_layout so screen code can reach them
 * directly. An inflate overload inflates the layout and hands its root to bind, or bind is called
 * on a root inflated elsewhere. bind resolves each ID in a fixed order and throws on the first one
 * that is absent, so every field of a returned binding is non-null. Most views come in A/B pairs
 * such as tvNameA and tvNameB, each with its own ID. Two names need care: getRoot returns the
 * private rootLayout, while the public rootView field is a CloudStatusRelativeLayout found inside
 * it.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;
import com.melrerel.mc.ui.view.status.CloudStatusRelativeLayout;
import com.melrerel.module_common.view.MediumBoldTextView;
import com.tencent.smtt.sdk.WebView;

public final class ActivityCardDetailLayoutBinding implements ViewBinding {
  /**
   * Filled by casting bind's argument, so the layout's top element must be a ConstraintLayout. It
   * is a different view from the public rootView field.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clCard;

  /**
   * clCardA and clCardB, like every A/B pair here, are separate lookups. bind requires both
   * halves, so removing either one from the XML makes bind throw.
   */
  @NonNull
  public final ConstraintLayout clCardA;

  @NonNull
  public final ConstraintLayout clCardB;

  @NonNull
  public final ConstraintLayout clCardTop;

  @NonNull
  public final ConstraintLayout clInfoA;

  @NonNull
  public final ConstraintLayout clInfoB;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageView ivAvaterA;

  @NonNull
  public final ImageView ivAvaterB;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCropImageA;

  @NonNull
  public final ImageView ivCropImageB;

  @NonNull
  public final ImageView ivHistory;

  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final ImageView ivTitleDown;

  /**
   * Not the binding root: it is whatever CloudStatusRelativeLayout carries the rootView ID
   * somewhere in the tree.
   */
  @NonNull
  public final CloudStatusRelativeLayout rootView;

  @NonNull
  public final SeekBar seek;

  @NonNull
  public final TextView tvAddressA;

  @NonNull
  public final TextView tvAddressB;

  @NonNull
  public final TextView tvCropA;

  @NonNull
  public final TextView tvCropB;

  @NonNull
  public final MediumBoldTextView tvEdit;

  @NonNull
  public final TextView tvEmailA;

  @NonNull
  public final TextView tvEmailB;

  @NonNull
  public final TextView tvNameA;

  @NonNull
  public final TextView tvNameB;

  @NonNull
  public final TextView tvPhoneA;

  @NonNull
  public final TextView tvPhoneB;

  @NonNull
  public final TextView tvPositionA;

  @NonNull
  public final TextView tvPositionB;

  @NonNull
  public final MediumBoldTextView tvShare;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as the com.tencent.smtt.sdk WebView, not android.webkit.WebView. The view under
   * R.id.webView must be that class, or bind fails with ClassCastException.
   */
  @NonNull
  public final WebView webView;

  /**
   * Private; only bind calls it, after every lookup has succeeded. Arguments are positional and
   * many share a type, so this order and the order in bind's call must stay aligned.
   */
  private ActivityCardDetailLayoutBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clCard,
      @NonNull ConstraintLayout clCardA, @NonNull ConstraintLayout clCardB,
      @NonNull ConstraintLayout clCardTop, @NonNull ConstraintLayout clInfoA,
      @NonNull ConstraintLayout clInfoB, @NonNull ConstraintLayout clTop,
      @NonNull ImageView ivAvaterA, @NonNull ImageView ivAvaterB, @NonNull ImageView ivClose,
      @NonNull ImageView ivCropImageA, @NonNull ImageView ivCropImageB, @NonNull ImageView ivHistory,
      @NonNull ImageView ivQr, @NonNull ImageView ivQrCode, @NonNull ImageView ivShare,
      @NonNull ImageView ivTitle, @NonNull ImageView ivTitleDown,
      @NonNull CloudStatusRelativeLayout rootView, @NonNull SeekBar seek, @NonNull TextView tvAddressA,
      @NonNull TextView tvAddressB, @NonNull TextView tvCropA, @NonNull TextView tvCropB,
      @NonNull MediumBoldTextView tvEdit, @NonNull TextView tvEmailA, @NonNull TextView tvEmailB,
      @NonNull TextView tvNameA, @NonNull TextView tvNameB, @NonNull TextView tvPhoneA,
      @NonNull TextView tvPhoneB, @NonNull TextView tvPositionA, @NonNull TextView tvPositionB,
      @NonNull MediumBoldTextView tvShare, @NonNull TextView tvTips, @NonNull TextView tvTitle,
      @NonNull WebView webView) {
    this.rootLayout = rootLayout;
    this.clBottom = clBottom;
    this.clCard = clCard;
    this.clCardA = clCardA;
    this.clCardB = clCardB;
    this.clCardTop = clCardTop;
    this.clInfoA = clInfoA;
    this.clInfoB = clInfoB;
    this.clTop = clTop;
    this.ivAvaterA = ivAvaterA;
    this.ivAvaterB = ivAvaterB;
    this.ivClose = ivClose;
    this.ivCropImageA = ivCropImageA;
    this.ivCropImageB = ivCropImageB;
    this.ivHistory = ivHistory;
    this.ivQr = ivQr;
    this.ivQrCode = ivQrCode;
    this.ivShare = ivShare;
    this.ivTitle = ivTitle;
    this.ivTitleDown = ivTitleDown;
    // Stores the CloudStatusRelativeLayout found by ID; the layout root itself arrived separately
    // in rootLayout.
    this.rootView = rootView;
    this.seek = seek;
    this.tvAddressA = tvAddressA;
    this.tvAddressB = tvAddressB;
    this.tvCropA = tvCropA;
    this.tvCropB = tvCropB;
    this.tvEdit = tvEdit;
    this.tvEmailA = tvEmailA;
    this.tvEmailB = tvEmailB;
    this.tvNameA = tvNameA;
    this.tvNameB = tvNameB;
    this.tvPhoneA = tvPhoneA;
    this.tvPhoneB = tvPhoneB;
    this.tvPositionA = tvPositionA;
    this.tvPositionB = tvPositionB;
    this.tvShare = tvShare;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  /**
   * Returns rootLayout, the view bind was called on. Code that needs the status layout must read
   * the rootView field instead.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent and does not attach, so the caller places the returned root.
   */
  @NonNull
  public static ActivityCardDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself rather than
    // parent. When parent is given, it only lends layout params to that root.
    View root = inflater.inflate(R.layout.activity_card_detail_layout, parent, false);
    // Attaching is done by hand after inflation. If attachToParent is true and parent is null,
    // addView is invoked on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every required view under rootView and stops at the first absent one. findViewById
   * also checks rootView itself, and for a duplicated ID it returns the first match in depth-first
   * order.
   */
  @NonNull
  public static ActivityCardDetailLayoutBinding bind(@NonNull View rootView) {
    // Carries the ID of the lookup in progress, so that after a break the code below can name the
    // view that was missing.
    int id;
    missingId: {
      id = R.id.cl_bottom;
      // The generic findViewById result is cast to ConstraintLayout on assignment. A view of
      // another class under this ID throws ClassCastException here instead of producing the
      // missing-view message.
      ConstraintLayout clBottom = rootView.findViewById(id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_card;
      ConstraintLayout clCard = rootView.findViewById(id);
      if (clCard == null) {
        break missingId;
      }

      id = R.id.cl_card_a;
      ConstraintLayout clCardA = rootView.findViewById(id);
      if (clCardA == null) {
        break missingId;
      }

      id = R.id.cl_card_b;
      ConstraintLayout clCardB = rootView.findViewById(id);
      if (clCardB == null) {
        break missingId;
      }

      id = R.id.cl_card_top;
      ConstraintLayout clCardTop = rootView.findViewById(id);
      if (clCardTop == null) {
        break missingId;
      }

      id = R.id.cl_info_a;
      ConstraintLayout clInfoA = rootView.findViewById(id);
      if (clInfoA == null) {
        break missingId;
      }

      id = R.id.cl_info_b;
      ConstraintLayout clInfoB = rootView.findViewById(id);
      if (clInfoB == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = rootView.findViewById(id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.iv_avater_a;
      ImageView ivAvaterA = rootView.findViewById(id);
      if (ivAvaterA == null) {
        break missingId;
      }

      id = R.id.iv_avater_b;
      ImageView ivAvaterB = rootView.findViewById(id);
      if (ivAvaterB == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_crop_image_a;
      ImageView ivCropImageA = rootView.findViewById(id);
      if (ivCropImageA == null) {
        break missingId;
      }

      id = R.id.iv_crop_image_b;
      ImageView ivCropImageB = rootView.findViewById(id);
      if (ivCropImageB == null) {
        break missingId;
      }

      id = R.id.iv_history;
      ImageView ivHistory = rootView.findViewById(id);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.iv_qr;
      ImageView ivQr = rootView.findViewById(id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = rootView.findViewById(id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.iv_title_down;
      ImageView ivTitleDown = rootView.findViewById(id);
      if (ivTitleDown == null) {
        break missingId;
      }

      // This ID constant comes from the com.haibin.calendarview R class rather than this module's
      // R. The search still runs over this layout's tree, so it succeeds only if a view here
      // carries that same ID value.
      id = com.haibin.calendarview.R.id.rootView;
      // Named rootView_ because the method parameter already uses rootView.
      CloudStatusRelativeLayout rootView_ = rootView.findViewById(id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.seek;
      SeekBar seek = rootView.findViewById(id);
      if (seek == null) {
        break missingId;
      }

      id = R.id.tv_address_a;
      TextView tvAddressA = rootView.findViewById(id);
      if (tvAddressA == null) {
        break missingId;
      }

      id = R.id.tv_address_b;
      TextView tvAddressB = rootView.findViewById(id);
      if (tvAddressB == null) {
        break missingId;
      }

      id = R.id.tv_crop_a;
      TextView tvCropA = rootView.findViewById(id);
      if (tvCropA == null) {
        break missingId;
      }

      id = R.id.tv_crop_b;
      TextView tvCropB = rootView.findViewById(id);
      if (tvCropB == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      MediumBoldTextView tvEdit = rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_email_a;
      TextView tvEmailA = rootView.findViewById(id);
      if (tvEmailA == null) {
        break missingId;
      }

      id = R.id.tv_email_b;
      TextView tvEmailB = rootView.findViewById(id);
      if (tvEmailB == null) {
        break missingId;
      }

      id = R.id.tv_name_a;
      TextView tvNameA = rootView.findViewById(id);
      if (tvNameA == null) {
        break missingId;
      }

      id = R.id.tv_name_b;
      TextView tvNameB = rootView.findViewById(id);
      if (tvNameB == null) {
        break missingId;
      }

      id = R.id.tv_phone_a;
      TextView tvPhoneA = rootView.findViewById(id);
      if (tvPhoneA == null) {
        break missingId;
      }

      id = R.id.tv_phone_b;
      TextView tvPhoneB = rootView.findViewById(id);
      if (tvPhoneB == null) {
        break missingId;
      }

      id = R.id.tv_position_a;
      TextView tvPositionA = rootView.findViewById(id);
      if (tvPositionA == null) {
        break missingId;
      }

      id = R.id.tv_position_b;
      TextView tvPositionB = rootView.findViewById(id);
      if (tvPositionB == null) {
        break missingId;
      }

      id = R.id.tv_share;
      MediumBoldTextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // As with the rootView lookup, this ID is read from the io.rong.imkit R class, and the view
      // found under it must be a TextView.
      id = io.rong.imkit.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Final lookup. The order only decides which view is reported: if iv_qr and tv_tips were
      // both absent, the message would name iv_qr.
      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // Casting rootView requires the layout root to be a ConstraintLayout; the
      // CloudStatusRelativeLayout found earlier is passed as a separate argument.
      return new ActivityCardDetailLayoutBinding((ConstraintLayout) rootView, clBottom, clCard,
          clCardA, clCardB, clCardTop, clInfoA, clInfoB, clTop, ivAvaterA, ivAvaterB, ivClose,
          ivCropImageA, ivCropImageB, ivHistory, ivQr, ivQrCode, ivShare, ivTitle, ivTitleDown,
          rootView_, seek, tvAddressA, tvAddressB, tvCropA, tvCropB, tvEdit, tvEmailA, tvEmailB,
          tvNameA, tvNameB, tvPhoneA, tvPhoneB, tvPositionA, tvPositionB, tvShare, tvTips, tvTitle,
          webView);
    }
    // getResourceName returns the "package:type/entry" form. For example, a missing seek view
    // gives a message ending in ":id/seek".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
