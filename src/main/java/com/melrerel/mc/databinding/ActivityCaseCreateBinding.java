/*
 * Binds the case creation layout's fifteen child views, three of them nested ConstraintLayouts, to
 * final fields alongside the root. The inflate overloads create the layout and hand the root to
 * bind, and bind also accepts a root inflated elsewhere. bind looks the children up in a fixed
 * order, and the first one missing ends it with a NullPointerException naming that id. Only when
 * all are found does it call the private constructor, so each field of a returned instance is
 * non-null.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;
import com.melrerel.module_common.view.TitleView;

public final class ActivityCaseCreateBinding implements ViewBinding {
  /**
   * Distinct from the three ConstraintLayout fields below: this is the root itself, the view bind
   * was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleView caseCreateTitleView;

  @NonNull
  public final TextView caseLinkContent;

  @NonNull
  public final TextView caseNumberLimit;

  @NonNull
  public final ImageView casePictureShow;

  @NonNull
  public final ImageView caseSelectArrow;

  @NonNull
  public final TextView caseSelectText;

  @NonNull
  public final TextView caseSelectTextXing;

  @NonNull
  public final EditText caseTitle;

  @NonNull
  public final ImageView caseUploadImage;

  @NonNull
  public final TextView caseUploadText;

  /**
   * A ConstraintLayout found inside the root, not the root itself; getRoot never returns it.
   */
  @NonNull
  public final ConstraintLayout clImageShow;

  @NonNull
  public final ConstraintLayout clSelectLinks;

  @NonNull
  public final ConstraintLayout clUpload;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Private; bind is the only caller and supplies views already checked for null.
   */
  private ActivityCaseCreateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleView caseCreateTitleView, @NonNull TextView caseLinkContent,
      @NonNull TextView caseNumberLimit, @NonNull ImageView casePictureShow,
      @NonNull ImageView caseSelectArrow, @NonNull TextView caseSelectText,
      @NonNull TextView caseSelectTextXing, @NonNull EditText caseTitle,
      @NonNull ImageView caseUploadImage, @NonNull TextView caseUploadText,
      @NonNull ConstraintLayout clImageShow, @NonNull ConstraintLayout clSelectLinks,
      @NonNull ConstraintLayout clUpload, @NonNull View view1, @NonNull View view2) {
    this.rootView = rootView;
    this.caseCreateTitleView = caseCreateTitleView;
    this.caseLinkContent = caseLinkContent;
    this.caseNumberLimit = caseNumberLimit;
    this.casePictureShow = casePictureShow;
    this.caseSelectArrow = caseSelectArrow;
    this.caseSelectText = caseSelectText;
    this.caseSelectTextXing = caseSelectTextXing;
    this.caseTitle = caseTitle;
    this.caseUploadImage = caseUploadImage;
    this.caseUploadText = caseUploadText;
    this.clImageShow = clImageShow;
    this.clSelectLinks = clSelectLinks;
    this.clUpload = clUpload;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCaseCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCaseCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root, which bind must receive; the parent,
    // if any, only shapes the root's layout params here.
    View root = inflater.inflate(R.layout.activity_case_create, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent; a null one throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCaseCreateBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      // Every lookup searches rootView and all its descendants, so bind called on a nested view
      // finds only children inside that view's subtree.
      id = R.id.case_create_title_view;
      TitleView caseCreateTitleView = rootView.findViewById(id);
      if (caseCreateTitleView == null) {
        break missingId;
      }

      id = R.id.case_link_content;
      TextView caseLinkContent = rootView.findViewById(id);
      if (caseLinkContent == null) {
        break missingId;
      }

      id = R.id.case_number_limit;
      TextView caseNumberLimit = rootView.findViewById(id);
      if (caseNumberLimit == null) {
        break missingId;
      }

      id = R.id.case_picture_show;
      ImageView casePictureShow = rootView.findViewById(id);
      if (casePictureShow == null) {
        break missingId;
      }

      id = R.id.case_select_arrow;
      ImageView caseSelectArrow = rootView.findViewById(id);
      if (caseSelectArrow == null) {
        break missingId;
      }

      id = R.id.case_select_text;
      TextView caseSelectText = rootView.findViewById(id);
      if (caseSelectText == null) {
        break missingId;
      }

      // findViewById's result is cast on assignment. A view of a class other than TextView under
      // this id throws ClassCastException instead of being reported as missing.
      id = R.id.case_select_text_xing;
      TextView caseSelectTextXing = rootView.findViewById(id);
      if (caseSelectTextXing == null) {
        break missingId;
      }

      id = R.id.case_title;
      EditText caseTitle = rootView.findViewById(id);
      if (caseTitle == null) {
        break missingId;
      }

      id = R.id.case_upload_image;
      ImageView caseUploadImage = rootView.findViewById(id);
      if (caseUploadImage == null) {
        break missingId;
      }

      id = R.id.case_upload_text;
      TextView caseUploadText = rootView.findViewById(id);
      if (caseUploadText == null) {
        break missingId;
      }

      id = R.id.cl_image_show;
      ConstraintLayout clImageShow = rootView.findViewById(id);
      if (clImageShow == null) {
        break missingId;
      }

      id = R.id.cl_select_links;
      ConstraintLayout clSelectLinks = rootView.findViewById(id);
      if (clSelectLinks == null) {
        break missingId;
      }

      id = R.id.cl_upload;
      ConstraintLayout clUpload = rootView.findViewById(id);
      if (clUpload == null) {
        break missingId;
      }

      // The last two lookups are typed as plain View, so any view class with these ids is
      // accepted.
      id = R.id.view_1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view_2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless rootView is a ConstraintLayout.
      return new ActivityCaseCreateBinding((ConstraintLayout) rootView, caseCreateTitleView,
          caseLinkContent, caseNumberLimit, casePictureShow, caseSelectArrow, caseSelectText,
          caseSelectTextXing, caseTitle, caseUploadImage, caseUploadText, clImageShow,
          clSelectLinks, clUpload, view1, view2);
    }
    // Converts the first missing id to its full resource name for the message; getResourceName
    // throws Resources.NotFoundException if no resource has that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
