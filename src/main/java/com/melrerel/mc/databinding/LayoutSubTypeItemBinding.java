/*
 * Wraps the layout_sub_type_item layout. inflate builds the view tree from the layout resource,
 * optionally attaches it to a parent, and passes it to bind. bind casts the root to LinearLayout
 * and looks up the one required tv_sub_title child. The resulting object exposes the same
 * LinearLayout through both getRoot and the public rootView field, alongside the subtitle
 * MediumBoldTextView.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;
import com.melrerel.module_common.view.MediumBoldTextView;

public final class LayoutSubTypeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MediumBoldTextView tvSubTitle;

  private LayoutSubTypeItemBinding(@NonNull LinearLayout root, @NonNull LinearLayout rootView,
      @NonNull MediumBoldTextView tvSubTitle) {
    this.root = root;
    this.rootView = rootView;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutSubTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSubTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that match it; attaching
    // happens separately below, so calling with attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_sub_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSubTypeItemBinding bind(@NonNull View rootView) {
    // A root that is not a LinearLayout fails here with ClassCastException, before any child
    // lookup runs.
    LinearLayout root = (LinearLayout) rootView;

    MediumBoldTextView tvSubTitle = rootView.findViewById(R.id.tv_sub_title);
    if (tvSubTitle == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_sub_title);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LayoutSubTypeItemBinding((LinearLayout) rootView, root, tvSubTitle);
  }
}
