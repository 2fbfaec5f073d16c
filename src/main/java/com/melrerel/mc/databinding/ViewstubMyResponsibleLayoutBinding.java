/*
 * Binds a layout whose root is a LinearLayout holding one required TextView: inflate builds the
 * view tree, then bind looks up the child by id and wraps both in a holder with final fields,
 * failing fast if the child is absent.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class ViewstubMyResponsibleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself into this field rather than searching for
   * a child.
   */
  @NonNull
  public final LinearLayout llMyResponsible;

  @NonNull
  public final TextView tvMyResponsible;

  private ViewstubMyResponsibleLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llMyResponsible, @NonNull TextView tvMyResponsible) {
    this.rootView = rootView;
    this.llMyResponsible = llMyResponsible;
    this.tvMyResponsible = tvMyResponsible;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubMyResponsibleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewstubMyResponsibleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params, and attaching
    // is done by hand below. Passing true with a null parent throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.viewstub_my_responsible_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewstubMyResponsibleLayoutBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the passed root is not a LinearLayout.
    LinearLayout llMyResponsible = (LinearLayout) rootView;
    int id;
    missingId: {
      id = R.id.tvMyResponsible;
      TextView tvMyResponsible = (TextView) rootView.findViewById(id);
      if (tvMyResponsible == null) {
        break missingId;
      }

      return new ViewstubMyResponsibleLayoutBinding((LinearLayout) rootView, llMyResponsible,
          tvMyResponsible);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
