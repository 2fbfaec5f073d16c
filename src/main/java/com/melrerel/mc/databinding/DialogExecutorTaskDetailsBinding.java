/*
 * Builds the dialog_executor_task_details layout, whose root is a ScrollView, and holds references
 * to fifteen views. These are the close image, the share button, a title divider and twelve text
 * views for task details, dispatcher information, times, remark, share and target content. inflate
 * creates the tree from the layout resource and passes its root to bind. bind finds every child by
 * id in a fixed order and builds the instance only when all are present, so each public field is
 * non-null. The first missing id ends the search with a NullPointerException naming that resource.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class DialogExecutorTaskDetailsBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; its type is ScrollView, so getRoot narrows the
   * ViewBinding return type to that class.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView details;

  @NonNull
  public final ImageView dialogCloseImg;

  @NonNull
  public final TextView dispatcherInfoTxt;

  @NonNull
  public final TextView executeTimeTxt;

  @NonNull
  public final TextView remarkTxt;

  @NonNull
  public final Button shareBtn;

  @NonNull
  public final TextView shareContentTxt;

  @NonNull
  public final TextView sharedDescriptionTxt;

  @NonNull
  public final TextView targetContentTxt;

  @NonNull
  public final TextView targetTitleTxt;

  @NonNull
  public final TextView targetTxt;

  @NonNull
  public final TextView taskTitleTxt;

  @NonNull
  public final TextView timeTxt;

  @NonNull
  public final View titleDivider;

  @NonNull
  public final TextView titleTxt;

  /**
   * Private so that bind is the only way to build an instance, which guarantees every argument has
   * already been found non-null.
   */
  private DialogExecutorTaskDetailsBinding(@NonNull ScrollView rootView,
      @NonNull TextView details, @NonNull ImageView dialogCloseImg,
      @NonNull TextView dispatcherInfoTxt, @NonNull TextView executeTimeTxt,
      @NonNull TextView remarkTxt, @NonNull Button shareBtn, @NonNull TextView shareContentTxt,
      @NonNull TextView sharedDescriptionTxt, @NonNull TextView targetContentTxt,
      @NonNull TextView targetTitleTxt, @NonNull TextView targetTxt, @NonNull TextView taskTitleTxt,
      @NonNull TextView timeTxt, @NonNull View titleDivider, @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.details = details;
    this.dialogCloseImg = dialogCloseImg;
    this.dispatcherInfoTxt = dispatcherInfoTxt;
    this.executeTimeTxt = executeTimeTxt;
    this.remarkTxt = remarkTxt;
    this.shareBtn = shareBtn;
    this.shareContentTxt = shareContentTxt;
    this.sharedDescriptionTxt = sharedDescriptionTxt;
    this.targetContentTxt = targetContentTxt;
    this.targetTitleTxt = targetTitleTxt;
    this.targetTxt = targetTxt;
    this.taskTitleTxt = taskTitleTxt;
    this.timeTxt = timeTxt;
    this.titleDivider = titleDivider;
    this.titleTxt = titleTxt;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExecutorTaskDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExecutorTaskDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params here; adding to parent is done below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_executor_task_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExecutorTaskDetailsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every lookup share one failure path: a miss breaks out with id still
    // holding that lookup's id, so the exception below reports the first absent view. For example,
    // if remarkTxt is missing, the search stops there and shareBtn and later views are not
    // checked.
    missingId: {
      id = R.id.details;
      TextView details = rootView.findViewById(id);
      if (details == null) {
        break missingId;
      }

      id = R.id.dialogCloseImg;
      // findViewById's return is cast to the declared local type, so a view with this id that is
      // not an ImageView throws ClassCastException instead of breaking out.
      ImageView dialogCloseImg = rootView.findViewById(id);
      if (dialogCloseImg == null) {
        break missingId;
      }

      id = R.id.dispatcherInfoTxt;
      TextView dispatcherInfoTxt = rootView.findViewById(id);
      if (dispatcherInfoTxt == null) {
        break missingId;
      }

      id = R.id.executeTimeTxt;
      TextView executeTimeTxt = rootView.findViewById(id);
      if (executeTimeTxt == null) {
        break missingId;
      }

      id = R.id.remarkTxt;
      TextView remarkTxt = rootView.findViewById(id);
      if (remarkTxt == null) {
        break missingId;
      }

      id = R.id.shareBtn;
      // Declared as Button, so the view with this id must be a Button or a subclass of it.
      Button shareBtn = rootView.findViewById(id);
      if (shareBtn == null) {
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

      id = R.id.targetContentTxt;
      TextView targetContentTxt = rootView.findViewById(id);
      if (targetContentTxt == null) {
        break missingId;
      }

      id = R.id.targetTitleTxt;
      TextView targetTitleTxt = rootView.findViewById(id);
      if (targetTitleTxt == null) {
        break missingId;
      }

      id = R.id.targetTxt;
      TextView targetTxt = rootView.findViewById(id);
      if (targetTxt == null) {
        break missingId;
      }

      id = R.id.taskTitleTxt;
      TextView taskTitleTxt = rootView.findViewById(id);
      if (taskTitleTxt == null) {
        break missingId;
      }

      id = R.id.timeTxt;
      TextView timeTxt = rootView.findViewById(id);
      if (timeTxt == null) {
        break missingId;
      }

      // This one is held only as a plain View, so any view type with the title_divider id is
      // accepted.
      id = R.id.title_divider;
      View titleDivider = rootView.findViewById(id);
      if (titleDivider == null) {
        break missingId;
      }

      id = R.id.titleTxt;
      TextView titleTxt = rootView.findViewById(id);
      if (titleTxt == null) {
        break missingId;
      }

      // The root is cast to ScrollView, matching getRoot's return type; the fifteen children
      // follow in the constructor's parameter order.
      return new DialogExecutorTaskDetailsBinding((ScrollView) rootView, details, dialogCloseImg,
          dispatcherInfoTxt, executeTimeTxt, remarkTxt, shareBtn, shareContentTxt,
          sharedDescriptionTxt, targetContentTxt, targetTitleTxt, targetTxt, taskTitleTxt, timeTxt,
          titleDivider, titleTxt);
    }
    // getResourceName gives the full package:type/entry name, so the message shows which entry is
    // absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
