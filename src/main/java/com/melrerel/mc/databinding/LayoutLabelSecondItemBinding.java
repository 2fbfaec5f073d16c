/*
 * Binds layout_label_second_item: a ConstraintLayout root with an inner ConstraintLayout, a fold
 * ImageView, a nested RecyclerView, a bold title and a divider View. inflate builds the tree, and
 * bind finds the five children by id in a fixed order, throwing on the first one missing.
 * viewRoot, getRoot and the private rootView all give the same root object, while constraintLayout
 * is a separate child found by id. Every field is final and set once by the private constructor.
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
import com.melrerel.module_common.view.MediumBoldTextView;

public final class LayoutLabelSecondItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView ivFoldList;

  /**
   * A nested list inside the item. This binding only stores the reference and sets no adapter or
   * layout manager on it.
   */
  @NonNull
  public final RecyclerView labelThirdRecycler;

  /**
   * The lookup assigns without an explicit cast, so the view under tv_label_second_name must be a
   * MediumBoldTextView or a ClassCastException follows.
   */
  @NonNull
  public final MediumBoldTextView tvLabelSecondName;

  @NonNull
  public final View vLine;

  @NonNull
  public final ConstraintLayout viewRoot;

  private LayoutLabelSecondItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView ivFoldList,
      @NonNull RecyclerView labelThirdRecycler, @NonNull MediumBoldTextView tvLabelSecondName,
      @NonNull View vLine, @NonNull ConstraintLayout viewRoot) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.ivFoldList = ivFoldList;
    this.labelThirdRecycler = labelThirdRecycler;
    this.tvLabelSecondName = tvLabelSecondName;
    this.vLine = vLine;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLabelSecondItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLabelSecondItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_label_second_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLabelSecondItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Found by id below the root, so this is a child ConstraintLayout and not the root that
      // viewRoot holds.
      ConstraintLayout constraintLayout = rootView.findViewById(R.id.constraintLayout);
      if (constraintLayout == null) {
        id = R.id.constraintLayout;
        break missingId;
      }

      ImageView ivFoldList = rootView.findViewById(R.id.iv_fold_list);
      if (ivFoldList == null) {
        id = R.id.iv_fold_list;
        break missingId;
      }

      RecyclerView labelThirdRecycler = rootView.findViewById(R.id.label_third_recycler);
      if (labelThirdRecycler == null) {
        id = R.id.label_third_recycler;
        break missingId;
      }

      MediumBoldTextView tvLabelSecondName = rootView.findViewById(R.id.tv_label_second_name);
      if (tvLabelSecondName == null) {
        id = R.id.tv_label_second_name;
        break missingId;
      }

      View vLine = rootView.findViewById(R.id.v_line);
      if (vLine == null) {
        id = R.id.v_line;
        break missingId;
      }

      // viewRoot is just the root cast again. It needs no lookup and is only reached after every
      // id check has passed.
      ConstraintLayout viewRoot = (ConstraintLayout) rootView;

      return new LayoutLabelSecondItemBinding((ConstraintLayout) rootView, constraintLayout,
          ivFoldList, labelThirdRecycler, tvLabelSecondName, vLine, viewRoot);
    }
    // Reached only through a break, so id always holds the first id that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
