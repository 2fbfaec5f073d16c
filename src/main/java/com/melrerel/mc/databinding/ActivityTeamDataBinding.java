/*
 * Binds the views of activity_team_data: containers, radio groups and their buttons, text views, a
 * LineChart, a RecyclerView, and an included sub-layout wrapped in its own
 * LayoutTeamDataRankItemBinding. The inflate overloads inflate the resource and pass the root to
 * bind, which looks each child up by ID in a fixed order and throws a NullPointerException naming
 * the first missing ID. The layout root is reachable two ways, through getRoot and through the
 * public rootView field, and both refer to the same ConstraintLayout object. All fields are final
 * and set once in the private constructor.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;
import com.melrerel.module_common.view.MediumBoldTextView;
import com.melrerel.module_common.view.TitleView;
import com.github.mikephil.charting.charts.LineChart;

public final class ActivityTeamDataBinding implements ViewBinding {
  /**
   * The trailing underscore keeps this private root apart from the public rootView field; getRoot
   * returns this one.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ConstraintLayout clTeamDataChart;

  @NonNull
  public final ConstraintLayout clTeamDataChat;

  @NonNull
  public final ConstraintLayout clTeamDataChatClothing;

  /**
   * Refers to the same object as rootView_, since bind passes the root for both, so changes
   * through either reference affect one view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View shadow;

  @NonNull
  public final RadioButton teamDataByself;

  @NonNull
  public final TextView teamDataChartDay;

  @NonNull
  public final TextView teamDataChartMonth;

  @NonNull
  public final TextView teamDataDepartRank;

  /**
   * A chart view from the MPAndroidChart library; bind requires the view under
   * team_data_line_chart to be a LineChart or the assignment fails with ClassCastException.
   */
  @NonNull
  public final LineChart teamDataLineChart;

  /**
   * A nested binding rather than a view; the included layout's children are reached through this
   * object, and its own root is the view found under team_data_mine.
   */
  @NonNull
  public final LayoutTeamDataRankItemBinding teamDataMine;

  @NonNull
  public final RadioButton teamDataNewCantact;

  @NonNull
  public final RadioButton teamDataNewClue;

  @NonNull
  public final RadioGroup teamDataRadioGroup;

  @NonNull
  public final RecyclerView teamDataRankList;

  @NonNull
  public final RadioButton teamDataThisMonth;

  @NonNull
  public final RadioButton teamDataThisWeek;

  @NonNull
  public final TitleView teamDataTitle;

  @NonNull
  public final RadioButton teamDataToday;

  @NonNull
  public final RadioGroup teamDataType;

  @NonNull
  public final TextView teamDataUpdateTime;

  @NonNull
  public final RadioButton teamDataVisitorCount;

  @NonNull
  public final RadioButton teamDataYesterday;

  @NonNull
  public final MediumBoldTextView tvTeamDataRowthChat;

  /**
   * view1 and view2 are held as plain View, so only View methods are available on them without a
   * cast.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Private and unchecked; the first parameter becomes rootView_ and the fifth becomes the public
   * rootView, and bind passes the same root for both.
   */
  private ActivityTeamDataBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ConstraintLayout clTeamDataChart, @NonNull ConstraintLayout clTeamDataChat,
      @NonNull ConstraintLayout clTeamDataChatClothing, @NonNull ConstraintLayout rootView,
      @NonNull View shadow,
      @NonNull RadioButton teamDataByself, @NonNull TextView teamDataChartDay,
      @NonNull TextView teamDataChartMonth, @NonNull TextView teamDataDepartRank,
      @NonNull LineChart teamDataLineChart, @NonNull LayoutTeamDataRankItemBinding teamDataMine,
      @NonNull RadioButton teamDataNewCantact, @NonNull RadioButton teamDataNewClue,
      @NonNull RadioGroup teamDataRadioGroup, @NonNull RecyclerView teamDataRankList,
      @NonNull RadioButton teamDataThisMonth, @NonNull RadioButton teamDataThisWeek,
      @NonNull TitleView teamDataTitle, @NonNull RadioButton teamDataToday,
      @NonNull RadioGroup teamDataType, @NonNull TextView teamDataUpdateTime,
      @NonNull RadioButton teamDataVisitorCount, @NonNull RadioButton teamDataYesterday,
      @NonNull MediumBoldTextView tvTeamDataRowthChat, @NonNull View view1, @NonNull View view2) {
    this.rootView_ = rootView_;
    this.clTeamDataChart = clTeamDataChart;
    this.clTeamDataChat = clTeamDataChat;
    this.clTeamDataChatClothing = clTeamDataChatClothing;
    this.rootView = rootView;
    this.shadow = shadow;
    this.teamDataByself = teamDataByself;
    this.teamDataChartDay = teamDataChartDay;
    this.teamDataChartMonth = teamDataChartMonth;
    this.teamDataDepartRank = teamDataDepartRank;
    this.teamDataLineChart = teamDataLineChart;
    this.teamDataMine = teamDataMine;
    this.teamDataNewCantact = teamDataNewCantact;
    this.teamDataNewClue = teamDataNewClue;
    this.teamDataRadioGroup = teamDataRadioGroup;
    this.teamDataRankList = teamDataRankList;
    this.teamDataThisMonth = teamDataThisMonth;
    this.teamDataThisWeek = teamDataThisWeek;
    this.teamDataTitle = teamDataTitle;
    this.teamDataToday = teamDataToday;
    this.teamDataType = teamDataType;
    this.teamDataUpdateTime = teamDataUpdateTime;
    this.teamDataVisitorCount = teamDataVisitorCount;
    this.teamDataYesterday = teamDataYesterday;
    this.tvTeamDataRowthChat = tvTeamDataRowthChat;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the private root field, which is the same object as the public rootView field.
    return rootView_;
  }

  @NonNull
  public static ActivityTeamDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the layout root comes back and any parent only
    // supplies layout params; attaching happens in the next step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_team_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing child throws while the root is already
    // attached to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityTeamDataBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and is reported by its ID.
    int id;
    // Any failed lookup breaks to the error path below, skipping the constructor; id keeps the ID
    // of the lookup that ran last.
    missingId: {
      id = R.id.cl_team_data_chart;
      ConstraintLayout clTeamDataChart = rootView.findViewById(id);
      if (clTeamDataChart == null) {
        break missingId;
      }

      id = R.id.cl_team_data_chat;
      ConstraintLayout clTeamDataChat = rootView.findViewById(id);
      if (clTeamDataChat == null) {
        break missingId;
      }

      id = R.id.cl_team_data_chat_clothing;
      ConstraintLayout clTeamDataChatClothing = rootView.findViewById(id);
      if (clTeamDataChatClothing == null) {
        break missingId;
      }

      // The root layout itself carries the rootView ID.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.shadow;
      View shadow = rootView.findViewById(id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.team_data_byself;
      RadioButton teamDataByself = rootView.findViewById(id);
      if (teamDataByself == null) {
        break missingId;
      }

      id = R.id.team_data_chart_day;
      TextView teamDataChartDay = rootView.findViewById(id);
      if (teamDataChartDay == null) {
        break missingId;
      }

      id = R.id.team_data_chart_month;
      TextView teamDataChartMonth = rootView.findViewById(id);
      if (teamDataChartMonth == null) {
        break missingId;
      }

      id = R.id.team_data_depart_rank;
      TextView teamDataDepartRank = rootView.findViewById(id);
      if (teamDataDepartRank == null) {
        break missingId;
      }

      id = R.id.team_data_line_chart;
      // findViewById returns null when no view in the root's tree carries the ID, which is the
      // only case that breaks out.
      LineChart teamDataLineChart = rootView.findViewById(id);
      if (teamDataLineChart == null) {
        break missingId;
      }

      id = R.id.team_data_mine;
      // The included sub-layout is found as a plain View first, so its absence is reported by the
      // team_data_mine ID like any other child.
      View teamDataMineView = rootView.findViewById(id);
      if (teamDataMineView == null) {
        break missingId;
      }
      // Runs only after the view is found; if LayoutTeamDataRankItemBinding.bind throws, that
      // exception leaves this method directly instead of going through the missingId path.
      LayoutTeamDataRankItemBinding teamDataMine = LayoutTeamDataRankItemBinding.bind(teamDataMineView);

      id = R.id.team_data_new_cantact;
      RadioButton teamDataNewCantact = rootView.findViewById(id);
      if (teamDataNewCantact == null) {
        break missingId;
      }

      id = R.id.team_data_new_clue;
      RadioButton teamDataNewClue = rootView.findViewById(id);
      if (teamDataNewClue == null) {
        break missingId;
      }

      id = R.id.team_data_radioGroup;
      RadioGroup teamDataRadioGroup = rootView.findViewById(id);
      if (teamDataRadioGroup == null) {
        break missingId;
      }

      id = R.id.team_data_rank_list;
      // Found here but left without an adapter or layout manager; this binding only holds the
      // reference.
      RecyclerView teamDataRankList = rootView.findViewById(id);
      if (teamDataRankList == null) {
        break missingId;
      }

      id = R.id.team_data_this_month;
      RadioButton teamDataThisMonth = rootView.findViewById(id);
      if (teamDataThisMonth == null) {
        break missingId;
      }

      id = R.id.team_data_this_week;
      RadioButton teamDataThisWeek = rootView.findViewById(id);
      if (teamDataThisWeek == null) {
        break missingId;
      }

      id = R.id.team_data_title;
      TitleView teamDataTitle = rootView.findViewById(id);
      if (teamDataTitle == null) {
        break missingId;
      }

      id = R.id.team_data_today;
      RadioButton teamDataToday = rootView.findViewById(id);
      if (teamDataToday == null) {
        break missingId;
      }

      id = R.id.team_data_type;
      RadioGroup teamDataType = rootView.findViewById(id);
      if (teamDataType == null) {
        break missingId;
      }

      id = R.id.team_data_update_time;
      TextView teamDataUpdateTime = rootView.findViewById(id);
      if (teamDataUpdateTime == null) {
        break missingId;
      }

      id = R.id.team_data_visitor_count;
      RadioButton teamDataVisitorCount = rootView.findViewById(id);
      if (teamDataVisitorCount == null) {
        break missingId;
      }

      id = R.id.team_data_yesterday;
      RadioButton teamDataYesterday = rootView.findViewById(id);
      if (teamDataYesterday == null) {
        break missingId;
      }

      id = R.id.tv_team_data_rowth_chat;
      MediumBoldTextView tvTeamDataRowthChat = rootView.findViewById(id);
      if (tvTeamDataRowthChat == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and applies to both the first argument and
      // rootView_, which are the same object passed in two positions.
      return new ActivityTeamDataBinding((ConstraintLayout) rootView, clTeamDataChart,
          clTeamDataChat, clTeamDataChatClothing, rootView_, shadow, teamDataByself,
          teamDataChartDay, teamDataChartMonth, teamDataDepartRank, teamDataLineChart, teamDataMine,
          teamDataNewCantact, teamDataNewClue, teamDataRadioGroup, teamDataRankList,
          teamDataThisMonth, teamDataThisWeek, teamDataTitle, teamDataToday, teamDataType,
          teamDataUpdateTime, teamDataVisitorCount, teamDataYesterday, tvTeamDataRowthChat, view1,
          view2);
    }
    // For example, if shadow is absent the block exits at the fourth lookup and the resource name
    // for R.id.shadow is put into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
