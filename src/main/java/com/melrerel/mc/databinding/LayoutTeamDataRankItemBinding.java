/*
 * Binds the layout_team_data_rank_item layout: a ConstraintLayout root carrying a teamDataAvert
 * ImageView, a plain teamDataBar View, and name, number and rank TextViews. bind looks up the
 * children one by one, keeping the current ID in a local and breaking to a shared throw on the
 * first miss; the binding is built only after every lookup succeeds. The teamDataMine field is not
 * a child but the root itself, so it and getRoot return the same view.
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

public final class LayoutTeamDataRankItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView teamDataAvert;

  /**
   * Typed as plain View, so whatever widget class carries this ID binds without a narrower cast.
   */
  @NonNull
  public final View teamDataBar;

  @NonNull
  public final ConstraintLayout teamDataMine;

  @NonNull
  public final TextView teamDataName;

  @NonNull
  public final TextView teamDataNumber;

  @NonNull
  public final TextView teamDataRank;

  private LayoutTeamDataRankItemBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView teamDataAvert, @NonNull View teamDataBar,
      @NonNull ConstraintLayout teamDataMine, @NonNull TextView teamDataName,
      @NonNull TextView teamDataNumber, @NonNull TextView teamDataRank) {
    this.root = root;
    this.teamDataAvert = teamDataAvert;
    this.teamDataBar = teamDataBar;
    this.teamDataMine = teamDataMine;
    this.teamDataName = teamDataName;
    this.teamDataNumber = teamDataNumber;
    this.teamDataRank = teamDataRank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutTeamDataRankItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTeamDataRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_team_data_rank_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTeamDataRankItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.team_data_avert;
      ImageView teamDataAvert = rootView.findViewById(id);
      if (teamDataAvert == null) {
        break missingId;
      }

      id = R.id.team_data_bar;
      View teamDataBar = rootView.findViewById(id);
      if (teamDataBar == null) {
        break missingId;
      }

      // Taken from the root instead of by ID, so no null check applies. Because the cast sits
      // mid-sequence, a root that is not a ConstraintLayout fails here only after teamDataAvert
      // and teamDataBar were found.
      ConstraintLayout teamDataMine = (ConstraintLayout) rootView;

      id = R.id.team_data_name;
      TextView teamDataName = rootView.findViewById(id);
      if (teamDataName == null) {
        break missingId;
      }

      id = R.id.team_data_number;
      TextView teamDataNumber = rootView.findViewById(id);
      if (teamDataNumber == null) {
        break missingId;
      }

      id = R.id.team_data_rank;
      TextView teamDataRank = rootView.findViewById(id);
      if (teamDataRank == null) {
        break missingId;
      }

      return new LayoutTeamDataRankItemBinding((ConstraintLayout) rootView, teamDataAvert,
          teamDataBar, teamDataMine, teamDataName, teamDataNumber, teamDataRank);
    }
    // For example, if teamDataAvert and teamDataBar are found but the name view is missing, id is
    // R.id.team_data_name and number and rank are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
