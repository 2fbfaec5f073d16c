/*
 * Binds a ConstraintLayout-rooted list row holding an avatar image and three text views. inflate
 * creates the row, attaching it only on request, and bind treats the root itself as the
 * customerItem view, then resolves the four remaining children by id in order. Any missing child
 * ends the lookup and raises NullPointerException naming that resource, so callers never get a
 * binding with null fields.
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

public final class VisitorRankItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as rootView: bind assigns the root itself here, so getRoot() and customerItem
   * refer to one view.
   */
  @NonNull
  public final ConstraintLayout customerItem;

  @NonNull
  public final ImageView visitorAvater;

  @NonNull
  public final TextView visitorDescriptionTxt;

  @NonNull
  public final TextView visitorNameTxt;

  @NonNull
  public final TextView visitorTypeTxt;

  private VisitorRankItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout customerItem, @NonNull ImageView visitorAvater,
      @NonNull TextView visitorDescriptionTxt, @NonNull TextView visitorNameTxt,
      @NonNull TextView visitorTypeTxt) {
    this.rootView = rootView;
    this.customerItem = customerItem;
    this.visitorAvater = visitorAvater;
    this.visitorDescriptionTxt = visitorDescriptionTxt;
    this.visitorNameTxt = visitorNameTxt;
    this.visitorTypeTxt = visitorTypeTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VisitorRankItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VisitorRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the parent only contributes layout params; addView below performs the
    // attach, which needs a non-null parent.
    View root = inflater.inflate(R.layout.visitor_rank_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisitorRankItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-view error.
      ConstraintLayout customerItem = (ConstraintLayout) rootView;

      id = R.id.visitorAvater;
      ImageView visitorAvater = (ImageView) rootView.findViewById(id);
      if (visitorAvater == null) {
        break missingId;
      }

      id = R.id.visitorDescriptionTxt;
      TextView visitorDescriptionTxt = (TextView) rootView.findViewById(id);
      if (visitorDescriptionTxt == null) {
        break missingId;
      }

      id = R.id.visitorNameTxt;
      TextView visitorNameTxt = (TextView) rootView.findViewById(id);
      if (visitorNameTxt == null) {
        break missingId;
      }

      id = R.id.visitorTypeTxt;
      TextView visitorTypeTxt = (TextView) rootView.findViewById(id);
      if (visitorTypeTxt == null) {
        break missingId;
      }

      return new VisitorRankItemBinding((ConstraintLayout) rootView, customerItem, visitorAvater,
          visitorDescriptionTxt, visitorNameTxt, visitorTypeTxt);
    }
    // Reached only via a break; id then holds the first child lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
