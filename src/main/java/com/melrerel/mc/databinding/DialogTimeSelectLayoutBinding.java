/*
 * Binds the dialog_time_select_layout tree, which holds six WheelView fields (year, month, day,
 * hour, min, second), two containers and three MediumBoldTextView labels. inflate builds the tree
 * and bind resolves every child by ID before the private constructor stores them; getRoot exposes
 * the ConstraintLayout root. WheelView here comes from com.contrarywind.view, not the class with
 * the same simple name used by the start-end binding, so the wheel fields of the two bindings are
 * not interchangeable. A missing child ends bind with a NullPointerException naming its ID.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;
import com.melrerel.module_common.view.MediumBoldTextView;
import com.contrarywind.view.WheelView;

/**
 * Instances are bound to a single tree; their fields are final and never rebound.
 */
public final class DialogTimeSelectLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final WheelView day;

  @NonNull
  public final WheelView hour;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final WheelView min;

  @NonNull
  public final WheelView month;

  @NonNull
  public final WheelView second;

  @NonNull
  public final LinearLayout timepicker;

  @NonNull
  public final MediumBoldTextView tvCancel;

  @NonNull
  public final MediumBoldTextView tvSure;

  @NonNull
  public final MediumBoldTextView tvTitle;

  @NonNull
  public final WheelView year;

  /**
   * Private, so construction happens only in bind, after every view has been found.
   */
  private DialogTimeSelectLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTop, @NonNull WheelView day, @NonNull WheelView hour,
      @NonNull LinearLayout llBottom, @NonNull WheelView min, @NonNull WheelView month,
      @NonNull WheelView second, @NonNull LinearLayout timepicker,
      @NonNull MediumBoldTextView tvCancel, @NonNull MediumBoldTextView tvSure,
      @NonNull MediumBoldTextView tvTitle, @NonNull WheelView year) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.day = day;
    this.hour = hour;
    this.llBottom = llBottom;
    this.min = min;
    this.month = month;
    this.second = second;
    this.timepicker = timepicker;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
    this.year = year;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimeSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container LayoutParams and stays detached until the caller
    // places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimeSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams; attaching is handled separately below, so
    // bind always gets the layout's own root.
    View root = inflater.inflate(R.layout.dialog_time_select_layout, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimeSelectLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    // Lookups run in a fixed order and stop at the first failure, with id left holding that
    // failing ID. For example, if cl_top and day are present but hour is missing, the exception
    // names hour, and min, month and the rest are never looked up.
    missingId: {
      id = R.id.cl_top;
      ConstraintLayout clTop = rootView.findViewById(id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.day;
      WheelView day = rootView.findViewById(id);
      if (day == null) {
        break missingId;
      }

      id = R.id.hour;
      WheelView hour = rootView.findViewById(id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.min;
      WheelView min = rootView.findViewById(id);
      if (min == null) {
        break missingId;
      }

      id = R.id.month;
      WheelView month = rootView.findViewById(id);
      if (month == null) {
        break missingId;
      }

      id = R.id.second;
      WheelView second = rootView.findViewById(id);
      if (second == null) {
        break missingId;
      }

      id = R.id.timepicker;
      LinearLayout timepicker = rootView.findViewById(id);
      if (timepicker == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      MediumBoldTextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      MediumBoldTextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MediumBoldTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.year;
      WheelView year = rootView.findViewById(id);
      if (year == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the layout
      // root is not a ConstraintLayout.
      return new DialogTimeSelectLayoutBinding((ConstraintLayout) rootView, clTop, day, hour,
          llBottom, min, month, second, timepicker, tvCancel, tvSure, tvTitle, year);
    }
    // The ID is resolved to its resource name only here, on the failure path, to make the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
