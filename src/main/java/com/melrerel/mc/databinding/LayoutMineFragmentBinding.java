/*
 * Binds the layout_mine_fragment tree: a ConstraintLayout root with thirteen required children.
 * These include two nested ConstraintLayouts, two ImageViews, a ProgressBar and several TextViews.
 * The inflate overloads inflate the layout, optionally add it to a parent, and hand the root to
 * bind. bind looks up each child in a fixed order, throws a NullPointerException naming the first
 * one absent, and otherwise builds an immutable holder. Unlike the root-duplicating bindings, the
 * root is stored once, in the private rootView returned by getRoot.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class LayoutMineFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTopInfo;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ConstraintLayout mineTop;

  @NonNull
  public final ProgressBar pbInfoPercent;

  @NonNull
  public final TextView tvCardPercent;

  @NonNull
  public final TextView tvCardPercentHint;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvMessagePushSetting;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvSystemSetting;

  /**
   * The constructor is private, so bind is the only place an instance is made, and only once all
   * thirteen references are non-null.
   */
  private LayoutMineFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTopInfo, @NonNull ImageView ivAvatar, @NonNull ImageView ivBg,
      @NonNull ConstraintLayout mineTop, @NonNull ProgressBar pbInfoPercent,
      @NonNull TextView tvCardPercent, @NonNull TextView tvCardPercentHint,
      @NonNull TextView tvCompany, @NonNull TextView tvMessagePushSetting, @NonNull TextView tvName,
      @NonNull TextView tvOrderStatus, @NonNull TextView tvPosition,
      @NonNull TextView tvSystemSetting) {
    this.rootView = rootView;
    this.clTopInfo = clTopInfo;
    this.ivAvatar = ivAvatar;
    this.ivBg = ivBg;
    this.mineTop = mineTop;
    this.pbInfoPercent = pbInfoPercent;
    this.tvCardPercent = tvCardPercent;
    this.tvCardPercentHint = tvCardPercentHint;
    this.tvCompany = tvCompany;
    this.tvMessagePushSetting = tvMessagePushSetting;
    this.tvName = tvName;
    this.tvOrderStatus = tvOrderStatus;
    this.tvPosition = tvPosition;
    this.tvSystemSetting = tvSystemSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, while a non-null parent still
    // supplies layout params; addView below attaches only on request.
    View root = inflater.inflate(R.layout.layout_mine_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMineFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Before each search id takes that child's ID, so after a break it holds the failed lookup; if
    // cl_top_info through pb_info_percent exist but tv_card_percent does not, the message names
    // tv_card_percent.
    missingId: {
      id = R.id.cl_top_info;
      // findViewById searches the whole subtree, so children inside the nested cl_top_info or
      // mine_top layouts are found from the root as well.
      ConstraintLayout clTopInfo = rootView.findViewById(id);
      if (clTopInfo == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      // mine_top is a ConstraintLayout looked up by ID like any other child, separate from the
      // root passed to the constructor.
      id = R.id.mine_top;
      ConstraintLayout mineTop = rootView.findViewById(id);
      if (mineTop == null) {
        break missingId;
      }

      id = R.id.pb_info_percent;
      ProgressBar pbInfoPercent = rootView.findViewById(id);
      if (pbInfoPercent == null) {
        break missingId;
      }

      id = R.id.tv_card_percent;
      TextView tvCardPercent = rootView.findViewById(id);
      if (tvCardPercent == null) {
        break missingId;
      }

      id = R.id.tv_card_percent_hint;
      TextView tvCardPercentHint = rootView.findViewById(id);
      if (tvCardPercentHint == null) {
        break missingId;
      }

      id = R.id.tv_company;
      TextView tvCompany = rootView.findViewById(id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tv_message_push_setting;
      TextView tvMessagePushSetting = rootView.findViewById(id);
      if (tvMessagePushSetting == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_order_status;
      TextView tvOrderStatus = rootView.findViewById(id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView tvPosition = rootView.findViewById(id);
      if (tvPosition == null) {
        break missingId;
      }

      // tv_system_setting is the last lookup, so reaching the return means every child was found.
      id = R.id.tv_system_setting;
      TextView tvSystemSetting = rootView.findViewById(id);
      if (tvSystemSetting == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root of another type raises
      // ClassCastException only when no child is missing.
      return new LayoutMineFragmentBinding((ConstraintLayout) rootView, clTopInfo, ivAvatar, ivBg,
          mineTop, pbInfoPercent, tvCardPercent, tvCardPercentHint, tvCompany, tvMessagePushSetting,
          tvName, tvOrderStatus, tvPosition, tvSystemSetting);
    }
    // getResourceName turns the failed numeric ID into package:id/name text for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
