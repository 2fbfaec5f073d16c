package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

/**
 * A view binding class for the layout {@code layout_article_item.xml}.
 */
public final class LayoutArticleItemBinding implements ViewBinding {
  /**
   * This layout binds no child views. The binding only exposes the ConstraintLayout root.
   */
  private final ConstraintLayout rootView;

  private LayoutArticleItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout for this binding and does not attach it to a parent view.
   */
  @NonNull
  public static LayoutArticleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout for this binding and optionally attaches it to a parent view.
   */
  @NonNull
  public static LayoutArticleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_article_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the layout for this binding to its existing root view.
   */
  @NonNull
  public static LayoutArticleItemBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so this check keeps a null root from producing a binding whose
    // getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException.
    return new LayoutArticleItemBinding((ConstraintLayout) rootView);
  }
}
