package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

/**
 * A view binding class for the layout {@code label_normal_label.xml}.
 */
public final class LabelNormalLabelBinding implements ViewBinding {
  /**
   * The layout's root is the TextView itself, so rootView and tvLabelName always refer to the same
   * object.
   */
  private final TextView rootView;

  /**
   * The binding target view. This view is final and will never change.
   */
  @NonNull
  public final TextView tvLabelName;

  private LabelNormalLabelBinding(@NonNull TextView rootView, @NonNull TextView tvLabelName) {
    this.rootView = rootView;
    this.tvLabelName = tvLabelName;
  }

  @NonNull
  @Override
  public TextView getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout for this binding and does not attach it to a parent view.
   */
  @NonNull
  public static LabelNormalLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout for this binding and optionally attaches it to a parent view.
   */
  @NonNull
  public static LabelNormalLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only to build matching LayoutParams. Attaching happens
    // separately below, so attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.label_normal_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the layout for this binding to its existing root view.
   */
  @NonNull
  public static LabelNormalLabelBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so without this check a binding holding null views would be
    // returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a TextView throws ClassCastException here.
    TextView tvLabelName = (TextView) rootView;

    return new LabelNormalLabelBinding((TextView) rootView, tvLabelName);
  }
}
