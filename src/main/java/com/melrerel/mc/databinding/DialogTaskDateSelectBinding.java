/*
 * Holds typed references to the views of the dialog_task_date_select layout, so callers reach them
 * without doing their own lookups. Either inflate overload builds the view tree and passes it to
 * bind. bind finds each required child by ID, casts the root to ConstraintLayout and passes
 * everything to the private constructor. bind can also be called directly on a tree inflated
 * elsewhere. Every view reference is final and set once, so an instance stays tied to the one tree
 * it was bound to. If any required child is absent, no instance is made and a NullPointerException
 * names the missing ID.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;
import com.melrerel.module_common.view.MediumBoldTextView;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

/**
 * Implementing ViewBinding lets code that only knows the interface call getRoot without knowing
 * this concrete layout.
 */
public final class DialogTaskDateSelectBinding implements ViewBinding {
  /**
   * The root is private and reached only through getRoot, which returns it typed as
   * ConstraintLayout rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field points at the child that bind found under the matching R.id entry. None can
   * be null once an instance exists, because bind throws before construction if any lookup fails.
   */
  @NonNull
  public final RelativeLayout calendarHeader;

  @NonNull
  public final CalendarLayout calendarLyt;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final ConstraintLayout clDeadLine;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView dialogCloseImg;

  @NonNull
  public final TextView dialogTitleTxt;

  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final ImageView monthNextImg;

  @NonNull
  public final ImageView monthPreviousImg;

  @NonNull
  public final TextView monthTxt;

  @NonNull
  public final RecyclerView rcDaySelect;

  @NonNull
  public final RadioButton rdDay;

  @NonNull
  public final RadioButton rdMonth;

  @NonNull
  public final RadioButton rdWeek;

  @NonNull
  public final RadioGroup rgRepeatType;

  @NonNull
  public final TextView tvDeadLine;

  @NonNull
  public final TextView tvDeadLineTitle;

  @NonNull
  public final MediumBoldTextView tvRepeat;

  @NonNull
  public final MediumBoldTextView tvSingle;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final View vDeadLine;

  @NonNull
  public final View vRepeat;

  @NonNull
  public final View vSingle;

  @NonNull
  public final View vTitleLine;

