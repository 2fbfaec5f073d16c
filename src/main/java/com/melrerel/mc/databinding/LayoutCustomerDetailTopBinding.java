/*
 * Binds the customer detail top layout into one holder of seventeen typed child views plus the
 * root ConstraintLayout. Callers use inflate, which inflates the layout resource and hands the
 * root to bind, or call bind on an existing view. bind looks up every child by ID in a fixed
 * order, so the first absent ID is the one reported in the NullPointerException. It casts the root
 * only when building the result. A RadioGroup and four RadioButtons are among the children, each
 * found by its own ID rather than through the group.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public final class LayoutCustomerDetailTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnTransToCustomer;

  @NonNull
  public final ImageView ivCustomerDetailAvatar;

  @NonNull
  public final ImageView ivCustomerGender;

  /**
   * Typed as the QMUI library's QMUILinearLayout, so the view with ID qllStats must be that class
   * or a subclass, or the lookup assignment throws ClassCastException.
   */
  @NonNull
  public final QMUILinearLayout qllStats;

  @NonNull
  public final RadioButton rbCustomerFollowRecord;

  @NonNull
  public final RadioButton rbCustomerInfo;

  @NonNull
  public final RadioButton rbCustomerOperationRecord;

  @NonNull
  public final RadioButton rbCustomerVisitorTrends;

  /**
   * Found by its own ID. Nothing here checks that the four RadioButton fields are children of this
   * group.
   */
  @NonNull
  public final RadioGroup rgCustomerDetail;

  @NonNull
  public final TextView tvCEReadLong;

  @NonNull
  public final TextView tvCEVisitorCount;

  @NonNull
  public final TextView tvCustomerDetailFrom;

  @NonNull
  public final TextView tvCustomerDetailName;

  @NonNull
  public final TextView tvTotalReadLong;

  @NonNull
  public final TextView tvTotalVisitorCount;

  @NonNull
  public final View view2;

  @NonNull
  public final View viewDivide;

  /**
   * Private so that instances come only from bind, which guarantees that every field is non-null
   * before construction.
   */
  private LayoutCustomerDetailTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnTransToCustomer, @NonNull ImageView ivCustomerDetailAvatar,
      @NonNull ImageView ivCustomerGender, @NonNull QMUILinearLayout qllStats,
      @NonNull RadioButton rbCustomerFollowRecord, @NonNull RadioButton rbCustomerInfo,
      @NonNull RadioButton rbCustomerOperationRecord, @NonNull RadioButton rbCustomerVisitorTrends,
      @NonNull RadioGroup rgCustomerDetail, @NonNull TextView tvCEReadLong,
      @NonNull TextView tvCEVisitorCount, @NonNull TextView tvCustomerDetailFrom,
      @NonNull TextView tvCustomerDetailName, @NonNull TextView tvTotalReadLong,
      @NonNull TextView tvTotalVisitorCount, @NonNull View view2, @NonNull View viewDivide) {
    this.rootView = rootView;
    this.btnTransToCustomer = btnTransToCustomer;
    this.ivCustomerDetailAvatar = ivCustomerDetailAvatar;
    this.ivCustomerGender = ivCustomerGender;
    this.qllStats = qllStats;
    this.rbCustomerFollowRecord = rbCustomerFollowRecord;
    this.rbCustomerInfo = rbCustomerInfo;
    this.rbCustomerOperationRecord = rbCustomerOperationRecord;
    this.rbCustomerVisitorTrends = rbCustomerVisitorTrends;
    this.rgCustomerDetail = rgCustomerDetail;
    this.tvCEReadLong = tvCEReadLong;
    this.tvCEVisitorCount = tvCEVisitorCount;
    this.tvCustomerDetailFrom = tvCustomerDetailFrom;
    this.tvCustomerDetailName = tvCustomerDetailName;
    this.tvTotalReadLong = tvTotalReadLong;
    this.tvTotalVisitorCount = tvTotalVisitorCount;
    this.view2 = view2;
    this.viewDivide = viewDivide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that was passed to bind, the same object the caller inflated or
    // supplied.
    return rootView;
  }

  @NonNull
  public static LayoutCustomerDetailTopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomerDetailTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, with parent used only to build layout params. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_customer_detail_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomerDetailTopBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress. The labelled block is left by break as
    // soon as one lookup returns null, and the remaining lookups are skipped.
    int id;
    missingId: {
      id = R.id.btn_transToCustomer;
      Button btnTransToCustomer = rootView.findViewById(id);
      if (btnTransToCustomer == null) {
        break missingId;
      }

      id = R.id.iv_customer_detail_avatar;
      ImageView ivCustomerDetailAvatar = rootView.findViewById(id);
      if (ivCustomerDetailAvatar == null) {
        break missingId;
      }

      id = R.id.iv_customer_gender;
      ImageView ivCustomerGender = rootView.findViewById(id);
      if (ivCustomerGender == null) {
        break missingId;
      }

      id = R.id.qllStats;
      QMUILinearLayout qllStats = rootView.findViewById(id);
      if (qllStats == null) {
        break missingId;
      }

      // The order of checks decides the message: if both rb_customer_follow_record and view_divide
      // were absent, this check fails first, and only this ID is reported.
      id = R.id.rb_customer_follow_record;
      RadioButton rbCustomerFollowRecord = rootView.findViewById(id);
      if (rbCustomerFollowRecord == null) {
        break missingId;
      }

      id = R.id.rb_customer_info;
      RadioButton rbCustomerInfo = rootView.findViewById(id);
      if (rbCustomerInfo == null) {
        break missingId;
      }

      id = R.id.rb_customer_operation_record;
      RadioButton rbCustomerOperationRecord = rootView.findViewById(id);
      if (rbCustomerOperationRecord == null) {
        break missingId;
      }

      id = R.id.rb_customer_visitor_trends;
      RadioButton rbCustomerVisitorTrends = rootView.findViewById(id);
      if (rbCustomerVisitorTrends == null) {
        break missingId;
      }

      id = R.id.rg_customer_detail;
      RadioGroup rgCustomerDetail = rootView.findViewById(id);
      if (rgCustomerDetail == null) {
        break missingId;
      }

      // findViewById searches the root and its descendants and returns the first match, so with
      // duplicate IDs the first match in tree order is the one used.
      id = R.id.tv_c_e_read_long;
      TextView tvCEReadLong = rootView.findViewById(id);
      if (tvCEReadLong == null) {
        break missingId;
      }

      id = R.id.tv_c_e_visitor_count;
      TextView tvCEVisitorCount = rootView.findViewById(id);
      if (tvCEVisitorCount == null) {
        break missingId;
      }

      id = R.id.tv_customer_detail_from;
      TextView tvCustomerDetailFrom = rootView.findViewById(id);
      if (tvCustomerDetailFrom == null) {
        break missingId;
      }

      id = R.id.tv_customer_detail_name;
      TextView tvCustomerDetailName = rootView.findViewById(id);
      if (tvCustomerDetailName == null) {
        break missingId;
      }

      id = R.id.tv_total_read_long;
      TextView tvTotalReadLong = rootView.findViewById(id);
      if (tvTotalReadLong == null) {
        break missingId;
      }

      id = R.id.tv_total_visitor_count;
      TextView tvTotalVisitorCount = rootView.findViewById(id);
      if (tvTotalVisitorCount == null) {
        break missingId;
      }

      // view2 and viewDivide are plain View fields, so any View subclass carrying these IDs is
      // accepted.
      id = R.id.view_2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view_divide;
      View viewDivide = rootView.findViewById(id);
      if (viewDivide == null) {
        break missingId;
      }

      // The root is cast only here, after all seventeen lookups. A root of another type throws
      // ClassCastException even when every child was found.
      return new LayoutCustomerDetailTopBinding((ConstraintLayout) rootView, btnTransToCustomer,
          ivCustomerDetailAvatar, ivCustomerGender, qllStats, rbCustomerFollowRecord,
          rbCustomerInfo, rbCustomerOperationRecord, rbCustomerVisitorTrends, rgCustomerDetail,
          tvCEReadLong, tvCEVisitorCount, tvCustomerDetailFrom, tvCustomerDetailName,
          tvTotalReadLong, tvTotalVisitorCount, view2, viewDivide);
    }
    // getResourceName maps the int ID back to a name of the form package:id/entry. A missing
    // view_divide, for example, yields a message ending in id/view_divide.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
