/*
 * Binds fragment_filter_behavior, whose ConstraintLayout root holds a RecyclerView. bind casts the
 * root, then finds the RecyclerView by id. If it is absent, bind throws a NullPointerException
 * naming rv_filter_behavior. The root is stored twice, as the private rootView behind getRoot and
 * as the public filterBehaviorView.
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

public final class FragmentFilterBehaviorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the root, not a child found by lookup.
   */
  @NonNull
  public final ConstraintLayout filterBehaviorView;

  @NonNull
  public final RecyclerView rvFilterBehavior;

  private FragmentFilterBehaviorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout filterBehaviorView, @NonNull RecyclerView rvFilterBehavior) {
    this.rootView = rootView;
    this.filterBehaviorView = filterBehaviorView;
    this.rvFilterBehavior = rvFilterBehavior;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterBehaviorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterBehaviorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root. An attachToParent of true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_filter_behavior, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterBehaviorBinding bind(@NonNull View rootView) {
    // Looks up each required view; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      // The cast runs before any lookup. A root of the wrong type therefore raises
      // ClassCastException even when the RecyclerView exists.
      ConstraintLayout filterBehaviorView = (ConstraintLayout) rootView;

      id = R.id.rv_filter_behavior;
      RecyclerView rvFilterBehavior = rootView.findViewById(id);
      if (rvFilterBehavior == null) {
        break missingId;
      }

      return new FragmentFilterBehaviorBinding((ConstraintLayout) rootView, filterBehaviorView,
          rvFilterBehavior);
    }
    // Only rv_filter_behavior can be reported here, since its lookup is the only one that breaks
    // out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
