/*
 * Binds the single-line layout, a LinearLayout root holding one required EditText with ID
 * et_singleLine. Callers either inflate it, optionally attaching it to a parent, or bind an
 * existing view. bind throws a NullPointerException naming et_singleLine when that view cannot be
 * found.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class ActivitySingleLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSingleLine;

  private ActivitySingleLineBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etSingleLine) {
    this.rootView = rootView;
    this.etSingleLine = etSingleLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySingleLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false; otherwise addView is called on null and
   * throws.
   */
  @NonNull
  public static ActivitySingleLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_single_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySingleLineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_singleLine;
      EditText etSingleLine = rootView.findViewById(R.id.et_singleLine);
      if (etSingleLine == null) {
        break missingId;
      }

      return new ActivitySingleLineBinding((LinearLayout) rootView, etSingleLine);
    }
    // id can only be et_singleLine here, since it is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
