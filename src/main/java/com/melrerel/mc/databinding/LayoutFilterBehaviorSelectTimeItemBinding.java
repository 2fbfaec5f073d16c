/*
 * Holds the middle view and the start and end time TextViews of one inflated
 * layout_filter_behavior_select_time_item layout under a ConstraintLayout root. Callers get an
 * instance from inflate, which attaches the root only on request, or from bind on a root they
 * already have. bind checks the three ids in order and throws, naming the first one that is
 * missing.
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

public final class LayoutFilterBehaviorSelectTimeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View middleView;

  @NonNull
  public final TextView tvFilterEndTime;

  @NonNull
  public final TextView tvFilterStartTime;

  private LayoutFilterBehaviorSelectTimeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View middleView, @NonNull TextView tvFilterEndTime,
      @NonNull TextView tvFilterStartTime) {
    this.rootView = rootView;
    this.middleView = middleView;
    this.tvFilterEndTime = tvFilterEndTime;
    this.tvFilterStartTime = tvFilterStartTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterBehaviorSelectTimeItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut for a detached root. With no parent, the inflater drops the layout_ attributes of
    // the root from the layout file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterBehaviorSelectTimeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater for layout params only; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.layout_filter_behavior_select_time_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterBehaviorSelectTimeItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // The order is middle_view, then end time, then start time. For example, a layout missing
      // both time TextViews reports tv_filter_end_time.
      id = R.id.middle_view;
      View middleView = rootView.findViewById(id);
      if (middleView == null) {
        break missingId;
      }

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

      // The root is cast to ConstraintLayout only after all three lookups succeed.
      return new LayoutFilterBehaviorSelectTimeItemBinding((ConstraintLayout) rootView, middleView,
          tvFilterEndTime, tvFilterStartTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
