/*
 * Binds the poster detail text layout to typed final fields, so callers can reach each child view
 * without doing their own lookups. Callers get an instance in one of two ways. Either overload of
 * inflate builds R.layout.layout_poster_detail_text_show and hands the root to bind, or bind is
 * called directly on a root that is already inflated. bind looks up all forty-five child views by
 * ID in a fixed order and passes them, with the root, to the private constructor. The first ID it
 * cannot find ends the lookups and raises an exception that names that ID.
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
import com.melrerel.module_common.view.MediumBoldTextView;

/**
 * Instances only hold references: every field is final, is set once by the private constructor,
 * and no method here looks up a view again.
 */
public final class LayoutPosterDetailTextShowBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout. getRoot returns it, and it is not
   * duplicated in any public child field of this class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field holds the view that bind found under the matching R.id. None can be null,
   * because bind throws before construction when any lookup returns null.
   */
  @NonNull
  public final ConstraintLayout clMessageCompanyLogo;

  @NonNull
  public final ConstraintLayout clMessageQr;

  @NonNull
  public final ConstraintLayout clPersionalInfo;

  @NonNull
  public final ConstraintLayout clPosterMessageType1;

  @NonNull
  public final ConstraintLayout clPosterMessageType2;

  @NonNull
  public final ConstraintLayout clPosterMessageType3;

  @NonNull
  public final ConstraintLayout clPosterPopup;

  @NonNull
  public final ConstraintLayout clPosterVisitorMessageType1;

  @NonNull
  public final ConstraintLayout clPosterVisitorMessageType2;

  @NonNull
  public final ConstraintLayout clSelect;

  @NonNull
  public final ConstraintLayout clVisitorInfo;

  @NonNull
  public final ConstraintLayout clVisitorMessageQr;

  @NonNull
  public final ImageView ivMessageCompanyLogoShow;

  @NonNull
  public final ImageView ivMessageQrShow;

  @NonNull
  public final ImageView ivMessageTitleCancel;

  @NonNull
  public final ImageView ivPosterMessageType1;

  @NonNull
  public final ImageView ivPosterMessageType2;

  @NonNull
  public final ImageView ivPosterMessageType3;

  @NonNull
  public final ImageView ivPosterVisitorMessageType1;

  @NonNull
  public final ImageView ivPosterVisitorMessageType2;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivVisitorMessageQrShow;

  @NonNull
  public final LinearLayout llMessage;

  /**
   * Whether a field is a MediumBoldTextView or a plain TextView only sets the type that bind's
   * generic findViewById call is assigned to. The view under that ID in the layout must be of that
   * type, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MediumBoldTextView tvMessageCompanyLogo;

  @NonNull
  public final TextView tvMessageCompanyLogoShow;

  @NonNull
  public final MediumBoldTextView tvMessageQr;

  @NonNull
  public final TextView tvMessageQrShow;

  @NonNull
  public final MediumBoldTextView tvMessageTitlePersional;

  @NonNull
  public final MediumBoldTextView tvMessageTitleVisitor;

  @NonNull
  public final MediumBoldTextView tvPersionInfo;

  @NonNull
  public final MediumBoldTextView tvPopupSure;

  @NonNull
  public final TextView tvPosterMessageType1;

  @NonNull
  public final TextView tvPosterMessageType2;

  @NonNull
  public final TextView tvPosterMessageType3;

  @NonNull
  public final TextView tvPosterVisitorMessageType1;

  @NonNull
  public final TextView tvPosterVisitorMessageType2;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final MediumBoldTextView tvSelectVisitor;

  @NonNull
  public final MediumBoldTextView tvVisitorMessageQr;

  @NonNull
  public final TextView tvVisitorMessageQrShow;

  /**
   * The five vPoster fields are typed as plain View. bind therefore accepts any view class under
   * v_poster_1 to v_poster_5, and callers get only View methods unless they cast.
   */
  @NonNull
  public final View vPoster1;

  @NonNull
  public final View vPoster2;

  @NonNull
  public final View vPoster3;

  @NonNull
  public final View vPoster4;

  @NonNull
  public final View vPoster5;

  /**
   * Private, so every instance comes from bind. It stores each argument unchanged and checks
   * nothing, relying on bind having stopped at any null lookup.
   */
  private LayoutPosterDetailTextShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMessageCompanyLogo, @NonNull ConstraintLayout clMessageQr,
      @NonNull ConstraintLayout clPersionalInfo, @NonNull ConstraintLayout clPosterMessageType1,
      @NonNull ConstraintLayout clPosterMessageType2,
      @NonNull ConstraintLayout clPosterMessageType3, @NonNull ConstraintLayout clPosterPopup,
      @NonNull ConstraintLayout clPosterVisitorMessageType1,
      @NonNull ConstraintLayout clPosterVisitorMessageType2, @NonNull ConstraintLayout clSelect,
      @NonNull ConstraintLayout clVisitorInfo, @NonNull ConstraintLayout clVisitorMessageQr,
      @NonNull ImageView ivMessageCompanyLogoShow, @NonNull ImageView ivMessageQrShow,
      @NonNull ImageView ivMessageTitleCancel, @NonNull ImageView ivPosterMessageType1,
      @NonNull ImageView ivPosterMessageType2, @NonNull ImageView ivPosterMessageType3,
      @NonNull ImageView ivPosterVisitorMessageType1,
      @NonNull ImageView ivPosterVisitorMessageType2, @NonNull ImageView ivSelect,
      @NonNull ImageView ivVisitorMessageQrShow, @NonNull LinearLayout llMessage,
      @NonNull MediumBoldTextView tvMessageCompanyLogo, @NonNull TextView tvMessageCompanyLogoShow,
      @NonNull MediumBoldTextView tvMessageQr, @NonNull TextView tvMessageQrShow,
      @NonNull MediumBoldTextView tvMessageTitlePersional,
      @NonNull MediumBoldTextView tvMessageTitleVisitor, @NonNull MediumBoldTextView tvPersionInfo,
      @NonNull MediumBoldTextView tvPopupSure, @NonNull TextView tvPosterMessageType1,
      @NonNull TextView tvPosterMessageType2, @NonNull TextView tvPosterMessageType3,
      @NonNull TextView tvPosterVisitorMessageType1,
      @NonNull TextView tvPosterVisitorMessageType2, @NonNull TextView tvSelect,
      @NonNull MediumBoldTextView tvSelectVisitor, @NonNull MediumBoldTextView tvVisitorMessageQr,
      @NonNull TextView tvVisitorMessageQrShow, @NonNull View vPoster1, @NonNull View vPoster2,
      @NonNull View vPoster3, @NonNull View vPoster4, @NonNull View vPoster5) {
    this.rootView = rootView;
    this.clMessageCompanyLogo = clMessageCompanyLogo;
    this.clMessageQr = clMessageQr;
    this.clPersionalInfo = clPersionalInfo;
    this.clPosterMessageType1 = clPosterMessageType1;
    this.clPosterMessageType2 = clPosterMessageType2;
    this.clPosterMessageType3 = clPosterMessageType3;
    this.clPosterPopup = clPosterPopup;
    this.clPosterVisitorMessageType1 = clPosterVisitorMessageType1;
    this.clPosterVisitorMessageType2 = clPosterVisitorMessageType2;
    this.clSelect = clSelect;
    this.clVisitorInfo = clVisitorInfo;
    this.clVisitorMessageQr = clVisitorMessageQr;
    this.ivMessageCompanyLogoShow = ivMessageCompanyLogoShow;
    this.ivMessageQrShow = ivMessageQrShow;
    this.ivMessageTitleCancel = ivMessageTitleCancel;
    this.ivPosterMessageType1 = ivPosterMessageType1;
    this.ivPosterMessageType2 = ivPosterMessageType2;
    this.ivPosterMessageType3 = ivPosterMessageType3;
    this.ivPosterVisitorMessageType1 = ivPosterVisitorMessageType1;
    this.ivPosterVisitorMessageType2 = ivPosterVisitorMessageType2;
    this.ivSelect = ivSelect;
    this.ivVisitorMessageQrShow = ivVisitorMessageQrShow;
    this.llMessage = llMessage;
    this.tvMessageCompanyLogo = tvMessageCompanyLogo;
    this.tvMessageCompanyLogoShow = tvMessageCompanyLogoShow;
    this.tvMessageQr = tvMessageQr;
    this.tvMessageQrShow = tvMessageQrShow;
    this.tvMessageTitlePersional = tvMessageTitlePersional;
    this.tvMessageTitleVisitor = tvMessageTitleVisitor;
    this.tvPersionInfo = tvPersionInfo;
    this.tvPopupSure = tvPopupSure;
    this.tvPosterMessageType1 = tvPosterMessageType1;
    this.tvPosterMessageType2 = tvPosterMessageType2;
    this.tvPosterMessageType3 = tvPosterMessageType3;
    this.tvPosterVisitorMessageType1 = tvPosterVisitorMessageType1;
    this.tvPosterVisitorMessageType2 = tvPosterVisitorMessageType2;
    this.tvSelect = tvSelect;
    this.tvSelectVisitor = tvSelectVisitor;
    this.tvVisitorMessageQr = tvVisitorMessageQr;
    this.tvVisitorMessageQrShow = tvVisitorMessageQrShow;
    this.vPoster1 = vPoster1;
    this.vPoster2 = vPoster2;
    this.vPoster3 = vPoster3;
    this.vPoster4 = vPoster4;
    this.vPoster5 = vPoster5;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout so callers need no cast. For an
   * instance made by inflate, this is the newly inflated layout root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. The root therefore gets no layout params from a
   * container, and the caller must add it to one itself.
   */
  @NonNull
  public static LayoutPosterDetailTextShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because parent.addView
   * is called on it directly.
   */
  @NonNull
  public static LayoutPosterDetailTextShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets LayoutInflater build layout params for the root from the
    // parent's type, while attaching is left to the explicit addView below. Passing true would
    // make inflate return the parent rather than the layout root, and bind would then be handed
    // the wrong view.
    View root = inflater.inflate(R.layout.layout_poster_detail_text_show, parent, false);
    // Attaching happens before bind. If bind then throws for a missing view, the root has already
    // been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout. rootView must itself be a
   * ConstraintLayout, but that is checked by the cast only after every lookup has succeeded.
   */
  @NonNull
  public static LayoutPosterDetailTextShowBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. After a break it still names the view that was not
    // found, which the error message after the block depends on.
    int id;
    // Labeled block that serves as the single exit for failed lookups. Each null result breaks out
    // and skips the return, so the code after the block runs only on failure.
    missingId: {
      // findViewById searches rootView and its descendants. The lookups run in a fixed order and
      // stop at the first null, so if two views are missing, only the earlier one is reported, for
      // example cl_message_company_logo before cl_message_QR.
      id = R.id.cl_message_company_logo;
      ConstraintLayout clMessageCompanyLogo = rootView.findViewById(id);
      if (clMessageCompanyLogo == null) {
        break missingId;
      }

      // The local and the field are spelled clMessageQr, while the resource ID keeps its own
      // capitalization, cl_message_QR. This reference must match the ID declared in the layout
      // exactly.
      id = R.id.cl_message_QR;
      ConstraintLayout clMessageQr = rootView.findViewById(id);
      if (clMessageQr == null) {
        break missingId;
      }

      id = R.id.cl_persional_info;
      ConstraintLayout clPersionalInfo = rootView.findViewById(id);
      if (clPersionalInfo == null) {
        break missingId;
      }

      id = R.id.cl_poster_message_type_1;
      ConstraintLayout clPosterMessageType1 = rootView.findViewById(id);
      if (clPosterMessageType1 == null) {
        break missingId;
      }

      id = R.id.cl_poster_message_type_2;
      ConstraintLayout clPosterMessageType2 = rootView.findViewById(id);
      if (clPosterMessageType2 == null) {
        break missingId;
      }

      id = R.id.cl_poster_message_type_3;
      ConstraintLayout clPosterMessageType3 = rootView.findViewById(id);
      if (clPosterMessageType3 == null) {
        break missingId;
      }

      id = R.id.cl_poster_popup;
      ConstraintLayout clPosterPopup = rootView.findViewById(id);
      if (clPosterPopup == null) {
        break missingId;
      }

      id = R.id.cl_poster_visitor_message_type_1;
      ConstraintLayout clPosterVisitorMessageType1 = rootView.findViewById(id);
      if (clPosterVisitorMessageType1 == null) {
        break missingId;
      }

      id = R.id.cl_poster_visitor_message_type_2;
      ConstraintLayout clPosterVisitorMessageType2 = rootView.findViewById(id);
      if (clPosterVisitorMessageType2 == null) {
        break missingId;
      }

      id = R.id.cl_select;
      ConstraintLayout clSelect = rootView.findViewById(id);
      if (clSelect == null) {
        break missingId;
      }

      id = R.id.cl_visitor_info;
      ConstraintLayout clVisitorInfo = rootView.findViewById(id);
      if (clVisitorInfo == null) {
        break missingId;
      }

      id = R.id.cl_visitor_message_QR;
      ConstraintLayout clVisitorMessageQr = rootView.findViewById(id);
      if (clVisitorMessageQr == null) {
        break missingId;
      }

      id = R.id.iv_message_company_logo_show;
      ImageView ivMessageCompanyLogoShow = rootView.findViewById(id);
      if (ivMessageCompanyLogoShow == null) {
        break missingId;
      }

      id = R.id.iv_message_QR_show;
      ImageView ivMessageQrShow = rootView.findViewById(id);
      if (ivMessageQrShow == null) {
        break missingId;
      }

      id = R.id.iv_message_title_cancel;
      ImageView ivMessageTitleCancel = rootView.findViewById(id);
      if (ivMessageTitleCancel == null) {
        break missingId;
      }

      id = R.id.iv_poster_message_type_1;
      ImageView ivPosterMessageType1 = rootView.findViewById(id);
      if (ivPosterMessageType1 == null) {
        break missingId;
      }

      id = R.id.iv_poster_message_type_2;
      ImageView ivPosterMessageType2 = rootView.findViewById(id);
      if (ivPosterMessageType2 == null) {
        break missingId;
      }

      id = R.id.iv_poster_message_type_3;
      ImageView ivPosterMessageType3 = rootView.findViewById(id);
      if (ivPosterMessageType3 == null) {
        break missingId;
      }

      id = R.id.iv_poster_visitor_message_type_1;
      ImageView ivPosterVisitorMessageType1 = rootView.findViewById(id);
      if (ivPosterVisitorMessageType1 == null) {
        break missingId;
      }

      id = R.id.iv_poster_visitor_message_type_2;
      ImageView ivPosterVisitorMessageType2 = rootView.findViewById(id);
      if (ivPosterVisitorMessageType2 == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.iv_visitor_message_QR_show;
      ImageView ivVisitorMessageQrShow = rootView.findViewById(id);
      if (ivVisitorMessageQrShow == null) {
        break missingId;
      }

      id = R.id.ll_message;
      LinearLayout llMessage = rootView.findViewById(id);
      if (llMessage == null) {
        break missingId;
      }

      id = R.id.tv_message_company_logo;
      MediumBoldTextView tvMessageCompanyLogo = rootView.findViewById(id);
      if (tvMessageCompanyLogo == null) {
        break missingId;
      }

      id = R.id.tv_message_company_logo_show;
      TextView tvMessageCompanyLogoShow = rootView.findViewById(id);
      if (tvMessageCompanyLogoShow == null) {
        break missingId;
      }

      id = R.id.tv_message_QR;
      MediumBoldTextView tvMessageQr = rootView.findViewById(id);
      if (tvMessageQr == null) {
        break missingId;
      }

      id = R.id.tv_message_QR_show;
      TextView tvMessageQrShow = rootView.findViewById(id);
      if (tvMessageQrShow == null) {
        break missingId;
      }

      id = R.id.tv_message_title_persional;
      MediumBoldTextView tvMessageTitlePersional = rootView.findViewById(id);
      if (tvMessageTitlePersional == null) {
        break missingId;
      }

      id = R.id.tv_message_title_visitor;
      MediumBoldTextView tvMessageTitleVisitor = rootView.findViewById(id);
      if (tvMessageTitleVisitor == null) {
        break missingId;
      }

      id = R.id.tv_persion_info;
      MediumBoldTextView tvPersionInfo = rootView.findViewById(id);
      if (tvPersionInfo == null) {
        break missingId;
      }

      // Worked case: if the layout lacks tv_popup_sure, the thirty earlier lookups succeed and id
      // is set to R.id.tv_popup_sure here. The null check then breaks out, and the thrown message
      // ends with that entry name.
      id = R.id.tv_popup_sure;
      MediumBoldTextView tvPopupSure = rootView.findViewById(id);
      if (tvPopupSure == null) {
        break missingId;
      }

      id = R.id.tv_poster_message_type_1;
      TextView tvPosterMessageType1 = rootView.findViewById(id);
      if (tvPosterMessageType1 == null) {
        break missingId;
      }

      id = R.id.tv_poster_message_type_2;
      TextView tvPosterMessageType2 = rootView.findViewById(id);
      if (tvPosterMessageType2 == null) {
        break missingId;
      }

      id = R.id.tv_poster_message_type_3;
      TextView tvPosterMessageType3 = rootView.findViewById(id);
      if (tvPosterMessageType3 == null) {
        break missingId;
      }

      id = R.id.tv_poster_visitor_message_type_1;
      TextView tvPosterVisitorMessageType1 = rootView.findViewById(id);
      if (tvPosterVisitorMessageType1 == null) {
        break missingId;
      }

      id = R.id.tv_poster_visitor_message_type_2;
      TextView tvPosterVisitorMessageType2 = rootView.findViewById(id);
      if (tvPosterVisitorMessageType2 == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = rootView.findViewById(id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tv_select_visitor;
      MediumBoldTextView tvSelectVisitor = rootView.findViewById(id);
      if (tvSelectVisitor == null) {
        break missingId;
      }

      id = R.id.tv_visitor_message_QR;
      MediumBoldTextView tvVisitorMessageQr = rootView.findViewById(id);
      if (tvVisitorMessageQr == null) {
        break missingId;
      }

      id = R.id.tv_visitor_message_QR_show;
      TextView tvVisitorMessageQrShow = rootView.findViewById(id);
      if (tvVisitorMessageQrShow == null) {
        break missingId;
      }

      // Because these locals are plain View, their lookups cannot fail on type; only a missing ID
      // stops them.
      id = R.id.v_poster_1;
      View vPoster1 = rootView.findViewById(id);
      if (vPoster1 == null) {
        break missingId;
      }

      id = R.id.v_poster_2;
      View vPoster2 = rootView.findViewById(id);
      if (vPoster2 == null) {
        break missingId;
      }

      id = R.id.v_poster_3;
      View vPoster3 = rootView.findViewById(id);
      if (vPoster3 == null) {
        break missingId;
      }

      id = R.id.v_poster_4;
      View vPoster4 = rootView.findViewById(id);
      if (vPoster4 == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means all forty-five views were found.
      id = R.id.v_poster_5;
      View vPoster5 = rootView.findViewById(id);
      if (vPoster5 == null) {
        break missingId;
      }

      // The root cast is the only step that can still fail here. A root of another type throws
      // ClassCastException instead of the missing-ID exception.
      return new LayoutPosterDetailTextShowBinding((ConstraintLayout) rootView,
          clMessageCompanyLogo, clMessageQr, clPersionalInfo, clPosterMessageType1,
          clPosterMessageType2, clPosterMessageType3, clPosterPopup, clPosterVisitorMessageType1,
          clPosterVisitorMessageType2, clSelect, clVisitorInfo, clVisitorMessageQr,
          ivMessageCompanyLogoShow, ivMessageQrShow, ivMessageTitleCancel, ivPosterMessageType1,
          ivPosterMessageType2, ivPosterMessageType3, ivPosterVisitorMessageType1,
          ivPosterVisitorMessageType2, ivSelect, ivVisitorMessageQrShow, llMessage,
          tvMessageCompanyLogo, tvMessageCompanyLogoShow, tvMessageQr, tvMessageQrShow,
          tvMessageTitlePersional, tvMessageTitleVisitor, tvPersionInfo, tvPopupSure,
          tvPosterMessageType1, tvPosterMessageType2, tvPosterMessageType3,
          tvPosterVisitorMessageType1, tvPosterVisitorMessageType2, tvSelect, tvSelectVisitor,
          tvVisitorMessageQr, tvVisitorMessageQrShow, vPoster1, vPoster2, vPoster3, vPoster4,
          vPoster5);
    }
    // Reached only after a break. getResourceName turns the numeric id into its full resource
    // name, of the form package:id/entry, so the message shows the XML ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a returned binding always has every field set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
