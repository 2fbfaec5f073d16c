/*
 * Binds a layout whose RelativeLayout root holds a single CheckBox. inflate builds the tree and
 * bind finds cb_multi, throwing with its resource name when it is absent.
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

public final class ActivityMultiLeftCheckBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbMulti;

  /**
   * Reached only from bind, after the lookup succeeded, so cbMulti is never null.
   */
  private ActivityMultiLeftCheckBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityMultiLeftCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null since addView is called on it. Otherwise the
   * root is returned detached.
   */
  @NonNull
  public static ActivityMultiLeftCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_multi_left_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMultiLeftCheckBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // With a single lookup, the exception thrown below can only name cb_multi.
    missingId: {
      id = R.id.cb_multi;
      CheckBox cbMulti = rootView.findViewById(id);
      if (cbMulti == null) {
        break missingId;
      }

      // Unchecked cast: a root other than a RelativeLayout throws ClassCastException instead of
      // producing a binding.
      return new ActivityMultiLeftCheckBinding((RelativeLayout) rootView, cbMulti);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
