/*
 * Binds the calendar task screen, whose root is itself a CalendarLayout holding a CalendarView, a
 * date label and a RecyclerView. inflate builds the layout and passes the root to bind, which
 * casts it and looks up the other three views by id. A missing child stops the lookups with a
 * NullPointerException naming its id.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

public final class FragmentTaskByCalendarBinding implements ViewBinding {
  @NonNull
  private final CalendarLayout rootView;

  /**
   * Refers to the same object as the private root: bind assigns the cast root here instead of
   * looking it up.
   */
  @NonNull
  public final CalendarLayout calendarLyt;

  @NonNull
  public final CalendarView calenderView;

  @NonNull
  public final TextView dateTxt;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentTaskByCalendarBinding(@NonNull CalendarLayout rootView,
      @NonNull CalendarLayout calendarLyt, @NonNull CalendarView calenderView,
      @NonNull TextView dateTxt, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.calendarLyt = calendarLyt;
    this.calenderView = calenderView;
    this.dateTxt = dateTxt;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CalendarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskByCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskByCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params; a true attachToParent with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_task_by_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskByCalendarBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Cast before any id is assigned; a wrong root type throws ClassCastException here and never
      // reaches the missing-view message, so id needs no value yet.
      CalendarLayout calendarLyt = (CalendarLayout) rootView;

      // The resource name is spelled calender_view, and the lookup must use it exactly as it
      // stands.
      id = R.id.calender_view;
      CalendarView calenderView = rootView.findViewById(id);
      if (calenderView == null) {
        break missingId;
      }

      id = R.id.date_txt;
      TextView dateTxt = rootView.findViewById(id);
      if (dateTxt == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentTaskByCalendarBinding((CalendarLayout) rootView, calendarLyt, calenderView,
          dateTxt, recyclerView);
    }
    // id is assigned before every break, so it always names the lookup that failed, for example
    // date_txt when the calendar exists but the label does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
