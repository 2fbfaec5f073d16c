/*
 * Binds the layout_multi_line tree: a LinearLayout root holding an EditText and three TextViews,
 * all required. The inflate overloads inflate the layout, optionally add it to a parent, and pass
 * it to bind. bind checks each child in turn and either returns a binding with every field set or
 * throws a NullPointerException naming the first child it could not find. The private rootView
 * holds the root and is what getRoot returns.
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

public final class LayoutMultiLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etMultiLine;

  @NonNull
  public final TextView tvCurrentLength;

  @NonNull
  public final TextView tvInCloud;

  @NonNull
  public final TextView tvTextLength;

  private LayoutMultiLineBinding(@NonNull LinearLayout rootView, @NonNull EditText etMultiLine,
      @NonNull TextView tvCurrentLength, @NonNull TextView tvInCloud,
      @NonNull TextView tvTextLength) {
    this.rootView = rootView;
    this.etMultiLine = etMultiLine;
    this.tvCurrentLength = tvCurrentLength;
    this.tvInCloud = tvInCloud;
    this.tvTextLength = tvTextLength;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMultiLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMultiLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params and does not attach; attaching is done by
    // addView and only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_multi_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMultiLineBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it on the failed one; if et_multi_line
    // and tv_current_length exist but tv_in_cloud does not, the error names tv_in_cloud.
    missingId: {
      id = R.id.et_multi_line;
      EditText etMultiLine = rootView.findViewById(id);
      if (etMultiLine == null) {
        break missingId;
      }

      id = R.id.tv_current_length;
      TextView tvCurrentLength = rootView.findViewById(id);
      if (tvCurrentLength == null) {
        break missingId;
      }

      id = R.id.tv_in_cloud;
      TextView tvInCloud = rootView.findViewById(id);
      if (tvInCloud == null) {
        break missingId;
      }

      id = R.id.tv_text_length;
      TextView tvTextLength = rootView.findViewById(id);
      if (tvTextLength == null) {
        break missingId;
      }

      // The cast follows all four lookups, so a root that is not a LinearLayout fails with
      // ClassCastException only when every child was found.
      return new LayoutMultiLineBinding((LinearLayout) rootView, etMultiLine, tvCurrentLength,
          tvInCloud, tvTextLength);
    }
    // getResourceName gives the failed ID as package:id/name text, which is appended to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
