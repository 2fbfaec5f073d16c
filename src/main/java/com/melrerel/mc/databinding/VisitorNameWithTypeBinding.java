/*
 * Binds a layout inflated directly into a required parent, which then serves as the root. It looks
 * up two required TextViews underneath it and throws NullPointerException with the missing id's
 * resource name if either is not found.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class VisitorNameWithTypeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView titleTxt;

  @NonNull
  public final TextView visitorTypeTxt;

  private VisitorNameWithTypeBinding(@NonNull View rootView, @NonNull TextView titleTxt,
      @NonNull TextView visitorTypeTxt) {
    this.rootView = rootView;
    this.titleTxt = titleTxt;
    this.visitorTypeTxt = visitorTypeTxt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VisitorNameWithTypeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check because the layout is always attached to and bound from the parent, so a null
    // parent has no fallback.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.visitor_name_with_type, parent);
    // Binds against the parent, not a new view, since the two-argument inflate attached the
    // layout's contents to it; getRoot will return this parent.
    return bind(parent);
  }

  @NonNull
  public static VisitorNameWithTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.titleTxt;
      TextView titleTxt = (TextView) rootView.findViewById(id);
      if (titleTxt == null) {
        break missingId;
      }

      id = R.id.visitorTypeTxt;
      TextView visitorTypeTxt = (TextView) rootView.findViewById(id);
      if (visitorTypeTxt == null) {
        break missingId;
      }

      return new VisitorNameWithTypeBinding(rootView, titleTxt, visitorTypeTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
