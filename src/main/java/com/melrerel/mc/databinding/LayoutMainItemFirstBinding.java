/*
 * Binds layout_main_item_first, whose views are inflated straight into a parent the caller
 * supplies rather than under a root of their own. The only inflate therefore requires a parent,
 * inflates the layout into it and binds the parent itself, so rootView and getRoot are that
 * parent. bind finds ten children by id in a fixed order: header, calendar layout, task title and
 * image, two radio buttons and their group, week view, and the more arrow image and text. The
 * first one missing raises a NullPointerException naming it.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

public final class LayoutMainItemFirstBinding implements ViewBinding {
  /**
   * Typed as View, not ConstraintLayout, because it holds whatever view was passed to bind as the
   * container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout calendarHeader;

  @NonNull
  public final CalendarLayout mainCalendarView;

  @NonNull
  public final TextView mainTaskCenterTitle;

  @NonNull
  public final ImageView mainTaskImg;

  @NonNull
  public final RadioButton mainTaskRadioDispatched;

  @NonNull
  public final RadioGroup mainTaskRadioGroup;

  @NonNull
  public final RadioButton mainTaskRadioToDo;

  @NonNull
  public final CalendarView mainWeekView;

  @NonNull
  public final ImageView moreArrowImg;

  @NonNull
  public final TextView moreArrowTxt;

  private LayoutMainItemFirstBinding(@NonNull View rootView,
      @NonNull ConstraintLayout calendarHeader, @NonNull CalendarLayout mainCalendarView,
      @NonNull TextView mainTaskCenterTitle, @NonNull ImageView mainTaskImg,
      @NonNull RadioButton mainTaskRadioDispatched, @NonNull RadioGroup mainTaskRadioGroup,
      @NonNull RadioButton mainTaskRadioToDo, @NonNull CalendarView mainWeekView,
      @NonNull ImageView moreArrowImg, @NonNull TextView moreArrowTxt) {
    this.rootView = rootView;
    this.calendarHeader = calendarHeader;
    this.mainCalendarView = mainCalendarView;
    this.mainTaskCenterTitle = mainTaskCenterTitle;
    this.mainTaskImg = mainTaskImg;
    this.mainTaskRadioDispatched = mainTaskRadioDispatched;
    this.mainTaskRadioGroup = mainTaskRadioGroup;
    this.mainTaskRadioToDo = mainTaskRadioToDo;
    this.mainWeekView = mainWeekView;
    this.moreArrowImg = moreArrowImg;
    this.moreArrowTxt = moreArrowTxt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, since the content has to be placed inside one.
   */
  @NonNull
  public static LayoutMainItemFirstBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check runs before any inflation, so a null parent fails here with the name
    // parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, and bind then searches all
    // of parent. If parent already holds views with the same ids, findViewById can return those
    // instead.
    inflater.inflate(R.layout.layout_main_item_first, parent);
    // Binding the parent, not anything the inflater returns, keeps rootView equal to the container
    // the views now live in.
    return bind(parent);
  }

  @NonNull
  public static LayoutMainItemFirstBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      ConstraintLayout calendarHeader = rootView.findViewById(R.id.calendar_header);
      if (calendarHeader == null) {
        id = R.id.calendar_header;
        break missingId;
      }

      CalendarLayout mainCalendarView = rootView.findViewById(R.id.mainCalendarView);
      if (mainCalendarView == null) {
        id = R.id.mainCalendarView;
        break missingId;
      }

      TextView mainTaskCenterTitle = rootView.findViewById(R.id.mainTaskCenterTitle);
      if (mainTaskCenterTitle == null) {
        id = R.id.mainTaskCenterTitle;
        break missingId;
      }

      ImageView mainTaskImg = rootView.findViewById(R.id.mainTaskImg);
      if (mainTaskImg == null) {
        id = R.id.mainTaskImg;
        break missingId;
      }

      // The two radio buttons and their group are found separately. Nothing here checks that the
      // buttons sit inside that group.
      RadioButton mainTaskRadioDispatched = rootView.findViewById(R.id.mainTaskRadioDispatched);
      if (mainTaskRadioDispatched == null) {
        id = R.id.mainTaskRadioDispatched;
        break missingId;
      }

      RadioGroup mainTaskRadioGroup = rootView.findViewById(R.id.mainTaskRadioGroup);
      if (mainTaskRadioGroup == null) {
        id = R.id.mainTaskRadioGroup;
        break missingId;
      }

      RadioButton mainTaskRadioToDo = rootView.findViewById(R.id.mainTaskRadioToDo);
      if (mainTaskRadioToDo == null) {
        id = R.id.mainTaskRadioToDo;
        break missingId;
      }

      // These assignments cast implicitly, so a view of another type under mainCalendarView or
      // mainWeekView throws a ClassCastException rather than the missing-view error.
      CalendarView mainWeekView = rootView.findViewById(R.id.mainWeekView);
      if (mainWeekView == null) {
        id = R.id.mainWeekView;
        break missingId;
      }

      ImageView moreArrowImg = rootView.findViewById(R.id.more_arrow_img);
      if (moreArrowImg == null) {
        id = R.id.more_arrow_img;
        break missingId;
      }

      TextView moreArrowTxt = rootView.findViewById(R.id.more_arrow_txt);
      if (moreArrowTxt == null) {
        id = R.id.more_arrow_txt;
        break missingId;
      }

      // rootView is passed as it is, with no cast, so any View can serve as the root.
      return new LayoutMainItemFirstBinding(rootView, calendarHeader, mainCalendarView,
          mainTaskCenterTitle, mainTaskImg, mainTaskRadioDispatched, mainTaskRadioGroup,
          mainTaskRadioToDo, mainWeekView, moreArrowImg, moreArrowTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
