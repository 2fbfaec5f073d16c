/*
 * Holds direct references to the views of the dialog_select_date layout, so callers can reach the
 * header, calendar, month navigation images, title, month text and confirm button without repeated
 * lookups. Both inflate overloads end in bind. The two-argument form passes no parent. The other
 * inflates the layout and hands its root to bind. bind finds each required child by ID in a fixed
 * order and stops with a NullPointerException naming the first ID it cannot find. Only a fully
 * resolved set of views reaches the private constructor, so every public field of a returned
 * instance is non-null.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

public final class DialogSelectDateBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout calendarHeader;

  @NonNull
  public final CalendarLayout calendarLyt;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final ImageView dialogCloseImg;

  @NonNull
  public final TextView dialogTitleTxt;

  @NonNull
  public final ImageView monthNextImg;

  @NonNull
  public final ImageView monthPreviousImg;

  @NonNull
  public final TextView monthTxt;

  @NonNull
  public final CalendarView rangeMonthView;

  private DialogSelectDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout calendarHeader, @NonNull CalendarLayout calendarLyt,
      @NonNull Button confirmBtn, @NonNull ImageView dialogCloseImg,
      @NonNull TextView dialogTitleTxt, @NonNull ImageView monthNextImg,
      @NonNull ImageView monthPreviousImg, @NonNull TextView monthTxt,
      @NonNull CalendarView rangeMonthView) {
    this.rootView = rootView;
    this.calendarHeader = calendarHeader;
    this.calendarLyt = calendarLyt;
    this.confirmBtn = confirmBtn;
    this.dialogCloseImg = dialogCloseImg;
    this.dialogTitleTxt = dialogTitleTxt;
    this.monthNextImg = monthNextImg;
    this.monthPreviousImg = monthPreviousImg;
    this.monthTxt = monthTxt;
    this.rangeMonthView = rangeMonthView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectDateBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout parameters from any container and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always passes attachToRoot false, so the call returns the layout's own root rather than
    // the parent. The parent only supplies layout parameters, and attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.dialog_select_date, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectDateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this labeled block, skips the constructor and lands on the
    // throw below. For example, if calendar_lyt and month_txt were both absent, the break fires at
    // calendar_lyt and only that name is reported.
    missingId: {
      id = R.id.calendar_header;
      RelativeLayout calendarHeader = rootView.findViewById(id);
      if (calendarHeader == null) {
        break missingId;
      }

      id = R.id.calendar_lyt;
      CalendarLayout calendarLyt = rootView.findViewById(id);
      if (calendarLyt == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      Button confirmBtn = rootView.findViewById(id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.dialog_close_img;
      ImageView dialogCloseImg = rootView.findViewById(id);
      if (dialogCloseImg == null) {
        break missingId;
      }

      id = R.id.dialog_title_txt;
      TextView dialogTitleTxt = rootView.findViewById(id);
      if (dialogTitleTxt == null) {
        break missingId;
      }

      id = R.id.month_next_img;
      ImageView monthNextImg = rootView.findViewById(id);
      if (monthNextImg == null) {
        break missingId;
      }

      id = R.id.month_previous_img;
      ImageView monthPreviousImg = rootView.findViewById(id);
      if (monthPreviousImg == null) {
        break missingId;
      }

      id = R.id.month_txt;
      TextView monthTxt = rootView.findViewById(id);
      if (monthTxt == null) {
        break missingId;
      }

      id = R.id.range_month_view;
      CalendarView rangeMonthView = rootView.findViewById(id);
      if (rangeMonthView == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the given root is not a ConstraintLayout, even when
      // every child was found.
      return new DialogSelectDateBinding((ConstraintLayout) rootView, calendarHeader, calendarLyt,
          confirmBtn, dialogCloseImg, dialogTitleTxt, monthNextImg, monthPreviousImg, monthTxt,
          rangeMonthView);
    }
    // getResourceName turns the numeric ID into its full package:type/name form for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
