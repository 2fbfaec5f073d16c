/*
 * Binds notification_settings_item_with_header, whose only required child is the header text
 * inside a ConstraintLayout root. inflate creates the tree, and bind checks the header by id,
 * returning the binding or throwing with that id's name.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class NotificationSettingsItemWithHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guaranteed non-null once bind returns, since bind throws instead.
   */
  @NonNull
  public final TextView header;

  private NotificationSettingsItemWithHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView header) {
    this.rootView = rootView;
    this.header = header;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationSettingsItemWithHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationSettingsItemWithHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; addView below attaches the root when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.notification_settings_item_with_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationSettingsItemWithHeaderBinding bind(@NonNull View rootView) {
    // On the first missing view, break out of the block with its id.
    int id;
    // With a single lookup, any failure here means the header id is missing, so the thrown message
    // always names header.
    missingId: {
      id = R.id.header;
      TextView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      // A root other than a ConstraintLayout throws ClassCastException at this cast.
      return new NotificationSettingsItemWithHeaderBinding((ConstraintLayout) rootView, header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
