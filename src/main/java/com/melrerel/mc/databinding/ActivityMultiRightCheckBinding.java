/*
 * Binds a layout whose RelativeLayout root contains one CheckBox under cb_multi. inflate produces
 * the tree and bind looks up that single child before constructing the binding.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class ActivityMultiRightCheckBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbMulti;

  /**
   * Only bind calls this, so the CheckBox passed in has already been found non-null.
   */
  private ActivityMultiRightCheckBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox cbMulti) {
    this.rootView = rootView;
    this.cbMulti = cbMulti;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMultiRightCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, if given, shapes the root's layout params. Attaching happens only when attachToParent
   * is true, and then parent must not be null.
   */
  @NonNull
  public static ActivityMultiRightCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_multi_right_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMultiRightCheckBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // A single lookup, so any failure here always reports cb_multi.
    missingId: {
      id = R.id.cb_multi;
      CheckBox cbMulti = rootView.findViewById(id);
      if (cbMulti == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout without a check, so another root type throws
      // ClassCastException.
      return new ActivityMultiRightCheckBinding((RelativeLayout) rootView, cbMulti);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
