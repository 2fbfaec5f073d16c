/*
 * Binds the activity_edit_info_base layout, a LinearLayout root with a RelativeLayout container
 * and a title view, exposed as typed fields. inflate creates the tree and calls bind, which finds
 * both children by ID and throws a NullPointerException naming the first one it cannot find.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;
import com.melrerel.module_common.view.TitleView;

public final class ActivityEditInfoBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Container found by edit_info_container; its own children are not bound here.
   */
  @NonNull
  public final RelativeLayout editInfoContainer;

  @NonNull
  public final TitleView titleView;

  private ActivityEditInfoBaseBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout editInfoContainer, @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.editInfoContainer = editInfoContainer;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditInfoBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditInfoBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout root; attaching, if asked, happens
    // next and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_info_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditInfoBaseBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    // Two lookups in order; if edit_info_container is missing, title_view is never searched and
    // the message names edit_info_container, since id was set before the failing lookup.
    missingId: {
      id = R.id.edit_info_container;
      RelativeLayout editInfoContainer = rootView.findViewById(id);
      if (editInfoContainer == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // A root other than LinearLayout throws ClassCastException here.
      return new ActivityEditInfoBaseBinding((LinearLayout) rootView, editInfoContainer, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
