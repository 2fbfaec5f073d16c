/*
 * Binds the layout_un_support_filter_view layout, whose root is itself a TextView with no child
 * views bound. inflate builds the view and optionally attaches it, then bind wraps it.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class LayoutUnSupportFilterViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private LayoutUnSupportFilterViewBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUnSupportFilterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUnSupportFilterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_un_support_filter_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUnSupportFilterViewBinding bind(@NonNull View rootView) {
    // The only check is for a null argument, which throws NullPointerException with the message
    // rootView; there is no child lookup that can fail. A root of another view type fails at the
    // TextView cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutUnSupportFilterViewBinding((TextView) rootView);
  }
}
