/*
 * Binds the task target form's layout and exposes its twenty-two child views as typed fields: four
 * EditText count inputs, a next button, a TitleView, and text and plain views. The inflate methods
 * build the layout and pass its root to bind; bind may also be called on a root inflated
 * elsewhere. bind finds each view by ID in a fixed order, and if any is absent it throws with the
 * first missing ID's resource name instead of returning a partly filled binding. After
 * construction the fields never change, so the binding stays tied to the one view tree it was
 * built from.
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
import com.melrerel.module_common.view.TitleView;

public final class ActivityTaskTargetLayoutBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that type; exposed only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditText etClueCount;

  @NonNull
  public final EditText etCusCount;

  @NonNull
  public final EditText etShareCount;

  @NonNull
  public final EditText etVisitCount;

  /**
   * A custom view type from the common module; the view carrying this ID must be a TitleView or
   * bind fails with a cast error.
   */
  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvClueDot;

  @NonNull
  public final TextView tvClueTitle;

  @NonNull
  public final TextView tvCusDot;

  @NonNull
  public final TextView tvCusTitle;

  @NonNull
  public final TextView tvShareDot;

  @NonNull
  public final TextView tvShareTitle;

  @NonNull
  public final TextView tvSubDes;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTargetTitle;

  /**
   * Found under an ID taken from the io.rong.imkit R class rather than the app's own R.
   */
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVisitDot;

  @NonNull
  public final TextView tvVisitTitle;

  @NonNull
  public final View vClueLine;

  @NonNull
  public final View vCusLine;

  @NonNull
  public final View vTimeLine;

  @NonNull
  public final View vVisitLine;

  /**
   * The arguments arrive in the same order bind passes them, and many share the TextView type, so
   * swapping two would compile yet point fields at the wrong views.
   */
  private ActivityTaskTargetLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext, @NonNull EditText etClueCount, @NonNull EditText etCusCount,
      @NonNull EditText etShareCount, @NonNull EditText etVisitCount,
      @NonNull TitleView titleView, @NonNull TextView tvClueDot, @NonNull TextView tvClueTitle,
      @NonNull TextView tvCusDot, @NonNull TextView tvCusTitle, @NonNull TextView tvShareDot,
      @NonNull TextView tvShareTitle, @NonNull TextView tvSubDes, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTargetTitle, @NonNull TextView tvTitle, @NonNull TextView tvVisitDot,
      @NonNull TextView tvVisitTitle, @NonNull View vClueLine, @NonNull View vCusLine,
      @NonNull View vTimeLine, @NonNull View vVisitLine) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etClueCount = etClueCount;
    this.etCusCount = etCusCount;
    this.etShareCount = etShareCount;
    this.etVisitCount = etVisitCount;
    this.titleView = titleView;
    this.tvClueDot = tvClueDot;
    this.tvClueTitle = tvClueTitle;
    this.tvCusDot = tvCusDot;
    this.tvCusTitle = tvCusTitle;
    this.tvShareDot = tvShareDot;
    this.tvShareTitle = tvShareTitle;
    this.tvSubDes = tvSubDes;
    this.tvSubTitle = tvSubTitle;
    this.tvTargetTitle = tvTargetTitle;
    this.tvTitle = tvTitle;
    this.tvVisitDot = tvVisitDot;
    this.tvVisitTitle = tvVisitTitle;
    this.vClueLine = vClueLine;
    this.vCusLine = vCusLine;
    this.vTimeLine = vTimeLine;
    this.vVisitLine = vVisitLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskTargetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is neither attached nor given parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskTargetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params here; adding it to the parent
    // happens in the step below.
    View root = inflater.inflate(R.layout.activity_task_target_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, as addView is called on it without
      // a check.
      parent.addView(root);
    }
    // Routing through bind means inflated layouts get the same per-view checks as roots bound
    // directly.
    return bind(root);
  }

  @NonNull
  public static ActivityTaskTargetLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out to the error below.
    int id;
    // Breaking out of this block skips the return, so control reaches the error with id holding
    // the failing view's ID.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.et_clueCount;
      EditText etClueCount = rootView.findViewById(id);
      if (etClueCount == null) {
        break missingId;
      }

      id = R.id.et_cusCount;
      EditText etCusCount = rootView.findViewById(id);
      if (etCusCount == null) {
        break missingId;
      }

      id = R.id.et_shareCount;
      EditText etShareCount = rootView.findViewById(id);
      if (etShareCount == null) {
        break missingId;
      }

      id = R.id.et_visitCount;
      EditText etVisitCount = rootView.findViewById(id);
      if (etVisitCount == null) {
        break missingId;
      }

      id = R.id.titleView;
      // Assigning to TitleView casts the found view; a view of another class under this ID throws
      // ClassCastException here rather than reaching the missing-ID error.
      TitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_clueDot;
      TextView tvClueDot = rootView.findViewById(id);
      if (tvClueDot == null) {
        break missingId;
      }

      id = R.id.tv_clueTitle;
      TextView tvClueTitle = rootView.findViewById(id);
      if (tvClueTitle == null) {
        break missingId;
      }

      id = R.id.tv_cusDot;
      TextView tvCusDot = rootView.findViewById(id);
      if (tvCusDot == null) {
        break missingId;
      }

      id = R.id.tv_cusTitle;
      TextView tvCusTitle = rootView.findViewById(id);
      if (tvCusTitle == null) {
        break missingId;
      }

      id = R.id.tv_shareDot;
      TextView tvShareDot = rootView.findViewById(id);
      if (tvShareDot == null) {
        break missingId;
      }

      id = R.id.tv_shareTitle;
      TextView tvShareTitle = rootView.findViewById(id);
      if (tvShareTitle == null) {
        break missingId;
      }

      id = R.id.tv_subDes;
      TextView tvSubDes = rootView.findViewById(id);
      if (tvSubDes == null) {
        break missingId;
      }

      id = R.id.tv_subTitle;
      TextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_target_title;
      TextView tvTargetTitle = rootView.findViewById(id);
      if (tvTargetTitle == null) {
        break missingId;
      }

      // findViewById matches by integer value, so this finds the view only if the layout's view
      // carries the same ID value as the imkit R field.
      id = io.rong.imkit.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_visitDot;
      TextView tvVisitDot = rootView.findViewById(id);
      if (tvVisitDot == null) {
        break missingId;
      }

      id = R.id.tv_visitTitle;
      TextView tvVisitTitle = rootView.findViewById(id);
      if (tvVisitTitle == null) {
        break missingId;
      }

      id = R.id.v_clue_line;
      View vClueLine = rootView.findViewById(id);
      if (vClueLine == null) {
        break missingId;
      }

      id = R.id.v_cus_line;
      View vCusLine = rootView.findViewById(id);
      if (vCusLine == null) {
        break missingId;
      }

      id = R.id.v_time_line;
      View vTimeLine = rootView.findViewById(id);
      if (vTimeLine == null) {
        break missingId;
      }

      id = R.id.v_visit_line;
      View vVisitLine = rootView.findViewById(id);
      if (vVisitLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout, such as when
      // bind is handed a nested view instead of the layout root.
      return new ActivityTaskTargetLayoutBinding((ConstraintLayout) rootView, btnNext, etClueCount,
          etCusCount, etShareCount, etVisitCount, titleView, tvClueDot, tvClueTitle, tvCusDot,
          tvCusTitle, tvShareDot, tvShareTitle, tvSubDes, tvSubTitle, tvTargetTitle, tvTitle,
          tvVisitDot, tvVisitTitle, vClueLine, vCusLine, vTimeLine, vVisitLine);
    }
    // Reports only the first ID that failed, in lookup order; with both btn_next and tv_title
    // missing, the message names btn_next alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
