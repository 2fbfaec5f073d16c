/*
 * Binds the news history layout. Its ConstraintLayout root holds two RecyclerViews, a
 * SmartRefreshLayout, an ImageView, a TitleView and a child CloudStatusConstraintLayout. inflate
 * creates the tree and forwards it to bind. bind finds the six children by id in order, stops at
 * the first missing one, and only then constructs the binding. The inflated root is stored as
 * rootLayout and returned by getRoot. The field named rootView is a separate child under
 * R.id.rootView.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;
import com.melrerel.mc.ui.view.status.CloudStatusConstraintLayout;
import com.melrerel.module_common.view.TitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityNewsHistoryLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns. It differs from the public rootView
   * field.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView rcNewsHistory;

  @NonNull
  public final RecyclerView rcSubType;

  /**
   * A child view looked up by R.id.rootView, not the root of the binding.
   */
  @NonNull
  public final CloudStatusConstraintLayout rootView;

  /**
   * A refresh container from the SmartRefreshLayout library. It is typed as such, so a view of
   * another type under this id fails the assignment in bind.
   */
  @NonNull
  public final SmartRefreshLayout srlNewsHistory;

  @NonNull
  public final ImageView subTypeMore;

  @NonNull
  public final TitleView titleView;

  /**
   * Only bind calls this, after all six lookups succeed, so every argument is non-null.
   */
  private ActivityNewsHistoryLayoutBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RecyclerView rcNewsHistory, @NonNull RecyclerView rcSubType,
      @NonNull CloudStatusConstraintLayout rootView, @NonNull SmartRefreshLayout srlNewsHistory,
      @NonNull ImageView subTypeMore, @NonNull TitleView titleView) {
    this.rootLayout = rootLayout;
    this.rcNewsHistory = rcNewsHistory;
    this.rcSubType = rcSubType;
    this.rootView = rootView;
    this.srlNewsHistory = srlNewsHistory;
    this.subTypeMore = subTypeMore;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityNewsHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params during inflation. A true attachToParent then calls addView on
   * it, so parent must be non-null in that case.
   */
  @NonNull
  public static ActivityNewsHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_news_history_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsHistoryLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // Each lookup reassigns id first, so if, say, rcSubType is missing after rcNewsHistory was
    // found, id holds R.id.rcSubType at the break.
    missingId: {
      id = R.id.rcNewsHistory;
      RecyclerView rcNewsHistory = rootView.findViewById(id);
      if (rcNewsHistory == null) {
        break missingId;
      }

      id = R.id.rcSubType;
      RecyclerView rcSubType = rootView.findViewById(id);
      if (rcSubType == null) {
        break missingId;
      }

      // The underscore keeps this local apart from the parameter rootView, which the later lookups
      // and the final cast still use.
      id = R.id.rootView;
      CloudStatusConstraintLayout rootView_ = rootView.findViewById(id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.srlNewsHistory;
      SmartRefreshLayout srlNewsHistory = rootView.findViewById(id);
      if (srlNewsHistory == null) {
        break missingId;
      }

      id = R.id.subTypeMore;
      ImageView subTypeMore = rootView.findViewById(id);
      if (subTypeMore == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // The cast parameter becomes rootLayout while rootView_ fills the rootView field. A root
      // that is not a ConstraintLayout throws ClassCastException.
      return new ActivityNewsHistoryLayoutBinding((ConstraintLayout) rootView, rcNewsHistory,
          rcSubType, rootView_, srlNewsHistory, subTypeMore, titleView);
    }
    // Resolves the id kept at the break into its resource name so the exception identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
