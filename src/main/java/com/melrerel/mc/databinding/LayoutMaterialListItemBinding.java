/*
 * Binds the layout_material_list_item tree, a ConstraintLayout root with fourteen required
 * children: a check box, an expandable text view, image views, a RecyclerView, plain and bold text
 * views, and two plain Views. The inflate overloads inflate the layout, optionally add it to a
 * parent, and pass it to bind. bind finds each child in a fixed order and stops at the first one
 * missing. The binding is built only when every child is present. The root is held both as the
 * private rootView_ that getRoot returns and as the public rootView field, one object under two
 * names.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;
import com.melrerel.module_common.view.MediumBoldTextView;
import com.google.android.material.checkbox.MaterialCheckBox;

import jaydenxiao.com.expandabletextview.ExpandableTextView;

public final class LayoutMaterialListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final MaterialCheckBox cbSelect;

  @NonNull
  public final ExpandableTextView extvContent;

  @NonNull
  public final ImageView ivAvater;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivShareCount;

  @NonNull
  public final RecyclerView rcImages;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPublishTask;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final MediumBoldTextView tvShare;

  @NonNull
  public final TextView tvShareCount;

  @NonNull
  public final View vBottomLine;

  @NonNull
  public final View vCoverFull;

  /**
   * Arguments are positional and several share a type; the ten TextView and View parameters can be
   * swapped at the call in bind without a compile error, so their order there must match this
   * signature.
   */
  private LayoutMaterialListItemBinding(@NonNull ConstraintLayout rootView_,
      @NonNull MaterialCheckBox cbSelect, @NonNull ExpandableTextView extvContent,
      @NonNull ImageView ivAvater, @NonNull ImageView ivMore, @NonNull ImageView ivShareCount,
      @NonNull RecyclerView rcImages, @NonNull ConstraintLayout rootView,
      @NonNull TextView tvCreateTime, @NonNull TextView tvName, @NonNull TextView tvPublishTask,
      @NonNull TextView tvSelect, @NonNull MediumBoldTextView tvShare,
      @NonNull TextView tvShareCount, @NonNull View vBottomLine, @NonNull View vCoverFull) {
    this.rootView_ = rootView_;
    this.cbSelect = cbSelect;
    this.extvContent = extvContent;
    this.ivAvater = ivAvater;
    this.ivMore = ivMore;
    this.ivShareCount = ivShareCount;
    this.rcImages = rcImages;
    this.rootView = rootView;
    this.tvCreateTime = tvCreateTime;
    this.tvName = tvName;
    this.tvPublishTask = tvPublishTask;
    this.tvSelect = tvSelect;
    this.tvShare = tvShare;
    this.tvShareCount = tvShareCount;
    this.vBottomLine = vBottomLine;
    this.vCoverFull = vCoverFull;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static LayoutMaterialListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMaterialListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build layout params and does not attach; addView runs only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_material_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMaterialListItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it on the first missing child and the
    // exception names that child.
    missingId: {
      id = R.id.cb_select;
      MaterialCheckBox cbSelect = rootView.findViewById(id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.extv_content;
      // findViewById returns a generic type inferred from the target, so if extv_content belongs
      // to a view of another class, the assignment fails with ClassCastException, not the
      // missing-ID error.
      ExpandableTextView extvContent = rootView.findViewById(id);
      if (extvContent == null) {
        break missingId;
      }

      id = R.id.iv_avater;
      ImageView ivAvater = rootView.findViewById(id);
      if (ivAvater == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_share_count;
      ImageView ivShareCount = rootView.findViewById(id);
      if (ivShareCount == null) {
        break missingId;
      }

      id = R.id.rc_images;
      RecyclerView rcImages = rootView.findViewById(id);
      if (rcImages == null) {
        break missingId;
      }

      // The cast sits after the first six lookups. When cb_select through rc_images are found but
      // the root is not a ConstraintLayout, ClassCastException is thrown before tv_create_time is
      // checked.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.tv_create_time;
      TextView tvCreateTime = rootView.findViewById(id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_publish_task;
      TextView tvPublishTask = rootView.findViewById(id);
      if (tvPublishTask == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = rootView.findViewById(id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tv_share;
      MediumBoldTextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_share_count;
      TextView tvShareCount = rootView.findViewById(id);
      if (tvShareCount == null) {
        break missingId;
      }

      id = R.id.v_bottom_line;
      View vBottomLine = rootView.findViewById(id);
      if (vBottomLine == null) {
        break missingId;
      }

      // v_cover_full is the last lookup, so reaching the return means all fourteen children were
      // found.
      id = R.id.v_cover_full;
      View vCoverFull = rootView.findViewById(id);
      if (vCoverFull == null) {
        break missingId;
      }

      // The root fills both rootView_ and, through layout, the public rootView, placed in the
      // constructor's eighth position.
      return new LayoutMaterialListItemBinding((ConstraintLayout) rootView, cbSelect, extvContent,
          ivAvater, ivMore, ivShareCount, rcImages, layout, tvCreateTime, tvName, tvPublishTask,
          tvSelect, tvShare, tvShareCount, vBottomLine, vCoverFull);
    }
    // getResourceName turns the failed ID into package:id/name text, e.g. ending in id/tv_share
    // when every earlier child was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
