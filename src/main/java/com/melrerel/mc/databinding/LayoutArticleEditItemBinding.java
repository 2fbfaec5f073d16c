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
 * A view binding class for the layout {@code layout_article_edit_item.xml}.
 */
public final class LayoutArticleEditItemBinding implements ViewBinding {
  /**
   * Backs getRoot. bind passes rootLayout for both this and the public rootView field, so both
   * refer to the same ConstraintLayout.
   */
  private final ConstraintLayout rootView_;

  /**
   * The binding target view.
   */
  @NonNull
  public final ImageView ivCover;

  /**
   * The binding target view.
   */
  @NonNull
  public final ImageView ivForward;

  /**
   * The binding target's root view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The binding target view.
   */
  @NonNull
  public final TextView tvCreateTime;

  /**
   * The binding target view.
   */
  @NonNull
  public final TextView tvDelete;

  /**
   * The binding target view.
   */
  @NonNull
  public final TextView tvDown;

  /**
   * The binding target view.
   */
  @NonNull
  public final TextView tvForward;

  /**
   * The binding target view.
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * The binding target view.
   */
  @NonNull
  public final TextView tvUp;

  /**
   * The binding target view.
   */
  @NonNull
  public final View vLine;

  /**
   * When built by bind, the first and fourth arguments are the same instance.
   */
  private LayoutArticleEditItemBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ImageView ivCover, @NonNull ImageView ivForward,
      @NonNull ConstraintLayout rootView, @NonNull TextView tvCreateTime,
      @NonNull TextView tvDelete, @NonNull TextView tvDown, @NonNull TextView tvForward,
      @NonNull TextView tvTitle, @NonNull TextView tvUp, @NonNull View vLine) {
    this.rootView_ = rootView_;
    this.ivCover = ivCover;
    this.ivForward = ivForward;
    this.rootView = rootView;
    this.tvCreateTime = tvCreateTime;
    this.tvDelete = tvDelete;
    this.tvDown = tvDown;
    this.tvForward = tvForward;
    this.tvTitle = tvTitle;
    this.tvUp = tvUp;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  /**
   * Inflates the layout for this binding and does not attach it to a parent view.
   */
  @NonNull
  public static LayoutArticleEditItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout for this binding and optionally attaches it to a parent view.
   */
  @NonNull
  public static LayoutArticleEditItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. attachToParent true needs a non-null parent, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_article_edit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the layout for this binding to its existing root view.
   */
  @NonNull
  public static LayoutArticleEditItemBinding bind(@NonNull View rootView) {
    // Lookups run in field order, and the first missing one leaves the labeled block. With several
    // views absent, only the earliest in this order appears in the message.
    int id;
    missingId: {
      ImageView ivCover = rootView.findViewById(R.id.iv_cover);
      if (ivCover == null) {
        id = R.id.iv_cover;
        break missingId;
      }
      ImageView ivForward = rootView.findViewById(R.id.iv_forward);
      if (ivForward == null) {
        id = R.id.iv_forward;
        break missingId;
      }
      // The cast sits after the first two lookups. A root that is not a ConstraintLayout throws
      // ClassCastException only once iv_cover and iv_forward are found. If either of them is
      // missing, that is reported first.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;
      TextView tvCreateTime = rootView.findViewById(R.id.tv_create_time);
      if (tvCreateTime == null) {
        id = R.id.tv_create_time;
        break missingId;
      }
      TextView tvDelete = rootView.findViewById(R.id.tv_delete);
      if (tvDelete == null) {
        id = R.id.tv_delete;
        break missingId;
      }
      TextView tvDown = rootView.findViewById(R.id.tv_down);
      if (tvDown == null) {
        id = R.id.tv_down;
        break missingId;
      }
      TextView tvForward = rootView.findViewById(R.id.tv_forward);
      if (tvForward == null) {
        id = R.id.tv_forward;
        break missingId;
      }
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }
      TextView tvUp = rootView.findViewById(R.id.tv_up);
      if (tvUp == null) {
        id = R.id.tv_up;
        break missingId;
      }
      View vLine = rootView.findViewById(R.id.v_line);
      if (vLine == null) {
        id = R.id.v_line;
        break missingId;
      }
      // rootLayout is passed twice: once as the private root returned by getRoot, once as the
      // public rootView field.
      return new LayoutArticleEditItemBinding(rootLayout, ivCover, ivForward,
          rootLayout, tvCreateTime, tvDelete, tvDown, tvForward, tvTitle, tvUp, vLine);
    }
    // The message ends in the package-qualified name, e.g. id/tv_delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
