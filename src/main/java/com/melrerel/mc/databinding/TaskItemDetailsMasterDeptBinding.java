/*
 * Binds the master task details department layout: a ConstraintLayout root holding a RecyclerView
 * and a title TextView. Inflation produces the root, and bind looks both children up by id,
 * throwing with the resource name of the first one that is absent.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

/**
 * 主任务详情执行部门
 */
public final class TaskItemDetailsMasterDeptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound as a plain view; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView deportmentRV;

  @NonNull
  public final TextView memberTitle;

  private TaskItemDetailsMasterDeptBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView deportmentRV, @NonNull TextView memberTitle) {
    this.rootView = rootView;
    this.deportmentRV = deportmentRV;
    this.memberTitle = memberTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskItemDetailsMasterDeptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskItemDetailsMasterDeptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Left unattached so the layout root comes back for bind; attaching afterwards needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.task_item_details_master_dept, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskItemDetailsMasterDeptBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Looked up first, so when both views are missing the message names deportmentRV.
      id = R.id.deportmentRV;
      RecyclerView deportmentRV = rootView.findViewById(id);
      if (deportmentRV == null) {
        break missingId;
      }

      id = R.id.memberTitle;
      TextView memberTitle = rootView.findViewById(id);
      if (memberTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is another layout type, and only after both
      // lookups succeed.
      return new TaskItemDetailsMasterDeptBinding((ConstraintLayout) rootView, deportmentRV,
          memberTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
