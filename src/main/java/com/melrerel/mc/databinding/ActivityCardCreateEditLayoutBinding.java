/*
 * Holds typed references to the views of activity_card_create_edit_layout so callers can reach
 * them without repeated lookups. Callers get an instance from one of the inflate overloads, which
 * inflate the layout and pass its root to bind, or they call bind directly on a root inflated
 * elsewhere. bind looks up each required ID in a fixed order and throws as soon as one is missing,
 * so a returned binding has every field non-null. All fields are final and set once by the private
 * constructor, so a binding never changes after it is built.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;
import com.melrerel.module_common.view.MediumBoldTextView;
import com.melrerel.module_common.view.TitleView;

public final class ActivityCardCreateEditLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind fills it by casting the view it
   * receives to ConstraintLayout, so the layout's top-level element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbCompany;

  @NonNull
  public final CheckBox cbPhoto;

  @NonNull
  public final CheckBox cbSummary;

  @NonNull
  public final CheckBox cbVideo;

  /**
   * Typed as the module_common TitleView, so the view under title_view must be that class;
   * findViewById's generic result is cast on assignment in bind.
   */
  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvBaseInfo;

  /**
   * Typed as plain View, like every *Line field here. bind therefore accepts any view class under
   * this ID, and callers get only View methods on it.
   */
  @NonNull
  public final View tvBaseInfoLine;

  @NonNull
  public final TextView tvChangeTemplate;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvCompanySub;

  @NonNull
  public final TextView tvFillPhoto;

  @NonNull
  public final TextView tvFillSummary;

  @NonNull
  public final TextView tvFillVideo;

  @NonNull
  public final TextView tvInfoEdit;

  @NonNull
  public final TextView tvPhoto;

  @NonNull
  public final TextView tvPhotoEdit;

  @NonNull
  public final View tvPhotoLine;

  /**
   * tvPreview and tvSubmit are MediumBoldTextView rather than TextView, so swapping either for a
   * plain TextView in the XML makes bind fail with ClassCastException.
   */
  @NonNull
  public final MediumBoldTextView tvPreview;

  @NonNull
  public final MediumBoldTextView tvSubmit;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final TextView tvSummaryEdit;

  @NonNull
  public final View tvSummaryEditLine;

  @NonNull
  public final View tvSummaryLine;

  @NonNull
  public final TextView tvTemplate;

  @NonNull
  public final TextView tvVideo;

  @NonNull
  public final TextView tvVideoEdit;

  @NonNull
  public final View tvVideoEditLine;

  @NonNull
  public final View tvVideoLine;

  @NonNull
  public final View vCompanyLine;

  @NonNull
  public final View vMiddleLine;

  /**
   * Private, so instances come only from bind, after each view has been checked for null. Many
   * parameters share a type, so a swapped argument here or in bind's call would still compile;
   * keep the two orders aligned.
   */
  private ActivityCardCreateEditLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbCompany, @NonNull CheckBox cbPhoto, @NonNull CheckBox cbSummary,
      @NonNull CheckBox cbVideo, @NonNull TitleView titleView, @NonNull TextView tvBaseInfo,
      @NonNull View tvBaseInfoLine, @NonNull TextView tvChangeTemplate, @NonNull TextView tvCompany,
      @NonNull TextView tvCompanySub, @NonNull TextView tvFillPhoto,
      @NonNull TextView tvFillSummary, @NonNull TextView tvFillVideo, @NonNull TextView tvInfoEdit,
      @NonNull TextView tvPhoto, @NonNull TextView tvPhotoEdit, @NonNull View tvPhotoLine,
      @NonNull MediumBoldTextView tvPreview, @NonNull MediumBoldTextView tvSubmit,
      @NonNull TextView tvSummary, @NonNull TextView tvSummaryEdit,
      @NonNull View tvSummaryEditLine, @NonNull View tvSummaryLine, @NonNull TextView tvTemplate,
      @NonNull TextView tvVideo, @NonNull TextView tvVideoEdit, @NonNull View tvVideoEditLine,
      @NonNull View tvVideoLine, @NonNull View vCompanyLine, @NonNull View vMiddleLine) {
    this.rootView = rootView;
    this.cbCompany = cbCompany;
    this.cbPhoto = cbPhoto;
    this.cbSummary = cbSummary;
    this.cbVideo = cbVideo;
    this.titleView = titleView;
    this.tvBaseInfo = tvBaseInfo;
    this.tvBaseInfoLine = tvBaseInfoLine;
    this.tvChangeTemplate = tvChangeTemplate;
    this.tvCompany = tvCompany;
    this.tvCompanySub = tvCompanySub;
    this.tvFillPhoto = tvFillPhoto;
    this.tvFillSummary = tvFillSummary;
    this.tvFillVideo = tvFillVideo;
    this.tvInfoEdit = tvInfoEdit;
    this.tvPhoto = tvPhoto;
    this.tvPhotoEdit = tvPhotoEdit;
    this.tvPhotoLine = tvPhotoLine;
    this.tvPreview = tvPreview;
    this.tvSubmit = tvSubmit;
    this.tvSummary = tvSummary;
    this.tvSummaryEdit = tvSummaryEdit;
    this.tvSummaryEditLine = tvSummaryEditLine;
    this.tvSummaryLine = tvSummaryLine;
    this.tvTemplate = tvTemplate;
    this.tvVideo = tvVideo;
    this.tvVideoEdit = tvVideoEdit;
    this.tvVideoEditLine = tvVideoEditLine;
    this.tvVideoLine = tvVideoLine;
    this.vCompanyLine = vCompanyLine;
    this.vMiddleLine = vMiddleLine;
  }

  /**
   * Returns the same view that was passed to bind. When inflate was called with attachToParent
   * true, this view is already a child of parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the caller decides where the returned root
   * goes.
   */
  @NonNull
  public static ActivityCardCreateEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardCreateEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself rather than
    // parent. When parent is given, it only supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_card_create_edit_layout, parent, false);
    // Attaching is done by hand after inflation. If attachToParent is true and parent is null,
    // addView is invoked on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks that every required ID is present under rootView, then builds the binding. findViewById
   * also matches rootView itself, and for a duplicated ID it returns the first match in
   * depth-first order.
   */
  @NonNull
  public static ActivityCardCreateEditLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. After a break it still names the view that was not
    // found, which the code after the block turns into a message.
    int id;
    // A failed lookup breaks out of this labeled block. The success path returns from inside it,
    // so control reaches the code below only through a break.
    missingId: {
      id = R.id.cb_company;
      // Assigning findViewById's generic result to CheckBox inserts a cast. A view of another
      // class under this ID therefore fails here with ClassCastException, not with the
      // missing-view error.
      CheckBox cbCompany = rootView.findViewById(id);
      if (cbCompany == null) {
        break missingId;
      }

      id = R.id.cb_photo;
      CheckBox cbPhoto = rootView.findViewById(id);
      if (cbPhoto == null) {
        break missingId;
      }

      id = R.id.cb_summary;
      CheckBox cbSummary = rootView.findViewById(id);
      if (cbSummary == null) {
        break missingId;
      }

      id = R.id.cb_video;
      CheckBox cbVideo = rootView.findViewById(id);
      if (cbVideo == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_base_info;
      TextView tvBaseInfo = rootView.findViewById(id);
      if (tvBaseInfo == null) {
        break missingId;
      }

      id = R.id.tv_base_info_line;
      View tvBaseInfoLine = rootView.findViewById(id);
      if (tvBaseInfoLine == null) {
        break missingId;
      }

      id = R.id.tv_change_template;
      TextView tvChangeTemplate = rootView.findViewById(id);
      if (tvChangeTemplate == null) {
        break missingId;
      }

      id = R.id.tv_company;
      TextView tvCompany = rootView.findViewById(id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tv_company_sub;
      TextView tvCompanySub = rootView.findViewById(id);
      if (tvCompanySub == null) {
        break missingId;
      }

      id = R.id.tv_fill_photo;
      TextView tvFillPhoto = rootView.findViewById(id);
      if (tvFillPhoto == null) {
        break missingId;
      }

      id = R.id.tv_fill_summary;
      TextView tvFillSummary = rootView.findViewById(id);
      if (tvFillSummary == null) {
        break missingId;
      }

      id = R.id.tv_fill_video;
      TextView tvFillVideo = rootView.findViewById(id);
      if (tvFillVideo == null) {
        break missingId;
      }

      id = R.id.tv_info_edit;
      TextView tvInfoEdit = rootView.findViewById(id);
      if (tvInfoEdit == null) {
        break missingId;
      }

      id = R.id.tv_photo;
      TextView tvPhoto = rootView.findViewById(id);
      if (tvPhoto == null) {
        break missingId;
      }

      id = R.id.tv_photo_edit;
      TextView tvPhotoEdit = rootView.findViewById(id);
      if (tvPhotoEdit == null) {
        break missingId;
      }

      id = R.id.tv_photo_line;
      View tvPhotoLine = rootView.findViewById(id);
      if (tvPhotoLine == null) {
        break missingId;
      }

      id = R.id.tv_preview;
      MediumBoldTextView tvPreview = rootView.findViewById(id);
      if (tvPreview == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      MediumBoldTextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_summary;
      TextView tvSummary = rootView.findViewById(id);
      if (tvSummary == null) {
        break missingId;
      }

      id = R.id.tv_summary_edit;
      TextView tvSummaryEdit = rootView.findViewById(id);
      if (tvSummaryEdit == null) {
        break missingId;
      }

      id = R.id.tv_summary_edit_line;
      View tvSummaryEditLine = rootView.findViewById(id);
      if (tvSummaryEditLine == null) {
        break missingId;
      }

      id = R.id.tv_summary_line;
      View tvSummaryLine = rootView.findViewById(id);
      if (tvSummaryLine == null) {
        break missingId;
      }

      id = R.id.tv_template;
      TextView tvTemplate = rootView.findViewById(id);
      if (tvTemplate == null) {
        break missingId;
      }

      id = R.id.tv_video;
      TextView tvVideo = rootView.findViewById(id);
      if (tvVideo == null) {
        break missingId;
      }

      id = R.id.tv_video_edit;
      TextView tvVideoEdit = rootView.findViewById(id);
      if (tvVideoEdit == null) {
        break missingId;
      }

      id = R.id.tv_video_edit_line;
      View tvVideoEditLine = rootView.findViewById(id);
      if (tvVideoEditLine == null) {
        break missingId;
      }

      id = R.id.tv_video_line;
      View tvVideoLine = rootView.findViewById(id);
      if (tvVideoLine == null) {
        break missingId;
      }

      id = R.id.v_company_line;
      View vCompanyLine = rootView.findViewById(id);
      if (vCompanyLine == null) {
        break missingId;
      }

      // Last required lookup. Lookups stop at the first miss, so if both tv_photo and
      // v_middle_line were absent, only tv_photo would be reported.
      id = R.id.v_middle_line;
      View vMiddleLine = rootView.findViewById(id);
      if (vMiddleLine == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; otherwise
      // ClassCastException is thrown even though every child was found.
      return new ActivityCardCreateEditLayoutBinding((ConstraintLayout) rootView, cbCompany,
          cbPhoto, cbSummary, cbVideo, titleView, tvBaseInfo, tvBaseInfoLine, tvChangeTemplate,
          tvCompany, tvCompanySub, tvFillPhoto, tvFillSummary, tvFillVideo, tvInfoEdit, tvPhoto,
          tvPhotoEdit, tvPhotoLine, tvPreview, tvSubmit, tvSummary, tvSummaryEdit,
          tvSummaryEditLine, tvSummaryLine, tvTemplate, tvVideo, tvVideoEdit, tvVideoEditLine,
          tvVideoLine, vCompanyLine, vMiddleLine);
    }
    // getResourceName gives the full "package:type/entry" name. For example, a missing tv_photo
    // yields a message ending in ":id/tv_photo".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