  @NonNull
  public final View vTypeLine;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument. The
   * constructor only stores references and does no checks of its own.
   */
  private DialogTaskDateSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout calendarHeader, @NonNull CalendarLayout calendarLyt,
      @NonNull CalendarView calendarView, @NonNull ConstraintLayout clDeadLine,
      @NonNull ConstraintLayout clMain, @NonNull ImageView dialogCloseImg,
      @NonNull TextView dialogTitleTxt, @NonNull ConstraintLayout llContent,
      @NonNull ImageView monthNextImg, @NonNull ImageView monthPreviousImg,
      @NonNull TextView monthTxt, @NonNull RecyclerView rcDaySelect, @NonNull RadioButton rdDay,
      @NonNull RadioButton rdMonth, @NonNull RadioButton rdWeek, @NonNull RadioGroup rgRepeatType,
      @NonNull TextView tvDeadLine, @NonNull TextView tvDeadLineTitle,
      @NonNull MediumBoldTextView tvRepeat, @NonNull MediumBoldTextView tvSingle,
      @NonNull TextView tvSubmit, @NonNull View vDeadLine, @NonNull View vRepeat,
      @NonNull View vSingle, @NonNull View vTitleLine, @NonNull View vTypeLine) {
    this.rootView = rootView;
    this.calendarHeader = calendarHeader;
    this.calendarLyt = calendarLyt;
    this.calendarView = calendarView;
    this.clDeadLine = clDeadLine;
    this.clMain = clMain;
    this.dialogCloseImg = dialogCloseImg;
    this.dialogTitleTxt = dialogTitleTxt;
    this.llContent = llContent;
    this.monthNextImg = monthNextImg;
    this.monthPreviousImg = monthPreviousImg;
    this.monthTxt = monthTxt;
    this.rcDaySelect = rcDaySelect;
    this.rdDay = rdDay;
    this.rdMonth = rdMonth;
    this.rdWeek = rdWeek;
    this.rgRepeatType = rgRepeatType;
    this.tvDeadLine = tvDeadLine;
    this.tvDeadLineTitle = tvDeadLineTitle;
    this.tvRepeat = tvRepeat;
    this.tvSingle = tvSingle;
    this.tvSubmit = tvSubmit;
    this.vDeadLine = vDeadLine;
    this.vRepeat = vRepeat;
    this.vSingle = vSingle;
    this.vTitleLine = vTitleLine;
    this.vTypeLine = vTypeLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTaskDateSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no container to build LayoutParams from
    // and the view is not attached. This form suits callers that place the root themselves later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTaskDateSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the inflater build LayoutParams suited to
    // that parent without adding the view. It also makes inflate return the layout's own root
    // instead of the parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.dialog_task_date_select, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it. The
    // Nullable annotation only holds for the false case.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so the returned object refers to the same views that now sit
    // in the parent.
    return bind(root);
  }

  /**
   * findViewById searches the root and all its descendants, so how deeply a child is nested does
   * not matter. If two views share an ID, the first one the search reaches is bound.
   */
  @NonNull
  public static DialogTaskDateSelectBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    // id is reassigned before every lookup, so after a break it holds the first ID that was not
    // found. For example, if calendar_header and calendar_lyt are found but calendar_view is not,
    // the message names calendar_view and no later IDs are tried.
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

      id = R.id.calendar_view;
      CalendarView calendarView = rootView.findViewById(id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.cl_dead_line;
      ConstraintLayout clDeadLine = rootView.findViewById(id);
      if (clDeadLine == null) {
        break missingId;
      }

      id = R.id.cl_main;
      ConstraintLayout clMain = rootView.findViewById(id);
      if (clMain == null) {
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

      id = R.id.ll_content;
      ConstraintLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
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

      id = R.id.rc_day_select;
      RecyclerView rcDaySelect = rootView.findViewById(id);
      if (rcDaySelect == null) {
        break missingId;
      }

      id = R.id.rd_day;
      RadioButton rdDay = rootView.findViewById(id);
      if (rdDay == null) {
        break missingId;
      }

      id = R.id.rd_month;
      RadioButton rdMonth = rootView.findViewById(id);
      if (rdMonth == null) {
        break missingId;
      }

      id = R.id.rd_week;
      RadioButton rdWeek = rootView.findViewById(id);
      if (rdWeek == null) {
        break missingId;
      }

      id = R.id.rg_repeat_type;
      RadioGroup rgRepeatType = rootView.findViewById(id);
      if (rgRepeatType == null) {
        break missingId;
      }

      id = R.id.tv_dead_line;
      TextView tvDeadLine = rootView.findViewById(id);
      if (tvDeadLine == null) {
        break missingId;
      }

      id = R.id.tv_deadLine_title;
      TextView tvDeadLineTitle = rootView.findViewById(id);
      if (tvDeadLineTitle == null) {
        break missingId;
      }

      id = R.id.tv_repeat;
      MediumBoldTextView tvRepeat = rootView.findViewById(id);
      if (tvRepeat == null) {
        break missingId;
      }

      id = R.id.tv_single;
      MediumBoldTextView tvSingle = rootView.findViewById(id);
      if (tvSingle == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.v_dead_line;
      View vDeadLine = rootView.findViewById(id);
      if (vDeadLine == null) {
        break missingId;
      }

      id = R.id.v_repeat;
      View vRepeat = rootView.findViewById(id);
      if (vRepeat == null) {
        break missingId;
      }

      id = R.id.v_single;
      View vSingle = rootView.findViewById(id);
      if (vSingle == null) {
        break missingId;
      }

      id = R.id.v_title_line;
      View vTitleLine = rootView.findViewById(id);
      if (vTitleLine == null) {
        break missingId;
      }

      id = R.id.v_type_line;
      View vTypeLine = rootView.findViewById(id);
      if (vTypeLine == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the layout's root to be a
      // ConstraintLayout; any other root type throws ClassCastException here instead of the
      // missing-view error.
      return new DialogTaskDateSelectBinding((ConstraintLayout) rootView, calendarHeader,
          calendarLyt, calendarView, clDeadLine, clMain, dialogCloseImg, dialogTitleTxt, llContent,
          monthNextImg, monthPreviousImg, monthTxt, rcDaySelect, rdDay, rdMonth, rdWeek,
          rgRepeatType, tvDeadLine, tvDeadLineTitle, tvRepeat, tvSingle, tvSubmit, vDeadLine,
          vRepeat, vSingle, vTitleLine, vTypeLine);
    }
    // getResourceName turns the int ID into its full package:type/entry name for a readable
    // message. It runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes the failure surface when binding happens, not later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
