/*
 * Wraps one inflated layout_articla_edit_item view tree and exposes twelve of its child views as
 * typed final fields, with the ConstraintLayout root available through getRoot. Both inflate
 * overloads end in bind, and bind can also be called directly on a view tree inflated elsewhere.
 * bind looks up each child by ID in a fixed order and stops at the first one it cannot find,
 * throwing a NullPointerException that names that ID. A binding object therefore exists only when
 * every lookup has succeeded, and its fields never change after construction.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;
import com.melrerel.module_common.view.MediumBoldTextView;

/**
 * A view binding class for the layout {@code layout_articla_edit_item.xml}.
 */
public final class LayoutArticlaEditItemBinding implements ViewBinding {
  /**
   * Set only from bind's cast of its argument, so the top-level view of the layout must be a
   * ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  /**
   * The binding target view.
   */
  @NonNull
  public final CheckBox cbOfficialWeb;

  /**
   * The binding target view.
   */
  @NonNull
  public final ImageView ivEdit;

  /**
   * The binding target view.
   */
  @NonNull
  public final ImageView ivLinkIcon;

  /**
   * The binding target view.
   */
  @NonNull
  public final RecyclerView rcContent;

  /**
   * The binding target view.
   */
  @NonNull
  public final TextView tvExpand;

  /**
   * The binding target view.
   */
  @NonNull
  public final TextView tvLinkDescription;

  /**
   * The binding target view.
   */
  @NonNull
  public final TextView tvLinkTitle;

  /**
   * The binding target view.
   */
  @NonNull
  public final TextView tvMainTitle;

  /**
   * The binding target view.
   */
  @NonNull
  public final TextView tvShow;

  /**
   * The binding target view.
   */
  @NonNull
  public final MediumBoldTextView tvTitle;

  /**
   * The binding target view.
   */
  @NonNull
  public final View vLink;

  /**
   * The binding target view.
   */
  @NonNull
  public final View vMiddleLine;

  /**
   * Private, so instances come only from bind, which has already null-checked every view it passes
   * in.
   */
  private LayoutArticlaEditItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbOfficialWeb, @NonNull ImageView ivEdit, @NonNull ImageView ivLinkIcon,
      @NonNull RecyclerView rcContent, @NonNull TextView tvExpand,
      @NonNull TextView tvLinkDescription, @NonNull TextView tvLinkTitle,
      @NonNull TextView tvMainTitle, @NonNull TextView tvShow, @NonNull MediumBoldTextView tvTitle,
      @NonNull View vLink, @NonNull View vMiddleLine) {
    this.rootView = rootView;
    this.cbOfficialWeb = cbOfficialWeb;
    this.ivEdit = ivEdit;
    this.ivLinkIcon = ivLinkIcon;
    this.rcContent = rcContent;
    this.tvExpand = tvExpand;
    this.tvLinkDescription = tvLinkDescription;
    this.tvLinkTitle = tvLinkTitle;
    this.tvMainTitle = tvMainTitle;
    this.tvShow = tvShow;
    this.tvTitle = tvTitle;
    this.vLink = vLink;
    this.vMiddleLine = vMiddleLine;
  }

  /**
   * The return type is narrowed from ViewBinding's View to ConstraintLayout. It returns the same
   * root object on every call.
   */
  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout for this binding and does not attach it to a parent view.
   */
  @NonNull
  public static LayoutArticlaEditItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has nothing to build LayoutParams from, so the layout_*
    // attributes on the XML root are dropped.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout for this binding and optionally attaches it to a parent view.
   */
  @NonNull
  public static LayoutArticlaEditItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root and not the
    // parent. The parent, when given, is still used to build the root's LayoutParams.
    View root = inflater.inflate(R.layout.layout_articla_edit_item, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null or this throws
      // a NullPointerException.
      parent.addView(root);
    }
    // Attaching happens before bind runs, so a missing child view throws after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Binds the layout for this binding to its existing root view.
   */
  @NonNull
  public static LayoutArticlaEditItemBinding bind(@NonNull View rootView) {
    int id;
    // Every failed check sets id and breaks out of this block to the throw below. The success path
    // returns from inside the block, so the throw is reached only on failure.
    missingId: {
      // The checks run in field order, and only the first missing ID is reported. If both iv_edit
      // and tv_show are absent, the message names iv_edit, because its check breaks first.
      CheckBox cbOfficialWeb = rootView.findViewById(R.id.cb_official_web);
      if (cbOfficialWeb == null) {
        id = R.id.cb_official_web;
        break missingId;
      }
      ImageView ivEdit = rootView.findViewById(R.id.iv_edit);
      if (ivEdit == null) {
        id = R.id.iv_edit;
        break missingId;
      }
      ImageView ivLinkIcon = rootView.findViewById(R.id.iv_link_icon);
      if (ivLinkIcon == null) {
        id = R.id.iv_link_icon;
        break missingId;
      }
      RecyclerView rcContent = rootView.findViewById(R.id.rc_content);
      if (rcContent == null) {
        id = R.id.rc_content;
        break missingId;
      }
      TextView tvExpand = rootView.findViewById(R.id.tv_expand);
      if (tvExpand == null) {
        id = R.id.tv_expand;
        break missingId;
      }
      TextView tvLinkDescription = rootView.findViewById(R.id.tv_link_description);
      if (tvLinkDescription == null) {
        id = R.id.tv_link_description;
        break missingId;
      }
      TextView tvLinkTitle = rootView.findViewById(R.id.tv_link_title);
      if (tvLinkTitle == null) {
        id = R.id.tv_link_title;
        break missingId;
      }
      TextView tvMainTitle = rootView.findViewById(R.id.tv_main_title);
      if (tvMainTitle == null) {
        id = R.id.tv_main_title;
        break missingId;
      }
      TextView tvShow = rootView.findViewById(R.id.tv_show);
      if (tvShow == null) {
        id = R.id.tv_show;
        break missingId;
      }
      // findViewById infers MediumBoldTextView from the declared type, so a tv_title view of any
      // other class fails with a ClassCastException at this assignment rather than with the
      // missing-ID error.
      MediumBoldTextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }
      View vLink = rootView.findViewById(R.id.v_link);
      if (vLink == null) {
        id = R.id.v_link;
        break missingId;
      }
      View vMiddleLine = rootView.findViewById(R.id.v_middle_line);
      if (vMiddleLine == null) {
        id = R.id.v_middle_line;
        break missingId;
      }
      // The root is cast only after all twelve lookups succeed, so a missing child is reported
      // before a wrong root type.
      return new LayoutArticlaEditItemBinding((ConstraintLayout) rootView, cbOfficialWeb, ivEdit,
          ivLinkIcon, rcContent, tvExpand, tvLinkDescription, tvLinkTitle, tvMainTitle, tvShow,
          tvTitle, vLink, vMiddleLine);
    }
    // getResourceName turns the numeric ID into its readable package:type/entry form, so the
    // message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
