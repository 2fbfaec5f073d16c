/*
 * Wraps diaolog_single_button_layout, a ConstraintLayout root with a close image, title and
 * message texts, three action texts (tvContinue, tvOnlySure, tvSure) and a divider view. Inflation
 * through either inflate overload, or a direct call on an existing view, goes through bind. bind
 * resolves seven children in a fixed order. The object is created only after all seven are found,
 * so its public fields are never null. The title id is read from the io.rong.imkit R class, while
 * every other id comes from this app's R.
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

public final class DiaologSingleButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvOnlySure;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as a plain View, so any view type with the v_line id satisfies the lookup.
   */
  @NonNull
  public final View vLine;

  private DiaologSingleButtonLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull TextView tvContinue, @NonNull TextView tvMessage,
      @NonNull TextView tvOnlySure, @NonNull TextView tvSure, @NonNull TextView tvTitle,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvContinue = tvContinue;
    this.tvMessage = tvMessage;
    this.tvOnlySure = tvOnlySure;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiaologSingleButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiaologSingleButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to the addView below, which keeps the inflated root, not the parent,
    // as the view passed to bind.
    View root = inflater.inflate(R.layout.diaolog_single_button_layout, parent, false);
    if (attachToParent) {
      // With attachToParent true the caller must pass a non-null parent; a null one throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiaologSingleButtonLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each failed lookup exits this block with id naming that view. For example, if only tvSure is
    // missing, id ends as R.id.tvSure.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvContinue;
      TextView tvContinue = rootView.findViewById(id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvOnlySure;
      TextView tvOnlySure = rootView.findViewById(id);
      if (tvOnlySure == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      // Resolved through io.rong.imkit.R, so this layout's title view needs that id; an id defined
      // only in this app's R would not be used by this lookup.
      id = io.rong.imkit.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException when the root is of another type.
      return new DiaologSingleButtonLayoutBinding((ConstraintLayout) rootView, ivClose, tvContinue,
          tvMessage, tvOnlySure, tvSure, tvTitle, vLine);
    }
    // Resolves the int id to a resource name so the exception states which required view was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
