/*
 * Binds the member-based task layout, which pairs a calendar area with a member strip, a divider
 * and a task list under a LinearLayout root. inflate creates the view tree and gives the root to
 * bind. bind resolves all seven children by id in a fixed order, so the first missing one is the
 * id reported in the NullPointerException it throws. The calendar layout here is a child found by
 * id, not the root itself.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;
import com.melrerel.mc.ui.view.MembersView;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

public final class FragmentTaskByMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a plain View, so any view class under the MemberDivider id satisfies the lookup.
   */
  @NonNull
  public final View MemberDivider;

  /**
   * Found by the calendarLyt id inside the root, not taken from the root.
   */
  @NonNull
  public final CalendarLayout calendarLyt;

  @NonNull
  public final CalendarView calenderView;

  @NonNull
  public final TextView dateTxt;

  @NonNull
  public final LinearLayout memberViewLyt;

  @NonNull
  public final MembersView membersView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentTaskByMemberBinding(@NonNull LinearLayout rootView,
      @NonNull View MemberDivider, @NonNull CalendarLayout calendarLyt,
      @NonNull CalendarView calenderView, @NonNull TextView dateTxt,
      @NonNull LinearLayout memberViewLyt, @NonNull MembersView membersView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.MemberDivider = MemberDivider;
    this.calendarLyt = calendarLyt;
    this.calenderView = calenderView;
    this.dateTxt = dateTxt;
    this.memberViewLyt = memberViewLyt;
    this.membersView = membersView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskByMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskByMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to the parent only after inflation; a true flag with a null parent fails
    // at addView with NullPointerException.
    View root = inflater.inflate(R.layout.fragment_task_by_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskByMemberBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.MemberDivider;
      // The generic findViewById returns the matching view without a narrower type check, so only
      // its presence matters here.
      View MemberDivider = rootView.findViewById(id);
      if (MemberDivider == null) {
        break missingId;
      }

      id = R.id.calendarLyt;
      CalendarLayout calendarLyt = rootView.findViewById(id);
      if (calendarLyt == null) {
        break missingId;
      }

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

      id = R.id.memberViewLyt;
      LinearLayout memberViewLyt = rootView.findViewById(id);
      if (memberViewLyt == null) {
        break missingId;
      }

      id = R.id.members_view;
      // MembersView is a project class; whatever is declared under members_view has to be that
      // type to fit the field.
      MembersView membersView = rootView.findViewById(id);
      if (membersView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Only the root is cast; a root that is not a LinearLayout throws ClassCastException after
      // all the lookups have succeeded.
      return new FragmentTaskByMemberBinding((LinearLayout) rootView, MemberDivider, calendarLyt,
          calenderView, dateTxt, memberViewLyt, membersView, recyclerView);
    }
    // Lookups run in field order, so with both date_txt and members_view absent, the message names
    // date_txt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
