/*
 * Binds the material list screen: a CloudStatusConstraintLayout root holding a SmartRefreshLayout
 * and a RecyclerView. inflate reads R.layout.fragment_material_list_layout and hands the root to
 * bind. bind resolves both children by ID and throws if either is absent.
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

public final class FragmentMaterialListLayoutBinding implements ViewBinding {
  @NonNull
  private final CloudStatusConstraintLayout rootView_;

  @NonNull
  public final RecyclerView rcVideos;

  /**
   * Holds the same object as rootView_, because bind passes the cast root twice: once for getRoot
   * and once for this public field.
   */
  @NonNull
  public final CloudStatusConstraintLayout rootView;

  @NonNull
  public final SmartRefreshLayout srlVideos;

  private FragmentMaterialListLayoutBinding(@NonNull CloudStatusConstraintLayout rootView_,
      @NonNull RecyclerView rcVideos, @NonNull CloudStatusConstraintLayout rootView,
      @NonNull SmartRefreshLayout srlVideos) {
    this.rootView_ = rootView_;
    this.rcVideos = rcVideos;
    this.rootView = rootView;
    this.srlVideos = srlVideos;
  }

  @Override
  @NonNull
  public CloudStatusConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentMaterialListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMaterialListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; parent must be non-null when attachToParent is
    // true, since addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_material_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMaterialListLayoutBinding bind(@NonNull View rootView) {
    // Records each attempted ID. For example, if rc_videos is found but srl_videos is not, id
    // equals R.id.srl_videos at the break, and that name goes into the exception.
    int id;
    missingId: {
      id = R.id.rc_videos;
      RecyclerView rcVideos = rootView.findViewById(id);
      if (rcVideos == null) {
        break missingId;
      }

      // The cast sits between the two lookups. A root of the wrong type therefore fails with
      // ClassCastException only after rc_videos has been found, and before srl_videos is searched.
      CloudStatusConstraintLayout rootView_ = (CloudStatusConstraintLayout) rootView;

      id = R.id.srl_videos;
      SmartRefreshLayout srlVideos = rootView.findViewById(id);
      if (srlVideos == null) {
        break missingId;
      }

      // The first and third arguments are the same cast root, so getRoot() == rootView holds.
      return new FragmentMaterialListLayoutBinding((CloudStatusConstraintLayout) rootView, rcVideos,
          rootView_, srlVideos);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
