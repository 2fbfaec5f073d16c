/*
 * Binds the layout_team_data_floating layout: a ConstraintLayout root and three required TextViews
 * for count, date and point. inflate inflates the layout, optionally attaches it to the parent,
 * and delegates to bind. bind finds the children in that order and routes any miss to one throw
 * that names the missing ID. The root appears twice: as the private rootView returned by getRoot,
 * and as the public llRoot field.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class LayoutTeamDataFloatingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as the root, not a child found by ID, so it cannot be missing once the
   * cast in bind succeeds.
   */
  @NonNull
  public final ConstraintLayout llRoot;

  @NonNull
  public final TextView teamDataFloatingCount;

  @NonNull
  public final TextView teamDataFloatingDate;

  @NonNull
  public final TextView teamDataFloatingPoint;

  private LayoutTeamDataFloatingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout llRoot, @NonNull TextView teamDataFloatingCount,
      @NonNull TextView teamDataFloatingDate, @NonNull TextView teamDataFloatingPoint) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.teamDataFloatingCount = teamDataFloatingCount;
    this.teamDataFloatingDate = teamDataFloatingDate;
    this.teamDataFloatingPoint = teamDataFloatingPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTeamDataFloatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTeamDataFloatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_team_data_floating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTeamDataFloatingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast comes before any lookup, so a wrong root type fails with ClassCastException
      // even when children are also missing.
      ConstraintLayout llRoot = (ConstraintLayout) rootView;

      id = R.id.team_data_floating_count;
      TextView teamDataFloatingCount = rootView.findViewById(id);
      if (teamDataFloatingCount == null) {
        break missingId;
      }

      id = R.id.team_data_floating_date;
      TextView teamDataFloatingDate = rootView.findViewById(id);
      if (teamDataFloatingDate == null) {
        break missingId;
      }

      id = R.id.team_data_floating_point;
      TextView teamDataFloatingPoint = rootView.findViewById(id);
      if (teamDataFloatingPoint == null) {
        break missingId;
      }

      return new LayoutTeamDataFloatingBinding((ConstraintLayout) rootView, llRoot,
          teamDataFloatingCount, teamDataFloatingDate, teamDataFloatingPoint);
    }
    // Reached only through break, with id holding whichever of the three IDs failed first.
    // getResourceName turns that ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
