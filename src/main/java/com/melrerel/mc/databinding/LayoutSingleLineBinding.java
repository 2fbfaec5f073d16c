/*
 * Binds the single-line input layout, a LinearLayout root holding an edit text and a text view, to
 * typed fields; inflate creates the tree and bind finds both children, failing with the first id
 * not found.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class LayoutSingleLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSingleLine;

  @NonNull
  public final TextView tvInCloud;

  private LayoutSingleLineBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etSingleLine, @NonNull TextView tvInCloud) {
    this.rootView = rootView;
    this.etSingleLine = etSingleLine;
    this.tvInCloud = tvInCloud;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSingleLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSingleLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the step below, so it happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_single_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSingleLineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup assigns id first so the exception below can name the view that was absent.
      id = 2131296711;
      EditText etSingleLine = rootView.findViewById(id);
      if (etSingleLine == null) {
        break missingId;
      }

      id = 2131298128;
      TextView tvInCloud = rootView.findViewById(id);
      if (tvInCloud == null) {
        break missingId;
      }

      // Only reached when both views exist; the root cast is the final check.
      return new LayoutSingleLineBinding((LinearLayout) rootView, etSingleLine, tvInCloud);
    }
    // Only a break gets here, with id set to the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
