/*
 * Binds the activity_poster_add_title layout to typed handles for its number-limit text, title
 * input and title bar. Both inflate overloads build the view tree from that layout and pass its
 * root to bind. bind is the only caller of the private constructor, so every instance holds views
 * that were all found in one tree. When any of the three ids is absent, bind throws instead of
 * returning a partial binding.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;
import com.melrerel.module_common.view.TitleView;

public final class ActivityPosterAddTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView posterNumberLimit;

  @NonNull
  public final EditText posterTitle;

  @NonNull
  public final TitleView posterTitleView;

  private ActivityPosterAddTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView posterNumberLimit, @NonNull EditText posterTitle,
      @NonNull TitleView posterTitleView) {
    this.rootView = rootView;
    this.posterNumberLimit = posterNumberLimit;
    this.posterTitle = posterTitle;
    this.posterTitleView = posterTitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPosterAddTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the XML
    // root's layout_ attributes are dropped and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPosterAddTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the inflater return the new root rather than the parent,
    // which is the view bind needs. Attaching is done by hand below, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_poster_add_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPosterAddTitleBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on a miss, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.poster_number_limit;
      TextView posterNumberLimit = rootView.findViewById(id);
      if (posterNumberLimit == null) {
        break missingId;
      }

      id = R.id.poster_title;
      EditText posterTitle = rootView.findViewById(id);
      if (posterTitle == null) {
        break missingId;
      }

      id = R.id.poster_title_view;
      TitleView posterTitleView = rootView.findViewById(id);
      if (posterTitleView == null) {
        break missingId;
      }

      return new ActivityPosterAddTitleBinding((ConstraintLayout) rootView, posterNumberLimit,
          posterTitle, posterTitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
