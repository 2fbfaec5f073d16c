/*
 * Gives typed access to the start time, end time and median TextViews inside one inflated
 * layout_filter_date_time layout with a ConstraintLayout root. bind is the only path that builds
 * an instance through the private constructor, and both inflate overloads end in it. bind finds
 * the three ids in order and throws NullPointerException with the resource name of the first
 * missing id.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class LayoutFilterDateTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvFilterEndTime;

  @NonNull
  public final TextView tvFilterStartTime;

  @NonNull
  public final TextView tvMedian;

  /**
   * Stores the references without checking them; the null checks happen in bind.
   */
  private LayoutFilterDateTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvFilterEndTime, @NonNull TextView tvFilterStartTime,
      @NonNull TextView tvMedian) {
    this.rootView = rootView;
    this.tvFilterEndTime = tvFilterEndTime;
    this.tvFilterStartTime = tvFilterStartTime;
    this.tvMedian = tvMedian;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterDateTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterDateTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; attaching is done afterwards, so one path serves both
    // the attached and the detached case.
    View root = inflater.inflate(R.layout.layout_filter_date_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterDateTimeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // End time is looked up before start time, so a layout with neither reports
      // tv_filter_end_time; tv_median is checked last.
      id = R.id.tv_filter_end_time;
      TextView tvFilterEndTime = rootView.findViewById(id);
      if (tvFilterEndTime == null) {
        break missingId;
      }

      id = R.id.tv_filter_start_time;
      TextView tvFilterStartTime = rootView.findViewById(id);
      if (tvFilterStartTime == null) {
        break missingId;
      }

      id = R.id.tv_median;
      TextView tvMedian = rootView.findViewById(id);
      if (tvMedian == null) {
        break missingId;
      }

      return new LayoutFilterDateTimeBinding((ConstraintLayout) rootView, tvFilterEndTime,
          tvFilterStartTime, tvMedian);
    }
    // getResourceName gives a readable package:type/entry name in place of the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
