/*
 * Gives typed access to a list screen made of a RecyclerView inside a SmartRefreshLayout, a
 * CloudStatusConstraintLayout and a tips text view. The inflate overloads build the view tree and
 * hand its root to bind. bind looks up every field by id in declaration order, and the first one
 * it fails to find ends the search with a NullPointerException carrying that resource name. No
 * state is shared between instances; each bind call returns a new holder.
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
import com.melrerel.mc.ui.view.status.CloudStatusConstraintLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentShieldCustomerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLyt;

  /**
   * Typed as the project's CloudStatusConstraintLayout, so the layout must declare exactly that
   * class under status_view or the typed lookup result will not match.
   */
  @NonNull
  public final CloudStatusConstraintLayout statusView;

  @NonNull
  public final TextView tips;

  private FragmentShieldCustomerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLyt,
      @NonNull CloudStatusConstraintLayout statusView, @NonNull TextView tips) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLyt = refreshLyt;
    this.statusView = statusView;
    this.tips = tips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShieldCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShieldCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent reaches addView on null and throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_shield_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShieldCustomerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // findViewById searches the whole subtree under the root, so these views may be nested at
      // any depth.
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_lyt;
      SmartRefreshLayout refreshLyt = rootView.findViewById(id);
      if (refreshLyt == null) {
        break missingId;
      }

      id = R.id.status_view;
      CloudStatusConstraintLayout statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      // The cast is the only check on the root's type; a different root throws ClassCastException,
      // not the missing-view error.
      return new FragmentShieldCustomerBinding((ConstraintLayout) rootView, recyclerView, refreshLyt,
          statusView, tips);
    }
    // If only tips is absent, id still equals R.id.tips at the break, and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
