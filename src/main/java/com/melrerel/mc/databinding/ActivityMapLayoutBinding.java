/*
 * Wraps the map screen layout, exposing a search field with search and delete icons, a results
 * RecyclerView, result text views, a submit label and a title bar. Either inflate overload builds
 * the layout and calls bind, which resolves ten children in a fixed order and throws on the first
 * absent one, so a wrapper exists only when every view is present. The references never change
 * after construction, and getRoot returns the outer ConstraintLayout.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;
import com.melrerel.module_common.view.TitleView;

public final class ActivityMapLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RecyclerView rcSearchResult;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvResultCover;

  @NonNull
  public final TextView tvSubmit;

  private ActivityMapLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageView ivDelete, @NonNull ImageView ivSearch,
      @NonNull LinearLayout llContainer, @NonNull RecyclerView rcSearchResult,
      @NonNull RelativeLayout rlSearch, @NonNull TitleView titleView, @NonNull TextView tvResult,
      @NonNull TextView tvResultCover, @NonNull TextView tvSubmit) {
    // Each argument is stored as given; callers reach the views through the public final fields,
    // and only the root stays private behind getRoot.
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivDelete = ivDelete;
    this.ivSearch = ivSearch;
    this.llContainer = llContainer;
    this.rcSearchResult = rcSearchResult;
    this.rlSearch = rlSearch;
    this.titleView = titleView;
    this.tvResult = tvResult;
    this.tvResultCover = tvResultCover;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no container layout params are applied and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the inflated layout, which bind needs, rather than the parent; with
    // attachToParent true the parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.activity_map_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in the same order as the constructor arguments; each sets id first, so a break
    // always carries the id just tried.
    missingId: {
      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.rc_search_result;
      RecyclerView rcSearchResult = rootView.findViewById(id);
      if (rcSearchResult == null) {
        break missingId;
      }

      id = R.id.rl_search;
      RelativeLayout rlSearch = rootView.findViewById(id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = rootView.findViewById(id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_result_cover;
      TextView tvResultCover = rootView.findViewById(id);
      if (tvResultCover == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root and throws ClassCastException otherwise.
      return new ActivityMapLayoutBinding((ConstraintLayout) rootView, etSearch, ivDelete, ivSearch,
          llContainer, rcSearchResult, rlSearch, titleView, tvResult, tvResultCover, tvSubmit);
    }
    // id names the first view not found: if et_search through rl_search resolve but title_view
    // does not, the message ends with title_view's resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
