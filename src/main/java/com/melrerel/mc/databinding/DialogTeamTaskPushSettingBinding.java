/*
 * Binds the dialog_team_task_push_setting layout. inflate builds the tree, bind resolves each
 * required child by ID and hands the references to the private constructor, and getRoot returns
 * the ConstraintLayout root. The CheckBox fields are only located here: no listener or checked
 * state is set, so reading or changing them is left to the caller. A missing child stops
 * construction with a NullPointerException naming its ID, and a root that is not a
 * ConstraintLayout fails on the cast.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

/**
 * The fields stay fixed to the tree that was passed to bind; binding another tree needs a new
 * instance.
 */
public final class DialogTeamTaskPushSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbIssued;

  @NonNull
  public final CheckBox cbTaskBefore;

  @NonNull
  public final CheckBox cbUpComing;

  @NonNull
  public final ConstraintLayout clIssued;

  @NonNull
  public final AppCompatImageButton ivClose;

  @NonNull
  public final TextView tvIssuedTask;

  @NonNull
  public final TextView tvSubtitle1;

  @NonNull
  public final TextView tvSubtitle2;

  @NonNull
  public final TextView tvTaskBeforeTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpComingTask;

  /**
   * Private, so every instance comes from bind after all of its lookups have succeeded.
   */
  private DialogTeamTaskPushSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbIssued, @NonNull CheckBox cbTaskBefore, @NonNull CheckBox cbUpComing,
      @NonNull ConstraintLayout clIssued, @NonNull AppCompatImageButton ivClose,
      @NonNull TextView tvIssuedTask, @NonNull TextView tvSubtitle1, @NonNull TextView tvSubtitle2,
      @NonNull TextView tvTaskBeforeTitle, @NonNull TextView tvTitle,
      @NonNull TextView tvUpComingTask) {
    this.rootView = rootView;
    this.cbIssued = cbIssued;
    this.cbTaskBefore = cbTaskBefore;
    this.cbUpComing = cbUpComing;
    this.clIssued = clIssued;
    this.ivClose = ivClose;
    this.tvIssuedTask = tvIssuedTask;
    this.tvSubtitle1 = tvSubtitle1;
    this.tvSubtitle2 = tvSubtitle2;
    this.tvTaskBeforeTitle = tvTaskBeforeTitle;
    this.tvTitle = tvTitle;
    this.tvUpComingTask = tvUpComingTask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTeamTaskPushSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent-specific LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTeamTaskPushSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root matching LayoutParams. It also
    // returns the layout's own root, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.dialog_team_task_push_setting, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTeamTaskPushSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    // IDs here mix camelCase entries such as cbIssued and tvTitle with snake_case ones such as
    // tv_issued_task. Each field is matched to its exact R.id name, so renaming an ID in the
    // layout needs the same change here. If cbIssued is found but cbTaskBefore is not, id still
    // holds R.id.cbTaskBefore at the break and the later lookups are skipped.
    missingId: {
      id = R.id.cbIssued;
      CheckBox cbIssued = rootView.findViewById(id);
      if (cbIssued == null) {
        break missingId;
      }

      id = R.id.cbTaskBefore;
      CheckBox cbTaskBefore = rootView.findViewById(id);
      if (cbTaskBefore == null) {
        break missingId;
      }

      id = R.id.cbUpComing;
      CheckBox cbUpComing = rootView.findViewById(id);
      if (cbUpComing == null) {
        break missingId;
      }

      id = R.id.clIssued;
      ConstraintLayout clIssued = rootView.findViewById(id);
      if (clIssued == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageButton ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_issued_task;
      TextView tvIssuedTask = rootView.findViewById(id);
      if (tvIssuedTask == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_1;
      TextView tvSubtitle1 = rootView.findViewById(id);
      if (tvSubtitle1 == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_2;
      TextView tvSubtitle2 = rootView.findViewById(id);
      if (tvSubtitle2 == null) {
        break missingId;
      }

      id = R.id.tv_task_before_title;
      TextView tvTaskBeforeTitle = rootView.findViewById(id);
      if (tvTaskBeforeTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_up_coming_task;
      TextView tvUpComingTask = rootView.findViewById(id);
      if (tvUpComingTask == null) {
        break missingId;
      }

      // All lookups succeeded; the cast requires the layout root to be a ConstraintLayout.
      return new DialogTeamTaskPushSettingBinding((ConstraintLayout) rootView, cbIssued,
          cbTaskBefore, cbUpComing, clIssued, ivClose, tvIssuedTask, tvSubtitle1, tvSubtitle2,
          tvTaskBeforeTitle, tvTitle, tvUpComingTask);
    }
    // The int ID is converted to its full resource name so the message shows which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
