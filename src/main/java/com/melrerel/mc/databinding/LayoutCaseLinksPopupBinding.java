/*
 * Binds a popup layout whose ConstraintLayout root holds five text views and four plain views.
 * inflate builds layout_case_links_popup and passes it to bind, and bind can also be called on a
 * root obtained elsewhere. Nine children are found by id in order, while the root itself is reused
 * as clPosterQrPopup without a lookup. Any missing child ends bind with a NullPointerException
 * naming its resource.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class LayoutCaseLinksPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the private rootView; it is the layout's root, not a nested child.
   */
  @NonNull
  public final ConstraintLayout clPosterQrPopup;

  @NonNull
  public final TextView tvCaseLinksArticle;

  @NonNull
  public final TextView tvCaseLinksClose;

  @NonNull
  public final TextView tvCaseLinksFile;

  @NonNull
  public final TextView tvCaseLinksMaterial;

  @NonNull
  public final TextView tvCaseLinksVideo;

  /**
   * viewCase1 through viewCase4 are bound as plain View, so a view of any type with these ids
   * satisfies bind.
   */
  @NonNull
  public final View viewCase1;

  @NonNull
  public final View viewCase2;

  @NonNull
  public final View viewCase3;

  @NonNull
  public final View viewCase4;

  private LayoutCaseLinksPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPosterQrPopup, @NonNull TextView tvCaseLinksArticle,
      @NonNull TextView tvCaseLinksClose, @NonNull TextView tvCaseLinksFile,
      @NonNull TextView tvCaseLinksMaterial, @NonNull TextView tvCaseLinksVideo,
      @NonNull View viewCase1, @NonNull View viewCase2, @NonNull View viewCase3,
      @NonNull View viewCase4) {
    this.rootView = rootView;
    this.clPosterQrPopup = clPosterQrPopup;
    this.tvCaseLinksArticle = tvCaseLinksArticle;
    this.tvCaseLinksClose = tvCaseLinksClose;
    this.tvCaseLinksFile = tvCaseLinksFile;
    this.tvCaseLinksMaterial = tvCaseLinksMaterial;
    this.tvCaseLinksVideo = tvCaseLinksVideo;
    this.viewCase1 = viewCase1;
    this.viewCase2 = viewCase2;
    this.viewCase3 = viewCase3;
    this.viewCase4 = viewCase4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCaseLinksPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor sized by container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCaseLinksPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by hand after inflation; passing true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.layout_case_links_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCaseLinksPopupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The cast comes first, before id is set, so a root of another type throws
      // ClassCastException before any child is looked up.
      ConstraintLayout clPosterQrPopup = (ConstraintLayout) rootView;

      // Each lookup assigns id first, so at every break id names the view just searched for.
      id = R.id.tv_case_links_article;
      TextView tvCaseLinksArticle = rootView.findViewById(id);
      if (tvCaseLinksArticle == null) {
        break missingId;
      }

      id = R.id.tv_case_links_close;
      TextView tvCaseLinksClose = rootView.findViewById(id);
      if (tvCaseLinksClose == null) {
        break missingId;
      }

      id = R.id.tv_case_links_file;
      TextView tvCaseLinksFile = rootView.findViewById(id);
      if (tvCaseLinksFile == null) {
        break missingId;
      }

      id = R.id.tv_case_links_material;
      TextView tvCaseLinksMaterial = rootView.findViewById(id);
      if (tvCaseLinksMaterial == null) {
        break missingId;
      }

      id = R.id.tv_case_links_video;
      TextView tvCaseLinksVideo = rootView.findViewById(id);
      if (tvCaseLinksVideo == null) {
        break missingId;
      }

      id = R.id.view_case_1;
      View viewCase1 = rootView.findViewById(id);
      if (viewCase1 == null) {
        break missingId;
      }

      id = R.id.view_case_2;
      View viewCase2 = rootView.findViewById(id);
      if (viewCase2 == null) {
        break missingId;
      }

      id = R.id.view_case_3;
      View viewCase3 = rootView.findViewById(id);
      if (viewCase3 == null) {
        break missingId;
      }

      id = R.id.view_case_4;
      View viewCase4 = rootView.findViewById(id);
      if (viewCase4 == null) {
        break missingId;
      }

      // The root is passed twice, as the private rootView and as clPosterQrPopup.
      return new LayoutCaseLinksPopupBinding((ConstraintLayout) rootView, clPosterQrPopup,
          tvCaseLinksArticle, tvCaseLinksClose, tvCaseLinksFile, tvCaseLinksMaterial,
          tvCaseLinksVideo, viewCase1, viewCase2, viewCase3, viewCase4);
    }
    // For example, a root that has every earlier id but lacks view_case_3 gives "Missing required
    // view with ID: com.melrerel.mc:id/view_case_3".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
