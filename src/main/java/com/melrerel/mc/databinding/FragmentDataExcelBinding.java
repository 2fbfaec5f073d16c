/*
 * Binds the views of fragment_data_excel to typed fields: two radio buttons, a radio group, a
 * RecyclerView, a status view and a sub bar, under a LinearLayout root. inflate expands the layout
 * and passes the root to bind. bind finds the six views by id in declaration order and throws a
 * NullPointerException naming the first absent one. The root must be a LinearLayout or the final
 * cast fails.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;
import com.melrerel.mc.ui.view.status.CloudStatusConstraintLayout;

public final class FragmentDataExcelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * byDurationRB, byTimesRB and visitSortRG are found independently; bind does not check that the
   * buttons sit inside the group.
   */
  @NonNull
  public final RadioButton byDurationRB;

  @NonNull
  public final RadioButton byTimesRB;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CloudStatusConstraintLayout statusView;

  @NonNull
  public final ConstraintLayout subBar;

  @NonNull
  public final RadioGroup visitSortRG;

  /**
   * Private, so instances come only through bind, after all six lookups have returned non-null.
   */
  private FragmentDataExcelBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton byDurationRB, @NonNull RadioButton byTimesRB,
      @NonNull RecyclerView recyclerView, @NonNull CloudStatusConstraintLayout statusView,
      @NonNull ConstraintLayout subBar, @NonNull RadioGroup visitSortRG) {
    this.rootView = rootView;
    this.byDurationRB = byDurationRB;
    this.byTimesRB = byTimesRB;
    this.recyclerView = recyclerView;
    this.statusView = statusView;
    this.subBar = subBar;
    this.visitSortRG = visitSortRG;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDataExcelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDataExcelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies the root's layout params here. The view is attached only through addView
    // below, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_data_excel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDataExcelBinding bind(@NonNull View rootView) {
    // Looks up each required view; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.byDurationRB;
      RadioButton byDurationRB = rootView.findViewById(id);
      if (byDurationRB == null) {
        break missingId;
      }

      id = R.id.byTimesRB;
      RadioButton byTimesRB = rootView.findViewById(id);
      if (byTimesRB == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.status_view;
      CloudStatusConstraintLayout statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.subBar;
      ConstraintLayout subBar = rootView.findViewById(id);
      if (subBar == null) {
        break missingId;
      }

      id = R.id.visitSortRG;
      RadioGroup visitSortRG = rootView.findViewById(id);
      if (visitSortRG == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast to LinearLayout comes last, so a
      // wrong root type shows up only after every child was found.
      return new FragmentDataExcelBinding((LinearLayout) rootView, byDurationRB, byTimesRB,
          recyclerView, statusView, subBar, visitSortRG);
    }
    // Example: if only visitSortRG is absent, the five earlier lookups pass and id equals
    // R.id.visitSortRG here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
