/*
 * Holds references into the layout_sub_type_manager_item layout: a ConstraintLayout root with
 * three required TextViews for add, remove and text. inflate creates the tree, optionally attaches
 * it, and hands it to bind. bind checks each child in turn and throws NullPointerException naming
 * the first missing ID, so an instance exists only when all three views were found. Both root and
 * rootView hold the same ConstraintLayout.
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

public final class LayoutSubTypeManagerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView subTypeManagerAdd;

  @NonNull
  public final TextView subTypeManagerRemove;

  @NonNull
  public final TextView subTypeManagerText;

  private LayoutSubTypeManagerItemBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout rootView, @NonNull TextView subTypeManagerAdd,
      @NonNull TextView subTypeManagerRemove, @NonNull TextView subTypeManagerText) {
    this.root = root;
    this.rootView = rootView;
    this.subTypeManagerAdd = subTypeManagerAdd;
    this.subTypeManagerRemove = subTypeManagerRemove;
    this.subTypeManagerText = subTypeManagerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutSubTypeManagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSubTypeManagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply layout params. The addView
    // below is what attaches the view, and it runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_sub_type_manager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSubTypeManagerItemBinding bind(@NonNull View rootView) {
    ConstraintLayout root = (ConstraintLayout) rootView;

    // findViewById searches the root and its descendants and returns null rather than throwing
    // when the ID is absent; the checks here turn that into an immediate failure. Checks run add,
    // remove, then text, so if add and text are both missing the message names only
    // sub_type_manager_add.
    TextView subTypeManagerAdd = rootView.findViewById(R.id.sub_type_manager_add);
    if (subTypeManagerAdd == null) {
      String missingId = rootView.getResources().getResourceName(R.id.sub_type_manager_add);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView subTypeManagerRemove = rootView.findViewById(R.id.sub_type_manager_remove);
    if (subTypeManagerRemove == null) {
      String missingId = rootView.getResources().getResourceName(R.id.sub_type_manager_remove);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView subTypeManagerText = rootView.findViewById(R.id.sub_type_manager_text);
    if (subTypeManagerText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.sub_type_manager_text);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LayoutSubTypeManagerItemBinding((ConstraintLayout) rootView, root, subTypeManagerAdd,
        subTypeManagerRemove, subTypeManagerText);
  }
}
