/*
 * Binds dept_and_search_header, which is inflated straight into a parent the caller supplies.
 * Unlike the other bindings, its root is that parent, and bind finds a RecyclerView and a search
 * image inside it.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class DeptAndSearchHeaderBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever parent the layout was inflated into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView deportmentRV;

  @NonNull
  public final ImageView searchIV;

  private DeptAndSearchHeaderBinding(@NonNull View rootView, @NonNull RecyclerView deportmentRV,
      @NonNull ImageView searchIV) {
    this.rootView = rootView;
    this.deportmentRV = deportmentRV;
    this.searchIV = searchIV;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DeptAndSearchHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is both the inflation target and the binding root, so null is rejected up front with
    // the parameter name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so bind then searches
    // parent itself.
    inflater.inflate(R.layout.dept_and_search_header, parent);
    return bind(parent);
  }

  @NonNull
  public static DeptAndSearchHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.deportmentRV;
      RecyclerView deportmentRV = rootView.findViewById(id);
      if (deportmentRV == null) {
        break missingId;
      }

      id = R.id.searchIV;
      ImageView searchIV = rootView.findViewById(id);
      if (searchIV == null) {
        break missingId;
      }

      return new DeptAndSearchHeaderBinding(rootView, deportmentRV, searchIV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
