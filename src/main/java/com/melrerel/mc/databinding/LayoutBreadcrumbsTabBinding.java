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

/**
 * A view binding class for the layout {@code layout_breadcrumbs_tab.xml}.
 */
public final class LayoutBreadcrumbsTabBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * The binding target view.
   */
  @NonNull
  public final TextView ivArrow;

  /**
   * The binding target view.
   */
  @NonNull
  public final TextView tvContent;

  private LayoutBreadcrumbsTabBinding(@NonNull LinearLayout rootView, @NonNull TextView ivArrow,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout for this binding and does not attach it to a parent view.
   */
  @NonNull
  public static LayoutBreadcrumbsTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout for this binding and optionally attaches it to a parent view.
   */
  @NonNull
  public static LayoutBreadcrumbsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. attachToParent true needs a non-null parent, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_breadcrumbs_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the layout for this binding to its existing root view.
   */
  @NonNull
  public static LayoutBreadcrumbsTabBinding bind(@NonNull View rootView) {
    // Lookups run in field order, and the first missing one leaves the labeled block. If both
    // children are absent, only iv_arrow is named.
    int id;
    missingId: {
      // iv_arrow is bound as a TextView. Any view there that is not a TextView throws
      // ClassCastException at this assignment.
      TextView ivArrow = rootView.findViewById(R.id.iv_arrow);
      if (ivArrow == null) {
        id = R.id.iv_arrow;
        break missingId;
      }

      TextView tvContent = rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        id = R.id.tv_content;
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException, which is reached only after
      // both children were found.
      return new LayoutBreadcrumbsTabBinding((LinearLayout) rootView, ivArrow, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
