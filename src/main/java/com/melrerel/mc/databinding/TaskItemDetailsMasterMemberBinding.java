/*
 * Binds the master task details member row: a ConstraintLayout root with an avatar image, a
 * divider, name and process texts, and a status image and text. Both inflate overloads create this
 * tree and pass its root to bind. bind finds the six children by id in declaration order and
 * throws with the first missing id's resource name. Otherwise it hands all references to the
 * private constructor.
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
 * 主任务详情 执行人员 子任务概述
 */
public final class TaskItemDetailsMasterMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * avatarImg and statusImg are ImageViews; a differently classed view under either id throws
   * ClassCastException during bind.
   */
  @NonNull
  public final ImageView avatarImg;

  /**
   * Plain View, so no class check applies to the divider.
   */
  @NonNull
  public final View memberItemDivider;

  @NonNull
  public final TextView memberNameTxt;

  @NonNull
  public final TextView memberProcessTxt;

  @NonNull
  public final ImageView statusImg;

  @NonNull
  public final TextView statusTxt;

  private TaskItemDetailsMasterMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatarImg, @NonNull View memberItemDivider,
      @NonNull TextView memberNameTxt, @NonNull TextView memberProcessTxt,
      @NonNull ImageView statusImg, @NonNull TextView statusTxt) {
    this.rootView = rootView;
    this.avatarImg = avatarImg;
    this.memberItemDivider = memberItemDivider;
    this.memberNameTxt = memberNameTxt;
    this.memberProcessTxt = memberProcessTxt;
    this.statusImg = statusImg;
    this.statusTxt = statusTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskItemDetailsMasterMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root carries no parent-generated layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskItemDetailsMasterMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps the member row as the returned view for bind; attaching
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.task_item_details_master_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskItemDetailsMasterMemberBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup sets id first. For example, a break reports id/memberNameTxt when the avatar
      // and divider were found but the name text was not.
      id = R.id.avatarImg;
      ImageView avatarImg = rootView.findViewById(id);
      if (avatarImg == null) {
        break missingId;
      }

      id = R.id.memberItemDivider;
      View memberItemDivider = rootView.findViewById(id);
      if (memberItemDivider == null) {
        break missingId;
      }

      id = R.id.memberNameTxt;
      TextView memberNameTxt = rootView.findViewById(id);
      if (memberNameTxt == null) {
        break missingId;
      }

      id = R.id.memberProcessTxt;
      TextView memberProcessTxt = rootView.findViewById(id);
      if (memberProcessTxt == null) {
        break missingId;
      }

      id = R.id.statusImg;
      ImageView statusImg = rootView.findViewById(id);
      if (statusImg == null) {
        break missingId;
      }

      id = R.id.statusTxt;
      TextView statusTxt = rootView.findViewById(id);
      if (statusTxt == null) {
        break missingId;
      }

      // The root is cast only after all six lookups, so a wrongly typed root surfaces as
      // ClassCastException, not as a missing-id error.
      return new TaskItemDetailsMasterMemberBinding((ConstraintLayout) rootView, avatarImg,
          memberItemDivider, memberNameTxt, memberProcessTxt, statusImg, statusTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
