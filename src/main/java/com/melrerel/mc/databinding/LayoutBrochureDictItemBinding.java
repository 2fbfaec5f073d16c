/*
 * Binds one dictionary-item row layout, a ConstraintLayout root holding one ImageView and one
 * TextView, to typed fields. Both inflate methods build the view tree and end in bind, and bind
 * can also be called directly on a root inflated elsewhere. bind looks up each child by id in a
 * fixed order and builds the binding only when both are found; otherwise it throws a
 * NullPointerException naming the absent id. getRoot hands back the root view for the caller to
 * show or attach.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class LayoutBrochureDictItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView brochureDictItemImage;

  @NonNull
  public final TextView brochureDictItemText;

  private LayoutBrochureDictItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView brochureDictItemImage, @NonNull TextView brochureDictItemText) {
    this.rootView = rootView;
    this.brochureDictItemImage = brochureDictItemImage;
    this.brochureDictItemText = brochureDictItemText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBrochureDictItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBrochureDictItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation and attaching is done by hand below,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_brochure_dict_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBrochureDictItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.brochure_dict_item_image;
      ImageView brochureDictItemImage = rootView.findViewById(id);
      if (brochureDictItemImage == null) {
        break missingId;
      }

      id = R.id.brochure_dict_item_text;
      TextView brochureDictItemText = rootView.findViewById(id);
      if (brochureDictItemText == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new LayoutBrochureDictItemBinding((ConstraintLayout) rootView, brochureDictItemImage,
          brochureDictItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
