/*
 * Builds the dialog_forbidden_bottom layout and holds references to a separator view and two text
 * views, tvForbidden and tvForbiddenClose. inflate creates the tree from the layout resource and
 * passes its root to bind. bind finds the three children in order and then wraps them with the
 * ConstraintLayout root, so each field is non-null. A missing child ends the search with a
 * NullPointerException naming it.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class DialogForbiddenBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View radarSeparator2;

  @NonNull
  public final TextView tvForbidden;

  @NonNull
  public final TextView tvForbiddenClose;

  private DialogForbiddenBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull View radarSeparator2, @NonNull TextView tvForbidden,
      @NonNull TextView tvForbiddenClose) {
    this.rootView = rootView;
    this.radarSeparator2 = radarSeparator2;
    this.tvForbidden = tvForbidden;
    this.tvForbiddenClose = tvForbiddenClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogForbiddenBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogForbiddenBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is deliberately false here; the root joins parent in the next step only when
    // attachToParent is true, and a null parent then fails at addView.
    View root = inflater.inflate(R.layout.dialog_forbidden_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogForbiddenBottomBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so when it returns null the break leaves id at that missing
    // view's id for the message below.
    missingId: {
      id = R.id.radarSeparator2;
      // Any view type with this id is accepted, since it is held only as a View.
      View radarSeparator2 = rootView.findViewById(id);
      if (radarSeparator2 == null) {
        break missingId;
      }

      id = R.id.tv_forbidden;
      TextView tvForbidden = rootView.findViewById(id);
      if (tvForbidden == null) {
        break missingId;
      }

      id = R.id.tv_forbidden_close;
      TextView tvForbiddenClose = rootView.findViewById(id);
      if (tvForbiddenClose == null) {
        break missingId;
      }

      return new DialogForbiddenBottomBinding((ConstraintLayout) rootView, radarSeparator2,
          tvForbidden, tvForbiddenClose);
    }
    // getResourceName expands the id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
