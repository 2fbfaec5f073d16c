/*
 * Binds fragment_list, whose root is a CloudStatusConstraintLayout holding a RecyclerView. bind
 * finds the RecyclerView by id and throws a NullPointerException naming it if it is absent. bind
 * then casts the root and stores that one object twice, as the private root behind getRoot and as
 * the public rootView field.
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

public final class FragmentListBinding implements ViewBinding {
  @NonNull
  private final CloudStatusConstraintLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The same instance that getRoot returns.
   */
  @NonNull
  public final CloudStatusConstraintLayout rootView;

  private FragmentListBinding(@NonNull CloudStatusConstraintLayout root,
      @NonNull RecyclerView recyclerView, @NonNull CloudStatusConstraintLayout rootView) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CloudStatusConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root. When attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.fragment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListBinding bind(@NonNull View rootView) {
    // Looks up each required view; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when recyclerView exists. The cast throws ClassCastException if the root is
      // another type.
      CloudStatusConstraintLayout rootView_ = (CloudStatusConstraintLayout) rootView;

      return new FragmentListBinding(rootView_, recyclerView,
          rootView_);
    }
    // Only recyclerView can be reported here, since it is the single lookup that breaks out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
