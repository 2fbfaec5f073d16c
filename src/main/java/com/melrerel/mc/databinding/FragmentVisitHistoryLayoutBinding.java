/*
 * Binds the visit history layout, exposing its two SmartRefreshLayouts, two RecyclerViews, four
 * LinearLayout rows, their TextViews and a divider-like View as typed fields. inflate builds the
 * tree from fragment_visit_history_layout and passes it to bind, which looks up twenty-two
 * children by id in a fixed order and stops at the first absent one. The ConstraintLayout root is
 * kept privately for getRoot, while a separate CloudStatusConstraintLayout found inside the tree
 * is exposed as the public rootView field, so the two are different views.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;
import com.melrerel.mc.ui.view.status.CloudStatusConstraintLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentVisitHistoryLayoutBinding implements ViewBinding {
/**
 * The inflated root itself, returned by getRoot; not the same view as the public rootView field.
 */
@NonNull
private final ConstraintLayout rootView_;

@NonNull
public final SmartRefreshLayout cardHistoryRefresh;

@NonNull
public final ConstraintLayout constraintLayout;

@NonNull
public final LinearLayout llAverageDuration;

@NonNull
public final LinearLayout llForwardCount;

@NonNull
public final LinearLayout llVisitCount;

@NonNull
public final LinearLayout llVisitTimes;

@NonNull
public final RecyclerView rcShareList;

@NonNull
public final RecyclerView rcTypeList;

/**
 * Found by id inside the tree rather than taken from the root, so it is a child view, not the
 * object getRoot returns.
 */
@NonNull
public final CloudStatusConstraintLayout rootView;

@NonNull
public final SmartRefreshLayout shareHistoryRefresh;

@NonNull
public final TextView tvAvgDuration;

@NonNull
public final TextView tvEndTime;

@NonNull
public final TextView tvForwardCount;

@NonNull
public final TextView tvForwardCount1;

@NonNull
public final TextView tvReadMin;

@NonNull
public final TextView tvReadSecond;

@NonNull
public final TextView tvVisitCount;

@NonNull
public final TextView tvVisitCount1;

@NonNull
public final TextView tvVisitDynamic;

@NonNull
public final TextView tvVisitTime;

@NonNull
public final TextView tvVisitTime1;

@NonNull
public final View vLeftLine;

/**
 * Private, so every instance comes from bind with all twenty-two children already checked
 * non-null; the argument order matches the order bind passes them in.
 */
private FragmentVisitHistoryLayoutBinding(@NonNull ConstraintLayout rootView_,
    @NonNull SmartRefreshLayout cardHistoryRefresh, @NonNull ConstraintLayout constraintLayout,
    @NonNull LinearLayout llAverageDuration, @NonNull LinearLayout llForwardCount,
    @NonNull LinearLayout llVisitCount, @NonNull LinearLayout llVisitTimes,
    @NonNull RecyclerView rcShareList, @NonNull RecyclerView rcTypeList,
    @NonNull CloudStatusConstraintLayout rootView,
    @NonNull SmartRefreshLayout shareHistoryRefresh, @NonNull TextView tvAvgDuration,
    @NonNull TextView tvEndTime, @NonNull TextView tvForwardCount,
    @NonNull TextView tvForwardCount1, @NonNull TextView tvReadMin, @NonNull TextView tvReadSecond,
    @NonNull TextView tvVisitCount, @NonNull TextView tvVisitCount1,
    @NonNull TextView tvVisitDynamic, @NonNull TextView tvVisitTime, @NonNull TextView tvVisitTime1,
    @NonNull View vLeftLine) {
    this.rootView_ = rootView_;
    this.cardHistoryRefresh = cardHistoryRefresh;
    this.constraintLayout = constraintLayout;
    this.llAverageDuration = llAverageDuration;
    this.llForwardCount = llForwardCount;
    this.llVisitCount = llVisitCount;
    this.llVisitTimes = llVisitTimes;
    this.rcShareList = rcShareList;
    this.rcTypeList = rcTypeList;
    this.rootView = rootView;
    this.shareHistoryRefresh = shareHistoryRefresh;
    this.tvAvgDuration = tvAvgDuration;
    this.tvEndTime = tvEndTime;
    this.tvForwardCount = tvForwardCount;
    this.tvForwardCount1 = tvForwardCount1;
    this.tvReadMin = tvReadMin;
    this.tvReadSecond = tvReadSecond;
    this.tvVisitCount = tvVisitCount;
    this.tvVisitCount1 = tvVisitCount1;
    this.tvVisitDynamic = tvVisitDynamic;
    this.tvVisitTime = tvVisitTime;
    this.tvVisitTime1 = tvVisitTime1;
    this.vLeftLine = vLeftLine;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
    return rootView_;
}

@NonNull
public static FragmentVisitHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static FragmentVisitHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout parameters without adding
    // the view; the explicit addView below does the attaching, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_visit_history_layout, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    // bind runs after any attaching, so a layout missing a required child throws even though the
    // view has already been added to the parent.
    return bind(root);
}

