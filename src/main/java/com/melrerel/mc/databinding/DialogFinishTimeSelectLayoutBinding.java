/*
 * Builds the dialog_finish_time_select_layout and holds references to a finish-time picker: six
 * WheelView columns (year, month, day, hour, min, second), a radio group with two radio buttons,
 * title and done text views, a title line, two linear layouts and the root. inflate creates the
 * tree and passes it to bind. bind resolves the children in a fixed order and builds the instance
 * only when all are found. The root is stored twice, in the private rootView_ used by getRoot and
 * in the public rootView field, and both always point to the same ConstraintLayout object.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;
import com.contrarywind.view.WheelView;

public final class DialogFinishTimeSelectLayoutBinding implements ViewBinding {
  /**
   * Backs getRoot; bind sets it to the same object as the public rootView field.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final WheelView day;

  @NonNull
  public final TextView dialogTitleTxt;

  @NonNull
  public final WheelView hour;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final WheelView min;

  @NonNull
  public final WheelView month;

  @NonNull
  public final RadioButton rbNever;

  @NonNull
  public final RadioButton rbTime;

  @NonNull
  public final RadioGroup rgFinish;

  /**
   * Set by bind from a cast of the root itself rather than from an id lookup, so it is always the
   * same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WheelView second;

  @NonNull
  public final LinearLayout timepicker;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final View vTitleLine;

  @NonNull
  public final WheelView year;

  private DialogFinishTimeSelectLayoutBinding(@NonNull ConstraintLayout rootView_,
      @NonNull WheelView day, @NonNull TextView dialogTitleTxt, @NonNull WheelView hour,
      @NonNull LinearLayout llBottom, @NonNull WheelView min, @NonNull WheelView month,
      @NonNull RadioButton rbNever, @NonNull RadioButton rbTime, @NonNull RadioGroup rgFinish,
      @NonNull ConstraintLayout rootView, @NonNull WheelView second,
      @NonNull LinearLayout timepicker, @NonNull TextView tvDone, @NonNull View vTitleLine,
      @NonNull WheelView year) {
    this.rootView_ = rootView_;
    this.day = day;
    this.dialogTitleTxt = dialogTitleTxt;
    this.hour = hour;
    this.llBottom = llBottom;
    this.min = min;
    this.month = month;
    this.rbNever = rbNever;
    this.rbTime = rbTime;
    this.rgFinish = rgFinish;
    this.rootView = rootView;
    this.second = second;
    this.timepicker = timepicker;
    this.tvDone = tvDone;
    this.vTitleLine = vTitleLine;
    this.year = year;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static DialogFinishTimeSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFinishTimeSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent's layout params; the
    // optional attach follows and needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_finish_time_select_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFinishTimeSelectLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the id of the latest lookup, so a break leaves it pointing at the first missing
    // child; for example, a missing rb_time stops the search before rg_finish and later views.
    missingId: {
      id = R.id.day;
      WheelView day = rootView.findViewById(id);
      if (day == null) {
        break missingId;
      }

      id = R.id.dialog_title_txt;
      TextView dialogTitleTxt = rootView.findViewById(id);
      if (dialogTitleTxt == null) {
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
      // The local named min is a WheelView found by the min id; it shadows nothing in this static
      // method.
      WheelView min = rootView.findViewById(id);
      if (min == null) {
        break missingId;
      }

      id = R.id.month;
      WheelView month = rootView.findViewById(id);
      if (month == null) {
        break missingId;
      }

      id = R.id.rb_never;
      RadioButton rbNever = rootView.findViewById(id);
      if (rbNever == null) {
        break missingId;
      }

      id = R.id.rb_time;
      RadioButton rbTime = rootView.findViewById(id);
      if (rbTime == null) {
        break missingId;
      }

      id = R.id.rg_finish;
      RadioGroup rgFinish = rootView.findViewById(id);
      if (rgFinish == null) {
        break missingId;
      }

      // No lookup happens here and id is unchanged; the root is cast directly, so a
      // non-ConstraintLayout root throws ClassCastException at this point, after the first nine
      // children have been found.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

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

      id = R.id.tv_done;
      TextView tvDone = rootView.findViewById(id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.v_title_line;
      View vTitleLine = rootView.findViewById(id);
      if (vTitleLine == null) {
        break missingId;
      }

      id = R.id.year;
      WheelView year = rootView.findViewById(id);
      if (year == null) {
        break missingId;
      }

      // The first argument goes into the private rootView_ and the local rootView_ goes into the
      // public rootView field; both are the same cast of the root.
      return new DialogFinishTimeSelectLayoutBinding((ConstraintLayout) rootView, day, dialogTitleTxt,
          hour, llBottom, min, month, rbNever, rbTime, rgFinish, rootView_, second, timepicker,
          tvDone, vTitleLine, year);
    }
    // Only reached through a break, so id names a lookup that returned null and never the direct
    // root cast.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
