/*
 * Binds the dialog_time_select_start_end_layout tree: four wheel views numbered one to four, a top
 * container, a bottom container and three MediumBoldTextView labels. inflate builds the tree and
 * bind resolves each child by ID before the private constructor stores them; getRoot returns the
 * ConstraintLayout root. The wheels are of type com.wx.wheelview.widget.WheelView, unlike those in
 * the single time-select binding. A missing child ends bind with a NullPointerException naming its
 * ID.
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
import com.wx.wheelview.widget.WheelView;

/**
 * Each instance is tied to the one tree passed to bind; its fields are final.
 */
public final class DialogTimeSelectStartEndLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final MediumBoldTextView tvCancel;

  @NonNull
  public final MediumBoldTextView tvSure;

  @NonNull
  public final MediumBoldTextView tvTitle;

  @NonNull
  public final WheelView wheelview1;

  @NonNull
  public final WheelView wheelview2;

  @NonNull
  public final WheelView wheelview3;

  @NonNull
  public final WheelView wheelview4;

  /**
   * Private, so every instance comes from bind, after all of its lookups have passed.
   */
  private DialogTimeSelectStartEndLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTop, @NonNull LinearLayout llBottom,
      @NonNull MediumBoldTextView tvCancel, @NonNull MediumBoldTextView tvSure,
      @NonNull MediumBoldTextView tvTitle, @NonNull WheelView wheelview1,
      @NonNull WheelView wheelview2, @NonNull WheelView wheelview3,
      @NonNull WheelView wheelview4) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.llBottom = llBottom;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
    this.wheelview1 = wheelview1;
    this.wheelview2 = wheelview2;
    this.wheelview3 = wheelview3;
    this.wheelview4 = wheelview4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimeSelectStartEndLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no container LayoutParams are applied and the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimeSelectStartEndLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives matching LayoutParams and returns the
    // layout's own root for bind.
    View root = inflater.inflate(R.layout.dialog_time_select_start_end_layout, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimeSelectStartEndLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    // The non-wheel views are looked up first, then the wheels in numeric order. If a tree holds
    // wheelview1 and wheelview2 but not wheelview3, id holds R.id.wheelview3 at the break and
    // wheelview4 is never looked up.
    missingId: {
      id = R.id.cl_top;
      ConstraintLayout clTop = rootView.findViewById(id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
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

      id = R.id.wheelview1;
      WheelView wheelview1 = rootView.findViewById(id);
      if (wheelview1 == null) {
        break missingId;
      }

      id = R.id.wheelview2;
      WheelView wheelview2 = rootView.findViewById(id);
      if (wheelview2 == null) {
        break missingId;
      }

      id = R.id.wheelview3;
      WheelView wheelview3 = rootView.findViewById(id);
      if (wheelview3 == null) {
        break missingId;
      }

      id = R.id.wheelview4;
      WheelView wheelview4 = rootView.findViewById(id);
      if (wheelview4 == null) {
        break missingId;
      }

      // All lookups passed; the cast requires the layout root to be a ConstraintLayout.
      return new DialogTimeSelectStartEndLayoutBinding((ConstraintLayout) rootView, clTop, llBottom,
          tvCancel, tvSure, tvTitle, wheelview1, wheelview2, wheelview3, wheelview4);
    }
    // The failing int ID is turned into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
