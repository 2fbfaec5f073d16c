/*
 * Binds the subtype-manager layout, a ConstraintLayout root with eight required children: four
 * text views, a button, two RecyclerViews and a title view. inflate uses the parent only for
 * layout params, adds the root to the parent when asked, and then hands the root to bind. bind
 * checks the IDs in a fixed order, keeping the current one in id, and throws a
 * NullPointerException naming the first one absent. A returned binding therefore always holds
 * every view.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;
import com.melrerel.module_common.view.TitleView;

public final class ActivitySubTypeManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView stManagerAdd;

  @NonNull
  public final Button stManagerEditDone;

  @NonNull
  public final TextView stManagerEnterMove;

  @NonNull
  public final TextView stManagerMore;

  /**
   * One of two RecyclerViews; st_manager_more_recycler and st_manager_selected_recycler are
   * separate views, and both must exist in the layout.
   */
  @NonNull
  public final RecyclerView stManagerMoreRecycler;

  @NonNull
  public final TextView stManagerSelected;

  @NonNull
  public final RecyclerView stManagerSelectedRecycler;

  @NonNull
  public final TitleView titleView;

  /**
   * Only bind calls this, after every lookup has succeeded. Several arguments share the TextView
   * or RecyclerView type, so swapping two of them in the call would still compile.
   */
  private ActivitySubTypeManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView stManagerAdd, @NonNull Button stManagerEditDone,
      @NonNull TextView stManagerEnterMove, @NonNull TextView stManagerMore,
      @NonNull RecyclerView stManagerMoreRecycler, @NonNull TextView stManagerSelected,
      @NonNull RecyclerView stManagerSelectedRecycler, @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.stManagerAdd = stManagerAdd;
    this.stManagerEditDone = stManagerEditDone;
    this.stManagerEnterMove = stManagerEnterMove;
    this.stManagerMore = stManagerMore;
    this.stManagerMoreRecycler = stManagerMoreRecycler;
    this.stManagerSelected = stManagerSelected;
    this.stManagerSelectedRecycler = stManagerSelectedRecycler;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubTypeManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubTypeManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root because attachToRoot is false. Attaching, if requested, happens
    // just below and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_sub_type_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubTypeManagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, so with both st_manager_add and titleView missing, the error
      // names st_manager_add because it is checked first.
      id = R.id.st_manager_add;
      TextView stManagerAdd = rootView.findViewById(R.id.st_manager_add);
      if (stManagerAdd == null) {
        break missingId;
      }

      id = R.id.st_manager_edit_done;
      // Declared as Button, so the view with this ID must be a Button or a subclass; otherwise the
      // assignment from findViewById throws ClassCastException.
      Button stManagerEditDone = rootView.findViewById(R.id.st_manager_edit_done);
      if (stManagerEditDone == null) {
        break missingId;
      }

      id = R.id.st_manager_enter_move;
      TextView stManagerEnterMove = rootView.findViewById(R.id.st_manager_enter_move);
      if (stManagerEnterMove == null) {
        break missingId;
      }

      id = R.id.st_manager_more;
      TextView stManagerMore = rootView.findViewById(R.id.st_manager_more);
      if (stManagerMore == null) {
        break missingId;
      }

      id = R.id.st_manager_more_recycler;
      RecyclerView stManagerMoreRecycler = rootView.findViewById(R.id.st_manager_more_recycler);
      if (stManagerMoreRecycler == null) {
        break missingId;
      }

      id = R.id.st_manager_selected;
      TextView stManagerSelected = rootView.findViewById(R.id.st_manager_selected);
      if (stManagerSelected == null) {
        break missingId;
      }

      id = R.id.st_manager_selected_recycler;
      RecyclerView stManagerSelectedRecycler = rootView.findViewById(R.id.st_manager_selected_recycler);
      if (stManagerSelectedRecycler == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = rootView.findViewById(R.id.titleView);
      if (titleView == null) {
        break missingId;
      }

      // The root cast happens only after all eight lookups, so a wrong root type surfaces only
      // once every ID is known to exist.
      return new ActivitySubTypeManagerBinding((ConstraintLayout) rootView, stManagerAdd,
          stManagerEditDone, stManagerEnterMove, stManagerMore, stManagerMoreRecycler,
          stManagerSelected, stManagerSelectedRecycler, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
