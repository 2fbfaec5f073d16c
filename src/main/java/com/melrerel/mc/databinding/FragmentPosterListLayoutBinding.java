/*
 * Binds the poster list screen: a CloudStatusConstraintLayout root with a SmartRefreshLayout and a
 * RecyclerView inside it. inflate reads R.layout.fragment_poster_list_layout and passes the root
 * to bind. bind resolves both children by ID and throws, naming the ID, if either is absent.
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

public final class FragmentPosterListLayoutBinding implements ViewBinding {
  @NonNull
  private final CloudStatusConstraintLayout rootView_;

  @NonNull
  public final RecyclerView rcPosters;

  /**
   * The same object as rootView_, because bind supplies the one cast root for both constructor
   * slots.
   */
  @NonNull
  public final CloudStatusConstraintLayout rootView;

  @NonNull
  public final SmartRefreshLayout srlPosters;

  private FragmentPosterListLayoutBinding(@NonNull CloudStatusConstraintLayout rootView_,
      @NonNull RecyclerView rcPosters, @NonNull CloudStatusConstraintLayout rootView,
      @NonNull SmartRefreshLayout srlPosters) {
    this.rootView_ = rootView_;
    this.rcPosters = rcPosters;
    this.rootView = rootView;
    this.srlPosters = srlPosters;
  }

  @Override
  @NonNull
  public CloudStatusConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentPosterListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPosterListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes layout params only; with attachToParent true, parent must be non-null, as
    // addView is called on it.
    View root = inflater.inflate(R.layout.fragment_poster_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPosterListLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up. If rc_posters exists but srl_posters does not, id is
    // R.id.srl_posters at the break, and that name appears in the exception.
    int id;
    missingId: {
      id = R.id.rc_posters;
      RecyclerView rcPosters = rootView.findViewById(id);
      if (rcPosters == null) {
        break missingId;
      }

      // Sits between the two lookups, so a wrong root type raises ClassCastException only after
      // rc_posters has been found and before srl_posters is searched.
      CloudStatusConstraintLayout rootView_ = (CloudStatusConstraintLayout) rootView;

      id = R.id.srl_posters;
      SmartRefreshLayout srlPosters = rootView.findViewById(id);
      if (srlPosters == null) {
        break missingId;
      }

      // The first and third arguments are the same cast root, so getRoot() == rootView holds.
      return new FragmentPosterListLayoutBinding((CloudStatusConstraintLayout) rootView, rcPosters,
          rootView_, srlPosters);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
