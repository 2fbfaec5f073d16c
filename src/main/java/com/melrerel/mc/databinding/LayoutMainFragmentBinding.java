/*
 * Binds layout_main_fragment, the largest tree here. Its ConstraintLayout root holds a top bar, a
 * message icon with a count, a title, a NestedScrollView, a SmartRefreshLayout, a RecyclerView, a
 * plain View and three included sub-layouts. bind walks the ids in a fixed order. For each include
 * it finds the include's root view and hands it to that layout's own binding class, so the nested
 * bindings are fully built before this one. A missing outer view ends in a NullPointerException
 * naming the first id not found, and a failure inside a nested bind surfaces at the point where
 * that bind is called.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class LayoutMainFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMainTop;

  /**
   * A nested binding for the included data view, not a raw View. Reach its children through its
   * own fields.
   */
  @NonNull
  public final LayoutDataViewBinding incMainDataView;

  /**
   * A nested LayoutKingkongViewBinding whose clKingkong is the same view found here under the
   * mainKingkongView id.
   */
  @NonNull
  public final LayoutKingkongViewBinding mainKingkongView;

  @NonNull
  public final ImageView mainMessageImg;

  @NonNull
  public final NestedScrollView mainNestSv;

  @NonNull
  public final TextView mainTitle;

  /**
   * A nested binding of the porcelain include. The raw include root is not kept as a separate
   * field.
   */
  @NonNull
  public final LayoutPorcelainAreaBinding porcelain;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final TextView tvMessageCount;

  /**
   * A plain View under the id view. It is checked last, so it is only reported missing when every
   * earlier id resolved.
   */
  @NonNull
  public final View view;

  private LayoutMainFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMainTop, @NonNull LayoutDataViewBinding incMainDataView,
      @NonNull LayoutKingkongViewBinding mainKingkongView, @NonNull ImageView mainMessageImg,
      @NonNull NestedScrollView mainNestSv, @NonNull TextView mainTitle,
      @NonNull LayoutPorcelainAreaBinding porcelain, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout srl, @NonNull TextView tvMessageCount, @NonNull View view) {
    this.rootView = rootView;
    this.clMainTop = clMainTop;
    this.incMainDataView = incMainDataView;
    this.mainKingkongView = mainKingkongView;
    this.mainMessageImg = mainMessageImg;
    this.mainNestSv = mainNestSv;
    this.mainTitle = mainTitle;
    this.porcelain = porcelain;
    this.recyclerView = recyclerView;
    this.srl = srl;
    this.tvMessageCount = tvMessageCount;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_main_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      ConstraintLayout clMainTop = rootView.findViewById(R.id.cl_main_top);
      if (clMainTop == null) {
        id = R.id.cl_main_top;
        break missingId;
      }

      // The include is found by its own id as a plain View. Only afterwards is it handed to the
      // nested binding, which does its own typed lookups.
      View incMainDataView = rootView.findViewById(R.id.inc_main_dataView);
      if (incMainDataView == null) {
        id = R.id.inc_main_dataView;
        break missingId;
      }
      // The nested bind runs at once, so any failure inside it surfaces here, before the later
      // outer views are checked.
      LayoutDataViewBinding binding_incMainDataView = LayoutDataViewBinding.bind(incMainDataView);

      View mainKingkongView = rootView.findViewById(R.id.mainKingkongView);
      if (mainKingkongView == null) {
        id = R.id.mainKingkongView;
        break missingId;
      }
      // The Kingkong bind needs the found view to be a ConstraintLayout that holds its five image
      // ids. A failure there reports an inner id, not one of this layout's ids.
      LayoutKingkongViewBinding binding_mainKingkongView = LayoutKingkongViewBinding.bind(mainKingkongView);

      ImageView mainMessageImg = rootView.findViewById(R.id.main_messageImg);
      if (mainMessageImg == null) {
        id = R.id.main_messageImg;
        break missingId;
      }

      NestedScrollView mainNestSv = rootView.findViewById(R.id.main_nestSv);
      if (mainNestSv == null) {
        id = R.id.main_nestSv;
        break missingId;
      }

      TextView mainTitle = rootView.findViewById(R.id.mainTitle);
      if (mainTitle == null) {
        id = R.id.mainTitle;
        break missingId;
      }

      View porcelain = rootView.findViewById(R.id.porcelain);
      if (porcelain == null) {
        id = R.id.porcelain;
        break missingId;
      }
      LayoutPorcelainAreaBinding binding_porcelain = LayoutPorcelainAreaBinding.bind(porcelain);

      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        id = R.id.recyclerView;
        break missingId;
      }

      SmartRefreshLayout srl = rootView.findViewById(R.id.srl);
      if (srl == null) {
        id = R.id.srl;
        break missingId;
      }

      TextView tvMessageCount = rootView.findViewById(R.id.tv_message_count);
      if (tvMessageCount == null) {
        id = R.id.tv_message_count;
        break missingId;
      }

      View view = rootView.findViewById(R.id.view);
      if (view == null) {
        id = R.id.view;
        break missingId;
      }

      // For the three includes, the nested bindings are passed in place of their raw root views.
      return new LayoutMainFragmentBinding((ConstraintLayout) rootView, clMainTop,
          binding_incMainDataView, binding_mainKingkongView, mainMessageImg, mainNestSv, mainTitle,
          binding_porcelain, recyclerView, srl, tvMessageCount, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
