/*
 * Binds the master-mode header of the task details layout, whose ConstraintLayout root carries
 * thirty required child views: text views, image views, dividers, two nested ConstraintLayouts and
 * one LinearLayout. Both inflate overloads build the tree and hand the root to bind. bind looks
 * the children up one by one in declaration order, leaves the labeled block at the first missing
 * id and throws with that id's resource name. On success the private constructor stores every
 * reference once; the fields never change afterwards, though the views' contents can.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

/**
 * Task detailed view, master mode header.
 */
public final class TaskItemDetailsMasterHeaderBinding implements ViewBinding {
  /**
   * The root itself, returned by getRoot; every other field is found in its tree by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bottomView, dateDivider, dayRepeatDivider and titleDivider are plain View fields, so any view
   * class under those ids passes bind.
   */
  @NonNull
  public final View bottomView;

  @NonNull
  public final View dateDivider;

  /**
   * dateNext and datePrevious are typed ImageView, so a view of another class carrying either id
   * throws ClassCastException in bind rather than the missing-id exception.
   */
  @NonNull
  public final ImageView dateNext;

  @NonNull
  public final ImageView datePrevious;

  @NonNull
  public final TextView dateTxt;

  /**
   * dayRepeat and dayRepeatInfo are nested ConstraintLayouts in the same tree; findViewById
   * searches inside them too, so ids within them still resolve from the root.
   */
  @NonNull
  public final ConstraintLayout dayRepeat;

  @NonNull
  public final View dayRepeatDivider;

  @NonNull
  public final ConstraintLayout dayRepeatInfo;

  @NonNull
  public final TextView details;

  @NonNull
  public final TextView everyTxt;

  @NonNull
  public final TextView executeTimeTxt;

  @NonNull
  public final TextView memberStatusTitle;

  @NonNull
  public final TextView memberStatusTxt;

  @NonNull
  public final TextView remarkTxt;

  @NonNull
  public final TextView shareContentTxt;

  @NonNull
  public final TextView sharedDescriptionTxt;

  @NonNull
  public final TextView statusContentTxt;

  @NonNull
  public final TextView statusTitleTxt;

  @NonNull
  public final TextView targetDetailsTxt;

  @NonNull
  public final TextView targetTitleTxt;

  @NonNull
  public final TextView taskStatusTxt;

  @NonNull
  public final TextView taskTitleTxt;

  @NonNull
  public final TextView taskTypeTxt;

  @NonNull
  public final TextView timeTxt;

  /**
   * Bound from the id title_divider, the only id in this class spelled differently from its field
   * name, so searching the layout for titleDivider will not find it.
   */
  @NonNull
  public final View titleDivider;

  /**
   * Typed LinearLayout, so LinearLayout methods can be called on it without a cast, and a view of
   * another class with this id fails bind with ClassCastException.
   */
  @NonNull
  public final LinearLayout variableLL;

  @NonNull
  public final TextView wholeProcessDetailsTxt;

  @NonNull
  public final TextView wholeProcessRepeatTitle;

  @NonNull
  public final TextView wholeProcessTitle;

  @NonNull
  public final TextView wholeStatusDetailsRepeatTxt;

