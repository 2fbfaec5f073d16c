/*
 * Turns the poster visiting-card layout into typed fields: inflate builds the tree from the layout
 * resource and passes its root to bind, which finds an image and two text views by id and stores
 * them with the root. Both entry paths end in bind, so any tree lacking one of those ids fails the
 * same way.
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
import com.melrerel.module_common.view.MediumBoldTextView;

public final class LayoutPosterVisitingCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvater;

  @NonNull
  public final MediumBoldTextView tvName;

  @NonNull
  public final TextView tvPosition;

  private LayoutPosterVisitingCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvater, @NonNull MediumBoldTextView tvName,
      @NonNull TextView tvPosition) {
    this.rootView = rootView;
    this.ivAvater = ivAvater;
    this.tvName = tvName;
    this.tvPosition = tvPosition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPosterVisitingCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPosterVisitingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching happens below, so attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_poster_visiting_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPosterVisitingCardBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that was not found.
    int id;
    missingId: {
      id = com.haibin.calendarview.R.id.iv_avater;
      ImageView ivAvater = rootView.findViewById(id);
      if (ivAvater == null) {
        break missingId;
      }

      id = com.haibin.calendarview.R.id.tv_name;
      MediumBoldTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = com.haibin.calendarview.R.id.tv_position;
      TextView tvPosition = rootView.findViewById(id);
      if (tvPosition == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout fails
      // with a ClassCastException instead of the missing-id error.
      return new LayoutPosterVisitingCardBinding((ConstraintLayout) rootView, ivAvater, tvName,
          tvPosition);
    }
    // Reached only by a break; the id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
