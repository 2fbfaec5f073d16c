/*
 * Binds the status-filtered task list, holding a RecyclerView inside a SmartRefreshLayout, a
 * status container, four status radio buttons in a RadioGroup, a divider and a filter icon. The
 * inflate overloads build the tree and pass its root to bind. bind fetches the ten children in a
 * fixed order, reusing one id variable, and the first one not found ends the search with a
 * NullPointerException carrying its resource name. The root is a ConstraintLayout reached only
 * through getRoot.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;
import com.melrerel.mc.ui.view.status.CloudStatusConstraintLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentTaskByStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final View statusDivider;

  /**
   * The four status buttons are separate fields; grouping them is left to the layout, and the code
   * here holds no selection state.
   */
  @NonNull
  public final RadioButton statusNotStart;

  @NonNull
  public final RadioButton statusOnGoing;

  @NonNull
  public final RadioButton statusOver;

  @NonNull
  public final RadioButton statusStop;

  @NonNull
  public final CloudStatusConstraintLayout statusView;

  @NonNull
  public final ImageView taskFilterIV;

  /**
   * Holds the same RadioGroup the layout declares under taskStatusRG; which status buttons sit
   * inside it is set by the layout, not checked by this class.
   */
  @NonNull
  public final RadioGroup taskStatusRG;

  private FragmentTaskByStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout srl,
      @NonNull View statusDivider, @NonNull RadioButton statusNotStart,
      @NonNull RadioButton statusOnGoing, @NonNull RadioButton statusOver,
      @NonNull RadioButton statusStop, @NonNull CloudStatusConstraintLayout statusView,
      @NonNull ImageView taskFilterIV, @NonNull RadioGroup taskStatusRG) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.srl = srl;
    this.statusDivider = statusDivider;
    this.statusNotStart = statusNotStart;
    this.statusOnGoing = statusOnGoing;
    this.statusOver = statusOver;
    this.statusStop = statusStop;
    this.statusView = statusView;
    this.taskFilterIV = taskFilterIV;
    this.taskStatusRG = taskStatusRG;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskByStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskByStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards lets the parent supply layout params; a
    // null parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_task_by_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskByStatusBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Each id is stored before its lookup, so the value left in id when a break happens always
      // belongs to the view that was missing.
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = rootView.findViewById(id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.statusDivider;
      // Typed as a plain View, so the divider may be any view class in the layout.
      View statusDivider = rootView.findViewById(id);
      if (statusDivider == null) {
        break missingId;
      }

      id = R.id.statusNotStart;
      RadioButton statusNotStart = rootView.findViewById(id);
      if (statusNotStart == null) {
        break missingId;
      }

      id = R.id.statusOnGoing;
      RadioButton statusOnGoing = rootView.findViewById(id);
      if (statusOnGoing == null) {
        break missingId;
      }

      id = R.id.statusOver;
      RadioButton statusOver = rootView.findViewById(id);
      if (statusOver == null) {
        break missingId;
      }

      id = R.id.statusStop;
      RadioButton statusStop = rootView.findViewById(id);
      if (statusStop == null) {
        break missingId;
      }

      id = R.id.status_view;
      CloudStatusConstraintLayout statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.task_filter_iv;
      ImageView taskFilterIV = rootView.findViewById(id);
      if (taskFilterIV == null) {
        break missingId;
      }

      id = R.id.taskStatusRG;
      RadioGroup taskStatusRG = rootView.findViewById(id);
      if (taskStatusRG == null) {
        break missingId;
      }

      // The root is cast last; after all ten lookups succeed, a non-ConstraintLayout root still
      // throws ClassCastException here.
      return new FragmentTaskByStatusBinding((ConstraintLayout) rootView, recyclerView, srl,
          statusDivider, statusNotStart, statusOnGoing, statusOver, statusStop, statusView,
          taskFilterIV, taskStatusRG);
    }
    // Trace: if the three views before it and statusNotStart and statusOnGoing are found but
    // statusOver is not, id equals R.id.statusOver at the break, and the message ends with that
    // resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
