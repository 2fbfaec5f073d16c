/*
 * Binds a layout that is inflated straight into a caller-supplied parent, so the parent becomes
 * the binding's root. bind then looks up three required TextViews beneath it and fails with the
 * missing id's resource name if any is absent.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class VisitTimesLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView visitDuringTxt;

  @NonNull
  public final TextView visitForwardTxt;

  @NonNull
  public final TextView visitTimesTxt;

  private VisitTimesLayoutBinding(@NonNull View rootView, @NonNull TextView visitDuringTxt,
      @NonNull TextView visitForwardTxt, @NonNull TextView visitTimesTxt) {
    this.rootView = rootView;
    this.visitDuringTxt = visitDuringTxt;
    this.visitForwardTxt = visitForwardTxt;
    this.visitTimesTxt = visitTimesTxt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VisitTimesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory here because the layout is always attached to it and then bound from
    // it; the annotation alone does not stop a null at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so bind receives the parent
    // rather than a new root.
    inflater.inflate(R.layout.visit_times_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static VisitTimesLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so that, after a break, the error names the first
    // view not found.
    int id;
    missingId: {
      id = R.id.visitDuringTxt;
      TextView visitDuringTxt = (TextView) rootView.findViewById(id);
      if (visitDuringTxt == null) {
        break missingId;
      }

      id = R.id.visitForwardTxt;
      TextView visitForwardTxt = (TextView) rootView.findViewById(id);
      if (visitForwardTxt == null) {
        break missingId;
      }

      id = R.id.visitTimesTxt;
      TextView visitTimesTxt = (TextView) rootView.findViewById(id);
      if (visitTimesTxt == null) {
        break missingId;
      }

      return new VisitTimesLayoutBinding(rootView, visitDuringTxt, visitForwardTxt, visitTimesTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
