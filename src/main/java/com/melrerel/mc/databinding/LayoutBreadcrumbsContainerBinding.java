package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

/**
 * A view binding class for the layout {@code layout_breadcrumbs_container.xml}.
 */
public final class LayoutBreadcrumbsContainerBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * The binding target view.
   */
  @NonNull
  public final RecyclerView recyclerViewBCV;

  private LayoutBreadcrumbsContainerBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerViewBCV) {
    this.rootView = rootView;
    this.recyclerViewBCV = recyclerViewBCV;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout for this binding and does not attach it to a parent view.
   */
  @NonNull
  public static LayoutBreadcrumbsContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout for this binding and optionally attaches it to a parent view.
   */
  @NonNull
  public static LayoutBreadcrumbsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. attachToParent true needs a non-null parent, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_breadcrumbs_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the layout for this binding to its existing root view.
   */
  @NonNull
  public static LayoutBreadcrumbsContainerBinding bind(@NonNull View rootView) {
    // With a single lookup, the labeled block still routes a missing recyclerViewBCV to a
    // NullPointerException naming that id.
    int id;
    missingId: {
      RecyclerView recyclerViewBCV = rootView.findViewById(R.id.recyclerViewBCV);
      if (recyclerViewBCV == null) {
        id = R.id.recyclerViewBCV;
        break missingId;
      }

      // The root cast runs after the child lookup. A root that is not a FrameLayout throws
      // ClassCastException.
      return new LayoutBreadcrumbsContainerBinding((FrameLayout) rootView, recyclerViewBCV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
