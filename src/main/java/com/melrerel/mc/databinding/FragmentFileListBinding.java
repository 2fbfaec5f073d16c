/*
 * Binds fragment_file_list, whose root is a CloudStatusConstraintLayout, to typed fields for a
 * SmartRefreshLayout and a RecyclerView. bind finds the two views by id and throws a
 * NullPointerException naming the first absent one. Only after that does it cast the root. That
 * single root object is stored twice: as the private root that getRoot returns, and as the public
 * rootView field.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;
import com.melrerel.mc.ui.view.status.CloudStatusConstraintLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentFileListBinding implements ViewBinding {
  @NonNull
  private final CloudStatusConstraintLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLyt;

  /**
   * The same instance that getRoot returns, reachable as a field.
   */
  @NonNull
  public final CloudStatusConstraintLayout rootView;

  private FragmentFileListBinding(@NonNull CloudStatusConstraintLayout root,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLyt,
      @NonNull CloudStatusConstraintLayout rootView) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.refreshLyt = refreshLyt;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CloudStatusConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentFileListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the layout params come from parent. The explicit
    // addView that follows needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_file_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFileListBinding bind(@NonNull View rootView) {
    // Looks up each required view; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_lyt;
      SmartRefreshLayout refreshLyt = rootView.findViewById(id);
      if (refreshLyt == null) {
        break missingId;
      }

      // No null check is needed because the root always exists. The cast throws ClassCastException
      // if the layout's root has another type.
      CloudStatusConstraintLayout rootView_ = (CloudStatusConstraintLayout) rootView;

      // rootView_ fills both the root and the rootView slots, so the two fields can never differ.
      return new FragmentFileListBinding(rootView_, recyclerView,
          refreshLyt, rootView_);
    }
    // Example: if recyclerView is found but refresh_lyt is absent, id is R.id.refresh_lyt and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
