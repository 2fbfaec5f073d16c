/*
 * Wraps the share-detail screen layout so callers get typed, non-null references to its views
 * instead of repeated lookups. A caller either inflates the layout through one of the inflate
 * methods, both of which end in bind, or hands bind a root that is already inflated. bind resolves
 * each required child by ID in a fixed order and throws on the first one it cannot find, so a
 * returned object always has every field set. All fields are final and assigned once in the
 * private constructor, and the binding keeps no other state.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;
import com.melrerel.mc.ui.view.status.CloudStatusConstraintLayout;
import com.melrerel.module_common.view.TitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityShareDetailLayoutBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout, cast to LinearLayout in bind and returned by getRoot.
   * It is a different field from rootView below.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * Every public view field is final and set only in the constructor, so these view references
   * stay alive for as long as the binding itself is reachable.
   */
  @NonNull
  public final ConstraintLayout clRefreshTop;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final LinearLayout llAverageDuration;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llForwardCount;

  @NonNull
  public final LinearLayout llVisitCount;

  @NonNull
  public final LinearLayout llVisitTimes;

  @NonNull
  public final RecyclerView rcVisitor;

  @NonNull
  public final SmartRefreshLayout refreshLyt;

  /**
   * A CloudStatusConstraintLayout found by ID under the LinearLayout root, so it is not the root
   * itself. bind looks it up with an ID taken from the com.haibin.calendarview R class rather than
   * this app's R.
   */
  @NonNull
  public final CloudStatusConstraintLayout rootView;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvAvgDurationTitle;

  @NonNull
  public final TextView tvEntrance;

  @NonNull
  public final TextView tvForwardCount;

  @NonNull
  public final TextView tvForwardTitle;

  @NonNull
  public final TextView tvLastShareContent;

  @NonNull
  public final TextView tvLastShareTitle;

  @NonNull
  public final TextView tvLinkData;

  @NonNull
  public final TextView tvLinkTitle;

  @NonNull
  public final TextView tvMainTitle;

  @NonNull
  public final TextView tvReadMin;

  @NonNull
  public final TextView tvReadSecond;

  @NonNull
  public final TextView tvSanQrTimes;

  @NonNull
  public final TextView tvSanQrTimesContent;

  @NonNull
  public final TextView tvShareData;

  @NonNull
  public final TextView tvShareTitle;

  @NonNull
  public final TextView tvSplit;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvVisitCount;

  @NonNull
  public final TextView tvVisitCountTitle;

  @NonNull
  public final TextView tvVisitTime;

  @NonNull
  public final TextView tvVisitTimeTitle;

  @NonNull
  public final View vMiddleLine;

  @NonNull
  public final View vTitleLine;

  private ActivityShareDetailLayoutBinding(@NonNull LinearLayout root,
      @NonNull ConstraintLayout clRefreshTop, @NonNull ConstraintLayout clTop,
      @NonNull ImageView ivEmpty, @NonNull LinearLayout llAverageDuration,
      @NonNull LinearLayout llEmpty, @NonNull LinearLayout llForwardCount,
      @NonNull LinearLayout llVisitCount, @NonNull LinearLayout llVisitTimes,
      @NonNull RecyclerView rcVisitor, @NonNull SmartRefreshLayout refreshLyt,
      @NonNull CloudStatusConstraintLayout rootView, @NonNull TitleView titleView,
      @NonNull TextView tvAvgDurationTitle, @NonNull TextView tvEntrance,
      @NonNull TextView tvForwardCount, @NonNull TextView tvForwardTitle,
      @NonNull TextView tvLastShareContent, @NonNull TextView tvLastShareTitle,
      @NonNull TextView tvLinkData, @NonNull TextView tvLinkTitle, @NonNull TextView tvMainTitle,
      @NonNull TextView tvReadMin, @NonNull TextView tvReadSecond, @NonNull TextView tvSanQrTimes,
      @NonNull TextView tvSanQrTimesContent, @NonNull TextView tvShareData,
      @NonNull TextView tvShareTitle, @NonNull TextView tvSplit, @NonNull TextView tvUnit,
      @NonNull TextView tvVisitCount, @NonNull TextView tvVisitCountTitle,
      @NonNull TextView tvVisitTime, @NonNull TextView tvVisitTimeTitle, @NonNull View vMiddleLine,
      @NonNull View vTitleLine) {
    // Plain reference assignments; the binding points at views owned by the layout and neither
    // detaches nor replaces them.
    this.root = root;
    this.clRefreshTop = clRefreshTop;
    this.clTop = clTop;
    this.ivEmpty = ivEmpty;
    this.llAverageDuration = llAverageDuration;
    this.llEmpty = llEmpty;
    this.llForwardCount = llForwardCount;
    this.llVisitCount = llVisitCount;
    this.llVisitTimes = llVisitTimes;
    this.rcVisitor = rcVisitor;
    this.refreshLyt = refreshLyt;
    this.rootView = rootView;
    this.titleView = titleView;
    this.tvAvgDurationTitle = tvAvgDurationTitle;
    this.tvEntrance = tvEntrance;
    this.tvForwardCount = tvForwardCount;
    this.tvForwardTitle = tvForwardTitle;
    this.tvLastShareContent = tvLastShareContent;
    this.tvLastShareTitle = tvLastShareTitle;
    this.tvLinkData = tvLinkData;
    this.tvLinkTitle = tvLinkTitle;
    this.tvMainTitle = tvMainTitle;
    this.tvReadMin = tvReadMin;
    this.tvReadSecond = tvReadSecond;
    this.tvSanQrTimes = tvSanQrTimes;
    this.tvSanQrTimesContent = tvSanQrTimesContent;
    this.tvShareData = tvShareData;
    this.tvShareTitle = tvShareTitle;
    this.tvSplit = tvSplit;
    this.tvUnit = tvUnit;
    this.tvVisitCount = tvVisitCount;
    this.tvVisitCountTitle = tvVisitCountTitle;
    this.tvVisitTime = tvVisitTime;
    this.tvVisitTimeTitle = tvVisitTimeTitle;
    this.vMiddleLine = vMiddleLine;
    this.vTitleLine = vTitleLine;
  }

  /**
   * Returns the layout's top-level LinearLayout, which is the same object that was passed to bind.
   * This is the view to attach to a window or container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root carries no parent-derived layout params until something
   * adds it to a container.
   */
  @NonNull
  public static ActivityShareDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or the addView call throws a
   * NullPointerException. When it is false, parent may be null and is used only for layout params.
   */
  @NonNull
  public static ActivityShareDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the root from parent
    // while still returning the root itself. With true, LayoutInflater would return parent
    // instead, and bind would receive the wrong view.
    View root = inflater.inflate(R.layout.activity_share_detail_layout, parent, false);
    // Attaching happens before bind, so if an ID is missing the exception is thrown after the root
    // is already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every required child of rootView by ID and builds the binding. findViewById searches
   * rootView and all its descendants, so these views may sit at any depth. rootView must be a
   * LinearLayout, or the final cast throws ClassCastException after all lookups have succeeded.
   */
  @NonNull
  public static ActivityShareDetailLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. After a break it still names the view that was not
    // found, and the error message below relies on that.
    int id;
    // A break leaves this labeled block, skipping the return and falling through to the throw, so
    // no null check needs a message of its own.
    missingId: {
      // Each step sets id before calling findViewById, and lookups run top to bottom. If several
      // views are missing, only the first in this order is reported; for example, with both clTop
      // and tvUnit absent, the message names clTop.
      id = R.id.clRefreshTop;
      // findViewById returns null when no view with this ID exists under rootView; that is the
      // only case that ends the block early.
      ConstraintLayout clRefreshTop = rootView.findViewById(R.id.clRefreshTop);
      if (clRefreshTop == null) {
        break missingId;
      }

      id = R.id.clTop;
      ConstraintLayout clTop = rootView.findViewById(R.id.clTop);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = rootView.findViewById(R.id.iv_empty);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.llAverageDuration;
      LinearLayout llAverageDuration = rootView.findViewById(R.id.llAverageDuration);
      if (llAverageDuration == null) {
        break missingId;
      }

      id = R.id.llEmpty;
      LinearLayout llEmpty = rootView.findViewById(R.id.llEmpty);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.llForwardCount;
      LinearLayout llForwardCount = rootView.findViewById(R.id.llForwardCount);
      if (llForwardCount == null) {
        break missingId;
      }

      id = R.id.llVisitCount;
      LinearLayout llVisitCount = rootView.findViewById(R.id.llVisitCount);
      if (llVisitCount == null) {
        break missingId;
      }

      id = R.id.llVisitTimes;
      LinearLayout llVisitTimes = rootView.findViewById(R.id.llVisitTimes);
      if (llVisitTimes == null) {
        break missingId;
      }

      id = R.id.rcVisitor;
      RecyclerView rcVisitor = rootView.findViewById(R.id.rcVisitor);
      if (rcVisitor == null) {
        break missingId;
      }

      id = R.id.refreshLyt;
      SmartRefreshLayout refreshLyt = rootView.findViewById(R.id.refreshLyt);
      if (refreshLyt == null) {
        break missingId;
      }

      // This ID comes from the com.haibin.calendarview R class, so the lookup succeeds only if the
      // layout holds a view carrying that rootView ID.
      id = com.haibin.calendarview.R.id.rootView;
      // The local is named rootView1 because the parameter already uses the name rootView.
      CloudStatusConstraintLayout rootView1 = rootView.findViewById(com.haibin.calendarview.R.id.rootView);
      if (rootView1 == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = rootView.findViewById(R.id.titleView);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_avgDuration_title;
      TextView tvAvgDurationTitle = rootView.findViewById(R.id.tv_avgDuration_title);
      if (tvAvgDurationTitle == null) {
        break missingId;
      }

      id = R.id.tvEntrance;
      TextView tvEntrance = rootView.findViewById(R.id.tvEntrance);
      if (tvEntrance == null) {
        break missingId;
      }

      id = R.id.tv_forwardCount;
      TextView tvForwardCount = rootView.findViewById(R.id.tv_forwardCount);
      if (tvForwardCount == null) {
        break missingId;
      }

      id = R.id.tv_forwardTitle;
      TextView tvForwardTitle = rootView.findViewById(R.id.tv_forwardTitle);
      if (tvForwardTitle == null) {
        break missingId;
      }

      id = R.id.tvLastShareContent;
      TextView tvLastShareContent = rootView.findViewById(R.id.tvLastShareContent);
      if (tvLastShareContent == null) {
        break missingId;
      }

      id = R.id.tvLastShareTitle;
      TextView tvLastShareTitle = rootView.findViewById(R.id.tvLastShareTitle);
      if (tvLastShareTitle == null) {
        break missingId;
      }

      id = R.id.tvLinkData;
      TextView tvLinkData = rootView.findViewById(R.id.tvLinkData);
      if (tvLinkData == null) {
        break missingId;
      }

      id = R.id.tvLinkTitle;
      TextView tvLinkTitle = rootView.findViewById(R.id.tvLinkTitle);
      if (tvLinkTitle == null) {
        break missingId;
      }

      id = R.id.tvMainTitle;
      TextView tvMainTitle = rootView.findViewById(R.id.tvMainTitle);
      if (tvMainTitle == null) {
        break missingId;
      }

      id = R.id.tvReadMin;
      TextView tvReadMin = rootView.findViewById(R.id.tvReadMin);
      if (tvReadMin == null) {
        break missingId;
      }

      id = R.id.tvReadSecond;
      TextView tvReadSecond = rootView.findViewById(R.id.tvReadSecond);
      if (tvReadSecond == null) {
        break missingId;
      }

      id = R.id.tvSanQrTimes;
      TextView tvSanQrTimes = rootView.findViewById(R.id.tvSanQrTimes);
      if (tvSanQrTimes == null) {
        break missingId;
      }

      id = R.id.tvSanQrTimesContent;
      TextView tvSanQrTimesContent = rootView.findViewById(R.id.tvSanQrTimesContent);
      if (tvSanQrTimesContent == null) {
        break missingId;
      }

      id = R.id.tvShareData;
      TextView tvShareData = rootView.findViewById(R.id.tvShareData);
      if (tvShareData == null) {
        break missingId;
      }

      id = R.id.tv_shareTitle;
      TextView tvShareTitle = rootView.findViewById(R.id.tv_shareTitle);
      if (tvShareTitle == null) {
        break missingId;
      }

      id = R.id.tv_split;
      TextView tvSplit = rootView.findViewById(R.id.tv_split);
      if (tvSplit == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = rootView.findViewById(R.id.tvUnit);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_visitCount;
      TextView tvVisitCount = rootView.findViewById(R.id.tv_visitCount);
      if (tvVisitCount == null) {
        break missingId;
      }

      id = R.id.tv_visitCount_title;
      TextView tvVisitCountTitle = rootView.findViewById(R.id.tv_visitCount_title);
      if (tvVisitCountTitle == null) {
        break missingId;
      }

      id = R.id.tv_visitTime;
      TextView tvVisitTime = rootView.findViewById(R.id.tv_visitTime);
      if (tvVisitTime == null) {
        break missingId;
      }

      id = R.id.tv_visitTime_title;
      TextView tvVisitTimeTitle = rootView.findViewById(R.id.tv_visitTime_title);
      if (tvVisitTimeTitle == null) {
        break missingId;
      }

      id = R.id.vMiddleLine;
      View vMiddleLine = rootView.findViewById(R.id.vMiddleLine);
      if (vMiddleLine == null) {
        break missingId;
      }

      id = R.id.vTitleLine;
      View vTitleLine = rootView.findViewById(R.id.vTitleLine);
      if (vTitleLine == null) {
        break missingId;
      }

      // Every local passed here has passed its null check, so the cast of rootView to LinearLayout
      // is the last step that can fail.
      return new ActivityShareDetailLayoutBinding((LinearLayout) rootView, clRefreshTop, clTop,
          ivEmpty, llAverageDuration, llEmpty, llForwardCount, llVisitCount, llVisitTimes, rcVisitor,
          refreshLyt, rootView1, titleView, tvAvgDurationTitle, tvEntrance, tvForwardCount,
          tvForwardTitle, tvLastShareContent, tvLastShareTitle, tvLinkData, tvLinkTitle, tvMainTitle,
          tvReadMin, tvReadSecond, tvSanQrTimes, tvSanQrTimesContent, tvShareData, tvShareTitle,
          tvSplit, tvUnit, tvVisitCount, tvVisitCountTitle, tvVisitTime, tvVisitTimeTitle,
          vMiddleLine, vTitleLine);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message names
    // the view readably. It throws Resources.NotFoundException if these resources do not know the
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals that a required view is absent from the inflated layout, for example after a layout
    // edit removes or renames one of the IDs checked above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
