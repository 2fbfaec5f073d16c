/*
 * Builds the dialog_clew_trans_to_customer layout and holds typed references to its title text,
 * edit field and message text. A caller either calls inflate, which builds the view tree and
 * passes it to bind, or calls bind on a tree it already has. bind looks up every child by id
 * before it calls the private constructor, so any instance it returns has all three fields set.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class DialogClewTransToCustomerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogTvTitle;

  @NonNull
  public final EditText etView;

  @NonNull
  public final TextView tvMessage;

  private DialogClewTransToCustomerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogTvTitle, @NonNull EditText etView, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.dialogTvTitle = dialogTvTitle;
    this.etView = etView;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClewTransToCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClewTransToCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root take its layout params from parent
    // without being added to it; the next step adds it only when attachToParent is true, and in
    // that case parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_clew_trans_to_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClewTransToCustomerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and id always holds the id of the latest one, so breaking out
    // of this block leaves id naming the first child that was missing.
    missingId: {
      id = R.id.dialog_tv_title;
      TextView dialogTvTitle = rootView.findViewById(id);
      if (dialogTvTitle == null) {
        break missingId;
      }

      id = R.id.et_view;
      EditText etView = rootView.findViewById(id);
      if (etView == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      return new DialogClewTransToCustomerBinding((ConstraintLayout) rootView, dialogTvTitle,
          etView, tvMessage);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the missing view, for example one ending in id/et_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
