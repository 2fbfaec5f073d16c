/*
 * Binds an editable case row: cover and forward images, six text views and a divider view inside a
 * ConstraintLayout root. Either inflate method builds the row and passes it to bind, and bind may
 * also be called on a row inflated elsewhere. bind walks nine child ids in order and returns the
 * binding when all exist. Otherwise it throws a NullPointerException with the first missing id's
 * resource name. root and rootView end up holding the same root object.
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

public final class LayoutCaseEditItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivForward;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvDown;

  @NonNull
  public final TextView tvForward;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUp;

  @NonNull
  public final View vLine;

  private LayoutCaseEditItemBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivCover,
      @NonNull ImageView ivForward, @NonNull ConstraintLayout rootView,
      @NonNull TextView tvCreateTime, @NonNull TextView tvDelete, @NonNull TextView tvDown,
      @NonNull TextView tvForward, @NonNull TextView tvTitle, @NonNull TextView tvUp,
      @NonNull View vLine) {
    this.root = root;
    this.ivCover = ivCover;
    this.ivForward = ivForward;
    this.rootView = rootView;
    this.tvCreateTime = tvCreateTime;
    this.tvDelete = tvDelete;
    this.tvDown = tvDown;
    this.tvForward = tvForward;
    this.tvTitle = tvTitle;
    this.tvUp = tvUp;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutCaseEditItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is left detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCaseEditItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; a true attachToParent adds the root below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_case_edit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCaseEditItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_forward;
      ImageView ivForward = rootView.findViewById(id);
      if (ivForward == null) {
        break missingId;
      }

      // The cast leaves id as iv_forward's id, so a wrongly typed root throws ClassCastException
      // rather than the missing-view NullPointerException.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_create_time;
      TextView tvCreateTime = rootView.findViewById(id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_down;
      TextView tvDown = rootView.findViewById(id);
      if (tvDown == null) {
        break missingId;
      }

      id = R.id.tv_forward;
      TextView tvForward = rootView.findViewById(id);
      if (tvForward == null) {
        break missingId;
      }

      // tv_title is read from another package's R class. findViewById matches only the int, so the
      // layout's title view must carry that same value for this lookup to succeed.
      id = io.rong.imkit.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_up;
      TextView tvUp = rootView.findViewById(id);
      if (tvUp == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      return new LayoutCaseEditItemBinding((ConstraintLayout) rootView, ivCover, ivForward, root,
          tvCreateTime, tvDelete, tvDown, tvForward, tvTitle, tvUp, vLine);
    }
    // Reached only by a break, so id holds the last id tried, the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
