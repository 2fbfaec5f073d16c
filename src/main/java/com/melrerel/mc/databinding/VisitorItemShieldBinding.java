/*
 * Binds a ConstraintLayout-rooted layout with three required children: a cancel TextView, a count
 * LinearLayout and a TextView named from. inflate builds the tree, optionally attaching it to a
 * parent, and bind resolves the children by id in that order. If one is absent, bind throws
 * NullPointerException with the first missing resource name instead of returning a partial
 * binding.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class VisitorItemShieldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelTxt;

  @NonNull
  public final LinearLayout countLyt;

  @NonNull
  public final TextView from;

  private VisitorItemShieldBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelTxt,
      @NonNull LinearLayout countLyt, @NonNull TextView from) {
    this.rootView = rootView;
    this.cancelTxt = cancelTxt;
    this.countLyt = countLyt;
    this.from = from;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VisitorItemShieldBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view tree; the caller is responsible for adding getRoot() to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VisitorItemShieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView lets the parent provide layout params even
    // when the view is not attached; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.visitor_item_shield, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisitorItemShieldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancelTxt;
      TextView cancelTxt = (TextView) rootView.findViewById(id);
      if (cancelTxt == null) {
        break missingId;
      }

      id = R.id.countLyt;
      LinearLayout countLyt = (LinearLayout) rootView.findViewById(id);
      if (countLyt == null) {
        break missingId;
      }

      id = R.id.from;
      TextView from = (TextView) rootView.findViewById(id);
      if (from == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new VisitorItemShieldBinding((ConstraintLayout) rootView, cancelTxt, countLyt, from);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
