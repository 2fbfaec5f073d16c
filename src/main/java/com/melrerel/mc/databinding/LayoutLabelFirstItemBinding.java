/*
 * Binds layout_label_first_item, a ConstraintLayout root that holds a label TextView and a plain
 * View used as a flag. inflate builds the view tree and passes its root to bind, which looks up
 * both children by id and throws a NullPointerException naming the first one it cannot find. The
 * binding holds only these final references and keeps no other state.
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

public final class LayoutLabelFirstItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvLabelFirstName;

  /**
   * Typed as a plain View, so any view class placed under v_label_flag satisfies the lookup.
   */
  @NonNull
  public final View vLabelFlag;

  private LayoutLabelFirstItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvLabelFirstName, @NonNull View vLabelFlag) {
    this.rootView = rootView;
    this.tvLabelFirstName = tvLabelFirstName;
    this.vLabelFlag = vLabelFlag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLabelFirstItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLabelFirstItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for layout params, but not attached by the inflater. The
    // optional addView below is the only attach step, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_label_first_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLabelFirstItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Each failed lookup breaks out of this labelled block, skips the constructor and lands on the
    // shared error path, with id holding the missing view's id.
    missingId: {
      TextView tvLabelFirstName = rootView.findViewById(R.id.tv_label_first_name);
      if (tvLabelFirstName == null) {
        id = R.id.tv_label_first_name;
        break missingId;
      }

      View vLabelFlag = rootView.findViewById(R.id.v_label_flag);
      if (vLabelFlag == null) {
        id = R.id.v_label_flag;
        break missingId;
      }

      // The root is cast only after both children are found, so a root of another type with a
      // missing child reports the missing id rather than a cast error.
      return new LayoutLabelFirstItemBinding((ConstraintLayout) rootView, tvLabelFirstName,
          vLabelFlag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
