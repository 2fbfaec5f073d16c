/*
 * Wraps the views of the activity_task_time_target_layout resource so callers get typed, non-null
 * references to its ConstraintLayout root and every child it names. Callers get an instance from
 * an inflate overload, which inflates the resource and hands the root to bind, or call bind
 * directly on a root they already inflated. bind looks each child up by ID in a fixed order and
 * either builds the binding with all of them or throws a NullPointerException naming the first ID
 * it could not find. All fields are final and set once in the private constructor, so a binding
 * never changes which views it points at.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;
import com.melrerel.module_common.view.MediumBoldTextView;
import com.melrerel.module_common.view.TitleView;

public final class ActivityTaskTimeTargetLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and reached only through getRoot; bind fills it by
   * casting the view it was given to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final CheckBox cbAllowDelay;

  @NonNull
  public final ConstraintLayout clMultiDay;

  @NonNull
  public final ConstraintLayout clSingleDay;

  @NonNull
  public final ImageView ivMultiDay;

  @NonNull
  public final ImageView ivSingleDay;

  @NonNull
  public final TextView multiTitleDescription;

  @NonNull
  public final TextView singleTitleDescription;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvAllowDelay;

  @NonNull
  public final TextView tvAllowDelayHourTitle;

  @NonNull
  public final TextView tvAllowDelayTitle;

  @NonNull
  public final TextView tvDelayHour;

  @NonNull
  public final TextView tvDot;

  @NonNull
  public final TextView tvHour;

  /**
   * Held as a plain View because bind looks it up as View, so only View methods are available here
   * without a cast.
   */
  @NonNull
  public final View tvMiddleLine;

  @NonNull
  public final TextView tvMultiDayTitle;

  @NonNull
  public final TextView tvSingleDayTitle;

  @NonNull
  public final TextView tvTaskDate;

  @NonNull
  public final TextView tvTaskDateTitle;

  @NonNull
  public final TextView tvTaskTime;

  @NonNull
  public final TextView tvTaskTimeTitle;

  /**
   * The view under tv_title must be a MediumBoldTextView, because bind assigns the lookup result
   * to this type and any other class fails with ClassCastException.
   */
  @NonNull
  public final MediumBoldTextView tvTitle;

  @NonNull
  public final View vTimeLine;

  @NonNull
  public final View vTitleLine;

  /**
   * Private, so instances come only from bind, which has already null-checked every child; the
   * constructor stores the references without checking them again.
   */
  private ActivityTaskTimeTargetLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext, @NonNull CheckBox cbAllowDelay,
      @NonNull ConstraintLayout clMultiDay, @NonNull ConstraintLayout clSingleDay,
      @NonNull ImageView ivMultiDay, @NonNull ImageView ivSingleDay,
      @NonNull TextView multiTitleDescription, @NonNull TextView singleTitleDescription,
      @NonNull TitleView titleView, @NonNull TextView tvAllowDelay,
      @NonNull TextView tvAllowDelayHourTitle, @NonNull TextView tvAllowDelayTitle,
      @NonNull TextView tvDelayHour, @NonNull TextView tvDot, @NonNull TextView tvHour,
      @NonNull View tvMiddleLine, @NonNull TextView tvMultiDayTitle,
      @NonNull TextView tvSingleDayTitle, @NonNull TextView tvTaskDate,
      @NonNull TextView tvTaskDateTitle, @NonNull TextView tvTaskTime,
      @NonNull TextView tvTaskTimeTitle, @NonNull MediumBoldTextView tvTitle,
      @NonNull View vTimeLine, @NonNull View vTitleLine) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.cbAllowDelay = cbAllowDelay;
    this.clMultiDay = clMultiDay;
    this.clSingleDay = clSingleDay;
    this.ivMultiDay = ivMultiDay;
    this.ivSingleDay = ivSingleDay;
    this.multiTitleDescription = multiTitleDescription;
    this.singleTitleDescription = singleTitleDescription;
    this.titleView = titleView;
    this.tvAllowDelay = tvAllowDelay;
    this.tvAllowDelayHourTitle = tvAllowDelayHourTitle;
    this.tvAllowDelayTitle = tvAllowDelayTitle;
    this.tvDelayHour = tvDelayHour;
    this.tvDot = tvDot;
    this.tvHour = tvHour;
    this.tvMiddleLine = tvMiddleLine;
    this.tvMultiDayTitle = tvMultiDayTitle;
    this.tvSingleDayTitle = tvSingleDayTitle;
    this.tvTaskDate = tvTaskDate;
    this.tvTaskDateTitle = tvTaskDateTitle;
    this.tvTaskTime = tvTaskTime;
    this.tvTaskTimeTitle = tvTaskTimeTitle;
    this.tvTitle = tvTitle;
    this.vTimeLine = vTimeLine;
    this.vTitleLine = vTitleLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskTimeTargetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent supplies layout params for the root and the result is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskTimeTargetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root itself rather than
    // the parent; a non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_task_time_target_layout, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null, since addView is
      // called on it directly.
      parent.addView(root);
    }
    // bind runs after attaching, so if a child is missing the root has already been added to the
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityTaskTimeTargetLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and is reported by its ID.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error path
    // below; id always holds the ID of the lookup that ran last.
    missingId: {
      id = R.id.btnNext;
      // findViewById searches rootView and its descendants and returns null when no view carries
      // the ID, which is the only case that breaks out.
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cb_allowDelay;
      CheckBox cbAllowDelay = rootView.findViewById(id);
      if (cbAllowDelay == null) {
        break missingId;
      }

      id = R.id.clMultiDay;
      ConstraintLayout clMultiDay = rootView.findViewById(id);
      if (clMultiDay == null) {
        break missingId;
      }

      id = R.id.clSingleDay;
      ConstraintLayout clSingleDay = rootView.findViewById(id);
      if (clSingleDay == null) {
        break missingId;
      }

      id = R.id.iv_multiDay;
      ImageView ivMultiDay = rootView.findViewById(id);
      if (ivMultiDay == null) {
        break missingId;
      }

      id = R.id.iv_singleDay;
      ImageView ivSingleDay = rootView.findViewById(id);
      if (ivSingleDay == null) {
        break missingId;
      }

      id = R.id.multi_title_description;
      TextView multiTitleDescription = rootView.findViewById(id);
      if (multiTitleDescription == null) {
        break missingId;
      }

      id = R.id.single_title_description;
      TextView singleTitleDescription = rootView.findViewById(id);
      if (singleTitleDescription == null) {
        break missingId;
      }

      id = R.id.title_view;
      // TitleView is the declared type, so the view under title_view must be of that class or the
      // assignment fails with ClassCastException.
      TitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_allowDelay;
      TextView tvAllowDelay = rootView.findViewById(id);
      if (tvAllowDelay == null) {
        break missingId;
      }

      id = R.id.tv_allowDelay_hour_title;
      TextView tvAllowDelayHourTitle = rootView.findViewById(id);
      if (tvAllowDelayHourTitle == null) {
        break missingId;
      }

      id = R.id.tv_allowDelay_title;
      TextView tvAllowDelayTitle = rootView.findViewById(id);
      if (tvAllowDelayTitle == null) {
        break missingId;
      }

      id = R.id.tv_delay_hour;
      TextView tvDelayHour = rootView.findViewById(id);
      if (tvDelayHour == null) {
        break missingId;
      }

      id = R.id.tv_dot;
      TextView tvDot = rootView.findViewById(id);
      if (tvDot == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      TextView tvHour = rootView.findViewById(id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tv_middle_line;
      View tvMiddleLine = rootView.findViewById(id);
      if (tvMiddleLine == null) {
        break missingId;
      }

      id = R.id.tv_multiDayTitle;
      TextView tvMultiDayTitle = rootView.findViewById(id);
      if (tvMultiDayTitle == null) {
        break missingId;
      }

      id = R.id.tv_singleDayTitle;
      TextView tvSingleDayTitle = rootView.findViewById(id);
      if (tvSingleDayTitle == null) {
        break missingId;
      }

      id = R.id.tv_taskDate;
      TextView tvTaskDate = rootView.findViewById(id);
      if (tvTaskDate == null) {
        break missingId;
      }

      id = R.id.tv_taskDate_title;
      TextView tvTaskDateTitle = rootView.findViewById(id);
      if (tvTaskDateTitle == null) {
        break missingId;
      }

      id = R.id.tv_taskTime;
      TextView tvTaskTime = rootView.findViewById(id);
      if (tvTaskTime == null) {
        break missingId;
      }

      id = R.id.tv_taskTime_title;
      TextView tvTaskTimeTitle = rootView.findViewById(id);
      if (tvTaskTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MediumBoldTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_time_line;
      View vTimeLine = rootView.findViewById(id);
      if (vTimeLine == null) {
        break missingId;
      }

      id = R.id.v_title_line;
      View vTitleLine = rootView.findViewById(id);
      if (vTitleLine == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with ClassCastException even though every child was found.
      return new ActivityTaskTimeTargetLayoutBinding((ConstraintLayout) rootView, btnNext,
          cbAllowDelay, clMultiDay, clSingleDay, ivMultiDay, ivSingleDay, multiTitleDescription,
          singleTitleDescription, titleView, tvAllowDelay, tvAllowDelayHourTitle, tvAllowDelayTitle,
          tvDelayHour, tvDot, tvHour, tvMiddleLine, tvMultiDayTitle, tvSingleDayTitle, tvTaskDate,
          tvTaskDateTitle, tvTaskTime, tvTaskTimeTitle, tvTitle, vTimeLine, vTitleLine);
    }
    // id still holds the failed lookup: if btnNext is found but cb_allowDelay is not, the block
    // exits at the second check and the name for R.id.cb_allowDelay is reported, in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning a partial binding, so callers never receive an instance with a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
