/*
 * Binds the task screen's layout and exposes eight of its views, a toolbar, a radio group with two
 * radio buttons, an image, two text views and a frame container, as typed fields. Both inflate
 * methods create the layout and pass the root to bind, so every path runs the same checks. bind
 * looks each view up by ID in a fixed order and either builds the binding or throws, naming the
 * first ID it could not find.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class ActivityTaskBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout because bind casts the root to that type; exposed only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView todoTitle;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final RadioButton toolBarDispatchRB;

  @NonNull
  public final ImageView toolBarRightImg;

  @NonNull
  public final RadioGroup toolBarTaskRG;

  @NonNull
  public final TextView toolBarTitle;

  @NonNull
  public final RadioButton toolBarTodoRB;

  /**
   * Private, so the only way to obtain an instance is through bind after all eight lookups have
   * succeeded.
   */
  private ActivityTaskBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout container,
      @NonNull TextView todoTitle, @NonNull Toolbar toolBar, @NonNull RadioButton toolBarDispatchRB,
      @NonNull ImageView toolBarRightImg, @NonNull RadioGroup toolBarTaskRG,
      @NonNull TextView toolBarTitle, @NonNull RadioButton toolBarTodoRB) {
    this.rootView = rootView;
    this.container = container;
    this.todoTitle = todoTitle;
    this.toolBar = toolBar;
    this.toolBarDispatchRB = toolBarDispatchRB;
    this.toolBarRightImg = toolBarRightImg;
    this.toolBarTaskRG = toolBarTaskRG;
    this.toolBarTitle = toolBarTitle;
    this.toolBarTodoRB = toolBarTodoRB;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root is neither attached nor given
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only to size the root's layout params; attachment is
    // left to the check below.
    View root = inflater.inflate(R.layout.activity_task, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out to the error below.
    int id;
    // Any null lookup breaks out of this block with id still holding that view's ID, skipping the
    // constructor.
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.todoTitle;
      TextView todoTitle = rootView.findViewById(id);
      if (todoTitle == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      // The assignment casts the found view to the androidx Toolbar; a view of another Toolbar
      // class under this ID throws ClassCastException here instead of reaching the missing-ID
      // error.
      Toolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tool_bar_dispatchRB;
      RadioButton toolBarDispatchRB = rootView.findViewById(id);
      if (toolBarDispatchRB == null) {
        break missingId;
      }

      id = R.id.tool_bar_rightImg;
      ImageView toolBarRightImg = rootView.findViewById(id);
      if (toolBarRightImg == null) {
        break missingId;
      }

      id = R.id.tool_bar_taskRG;
      RadioGroup toolBarTaskRG = rootView.findViewById(id);
      if (toolBarTaskRG == null) {
        break missingId;
      }

      id = R.id.tool_bar_title;
      TextView toolBarTitle = rootView.findViewById(id);
      if (toolBarTitle == null) {
        break missingId;
      }

      id = R.id.tool_bar_todoRB;
      RadioButton toolBarTodoRB = rootView.findViewById(id);
      if (toolBarTodoRB == null) {
        break missingId;
      }

      // Throws ClassCastException if the root handed to bind is not a ConstraintLayout.
      return new ActivityTaskBinding((ConstraintLayout) rootView, container, todoTitle, toolBar,
          toolBarDispatchRB, toolBarRightImg, toolBarTaskRG, toolBarTitle, toolBarTodoRB);
    }
    // Converts the integer ID to its resource name for the message; a wholly unknown ID would make
    // this lookup throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
