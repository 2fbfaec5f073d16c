/*
 * Holds references to the views of one inflated layout_day_select_item layout: a TextView and four
 * plain Views, all found under a ConstraintLayout root. inflate creates the layout and passes its
 * root to bind, which checks each child id in order and builds the instance only when all five are
 * present. The private rootView_ and the public rootView point at the same ConstraintLayout, which
 * is what getRoot returns.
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

public final class LayoutDaySelectItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  /**
   * Public alias of the root. bind passes the same cast object here and to rootView_, so any
   * change made through either field affects one view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final View vBottom;

  @NonNull
  public final View vLeft;

  @NonNull
  public final View vRight;

  @NonNull
  public final View vTop;

  private LayoutDaySelectItemBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ConstraintLayout rootView, @NonNull TextView tvDay, @NonNull View vBottom,
      @NonNull View vLeft, @NonNull View vRight, @NonNull View vTop) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
    this.tvDay = tvDay;
    this.vBottom = vBottom;
    this.vLeft = vLeft;
    this.vRight = vRight;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static LayoutDaySelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDaySelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. Attaching, if requested, happens on the next
    // lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_day_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDaySelectItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      // The four View lookups after this one are checked the same way. For example, a missing
      // v_right leaves id at R.id.v_right, and v_top is never looked up.
      id = R.id.tv_day;
      TextView tvDay = rootView.findViewById(id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.v_bottom;
      View vBottom = rootView.findViewById(id);
      if (vBottom == null) {
        break missingId;
      }

      id = R.id.v_left;
      View vLeft = rootView.findViewById(id);
      if (vLeft == null) {
        break missingId;
      }

      id = R.id.v_right;
      View vRight = rootView.findViewById(id);
      if (vRight == null) {
        break missingId;
      }

      id = R.id.v_top;
      View vTop = rootView.findViewById(id);
      if (vTop == null) {
        break missingId;
      }

      return new LayoutDaySelectItemBinding((ConstraintLayout) rootView, rootView1, tvDay, vBottom,
          vLeft, vRight, vTop);
    }
    // Runs only after a break; the message carries the resource name of the first id that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
