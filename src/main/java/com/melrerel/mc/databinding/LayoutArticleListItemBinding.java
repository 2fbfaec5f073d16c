/*
 * Wraps one inflated layout_article_list_item view tree and exposes nine child views, each found
 * by ID, as typed final fields. The ConstraintLayout root is held twice: privately in rootView_,
 * which getRoot returns, and publicly in rootView. Both inflate overloads end in bind, and bind
 * fails with a NullPointerException naming the first child ID it cannot find. A binding object
 * therefore exists only after every lookup and the root cast have succeeded.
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
import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * A view binding class for the layout {@code layout_article_list_item.xml}.
 */
public final class LayoutArticleListItemBinding implements ViewBinding {
  /**
   * Holds the same object as the public rootView field; the trailing underscore keeps the two
   * names distinct.
   */
  private final ConstraintLayout rootView_;

  /**
   * The binding target view.
   */
  @NonNull
  public final MaterialCheckBox cbCheckBox;

  /**
   * The binding target view.
   */
  @NonNull
  public final ImageView ivCover;

  /**
   * The binding target view.
   */
  @NonNull
  public final ImageView ivForward;

  /**
   * The binding target's root view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The binding target view.
   */
  @NonNull
  public final TextView tvCheckBoxText;

  /**
   * The binding target view.
   */
  @NonNull
  public final TextView tvCreateTime;

  /**
   * The binding target view.
   */
  @NonNull
  public final TextView tvForward;

  /**
   * The binding target view.
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * The binding target view.
   */
  @NonNull
  public final View vCoverFull;

  /**
   * The binding target view.
   */
  @NonNull
  public final View vLine;

  /**
   * bind passes one rootLayout object for both rootView_ and rootView, so the two fields always
   * refer to the same view.
   */
  private LayoutArticleListItemBinding(@NonNull ConstraintLayout rootView_,
      @NonNull MaterialCheckBox cbCheckBox, @NonNull ImageView ivCover,
      @NonNull ImageView ivForward, @NonNull ConstraintLayout rootView,
      @NonNull TextView tvCheckBoxText, @NonNull TextView tvCreateTime,
      @NonNull TextView tvForward, @NonNull TextView tvTitle, @NonNull View vCoverFull,
      @NonNull View vLine) {
    this.rootView_ = rootView_;
    this.cbCheckBox = cbCheckBox;
    this.ivCover = ivCover;
    this.ivForward = ivForward;
    this.rootView = rootView;
    this.tvCheckBoxText = tvCheckBoxText;
    this.tvCreateTime = tvCreateTime;
    this.tvForward = tvForward;
    this.tvTitle = tvTitle;
    this.vCoverFull = vCoverFull;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object as the public rootView field.
    return rootView_;
  }

  /**
   * Inflates the layout for this binding and does not attach it to a parent view.
   */
  @NonNull
  public static LayoutArticleListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout for this binding and optionally attaches it to a parent view.
   */
  @NonNull
  public static LayoutArticleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is this layout's root even when a parent
    // is supplied. Attaching is done separately just below.
    View root = inflater.inflate(R.layout.layout_article_list_item, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the layout for this binding to its existing root view.
   */
  @NonNull
  public static LayoutArticleListItemBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps to the throw with id holding the first missing ID; the success path returns
    // from inside this block.
    missingId: {
      // Lookups run in field order. If both cb_check_box and v_line are missing, only cb_check_box
      // is reported.
      MaterialCheckBox cbCheckBox = rootView.findViewById(R.id.cb_check_box);
      if (cbCheckBox == null) {
        id = R.id.cb_check_box;
        break missingId;
      }
      ImageView ivCover = rootView.findViewById(R.id.iv_cover);
      if (ivCover == null) {
        id = R.id.iv_cover;
        break missingId;
      }
      ImageView ivForward = rootView.findViewById(R.id.iv_forward);
      if (ivForward == null) {
        id = R.id.iv_forward;
        break missingId;
      }
      // The root cast sits between lookups. A root that is not a ConstraintLayout throws
      // ClassCastException here, after the first three IDs are found but before tv_check_box_text
      // is checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;
      TextView tvCheckBoxText = rootView.findViewById(R.id.tv_check_box_text);
      if (tvCheckBoxText == null) {
        id = R.id.tv_check_box_text;
        break missingId;
      }
      TextView tvCreateTime = rootView.findViewById(R.id.tv_create_time);
      if (tvCreateTime == null) {
        id = R.id.tv_create_time;
        break missingId;
      }
      TextView tvForward = rootView.findViewById(R.id.tv_forward);
      if (tvForward == null) {
        id = R.id.tv_forward;
        break missingId;
      }
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }
      View vCoverFull = rootView.findViewById(R.id.v_cover_full);
      if (vCoverFull == null) {
        id = R.id.v_cover_full;
        break missingId;
      }
      View vLine = rootView.findViewById(R.id.v_line);
      if (vLine == null) {
        id = R.id.v_line;
        break missingId;
      }
      // rootLayout is passed twice, filling both rootView_ and the public rootView.
      return new LayoutArticleListItemBinding(rootLayout, cbCheckBox, ivCover,
          ivForward, rootLayout, tvCheckBoxText, tvCreateTime, tvForward, tvTitle, vCoverFull,
          vLine);
    }
    // The numeric ID is turned into its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
