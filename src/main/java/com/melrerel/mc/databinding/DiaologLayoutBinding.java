/*
 * Gives typed access to diaolog_layout, a ConstraintLayout root with an image, title and message
 * texts, positive and negative buttons, and two plain views, columnLine and view4. Both inflate
 * overloads end in bind, and bind can also be applied to an existing view. bind checks seven ids
 * in order and either builds the binding or throws, naming the first one missing. Every id comes
 * from this app's R class except the title's, which is taken from the io.rong.imkit R class.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class DiaologLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View; no subclass type is required for this lookup, so any view type carrying
   * the column_line id satisfies bind.
   */
  @NonNull
  public final View columnLine;

  @NonNull
  public final ImageView image;

  @NonNull
  public final Button negative;

  @NonNull
  public final Button positive;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View view4;

  private DiaologLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View columnLine,
      @NonNull ImageView image, @NonNull Button negative, @NonNull Button positive,
      @NonNull TextView tvMessage, @NonNull TextView tvTitle, @NonNull View view4) {
    this.rootView = rootView;
    this.columnLine = columnLine;
    this.image = image;
    this.negative = negative;
    this.positive = positive;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiaologLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the root is neither given parent layout params nor
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiaologLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the call returns the layout root itself; attachment, when
    // requested, is done by addView below.
    View root = inflater.inflate(R.layout.diaolog_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiaologLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labeled block is left by break as soon as a lookup returns null, with id still set to
    // the id that failed.
    missingId: {
      id = R.id.column_line;
      View columnLine = rootView.findViewById(id);
      if (columnLine == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.negative;
      Button negative = rootView.findViewById(id);
      if (negative == null) {
        break missingId;
      }

      id = R.id.positive;
      Button positive = rootView.findViewById(id);
      if (positive == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      // The title lookup uses the id constant from io.rong.imkit.R, not this app's R, so the title
      // view in this layout has to carry that id for bind to succeed.
      id = io.rong.imkit.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = rootView.findViewById(id);
      if (view4 == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, even when all seven
      // children were found.
      return new DiaologLayoutBinding((ConstraintLayout) rootView, columnLine, image, negative,
          positive, tvMessage, tvTitle, view4);
    }
    // Maps the failing int id to its resource name for the message, e.g. a missing negative button
    // reports the name of R.id.negative.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
