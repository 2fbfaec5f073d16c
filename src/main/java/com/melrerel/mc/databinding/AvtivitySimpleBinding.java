/*
 * Gives typed access to the views of the avtivity_simple layout: a toolbar with a title, a
 * right-hand image and a radio group of two radio buttons, plus cancel and finish text views and a
 * frame container. Both inflate overloads build the view tree and pass it to bind, which finds
 * each child by ID. The private constructor runs only after every lookup has succeeded, so no
 * field of a built instance is null.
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

public final class AvtivitySimpleBinding implements ViewBinding {
  /**
   * Top view of the layout. bind casts whatever view it receives to ConstraintLayout, so a root of
   * any other type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView finishBtn;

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

  private AvtivitySimpleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelBtn,
      @NonNull FrameLayout container, @NonNull TextView finishBtn, @NonNull Toolbar toolBar,
      @NonNull RadioButton toolBarDispatchRB, @NonNull ImageView toolBarRightImg,
      @NonNull RadioGroup toolBarTaskRG, @NonNull TextView toolBarTitle,
      @NonNull RadioButton toolBarTodoRB) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.container = container;
    this.finishBtn = finishBtn;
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
  public static AvtivitySimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtivitySimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The explicit addView below does the attaching, so the parent here only supplies layout
    // params. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.avtivity_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtivitySimpleBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when the first null breaks out of this labeled block, id
    // still names the missing view. For example, without cancelBtn the search stops at once and id
    // stays R.id.cancelBtn.
    missingId: {
      id = R.id.cancelBtn;
      TextView cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.finishBtn;
      TextView finishBtn = rootView.findViewById(id);
      if (finishBtn == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.toolBarDispatchRB;
      RadioButton toolBarDispatchRB = rootView.findViewById(id);
      if (toolBarDispatchRB == null) {
        break missingId;
      }

      id = R.id.toolBarRightImg;
      ImageView toolBarRightImg = rootView.findViewById(id);
      if (toolBarRightImg == null) {
        break missingId;
      }

      id = R.id.toolBarTaskRG;
      RadioGroup toolBarTaskRG = rootView.findViewById(id);
      if (toolBarTaskRG == null) {
        break missingId;
      }

      id = R.id.toolBarTitle;
      TextView toolBarTitle = rootView.findViewById(id);
      if (toolBarTitle == null) {
        break missingId;
      }

      id = R.id.toolBarTodoRB;
      RadioButton toolBarTodoRB = rootView.findViewById(id);
      if (toolBarTodoRB == null) {
        break missingId;
      }

      return new AvtivitySimpleBinding((ConstraintLayout) rootView, cancelBtn, container,
          finishBtn, toolBar, toolBarDispatchRB, toolBarRightImg, toolBarTaskRG, toolBarTitle,
          toolBarTodoRB);
    }
    // Reached only through a break. getResourceName maps the numeric ID to its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
