/*
 * Binds layout_main_type_list_item, a ConstraintLayout root with a divider View and a bold title.
 * The private field root is what getRoot returns, and the public field named rootView holds the
 * same object, cast in bind from the view passed to it. bind checks tv_line, then tv_title, and
 * throws a NullPointerException on the first one missing.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;
import com.melrerel.module_common.view.MediumBoldTextView;

public final class LayoutMainTypeListItemBinding implements ViewBinding {
  /**
   * getRoot reads this field. The public rootView field below refers to the same object.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View tvLine;

  @NonNull
  public final MediumBoldTextView tvTitle;

  private LayoutMainTypeListItemBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout rootView, @NonNull View tvLine,
      @NonNull MediumBoldTextView tvTitle) {
    this.root = root;
    this.rootView = rootView;
    this.tvLine = tvLine;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutMainTypeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainTypeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_main_type_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainTypeListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The cast happens before any lookup here, so a root of another type fails with a
      // ClassCastException even when both children exist.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      View tvLine = rootView.findViewById(R.id.tv_line);
      if (tvLine == null) {
        id = R.id.tv_line;
        break missingId;
      }

      // The title id comes from the io.rong.imkit R class, not com.melrerel.mc.R, so the layout's
      // title view must carry that resource id for the lookup to match.
      MediumBoldTextView tvTitle = rootView.findViewById(io.rong.imkit.R.id.tv_title);
      if (tvTitle == null) {
        id = io.rong.imkit.R.id.tv_title;
        break missingId;
      }

      return new LayoutMainTypeListItemBinding((ConstraintLayout) rootView, rootView_, tvLine,
          tvTitle);
    }
    // For the title, getResourceName reports the name under its own package, so the message shows
    // where that id was declared.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
