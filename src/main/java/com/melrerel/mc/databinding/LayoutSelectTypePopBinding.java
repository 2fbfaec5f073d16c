/*
 * Wraps the select-type popup layout, a LinearLayout root holding one recycler view, in a binding
 * object; inflate creates the tree and bind checks for the recycler before building the object.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class LayoutSelectTypePopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final RecyclerView rcMainItem;

  /**
   * Same LinearLayout as rootView_, which getRoot returns; both fields point to one view.
   */
  @NonNull
  public final LinearLayout rootView;

  private LayoutSelectTypePopBinding(@NonNull LinearLayout rootView_,
      @NonNull RecyclerView rcMainItem, @NonNull LinearLayout rootView) {
    this.rootView_ = rootView_;
    this.rcMainItem = rcMainItem;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static LayoutSelectTypePopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectTypePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_select_type_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectTypePopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required child; if it is absent the block breaks and the exception names this id.
      id = R.id.rc_mainItem;
      RecyclerView rcMainItem = rootView.findViewById(id);
      if (rcMainItem == null) {
        break missingId;
      }

      // The root is cast after the lookup, so with a missing recycler the missing-id error wins
      // over a type mismatch.
      LinearLayout layout = (LinearLayout) rootView;

      return new LayoutSelectTypePopBinding((LinearLayout) rootView, rcMainItem, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