@NonNull
public static FragmentVisitHistoryLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
        // Lookups run in alphabetical order of the fields, and id is overwritten before each one,
        // so on a break it holds the id of the first child not found; for example, if both
        // tv_end_time and v_left_line are absent, the message names tv_end_time.
        id = R.id.card_history_refresh;
        SmartRefreshLayout cardHistoryRefresh = (SmartRefreshLayout) rootView.findViewById(id);
        if (cardHistoryRefresh == null) {
            break missingId;
        }

        id = R.id.constraintLayout;
        // findViewById searches the whole subtree from the root, and each cast throws
        // ClassCastException if the view carrying that id has a different type than the field.
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView.findViewById(id);
        if (constraintLayout == null) {
            break missingId;
        }

        id = R.id.ll_average_duration;
        LinearLayout llAverageDuration = (LinearLayout) rootView.findViewById(id);
        if (llAverageDuration == null) {
            break missingId;
        }

        id = R.id.ll_forward_count;
        LinearLayout llForwardCount = (LinearLayout) rootView.findViewById(id);
        if (llForwardCount == null) {
            break missingId;
        }

        id = R.id.ll_visit_count;
        LinearLayout llVisitCount = (LinearLayout) rootView.findViewById(id);
        if (llVisitCount == null) {
            break missingId;
        }

        id = R.id.ll_visit_times;
        LinearLayout llVisitTimes = (LinearLayout) rootView.findViewById(id);
        if (llVisitTimes == null) {
            break missingId;
        }

        id = R.id.rc_share_list;
        RecyclerView rcShareList = (RecyclerView) rootView.findViewById(id);
        if (rcShareList == null) {
            break missingId;
        }

        id = R.id.rc_type_list;
        RecyclerView rcTypeList = (RecyclerView) rootView.findViewById(id);
        if (rcTypeList == null) {
            break missingId;
        }

        // This id comes from the R class of the com.haibin.calendarview package rather than the
        // app's own R, and the view found under it is cast to CloudStatusConstraintLayout.
        id = com.haibin.calendarview.R.id.rootView;
        CloudStatusConstraintLayout rootView_ = (CloudStatusConstraintLayout) rootView.findViewById(id);
        if (rootView_ == null) {
            break missingId;
        }

        id = R.id.share_history_refresh;
        SmartRefreshLayout shareHistoryRefresh = (SmartRefreshLayout) rootView.findViewById(id);
        if (shareHistoryRefresh == null) {
            break missingId;
        }

        id = R.id.tv_avg_duration;
        TextView tvAvgDuration = (TextView) rootView.findViewById(id);
        if (tvAvgDuration == null) {
            break missingId;
        }

        id = R.id.tv_end_time;
        TextView tvEndTime = (TextView) rootView.findViewById(id);
        if (tvEndTime == null) {
            break missingId;
        }

        id = R.id.tv_forward_count;
        TextView tvForwardCount = (TextView) rootView.findViewById(id);
        if (tvForwardCount == null) {
            break missingId;
        }

        id = R.id.tv_forward_count1;
        TextView tvForwardCount1 = (TextView) rootView.findViewById(id);
        if (tvForwardCount1 == null) {
            break missingId;
        }

        id = R.id.tv_read_min;
        TextView tvReadMin = (TextView) rootView.findViewById(id);
        if (tvReadMin == null) {
            break missingId;
        }

        id = R.id.tv_read_second;
        TextView tvReadSecond = (TextView) rootView.findViewById(id);
        if (tvReadSecond == null) {
            break missingId;
        }

        id = R.id.tv_visit_count;
        TextView tvVisitCount = (TextView) rootView.findViewById(id);
        if (tvVisitCount == null) {
            break missingId;
        }

        id = R.id.tv_visit_count1;
        TextView tvVisitCount1 = (TextView) rootView.findViewById(id);
        if (tvVisitCount1 == null) {
            break missingId;
        }

        id = R.id.tv_visit_dynamic;
        TextView tvVisitDynamic = (TextView) rootView.findViewById(id);
        if (tvVisitDynamic == null) {
            break missingId;
        }

        id = R.id.tv_visit_time;
        TextView tvVisitTime = (TextView) rootView.findViewById(id);
        if (tvVisitTime == null) {
            break missingId;
        }

        id = R.id.tv_visit_time1;
        TextView tvVisitTime1 = (TextView) rootView.findViewById(id);
        if (tvVisitTime1 == null) {
            break missingId;
        }

        id = R.id.v_left_line;
        // No cast here because the field is a plain View, so a view of any type with this id is
        // accepted.
        View vLeftLine = rootView.findViewById(id);
        if (vLeftLine == null) {
            break missingId;
        }

        // The root is cast to ConstraintLayout only here, after every lookup has succeeded, so a
        // root of another type fails with ClassCastException only once all children were found.
        return new FragmentVisitHistoryLayoutBinding((ConstraintLayout) rootView,
            cardHistoryRefresh, constraintLayout, llAverageDuration, llForwardCount, llVisitCount,
            llVisitTimes, rcShareList, rcTypeList, rootView_,
            shareHistoryRefresh, tvAvgDuration, tvEndTime, tvForwardCount, tvForwardCount1,
            tvReadMin, tvReadSecond, tvVisitCount, tvVisitCount1, tvVisitDynamic, tvVisitTime,
            tvVisitTime1, vLeftLine);
    }
    // getResourceName turns the numeric id left by the failed lookup into its package:type/entry
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