  /**
   * Private, so instances come only from bind, where every argument has already been checked
   * non-null; arguments are stored in the order they are passed.
   */
  private TaskItemDetailsMasterHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomView, @NonNull View dateDivider, @NonNull ImageView dateNext,
      @NonNull ImageView datePrevious, @NonNull TextView dateTxt,
      @NonNull ConstraintLayout dayRepeat, @NonNull View dayRepeatDivider,
      @NonNull ConstraintLayout dayRepeatInfo, @NonNull TextView details,
      @NonNull TextView everyTxt, @NonNull TextView executeTimeTxt,
      @NonNull TextView memberStatusTitle, @NonNull TextView memberStatusTxt,
      @NonNull TextView remarkTxt, @NonNull TextView shareContentTxt,
      @NonNull TextView sharedDescriptionTxt, @NonNull TextView statusContentTxt,
      @NonNull TextView statusTitleTxt, @NonNull TextView targetDetailsTxt,
      @NonNull TextView targetTitleTxt, @NonNull TextView taskStatusTxt,
      @NonNull TextView taskTitleTxt, @NonNull TextView taskTypeTxt, @NonNull TextView timeTxt,
      @NonNull View titleDivider, @NonNull LinearLayout variableLL,
      @NonNull TextView wholeProcessDetailsTxt, @NonNull TextView wholeProcessRepeatTitle,
      @NonNull TextView wholeProcessTitle, @NonNull TextView wholeStatusDetailsRepeatTxt) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.dateDivider = dateDivider;
    this.dateNext = dateNext;
    this.datePrevious = datePrevious;
    this.dateTxt = dateTxt;
    this.dayRepeat = dayRepeat;
    this.dayRepeatDivider = dayRepeatDivider;
    this.dayRepeatInfo = dayRepeatInfo;
    this.details = details;
    this.everyTxt = everyTxt;
    this.executeTimeTxt = executeTimeTxt;
    this.memberStatusTitle = memberStatusTitle;
    this.memberStatusTxt = memberStatusTxt;
    this.remarkTxt = remarkTxt;
    this.shareContentTxt = shareContentTxt;
    this.sharedDescriptionTxt = sharedDescriptionTxt;
    this.statusContentTxt = statusContentTxt;
    this.statusTitleTxt = statusTitleTxt;
    this.targetDetailsTxt = targetDetailsTxt;
    this.targetTitleTxt = targetTitleTxt;
    this.taskStatusTxt = taskStatusTxt;
    this.taskTitleTxt = taskTitleTxt;
    this.taskTypeTxt = taskTypeTxt;
    this.timeTxt = timeTxt;
    this.titleDivider = titleDivider;
    this.variableLL = variableLL;
    this.wholeProcessDetailsTxt = wholeProcessDetailsTxt;
    this.wholeProcessRepeatTitle = wholeProcessRepeatTitle;
    this.wholeProcessTitle = wholeProcessTitle;
    this.wholeStatusDetailsRepeatTxt = wholeStatusDetailsRepeatTxt;
  }

  /**
   * Returns ConstraintLayout rather than View, narrowing the ViewBinding return type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the root gets no layout params generated from a
   * parent and is attached nowhere.
   */
  @NonNull
  public static TaskItemDetailsMasterHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskItemDetailsMasterHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the header root instead of the parent, which bind needs, while
    // a non-null parent still supplies layout params. addView then attaches it; attachToParent
    // true with a null parent fails there.
    View root = inflater.inflate(R.layout.task_item_details_master_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskItemDetailsMasterHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so on leaving the block early it names the view not
    // found. A successful pass exits through the return and never reaches the throw.
    missingId: {
      // The checks stop at the first miss, so when several views are absent only the earliest is
      // reported. For example, if bottomView and remarkTxt are both missing, only bottomView
      // appears in the message.
      id = R.id.bottomView;
      View bottomView = rootView.findViewById(id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.dateDivider;
      View dateDivider = rootView.findViewById(id);
      if (dateDivider == null) {
        break missingId;
      }

      id = R.id.dateNext;
      ImageView dateNext = rootView.findViewById(id);
      if (dateNext == null) {
        break missingId;
      }

      id = R.id.datePrevious;
      ImageView datePrevious = rootView.findViewById(id);
      if (datePrevious == null) {
        break missingId;
      }

      id = R.id.dateTxt;
      TextView dateTxt = rootView.findViewById(id);
      if (dateTxt == null) {
        break missingId;
      }

      id = R.id.dayRepeat;
      ConstraintLayout dayRepeat = rootView.findViewById(id);
      if (dayRepeat == null) {
        break missingId;
      }

      id = R.id.dayRepeatDivider;
      View dayRepeatDivider = rootView.findViewById(id);
      if (dayRepeatDivider == null) {
        break missingId;
      }

      id = R.id.dayRepeatInfo;
      ConstraintLayout dayRepeatInfo = rootView.findViewById(id);
      if (dayRepeatInfo == null) {
        break missingId;
      }

      id = R.id.details;
      TextView details = rootView.findViewById(id);
      if (details == null) {
        break missingId;
      }

      id = R.id.everyTxt;
      TextView everyTxt = rootView.findViewById(id);
      if (everyTxt == null) {
        break missingId;
      }

      id = R.id.executeTimeTxt;
      TextView executeTimeTxt = rootView.findViewById(id);
      if (executeTimeTxt == null) {
        break missingId;
      }

      id = R.id.memberStatusTitle;
      TextView memberStatusTitle = rootView.findViewById(id);
      if (memberStatusTitle == null) {
        break missingId;
      }

      id = R.id.memberStatusTxt;
      TextView memberStatusTxt = rootView.findViewById(id);
      if (memberStatusTxt == null) {
        break missingId;
      }

      id = R.id.remarkTxt;
      TextView remarkTxt = rootView.findViewById(id);
      if (remarkTxt == null) {
        break missingId;
      }

      id = R.id.shareContentTxt;
      TextView shareContentTxt = rootView.findViewById(id);
      if (shareContentTxt == null) {
        break missingId;
      }

      id = R.id.sharedDescriptionTxt;
      TextView sharedDescriptionTxt = rootView.findViewById(id);
      if (sharedDescriptionTxt == null) {
        break missingId;
      }

      id = R.id.statusContentTxt;
      TextView statusContentTxt = rootView.findViewById(id);
      if (statusContentTxt == null) {
        break missingId;
      }

      id = R.id.statusTitleTxt;
      TextView statusTitleTxt = rootView.findViewById(id);
      if (statusTitleTxt == null) {
        break missingId;
      }

      id = R.id.targetDetailsTxt;
      TextView targetDetailsTxt = rootView.findViewById(id);
      if (targetDetailsTxt == null) {
        break missingId;
      }

      id = R.id.targetTitleTxt;
      TextView targetTitleTxt = rootView.findViewById(id);
      if (targetTitleTxt == null) {
        break missingId;
      }

      id = R.id.taskStatusTxt;
      TextView taskStatusTxt = rootView.findViewById(id);
      if (taskStatusTxt == null) {
        break missingId;
      }

      id = R.id.taskTitleTxt;
      TextView taskTitleTxt = rootView.findViewById(id);
      if (taskTitleTxt == null) {
        break missingId;
      }

      id = R.id.taskTypeTxt;
      TextView taskTypeTxt = rootView.findViewById(id);
      if (taskTypeTxt == null) {
        break missingId;
      }

      id = R.id.timeTxt;
      TextView timeTxt = rootView.findViewById(id);
      if (timeTxt == null) {
        break missingId;
      }

      // Resolved like the others; a layout lacking it gives a message ending in id/title_divider,
      // not titleDivider.
      id = R.id.title_divider;
      View titleDivider = rootView.findViewById(id);
      if (titleDivider == null) {
        break missingId;
      }

      id = R.id.variableLL;
      LinearLayout variableLL = rootView.findViewById(id);
      if (variableLL == null) {
        break missingId;
      }

      id = R.id.wholeProcessDetailsTxt;
      TextView wholeProcessDetailsTxt = rootView.findViewById(id);
      if (wholeProcessDetailsTxt == null) {
        break missingId;
      }

      id = R.id.wholeProcessRepeatTitle;
      TextView wholeProcessRepeatTitle = rootView.findViewById(id);
      if (wholeProcessRepeatTitle == null) {
        break missingId;
      }

      id = R.id.wholeProcessTitle;
      TextView wholeProcessTitle = rootView.findViewById(id);
      if (wholeProcessTitle == null) {
        break missingId;
      }

      id = R.id.wholeStatusDetailsRepeatTxt;
      TextView wholeStatusDetailsRepeatTxt = rootView.findViewById(id);
      if (wholeStatusDetailsRepeatTxt == null) {
        break missingId;
      }

      // The root cast comes last, so a root of the wrong class throws ClassCastException only
      // after all thirty lookups succeed.
      return new TaskItemDetailsMasterHeaderBinding((ConstraintLayout) rootView, bottomView,
          dateDivider, dateNext, datePrevious, dateTxt, dayRepeat, dayRepeatDivider, dayRepeatInfo,
          details, everyTxt, executeTimeTxt, memberStatusTitle, memberStatusTxt, remarkTxt,
          shareContentTxt, sharedDescriptionTxt, statusContentTxt, statusTitleTxt, targetDetailsTxt,
          targetTitleTxt, taskStatusTxt, taskTitleTxt, taskTypeTxt, timeTxt, titleDivider,
          variableLL, wholeProcessDetailsTxt, wholeProcessRepeatTitle, wholeProcessTitle,
          wholeStatusDetailsRepeatTxt);
    }
    // getResourceName turns the int id back into package:type/entry form, for example
    // com.melrerel.mc:id/dateTxt. It throws Resources.NotFoundException if the id is not in the
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view raises NullPointerException, the same type bind raises for a null rootView at
    // its first findViewById call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
