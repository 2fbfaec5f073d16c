/*
 * Wraps the login screen's inflated view tree and holds direct references to a confirm Button, a
 * TextView, two EditText inputs and a Toolbar. Both inflate overloads inflate
 * R.layout.fragment_login and pass the root to bind. bind looks up each child by ID once, so
 * callers can use the fields without calling findViewById again. A binding is created only when
 * every child is found and the root is a LinearLayout; otherwise bind throws instead of returning
 * a partial object.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class FragmentLoginBinding implements ViewBinding {
  /**
   * The view returned by getRoot; every public child field below refers to a view inside this
   * tree.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final TextView forgetPassword;

  @NonNull
  public final EditText passET;

  @NonNull
  public final EditText phoneET;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentLoginBinding(@NonNull LinearLayout rootView, @NonNull Button confirmBtn,
      @NonNull TextView forgetPassword, @NonNull EditText passET, @NonNull EditText phoneET,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.confirmBtn = confirmBtn;
    this.forgetPassword = forgetPassword;
    this.passET = passET;
    this.phoneET = phoneET;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached until
    // the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use the parent's layout params while attaching
    // is left to addView below; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break the exception names the first view
    // that was not found.
    int id;
    missingId: {
      id = R.id.confirm_btn;
      Button confirmBtn = rootView.findViewById(id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.forget_password;
      TextView forgetPassword = rootView.findViewById(id);
      if (forgetPassword == null) {
        break missingId;
      }

      id = R.id.pass_ET;
      EditText passET = rootView.findViewById(id);
      if (passET == null) {
        break missingId;
      }

      id = R.id.phone_ET;
      EditText phoneET = rootView.findViewById(id);
      if (phoneET == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast runs only after all five lookups succeed, so a missing child is reported
      // before a wrong root type would raise ClassCastException.
      return new FragmentLoginBinding((LinearLayout) rootView, confirmBtn, forgetPassword, passET,
          phoneET, toolbar);
    }
    // The local missingId and the block label share a name but live in separate namespaces;
    // getResourceName turns the int ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
