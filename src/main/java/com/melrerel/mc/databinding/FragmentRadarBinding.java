/*
 * Keeps typed references to the radar fragment's root, header, container layout and pager so
 * callers skip repeated lookups. Both inflate overloads build the tree and pass its root to bind.
 * bind searches for each required child in a fixed order, wraps the header subtree in its own
 * binding, and on the first id it cannot find throws a NullPointerException that names that id.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.melrerel.mc.R;

public final class FragmentRadarBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to FrameLayout, so a root of any other type throws
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RadarHeadViewBinding header;

  @NonNull
  public final ConstraintLayout llRadar;

  @NonNull
  public final ViewPager2 vp2RadarContainer;

  private FragmentRadarBinding(@NonNull FrameLayout rootView,
      @NonNull RadarHeadViewBinding header, @NonNull ConstraintLayout llRadar,
      @NonNull ViewPager2 vp2RadarContainer) {
    this.rootView = rootView;
    this.header = header;
    this.llRadar = llRadar;
    this.vp2RadarContainer = vp2RadarContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRadarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRadarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root, and attaching is left to the step
    // below, so attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_radar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRadarBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // The header's children are reached through this nested binding, not through fields of this
      // class.
      RadarHeadViewBinding binding_header = RadarHeadViewBinding.bind(header);

      id = R.id.ll_radar;
      ConstraintLayout llRadar = rootView.findViewById(id);
      if (llRadar == null) {
        break missingId;
      }

      id = R.id.vp2_radar_container;
      ViewPager2 vp2RadarContainer = rootView.findViewById(id);
      if (vp2RadarContainer == null) {
        break missingId;
      }

      return new FragmentRadarBinding((FrameLayout) rootView, binding_header, llRadar,
          vp2RadarContainer);
    }
    // id still holds the last value assigned before the break; if header and llRadar exist but the
    // pager does not, the message names vp2_radar_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
