/*
 * Binds the layout_team_title_pop layout: a ConstraintLayout root holding a BreadCrumbsView, a
 * RecyclerView, a nested select_depart ConstraintLayout, four MediumBoldTextViews and two plain
 * Views. inflate creates the tree, optionally attaches it to a parent, then calls bind. bind
 * fetches the children in a fixed order, recording each ID before its lookup so that a single
 * throw after the labelled block can name the first one missing. The root is stored twice:
 * privately for getRoot and in the public rootView field.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;
import com.melrerel.mc.ui.view.BreadCrumbsView;
import com.melrerel.module_common.view.MediumBoldTextView;

public final class LayoutTeamTitlePopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final BreadCrumbsView breadCrumbsView;

  @NonNull
  public final RecyclerView rcMainItem;

  /**
   * Holds the root layout itself rather than a child, the same object getRoot returns. It shares
   * its name with bind's parameter, which is why bind uses rootView1 for it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested layout found by ID, distinct from the root.
   */
  @NonNull
  public final ConstraintLayout selectDepart;

  @NonNull
  public final MediumBoldTextView teamDataTitleCancel;

  @NonNull
  public final MediumBoldTextView teamDataTitleSure;

  @NonNull
  public final MediumBoldTextView tvBelongDepart;

  @NonNull
  public final MediumBoldTextView tvManagerDepart;

  @NonNull
  public final View vSelectedLineBelong;

  @NonNull
  public final View vSelectedLineManager;

  private LayoutTeamTitlePopBinding(@NonNull ConstraintLayout root,
      @NonNull BreadCrumbsView breadCrumbsView, @NonNull RecyclerView rcMainItem,
      @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout selectDepart,
      @NonNull MediumBoldTextView teamDataTitleCancel, @NonNull MediumBoldTextView teamDataTitleSure,
      @NonNull MediumBoldTextView tvBelongDepart, @NonNull MediumBoldTextView tvManagerDepart,
      @NonNull View vSelectedLineBelong, @NonNull View vSelectedLineManager) {
    this.root = root;
    this.breadCrumbsView = breadCrumbsView;
    this.rcMainItem = rcMainItem;
    this.rootView = rootView;
    this.selectDepart = selectDepart;
    this.teamDataTitleCancel = teamDataTitleCancel;
    this.teamDataTitleSure = teamDataTitleSure;
    this.tvBelongDepart = tvBelongDepart;
    this.tvManagerDepart = tvManagerDepart;
    this.vSelectedLineBelong = vSelectedLineBelong;
    this.vSelectedLineManager = vSelectedLineManager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutTeamTitlePopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTeamTitlePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides layout-param creation here, and addView below does the attaching, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_team_title_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTeamTitlePopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // IDs are checked in this order: breadCrumbsView, rc_mainItem, select_depart, the cancel and
      // sure views, the two depart labels, then the two selected-line views. For example, with
      // only tv_manager_depart missing, id holds R.id.tv_manager_depart at the break and the last
      // two views are never looked up.
      id = R.id.breadCrumbsView;
      BreadCrumbsView breadCrumbsView = rootView.findViewById(id);
      if (breadCrumbsView == null) {
        break missingId;
      }

      id = R.id.rc_mainItem;
      RecyclerView rcMainItem = rootView.findViewById(id);
      if (rcMainItem == null) {
        break missingId;
      }

      // This is a cast of the root, not a lookup, so it has no null check. A root that is not a
      // ConstraintLayout throws ClassCastException here, after the first two children were found.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      id = R.id.select_depart;
      ConstraintLayout selectDepart = rootView.findViewById(id);
      if (selectDepart == null) {
        break missingId;
      }

      id = R.id.team_data_title_cancel;
      MediumBoldTextView teamDataTitleCancel = rootView.findViewById(id);
      if (teamDataTitleCancel == null) {
        break missingId;
      }

      id = R.id.team_data_title_sure;
      MediumBoldTextView teamDataTitleSure = rootView.findViewById(id);
      if (teamDataTitleSure == null) {
        break missingId;
      }

      id = R.id.tv_belong_depart;
      MediumBoldTextView tvBelongDepart = rootView.findViewById(id);
      if (tvBelongDepart == null) {
        break missingId;
      }

      id = R.id.tv_manager_depart;
      MediumBoldTextView tvManagerDepart = rootView.findViewById(id);
      if (tvManagerDepart == null) {
        break missingId;
      }

      id = R.id.v_selected_line_belong;
      View vSelectedLineBelong = rootView.findViewById(id);
      if (vSelectedLineBelong == null) {
        break missingId;
      }

      id = R.id.v_selected_line_manager;
      View vSelectedLineManager = rootView.findViewById(id);
      if (vSelectedLineManager == null) {
        break missingId;
      }

      return new LayoutTeamTitlePopBinding((ConstraintLayout) rootView, breadCrumbsView,
          rcMainItem, rootView1, selectDepart, teamDataTitleCancel, teamDataTitleSure,
          tvBelongDepart, tvManagerDepart, vSelectedLineBelong, vSelectedLineManager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
