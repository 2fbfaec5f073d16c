/*
 * Binds one row of the news history list: a MaterialCheckBox, a content container, a forward image
 * and text, a SlantLineView, date texts for day, month, month unit and weekday, a title, a
 * creation time, and two further views. The root ConstraintLayout is held twice, privately as
 * rootLayout for getRoot and publicly as rootView. inflate builds the row and hands it to bind,
 * which checks thirteen ids in order and throws on the first missing one.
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
import com.melrerel.module_common.view.SlantLineView;
import com.google.android.material.checkbox.MaterialCheckBox;

public final class AdapterNewsHistoryLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final MaterialCheckBox cbCheckBox;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivForward;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SlantLineView slantLine;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvForward;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvMonthUnit;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWeekDay;

  @NonNull
  public final View vCoverFull;

  @NonNull
  public final ImageView vLeftTitle;

  private AdapterNewsHistoryLayoutBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull MaterialCheckBox cbCheckBox, @NonNull ConstraintLayout clContent,
      @NonNull ImageView ivForward, @NonNull ConstraintLayout rootView,
      @NonNull SlantLineView slantLine, @NonNull TextView tvCreateTime, @NonNull TextView tvDay,
      @NonNull TextView tvForward, @NonNull TextView tvMonth, @NonNull TextView tvMonthUnit,
      @NonNull TextView tvTitle, @NonNull TextView tvWeekDay, @NonNull View vCoverFull,
      @NonNull ImageView vLeftTitle) {
    this.rootLayout = rootLayout;
    this.cbCheckBox = cbCheckBox;
    this.clContent = clContent;
    this.ivForward = ivForward;
    this.rootView = rootView;
    this.slantLine = slantLine;
    this.tvCreateTime = tvCreateTime;
    this.tvDay = tvDay;
    this.tvForward = tvForward;
    this.tvMonth = tvMonth;
    this.tvMonthUnit = tvMonthUnit;
    this.tvTitle = tvTitle;
    this.tvWeekDay = tvWeekDay;
    this.vCoverFull = vCoverFull;
    this.vLeftTitle = vLeftTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static AdapterNewsHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterNewsHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but not attaching gives the row layout params from parent; when
    // attachToParent is true the row is added right after.
    View root = inflater.inflate(R.layout.adapter_news_history_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterNewsHistoryLayoutBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with id set to the missing view.
    int id;
    missingId: {
      id = R.id.cb_check_box;
      // findViewById covers the root and all descendants and returns null on a miss, which is what
      // each check below tests.
      MaterialCheckBox cbCheckBox = rootView.findViewById(id);
      if (cbCheckBox == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_forward;
      ImageView ivForward = rootView.findViewById(id);
      if (ivForward == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root of the wrong type still passes the first three
      // checks and only then fails with ClassCastException.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.slant_line;
      SlantLineView slantLine = rootView.findViewById(id);
      if (slantLine == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = rootView.findViewById(id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = rootView.findViewById(id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_forward;
      TextView tvForward = rootView.findViewById(id);
      if (tvForward == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = rootView.findViewById(id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_month_unit;
      TextView tvMonthUnit = rootView.findViewById(id);
      if (tvMonthUnit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_week_day;
      TextView tvWeekDay = rootView.findViewById(id);
      if (tvWeekDay == null) {
        break missingId;
      }

      id = R.id.v_cover_full;
      View vCoverFull = rootView.findViewById(id);
      if (vCoverFull == null) {
        break missingId;
      }

      id = R.id.v_left_title;
      ImageView vLeftTitle = rootView.findViewById(id);
      if (vLeftTitle == null) {
        break missingId;
      }

      // The root is cast again for rootLayout, so two fields point at the same view.
      return new AdapterNewsHistoryLayoutBinding((ConstraintLayout) rootView, cbCheckBox, clContent,
          ivForward, rootView_, slantLine, tvCreateTime, tvDay, tvForward, tvMonth, tvMonthUnit,
          tvTitle, tvWeekDay, vCoverFull, vLeftTitle);
    }
    // id names the first missing view; if tv_month is absent, for example, tv_month_unit and every
    // later id are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
