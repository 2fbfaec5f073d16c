/*
 * Gives typed access to a news screen layout: a ConstraintLayout root holding a RecyclerView, an
 * ImageView and a ViewPager. Either inflate overload builds the view tree and hands it to bind.
 * bind looks up the three children by id and either returns the filled binding or throws, naming
 * the first id it could not find.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.melrerel.mc.R;

public final class LayoutNewsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rcSubType;

  @NonNull
  public final ImageView subTypeMore;

  @NonNull
  public final ViewPager vpNews;

  private LayoutNewsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rcSubType, @NonNull ImageView subTypeMore,
      @NonNull ViewPager vpNews) {
    this.rootView = rootView;
    this.rcSubType = rcSubType;
    this.subTypeMore = subTypeMore;
    this.vpNews = vpNews;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent; the returned root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach step is done by hand below, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_news_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewsFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run rcSubType, then subTypeMore, then vpNews. id is updated before each one, so a
      // break reports the view that failed.
      id = R.id.rcSubType;
      RecyclerView rcSubType = rootView.findViewById(id);
      if (rcSubType == null) {
        break missingId;
      }

      id = R.id.subTypeMore;
      ImageView subTypeMore = rootView.findViewById(id);
      if (subTypeMore == null) {
        break missingId;
      }

      id = R.id.vpNews;
      ViewPager vpNews = rootView.findViewById(id);
      if (vpNews == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a wrong root type shows up as
      // ClassCastException rather than as the missing-view message.
      return new LayoutNewsFragmentBinding((ConstraintLayout) rootView, rcSubType, subTypeMore,
          vpNews);
    }
    // Resolves the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
