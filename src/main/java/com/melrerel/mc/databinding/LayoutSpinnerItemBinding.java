/*
 * Binds the spinner item layout, a LinearLayout root with a text view and a plain view, to typed
 * fields; inflate creates the tree and bind looks up both children, failing with the first missing
 * id.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class LayoutSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentSpinnerItem;

  @NonNull
  public final View line;

  private LayoutSpinnerItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentSpinnerItem, @NonNull View line) {
    this.rootView = rootView;
    this.contentSpinnerItem = contentSpinnerItem;
    this.line = line;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; the view is attached below only when asked.
    View root = inflater.inflate(R.layout.layout_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSpinnerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_spinner_item;
      TextView contentSpinnerItem = rootView.findViewById(id);
      if (contentSpinnerItem == null) {
        break missingId;
      }

      // Searched only after the text view was found; id is reassigned so a miss here is reported
      // as this id.
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      // The root is cast last, after both lookups succeed.
      return new LayoutSpinnerItemBinding((LinearLayout) rootView, contentSpinnerItem, line);
    }
    // Turns the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
