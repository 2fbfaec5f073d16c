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

/**
 * A view binding class for the layout {@code layout_article_share_poster.xml}.
 */
public final class LayoutArticleSharePosterBinding implements ViewBinding {
  /**
   * Holds the ConstraintLayout root. All six child fields are required, so bind either fills every
   * one or throws.
   */
  private final ConstraintLayout rootView;

  /**
   * The binding target view.
   */
  @NonNull
  public final ImageView ivAvater;

  /**
   * The binding target view.
   */
  @NonNull
  public final ImageView ivBgTop;

  /**
   * The binding target view.
   */
  @NonNull
  public final TextView tvContent;

  /**
   * The binding target view.
   */
  @NonNull
  public final TextView tvDes;

  /**
   * The binding target view.
   */
  @NonNull
  public final TextView tvName;

  /**
   * The binding target view.
   */
  @NonNull
  public final TextView tvTitle;

  private LayoutArticleSharePosterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvater, @NonNull ImageView ivBgTop, @NonNull TextView tvContent,
      @NonNull TextView tvDes, @NonNull TextView tvName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAvater = ivAvater;
    this.ivBgTop = ivBgTop;
    this.tvContent = tvContent;
    this.tvDes = tvDes;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout for this binding and does not attach it to a parent view.
   */
  @NonNull
  public static LayoutArticleSharePosterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout for this binding and optionally attaches it to a parent view.
   */
  @NonNull
  public static LayoutArticleSharePosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. attachToParent true needs a non-null parent, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_article_share_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the layout for this binding to its existing root view.
   */
  @NonNull
  public static LayoutArticleSharePosterBinding bind(@NonNull View rootView) {
    // Lookups run in field order, and the first missing one leaves the labeled block. If both
    // tv_des and tv_name are absent, only tv_des is named in the exception.
    int id;
    missingId: {
      ImageView ivAvater = rootView.findViewById(R.id.iv_avater);
      if (ivAvater == null) {
        id = R.id.iv_avater;
        break missingId;
      }
      ImageView ivBgTop = rootView.findViewById(R.id.iv_bg_top);
      if (ivBgTop == null) {
        id = R.id.iv_bg_top;
        break missingId;
      }
      TextView tvContent = rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        id = R.id.tv_content;
        break missingId;
      }
      TextView tvDes = rootView.findViewById(R.id.tv_des);
      if (tvDes == null) {
        id = R.id.tv_des;
        break missingId;
      }
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        id = R.id.tv_name;
        break missingId;
      }
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }
      // The root cast happens only after all six lookups, so missing children are reported before
      // a wrong root type.
      return new LayoutArticleSharePosterBinding((ConstraintLayout) rootView, ivAvater, ivBgTop,
          tvContent, tvDes, tvName, tvTitle);
    }
    // The message ends in the package-qualified name, e.g. id/iv_avater.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
