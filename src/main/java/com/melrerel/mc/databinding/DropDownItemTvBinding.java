/*
 * Binds drop_down_item_tv, a RelativeLayout root with a divider view and a text view. Both inflate
 * overloads end in bind, which can also be used on an existing view. bind looks up the two
 * children in order and constructs the object only if both are present; otherwise it throws,
 * naming the missing id.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class DropDownItemTvBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView text;

  private DropDownItemTvBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.divider = divider;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DropDownItemTvBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false attach leave the returned root detached, with no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DropDownItemTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of inflate so the returned view is this layout's root rather than
    // parent.
    View root = inflater.inflate(R.layout.drop_down_item_tv, parent, false);
    if (attachToParent) {
      // Needs parent to be non-null whenever attachToParent is true, otherwise
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropDownItemTvBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // divider is checked before text, so when both are missing the error reports divider.
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // Throws ClassCastException unless rootView is a RelativeLayout.
      return new DropDownItemTvBinding((RelativeLayout) rootView, divider, text);
    }
    // Produces a readable resource name from the int id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
