/*
 * Binds the new-password screen: two EditText inputs, a confirm Button and a Toolbar under a
 * LinearLayout root. inflate reads R.layout.fragment_new_password and passes the result to bind.
 * bind resolves the four children in order and returns a binding only when all of them exist.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class FragmentNewPasswordBinding implements ViewBinding {
  /**
   * Returned by getRoot and never reassigned; the four child fields all point into this tree.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final EditText newPass;

  @NonNull
  public final EditText passConfirm;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so every instance goes through bind's null checks first.
   */
  private FragmentNewPasswordBinding(@NonNull LinearLayout rootView, @NonNull Button confirmBtn,
      @NonNull EditText newPass, @NonNull EditText passConfirm, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.confirmBtn = confirmBtn;
    this.newPass = newPass;
    this.passConfirm = passConfirm;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the root is returned detached but sized with the parent's layout
    // params, if a parent was given.
    View root = inflater.inflate(R.layout.fragment_new_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewPasswordBinding bind(@NonNull View rootView) {
    // Keeps the last attempted ID. For example, if new_pass is found and pass_confirm is missing,
    // id is R.id.pass_confirm at the break, and toolbar is never searched.
    int id;
    missingId: {
      id = R.id.confirm_btn;
      Button confirmBtn = rootView.findViewById(id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.new_pass;
      EditText newPass = rootView.findViewById(id);
      if (newPass == null) {
        break missingId;
      }

      id = R.id.pass_confirm;
      EditText passConfirm = rootView.findViewById(id);
      if (passConfirm == null) {
        break missingId;
      }

      // Uses the same toolbar and confirm_btn IDs as FragmentLoginBinding; R.id values are
      // app-wide ints, so each binding finds them only within its own tree.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast to LinearLayout follows all four lookups, so a missing child is reported before a
      // ClassCastException could occur.
      return new FragmentNewPasswordBinding((LinearLayout) rootView, confirmBtn, newPass,
          passConfirm, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
