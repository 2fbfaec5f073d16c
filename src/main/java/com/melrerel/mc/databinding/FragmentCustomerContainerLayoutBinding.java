/*
 * Binds the views of the fragment_customer_container_layout resource to typed fields. inflate
 * expands the layout and passes the root to bind. bind finds a ConstraintLayout, a navigation view
 * and a ViewPager2 by id and stores them with the root. The resulting object never changes. When a
 * view is absent, bind throws a NullPointerException naming that view, so callers get either a
 * complete binding or none.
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

public final class FragmentCustomerContainerLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clCustomerContainer;

  @NonNull
  public final LayoutCustomerNavigationBinding customerNav;

  @NonNull
  public final ViewPager2 vp2CustomerContainer;

  /**
   * Private, so instances come only through bind, which null-checks every looked-up view before
   * calling this.
   */
  private FragmentCustomerContainerLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clCustomerContainer, @NonNull LayoutCustomerNavigationBinding customerNav,
      @NonNull ViewPager2 vp2CustomerContainer) {
    this.rootView = rootView;
    this.clCustomerContainer = clCustomerContainer;
    this.customerNav = customerNav;
    this.vp2CustomerContainer = vp2CustomerContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomerContainerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomerContainerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false holds off
    // attaching. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_customer_container_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomerContainerLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.cl_customer_container;
      ConstraintLayout clCustomerContainer = rootView.findViewById(id);
      if (clCustomerContainer == null) {
        break missingId;
      }

      id = R.id.customer_nav;
      View customerNav = rootView.findViewById(id);
      if (customerNav == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives an existing view.
      LayoutCustomerNavigationBinding binding_customerNav = LayoutCustomerNavigationBinding.bind(customerNav);

      id = R.id.vp2_customer_container;
      ViewPager2 vp2CustomerContainer = rootView.findViewById(id);
      if (vp2CustomerContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a FrameLayout.
      return new FragmentCustomerContainerLayoutBinding((FrameLayout) rootView, clCustomerContainer,
          binding_customerNav, vp2CustomerContainer);
    }
    // id still holds the lookup that failed. For example, a missing vp2_customer_container arrives
    // here after the cl_customer_container and customer_nav lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
