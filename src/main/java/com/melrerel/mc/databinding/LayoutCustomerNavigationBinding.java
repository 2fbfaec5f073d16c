/*
 * Gives typed access to a navigation layout rooted in a ConstraintLayout: a RadioGroup, two
 * RadioButtons and a ViewStub for further content. inflate builds
 * R.layout.layout_customer_navigation and passes the root to bind, which checks the four ids in
 * order and throws at the first missing one. The ViewStub is looked up as a stub, so bind has to
 * run on the layout before that stub is inflated.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class LayoutCustomerNavigationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioGroup customerTabRG;

  @NonNull
  public final RadioButton rbClew;

  @NonNull
  public final RadioButton rbCustomer;

  /**
   * Holds the stub object itself; ViewStub.inflate removes the stub from its parent, so after that
   * the inflated content has to be taken from inflate's return value, not from this field.
   */
  @NonNull
  public final ViewStub viewStubCustomerContainer;

  private LayoutCustomerNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioGroup customerTabRG, @NonNull RadioButton rbClew,
      @NonNull RadioButton rbCustomer, @NonNull ViewStub viewStubCustomerContainer) {
    this.rootView = rootView;
    this.customerTabRG = customerTabRG;
    this.rbClew = rbClew;
    this.rbCustomer = rbCustomer;
    this.viewStubCustomerContainer = viewStubCustomerContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomerNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomerNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_customer_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomerNavigationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.customer_tab_RG;
      RadioGroup customerTabRG = rootView.findViewById(id);
      if (customerTabRG == null) {
        break missingId;
      }

      // rbClew and rbCustomer are looked up from the root, not from inside customerTabRG, so this
      // code does not check that they sit in that group.
      id = R.id.rb_clew;
      RadioButton rbClew = rootView.findViewById(id);
      if (rbClew == null) {
        break missingId;
      }

      id = R.id.rb_customer;
      RadioButton rbCustomer = rootView.findViewById(id);
      if (rbCustomer == null) {
        break missingId;
      }

      // If the stub had already been inflated it would be out of the tree, this lookup could
      // return null, and bind would throw naming view_stub_customer_container.
      id = R.id.view_stub_customer_container;
      ViewStub viewStubCustomerContainer = rootView.findViewById(id);
      if (viewStubCustomerContainer == null) {
        break missingId;
      }

      return new LayoutCustomerNavigationBinding((ConstraintLayout) rootView, customerTabRG, rbClew,
          rbCustomer, viewStubCustomerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
