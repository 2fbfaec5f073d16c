/*
 * Binds the task empty item layout: a ConstraintLayout root with two required TextViews. The
 * inflate overloads build the view tree and hand its root to bind. bind looks each TextView up by
 * id and stops at the first one not found, turning that id into the error message. On success the
 * fields keep the two references for the binding's lifetime.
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

/**
 * 任务-日期视图、空视图
 */
public final class TaskEmptyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView taskItemEmptyCommonTxt;

  @NonNull
  public final TextView taskItemEmptyDateTxt;

  private TaskEmptyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView taskItemEmptyCommonTxt, @NonNull TextView taskItemEmptyDateTxt) {
    this.rootView = rootView;
    this.taskItemEmptyCommonTxt = taskItemEmptyCommonTxt;
    this.taskItemEmptyDateTxt = taskItemEmptyDateTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskEmptyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskEmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflate keeps the returned view as the layout root; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.task_empty_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskEmptyItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup, so after a break it names the view that was not found.
    missingId: {
      id = R.id.taskItemEmptyCommonTxt;
      TextView taskItemEmptyCommonTxt = rootView.findViewById(id);
      if (taskItemEmptyCommonTxt == null) {
        break missingId;
      }

      id = R.id.taskItemEmptyDateTxt;
      TextView taskItemEmptyDateTxt = rootView.findViewById(id);
      if (taskItemEmptyDateTxt == null) {
        break missingId;
      }

      return new TaskEmptyItemBinding((ConstraintLayout) rootView, taskItemEmptyCommonTxt,
          taskItemEmptyDateTxt);
    }
    // getResourceName yields package:type/entry form. For example, a missing date text gives a
    // message ending in com.melrerel.mc:id/taskItemEmptyDateTxt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
