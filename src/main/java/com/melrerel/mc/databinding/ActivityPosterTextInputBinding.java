/*
 * Binds the views of the activity_poster_text_input layout to typed final fields, so callers reach
 * each view without repeated lookups. A caller either inflates the layout through one of the two
 * inflate overloads, which both end in bind, or hands an already inflated root straight to bind.
 * bind looks up sixteen views by id and passes them, with the root, to the private constructor. An
 * instance therefore exists only when every lookup succeeded; otherwise bind throws, naming the
 * first id it could not find.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;
import com.melrerel.module_common.view.MediumBoldTextView;
import com.melrerel.module_common.view.TitleView;

public final class ActivityPosterTextInputBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view that was given to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPosterTextColors;

  @NonNull
  public final ConstraintLayout clPosterTextOutline;

  @NonNull
  public final EditText etPosterInput;

  /**
   * Like every public field here, the seven ImageView fields are set once in the constructor and
   * are never null, because bind refuses to build the binding if any lookup fails.
   */
  @NonNull
  public final ImageView ivColorBlack;

  @NonNull
  public final ImageView ivColorBlue;

  @NonNull
  public final ImageView ivColorGreen;

  @NonNull
  public final ImageView ivColorPurple;

  @NonNull
  public final ImageView ivColorRed;

  @NonNull
  public final ImageView ivColorWhite;

  @NonNull
  public final ImageView ivColorYellow;

  @NonNull
  public final TitleView posterTextInputView;

  @NonNull
  public final TextView tvPosterOutlineBlack;

  @NonNull
  public final TextView tvPosterOutlineNo;

  @NonNull
  public final TextView tvPosterOutlineWhite;

  @NonNull
  public final MediumBoldTextView tvPosterTextColor;

  @NonNull
  public final MediumBoldTextView tvPosterTextOutline;

  /**
   * Private, so bind is the only way to create an instance; the arguments are stored without
   * checks because bind has already found each one.
   */
  private ActivityPosterTextInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPosterTextColors, @NonNull ConstraintLayout clPosterTextOutline,
      @NonNull EditText etPosterInput, @NonNull ImageView ivColorBlack,
      @NonNull ImageView ivColorBlue, @NonNull ImageView ivColorGreen,
      @NonNull ImageView ivColorPurple, @NonNull ImageView ivColorRed,
      @NonNull ImageView ivColorWhite, @NonNull ImageView ivColorYellow,
      @NonNull TitleView posterTextInputView, @NonNull TextView tvPosterOutlineBlack,
      @NonNull TextView tvPosterOutlineNo, @NonNull TextView tvPosterOutlineWhite,
      @NonNull MediumBoldTextView tvPosterTextColor,
      @NonNull MediumBoldTextView tvPosterTextOutline) {
    this.rootView = rootView;
    this.clPosterTextColors = clPosterTextColors;
    this.clPosterTextOutline = clPosterTextOutline;
    this.etPosterInput = etPosterInput;
    this.ivColorBlack = ivColorBlack;
    this.ivColorBlue = ivColorBlue;
    this.ivColorGreen = ivColorGreen;
    this.ivColorPurple = ivColorPurple;
    this.ivColorRed = ivColorRed;
    this.ivColorWhite = ivColorWhite;
    this.ivColorYellow = ivColorYellow;
    this.posterTextInputView = posterTextInputView;
    this.tvPosterOutlineBlack = tvPosterOutlineBlack;
    this.tvPosterOutlineNo = tvPosterOutlineNo;
    this.tvPosterOutlineWhite = tvPosterOutlineWhite;
    this.tvPosterTextColor = tvPosterTextColor;
    this.tvPosterTextOutline = tvPosterTextOutline;
  }

  /**
   * Returns the same instance on every call: the freshly inflated layout when created through
   * inflate, or the view passed in when created through bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a parent, and
   * the caller must add it to a hierarchy or set it as content itself.
   */
  @NonNull
  public static ActivityPosterTextInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPosterTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with a fixed false lets the inflater build layout params that fit the parent
    // without attaching. Inflating with true would return the parent rather than the layout root,
    // and bind needs the layout root.
    View root = inflater.inflate(R.layout.activity_poster_text_input, parent, false);
    // A true attachToParent needs a non-null parent; the one-argument overload always passes
    // false, so addView is never reached from it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and all its descendants, so the ids may sit at any depth.
   * rootView itself must be a ConstraintLayout, or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static ActivityPosterTextInputBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // id is reassigned before every lookup so that, after a break, it still holds the id that
      // failed. For example, if ivColorBlue is absent, the first four lookups succeed, control
      // leaves the block with id equal to R.id.ivColorBlue, and no later lookup runs.
      id = R.id.clPosterTextColors;
      ConstraintLayout clPosterTextColors = rootView.findViewById(id);
      if (clPosterTextColors == null) {
        break missingId;
      }

      id = R.id.clPosterTextOutline;
      ConstraintLayout clPosterTextOutline = rootView.findViewById(id);
      if (clPosterTextOutline == null) {
        break missingId;
      }

      id = R.id.etPosterInput;
      EditText etPosterInput = rootView.findViewById(id);
      if (etPosterInput == null) {
        break missingId;
      }

      id = R.id.ivColorBlack;
      ImageView ivColorBlack = rootView.findViewById(id);
      if (ivColorBlack == null) {
        break missingId;
      }

      id = R.id.ivColorBlue;
      ImageView ivColorBlue = rootView.findViewById(id);
      if (ivColorBlue == null) {
        break missingId;
      }

      id = R.id.ivColorGreen;
      ImageView ivColorGreen = rootView.findViewById(id);
      if (ivColorGreen == null) {
        break missingId;
      }

      id = R.id.ivColorPurple;
      ImageView ivColorPurple = rootView.findViewById(id);
      if (ivColorPurple == null) {
        break missingId;
      }

      id = R.id.ivColorRed;
      ImageView ivColorRed = rootView.findViewById(id);
      if (ivColorRed == null) {
        break missingId;
      }

      id = R.id.ivColorWhite;
      ImageView ivColorWhite = rootView.findViewById(id);
      if (ivColorWhite == null) {
        break missingId;
      }

      id = R.id.ivColorYellow;
      ImageView ivColorYellow = rootView.findViewById(id);
      if (ivColorYellow == null) {
        break missingId;
      }

      id = R.id.posterTextInputView;
      TitleView posterTextInputView = rootView.findViewById(id);
      if (posterTextInputView == null) {
        break missingId;
      }

      id = R.id.tvPosterOutlineBlack;
      TextView tvPosterOutlineBlack = rootView.findViewById(id);
      if (tvPosterOutlineBlack == null) {
        break missingId;
      }

      id = R.id.tvPosterOutlineNo;
      TextView tvPosterOutlineNo = rootView.findViewById(id);
      if (tvPosterOutlineNo == null) {
        break missingId;
      }

      id = R.id.tvPosterOutlineWhite;
      TextView tvPosterOutlineWhite = rootView.findViewById(id);
      if (tvPosterOutlineWhite == null) {
        break missingId;
      }

      id = R.id.tvPosterTextColor;
      MediumBoldTextView tvPosterTextColor = rootView.findViewById(id);
      if (tvPosterTextColor == null) {
        break missingId;
      }

      id = R.id.tvPosterTextOutline;
      MediumBoldTextView tvPosterTextOutline = rootView.findViewById(id);
      if (tvPosterTextOutline == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned a view, so no field of the new binding is
      // null.
      return new ActivityPosterTextInputBinding((ConstraintLayout) rootView, clPosterTextColors,
          clPosterTextOutline, etPosterInput, ivColorBlack, ivColorBlue, ivColorGreen,
          ivColorPurple, ivColorRed, ivColorWhite, ivColorYellow, posterTextInputView,
          tvPosterOutlineBlack, tvPosterOutlineNo, tvPosterOutlineWhite, tvPosterTextColor,
          tvPosterTextOutline);
    }
    // Converts the numeric id into its full resource name of the form package:type/entry, so the
    // message carries a readable name instead of a bare integer. The method throws rather than
    // returning null, which keeps the @NonNull return contract.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
