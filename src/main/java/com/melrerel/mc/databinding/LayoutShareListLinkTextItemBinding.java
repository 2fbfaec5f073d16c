/*
 * Binds a share-list link text item, a ConstraintLayout root with one text view, to typed fields;
 * inflate builds the tree and bind finds the text view and stores it with two references to the
 * root.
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

public final class LayoutShareListLinkTextItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  /**
   * Same view as the private rootView_ that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvText;

  private LayoutShareListLinkTextItemBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ConstraintLayout rootView, @NonNull TextView tvText) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static LayoutShareListLinkTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareListLinkTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_share_list_link_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareListLinkTextItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before the lookup, so a root of the wrong type fails with a ClassCastException before
      // the text view is searched.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.tv_text;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // Both root arguments are the same object.
      return new LayoutShareListLinkTextItemBinding((ConstraintLayout) rootView, layout, tvText);
    }
    // Only the text view lookup can break, so this always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
