/*
 * Binds a list-item style layout rooted in a ConstraintLayout and exposes twenty required child
 * views, including a RecyclerView and a nested ConstraintLayout, as final fields. inflate creates
 * the tree without attaching it unless asked, and bind walks the ids in a fixed order, stopping at
 * the first one that is not found. A successful bind returns a holder whose fields never change,
 * while a failed one throws NullPointerException naming the missing resource, so no partly filled
 * binding is returned.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class VisitorItemBinding implements ViewBinding {
  /**
   * The top-level view handed to bind and returned by getRoot; it is a different field from
   * rootView below.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView avatarImg;

  @NonNull
  public final LinearLayout countLyt;

  @NonNull
  public final LinearLayout descriptionLyt;

  @NonNull
  public final TextView fromTxt;

  @NonNull
  public final ImageView ivRead;

  @NonNull
  public final LinearLayout llLinks;

  /**
   * This binding only finds the list view; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rcLinks;

  @NonNull
  public final ImageView rightArrowImg;

  /**
   * A descendant found by id, not the top-level view; despite the name, getRoot returns root, not
   * this.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView sexImg;

  @NonNull
  public final ImageView threeDotImg;

  @NonNull
  public final TextView timeTxt;

  @NonNull
  public final TextView titleTxt;

  @NonNull
  public final TextView tvLinkTitle;

  @NonNull
  public final TextView visitDescriptionDownTxt;

  @NonNull
  public final TextView visitDescriptionUpTxt;

  @NonNull
  public final TextView visitDuringTxt;

  @NonNull
  public final TextView visitForwardTxt;

  @NonNull
  public final TextView visitTimesTxt;

  @NonNull
  public final TextView visitorTypeTxt;

  private VisitorItemBinding(@NonNull ConstraintLayout root, @NonNull ImageView avatarImg,
      @NonNull LinearLayout countLyt, @NonNull LinearLayout descriptionLyt,
      @NonNull TextView fromTxt, @NonNull ImageView ivRead, @NonNull LinearLayout llLinks,
      @NonNull RecyclerView rcLinks, @NonNull ImageView rightArrowImg,
      @NonNull ConstraintLayout rootView, @NonNull ImageView sexImg, @NonNull ImageView threeDotImg,
      @NonNull TextView timeTxt, @NonNull TextView titleTxt, @NonNull TextView tvLinkTitle,
      @NonNull TextView visitDescriptionDownTxt, @NonNull TextView visitDescriptionUpTxt,
      @NonNull TextView visitDuringTxt, @NonNull TextView visitForwardTxt,
      @NonNull TextView visitTimesTxt, @NonNull TextView visitorTypeTxt) {
    this.root = root;
    this.avatarImg = avatarImg;
    this.countLyt = countLyt;
    this.descriptionLyt = descriptionLyt;
    this.fromTxt = fromTxt;
    this.ivRead = ivRead;
    this.llLinks = llLinks;
    this.rcLinks = rcLinks;
    this.rightArrowImg = rightArrowImg;
    this.rootView = rootView;
    this.sexImg = sexImg;
    this.threeDotImg = threeDotImg;
    this.timeTxt = timeTxt;
    this.titleTxt = titleTxt;
    this.tvLinkTitle = tvLinkTitle;
    this.visitDescriptionDownTxt = visitDescriptionDownTxt;
    this.visitDescriptionUpTxt = visitDescriptionUpTxt;
    this.visitDuringTxt = visitDuringTxt;
    this.visitForwardTxt = visitForwardTxt;
    this.visitTimesTxt = visitTimesTxt;
    this.visitorTypeTxt = visitorTypeTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static VisitorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must add getRoot() to a hierarchy itself and
    // no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VisitorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while a non-null parent still supplies layout
    // params for the item's root. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.visitor_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisitorItemBinding bind(@NonNull View rootView) {
    // Records the id under lookup so the code after the labeled block can report which view was
    // missing. For example, if R.id.ll_links is absent, avatarImg through ivRead are found, id is
    // left at R.id.ll_links, and the exception message names that resource.
    int id;
    // Each failed lookup breaks out of this block, skipping the constructor call; only a full run
    // of all twenty lookups reaches the return.
    missingId: {
      id = R.id.avatarImg;
      ImageView avatarImg = (ImageView) rootView.findViewById(id);
      if (avatarImg == null) {
        break missingId;
      }

      id = R.id.countLyt;
      LinearLayout countLyt = (LinearLayout) rootView.findViewById(id);
      if (countLyt == null) {
        break missingId;
      }

      id = R.id.descriptionLyt;
      LinearLayout descriptionLyt = (LinearLayout) rootView.findViewById(id);
      if (descriptionLyt == null) {
        break missingId;
      }

      id = R.id.fromTxt;
      TextView fromTxt = (TextView) rootView.findViewById(id);
      if (fromTxt == null) {
        break missingId;
      }

      id = R.id.iv_read;
      ImageView ivRead = (ImageView) rootView.findViewById(id);
      if (ivRead == null) {
        break missingId;
      }

      id = R.id.ll_links;
      LinearLayout llLinks = (LinearLayout) rootView.findViewById(id);
      if (llLinks == null) {
        break missingId;
      }

      id = R.id.rc_links;
      RecyclerView rcLinks = (RecyclerView) rootView.findViewById(id);
      if (rcLinks == null) {
        break missingId;
      }

      id = R.id.rightArrowImg;
      ImageView rightArrowImg = (ImageView) rootView.findViewById(id);
      if (rightArrowImg == null) {
        break missingId;
      }

      // This id is taken from the com.haibin.calendarview library's R class rather than the app's
      // own, so the lookup succeeds only if the visitor_item layout contains a view with that same
      // id.
      id = com.haibin.calendarview.R.id.rootView;
      // Named rootView2 because rootView is already the method parameter.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView.findViewById(id);
      if (rootView2 == null) {
        break missingId;
      }

      id = R.id.sexImg;
      ImageView sexImg = (ImageView) rootView.findViewById(id);
      if (sexImg == null) {
        break missingId;
      }

      id = R.id.threeDotImg;
      ImageView threeDotImg = (ImageView) rootView.findViewById(id);
      if (threeDotImg == null) {
        break missingId;
      }

      id = R.id.timeTxt;
      TextView timeTxt = (TextView) rootView.findViewById(id);
      if (timeTxt == null) {
        break missingId;
      }

      id = R.id.titleTxt;
      TextView titleTxt = (TextView) rootView.findViewById(id);
      if (titleTxt == null) {
        break missingId;
      }

      id = R.id.tvLinkTitle;
      TextView tvLinkTitle = (TextView) rootView.findViewById(id);
      if (tvLinkTitle == null) {
        break missingId;
      }

      id = R.id.visitDescriptionDownTxt;
      TextView visitDescriptionDownTxt = (TextView) rootView.findViewById(id);
      if (visitDescriptionDownTxt == null) {
        break missingId;
      }

      id = R.id.visitDescriptionUpTxt;
      TextView visitDescriptionUpTxt = (TextView) rootView.findViewById(id);
      if (visitDescriptionUpTxt == null) {
        break missingId;
      }

      id = R.id.visitDuringTxt;
      TextView visitDuringTxt = (TextView) rootView.findViewById(id);
      if (visitDuringTxt == null) {
        break missingId;
      }

      id = R.id.visitForwardTxt;
      TextView visitForwardTxt = (TextView) rootView.findViewById(id);
      if (visitForwardTxt == null) {
        break missingId;
      }

      id = R.id.visitTimesTxt;
      TextView visitTimesTxt = (TextView) rootView.findViewById(id);
      if (visitTimesTxt == null) {
        break missingId;
      }

      id = R.id.visitorTypeTxt;
      TextView visitorTypeTxt = (TextView) rootView.findViewById(id);
      if (visitorTypeTxt == null) {
        break missingId;
      }

      // The parameter is cast to ConstraintLayout for the root field; a root of any other type
      // throws ClassCastException here, after all lookups have passed.
      return new VisitorItemBinding((ConstraintLayout) rootView, avatarImg, countLyt, descriptionLyt,
          fromTxt, ivRead, llLinks, rcLinks, rightArrowImg, rootView2, sexImg, threeDotImg,
          timeTxt, titleTxt, tvLinkTitle, visitDescriptionDownTxt, visitDescriptionUpTxt,
          visitDuringTxt, visitForwardTxt, visitTimesTxt, visitorTypeTxt);
    }
    // getResourceName turns the last attempted id into its package:type/entry name, so the message
    // identifies the layout element that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
