/*
 * Binds the task item layout: a ConstraintLayout root with a status dot, a status image and three
 * text views. The inflate overloads build the tree from the layout resource and pass its root to
 * bind. bind checks the five children in field order and stops at the first missing one, reporting
 * its resource name. Otherwise it stores every reference through the private constructor.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

/**
 * 任务 元素
 */
public final class TaskItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as the root: bind casts the root itself rather than looking up an id,
   * so no missing-id check covers it.
   */
  @NonNull
  public final ConstraintLayout taskItemLyt;

  /**
   * Typed only as View, so any view class under this id is accepted.
   */
  @NonNull
  public final View taskStatusDot;

  @NonNull
  public final ImageView taskStatusImg;

  @NonNull
  public final TextView taskStatusTxt;

  @NonNull
  public final TextView taskTimeTxt;

  @NonNull
  public final TextView taskTitleTxt;

  private TaskItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout taskItemLyt, @NonNull View taskStatusDot,
      @NonNull ImageView taskStatusImg, @NonNull TextView taskStatusTxt,
      @NonNull TextView taskTimeTxt, @NonNull TextView taskTitleTxt) {
    this.rootView = rootView;
    this.taskItemLyt = taskItemLyt;
    this.taskStatusDot = taskStatusDot;
    this.taskStatusImg = taskStatusImg;
    this.taskStatusTxt = taskStatusTxt;
    this.taskTimeTxt = taskTimeTxt;
    this.taskTitleTxt = taskTitleTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached returns the layout root, which bind needs; attachToParent true requires
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.task_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is taken as taskItemLyt before any lookup, so a root that is not a
      // ConstraintLayout throws ClassCastException ahead of every missing-id check.
      ConstraintLayout taskItemLyt = (ConstraintLayout) rootView;

      id = R.id.taskStatusDot;
      View taskStatusDot = rootView.findViewById(id);
      if (taskStatusDot == null) {
        break missingId;
      }

      id = R.id.taskStatusImg;
      ImageView taskStatusImg = rootView.findViewById(id);
      if (taskStatusImg == null) {
        break missingId;
      }

      id = R.id.taskStatusTxt;
      TextView taskStatusTxt = rootView.findViewById(id);
      if (taskStatusTxt == null) {
        break missingId;
      }

      id = R.id.taskTimeTxt;
      TextView taskTimeTxt = rootView.findViewById(id);
      if (taskTimeTxt == null) {
        break missingId;
      }

      id = R.id.taskTitleTxt;
      TextView taskTitleTxt = rootView.findViewById(id);
      if (taskTitleTxt == null) {
        break missingId;
      }

      return new TaskItemBinding((ConstraintLayout) rootView, taskItemLyt, taskStatusDot,
          taskStatusImg, taskStatusTxt, taskTimeTxt, taskTitleTxt);
    }
    // Reached only by a break, with id holding the lookup that returned null. For example, a
    // missing title text yields a message ending in id/taskTitleTxt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
