/*
 * Binds the message setting layout, whose root is itself a CloudStatusConstraintLayout holding
 * three buttons, four ConstraintLayout containers and eight TextViews. inflate loads the layout
 * and passes the tree to bind. bind resolves each child by id in declaration order, stops at the
 * first missing one, and only then constructs the binding. The instance holds nothing but final
 * references, so it keeps no state beyond the view tree it was built from. The root is exposed
 * twice, as getRoot and as statusView, because bind stores the same object under both names.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;
import com.melrerel.mc.ui.view.status.CloudStatusConstraintLayout;

public final class ActivityMessageSettingBinding implements ViewBinding {
  /**
   * Same object as statusView: bind casts the root it was given and stores it under both names, so
   * getRoot and statusView refer to one view.
   */
  @NonNull
  private final CloudStatusConstraintLayout rootView;

  @NonNull
  public final Button btnConsult;

  @NonNull
  public final Button btnOpenMessageSetting;

  @NonNull
  public final Button btnRadar;

  @NonNull
  public final ConstraintLayout clNotificationNoOpen;

  @NonNull
  public final ConstraintLayout rlTeamTask;

  @NonNull
  public final ConstraintLayout rlVisitConsult;

  @NonNull
  public final ConstraintLayout rlVisitRadar;

  /**
   * Not looked up by id. bind takes it from the root itself, so no child with a status id is
   * needed, but the root must be a CloudStatusConstraintLayout.
   */
  @NonNull
  public final CloudStatusConstraintLayout statusView;

  @NonNull
  public final TextView teamTaskSubTitle;

  @NonNull
  public final TextView teamTaskTitle;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView visitConsultSubTitle;

  @NonNull
  public final TextView visitConsultTitle;

  @NonNull
  public final TextView visitRadarSubTitle;

  @NonNull
  public final TextView visitRadarTitle;

  /**
   * Private, so every instance comes from bind with all fifteen looked-up views already checked.
   * The root arrives twice, once as rootView and once as statusView.
   */
  private ActivityMessageSettingBinding(@NonNull CloudStatusConstraintLayout rootView,
      @NonNull Button btnConsult, @NonNull Button btnOpenMessageSetting, @NonNull Button btnRadar,
      @NonNull ConstraintLayout clNotificationNoOpen, @NonNull ConstraintLayout rlTeamTask,
      @NonNull ConstraintLayout rlVisitConsult, @NonNull ConstraintLayout rlVisitRadar,
      @NonNull CloudStatusConstraintLayout statusView, @NonNull TextView teamTaskSubTitle,
      @NonNull TextView teamTaskTitle, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle,
      @NonNull TextView visitConsultSubTitle, @NonNull TextView visitConsultTitle,
      @NonNull TextView visitRadarSubTitle, @NonNull TextView visitRadarTitle) {
    this.rootView = rootView;
    this.btnConsult = btnConsult;
    this.btnOpenMessageSetting = btnOpenMessageSetting;
    this.btnRadar = btnRadar;
    this.clNotificationNoOpen = clNotificationNoOpen;
    this.rlTeamTask = rlTeamTask;
    this.rlVisitConsult = rlVisitConsult;
    this.rlVisitRadar = rlVisitRadar;
    this.statusView = statusView;
    this.teamTaskSubTitle = teamTaskSubTitle;
    this.teamTaskTitle = teamTaskTitle;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.visitConsultSubTitle = visitConsultSubTitle;
    this.visitConsultTitle = visitConsultTitle;
    this.visitRadarSubTitle = visitRadarSubTitle;
    this.visitRadarTitle = visitRadarTitle;
  }

  @Override
  @NonNull
  public CloudStatusConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no parent layout params and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation. If attachToParent is true, parent must be
   * non-null, because addView is then called on it.
   */
  @NonNull
  public static ActivityMessageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_message_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // Fifteen lookups run one after another. id is overwritten before each one, so on a break it
    // names exactly the view that returned null.
    missingId: {
      id = R.id.btn_consult;
      Button btnConsult = rootView.findViewById(id);
      if (btnConsult == null) {
        break missingId;
      }

      id = R.id.btnOpenMessageSetting;
      Button btnOpenMessageSetting = rootView.findViewById(id);
      if (btnOpenMessageSetting == null) {
        break missingId;
      }

      id = R.id.btnRadar;
      Button btnRadar = rootView.findViewById(id);
      if (btnRadar == null) {
        break missingId;
      }

      id = R.id.clNotificationNoOpen;
      ConstraintLayout clNotificationNoOpen = rootView.findViewById(id);
      if (clNotificationNoOpen == null) {
        break missingId;
      }

      id = R.id.rlTeamTask;
      ConstraintLayout rlTeamTask = rootView.findViewById(id);
      if (rlTeamTask == null) {
        break missingId;
      }

      id = R.id.rlVisitConsult;
      ConstraintLayout rlVisitConsult = rootView.findViewById(id);
      if (rlVisitConsult == null) {
        break missingId;
      }

      id = R.id.rlVisitRadar;
      ConstraintLayout rlVisitRadar = rootView.findViewById(id);
      if (rlVisitRadar == null) {
        break missingId;
      }

      // This cast runs only after the seven lookups above succeed, so a root of the wrong type is
      // detected late. It then throws ClassCastException rather than the missing-view exception.
      CloudStatusConstraintLayout statusView = (CloudStatusConstraintLayout) rootView;

      id = R.id.team_task_sub_title;
      TextView teamTaskSubTitle = rootView.findViewById(id);
      if (teamTaskSubTitle == null) {
        break missingId;
      }

      id = R.id.team_task_title;
      TextView teamTaskTitle = rootView.findViewById(id);
      if (teamTaskTitle == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.visit_consult_sub_title;
      TextView visitConsultSubTitle = rootView.findViewById(id);
      if (visitConsultSubTitle == null) {
        break missingId;
      }

      id = R.id.visit_consult_title;
      TextView visitConsultTitle = rootView.findViewById(id);
      if (visitConsultTitle == null) {
        break missingId;
      }

      id = R.id.visit_radar_sub_title;
      TextView visitRadarSubTitle = rootView.findViewById(id);
      if (visitRadarSubTitle == null) {
        break missingId;
      }

      id = R.id.visit_radar_title;
      TextView visitRadarTitle = rootView.findViewById(id);
      if (visitRadarTitle == null) {
        break missingId;
      }

      // This second cast of the same root matches the one made for statusView, so both constructor
      // arguments are one object.
      return new ActivityMessageSettingBinding((CloudStatusConstraintLayout) rootView, btnConsult,
          btnOpenMessageSetting, btnRadar, clNotificationNoOpen, rlTeamTask, rlVisitConsult,
          rlVisitRadar, statusView, teamTaskSubTitle, teamTaskTitle, tvSubTitle, tvTitle,
          visitConsultSubTitle, visitConsultTitle, visitRadarSubTitle, visitRadarTitle);
    }
    // Reached only through a break. For example, if tv_title is absent but every earlier view
    // exists, id equals R.id.tv_title and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
