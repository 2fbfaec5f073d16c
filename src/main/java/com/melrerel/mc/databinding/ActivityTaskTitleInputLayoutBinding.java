/*
 * Binds the views of activity_task_title_input_layout: a Button, two EditTexts, a TitleView, a
 * TextView, a MediumBoldTextView and a plain View, all under a ConstraintLayout root. The inflate
 * overloads inflate the resource and pass the root to bind, which finds the seven children in a
 * fixed order and throws a NullPointerException naming the first missing ID, so any binding it
 * returns has every field set.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;
import com.melrerel.module_common.view.MediumBoldTextView;
import com.melrerel.module_common.view.TitleView;

public final class ActivityTaskTitleInputLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvNums;

  @NonNull
  public final MediumBoldTextView tvTitle;

  @NonNull
  public final View vMiddleLine;

  /**
   * Private and unchecked; bind has already confirmed every argument is non-null before calling
   * it.
   */
  private ActivityTaskTitleInputLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSubmit, @NonNull EditText etContent, @NonNull EditText etTitle,
      @NonNull TitleView titleView, @NonNull TextView tvNums, @NonNull MediumBoldTextView tvTitle,
      @NonNull View vMiddleLine) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etContent = etContent;
    this.etTitle = etTitle;
    this.titleView = titleView;
    this.tvNums = tvNums;
    this.tvTitle = tvTitle;
    this.vMiddleLine = vMiddleLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskTitleInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskTitleInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the returned view is the layout root; a
    // non-null parent still provides its layout params.
    View root = inflater.inflate(R.layout.activity_task_title_input_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, because addView is called on
      // it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskTitleInputLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and is reported by its ID.
    int id;
    // A failed lookup breaks out here, skipping the constructor, and id keeps the ID of that
    // lookup for the message below.
    missingId: {
      id = R.id.btnSubmit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText etTitle = rootView.findViewById(id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_nums;
      TextView tvNums = rootView.findViewById(id);
      if (tvNums == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // Assigned to MediumBoldTextView, so the view under tv_title must be that class or a
      // ClassCastException follows.
      MediumBoldTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_middle_line;
      View vMiddleLine = rootView.findViewById(id);
      if (vMiddleLine == null) {
        break missingId;
      }

      // Casting the root requires it to be a ConstraintLayout, checked only after all seven
      // children are found.
      return new ActivityTaskTitleInputLayoutBinding((ConstraintLayout) rootView, btnSubmit,
          etContent, etTitle, titleView, tvNums, tvTitle, vMiddleLine);
    }
    // For example, if et_content is absent the block exits at the second check and
    // R.id.et_content's resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
