/*
 * Binds popup_list, exposing its RecyclerView and the LinearLayout root. bind finds the recycler
 * view by id and throws if it is absent; otherwise it builds the binding with the root passed
 * twice.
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

public final class PopupListBinding implements ViewBinding {
  /**
   * Backs getRoot. It is always the same object as the public rootView field, because the private
   * constructor is called only from bind with the root in both positions.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Public alias of the root; it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout rootView;

  private PopupListBinding(@NonNull LinearLayout root, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout rootView) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out of the block with its id.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // No lookup is made: the root itself is used, so it cannot be missing, but a root that is
      // not a LinearLayout throws ClassCastException here.
      LinearLayout rootView_ = (LinearLayout) rootView;

      return new PopupListBinding((LinearLayout) rootView, recyclerView, rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
