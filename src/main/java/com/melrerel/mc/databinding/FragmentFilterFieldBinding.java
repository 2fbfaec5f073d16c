/*
 * Binds fragment_filter_field, a ConstraintLayout root holding a LinearLayout container, a
 * RecyclerView and a separator view. inflate expands the layout and passes the root to bind. bind
 * looks up the three children by id in that order and throws a NullPointerException naming the
 * first absent one. Once all three are found, it casts the root and builds the binding.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class FragmentFilterFieldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llFilterFieldContainer;

  @NonNull
  public final RecyclerView rvFilterField;

  @NonNull
  public final View viewSep;

  /**
   * Private, so instances come only through bind, after all three lookups have returned non-null.
   */
  private FragmentFilterFieldBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llFilterFieldContainer, @NonNull RecyclerView rvFilterField,
      @NonNull View viewSep) {
    this.rootView = rootView;
    this.llFilterFieldContainer = llFilterFieldContainer;
    this.rvFilterField = rvFilterField;
    this.viewSep = viewSep;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root. Attaching happens through addView, which needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_filter_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterFieldBinding bind(@NonNull View rootView) {
    // Looks up each required view; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.ll_filter_field_container;
      LinearLayout llFilterFieldContainer = rootView.findViewById(id);
      if (llFilterFieldContainer == null) {
        break missingId;
      }

      id = R.id.rv_filter_field;
      RecyclerView rvFilterField = rootView.findViewById(id);
      if (rvFilterField == null) {
        break missingId;
      }

      id = R.id.view_sep;
      View viewSep = rootView.findViewById(id);
      if (viewSep == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after the lookups, so a wrong root type fails with
      // ClassCastException only when every child exists.
      return new FragmentFilterFieldBinding((ConstraintLayout) rootView, llFilterFieldContainer,
          rvFilterField, viewSep);
    }
    // Example: with ll_filter_field_container and rv_filter_field present but view_sep absent, id
    // is R.id.view_sep and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
