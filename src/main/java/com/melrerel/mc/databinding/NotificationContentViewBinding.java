/*
 * Binds notification_content_view, whose LinearLayout root is exposed both through getRoot and as
 * notificationRemoteView, alongside the app name, title, content and time texts and an icon.
 * inflate builds the hierarchy and passes it to bind. bind resolves each child by id, skips a
 * lookup for the root, and either returns the complete binding or throws naming the first missing
 * id.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class NotificationContentViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView contentTV;

  @NonNull
  public final ImageView icon;

  /**
   * Refers to the same object as rootView, since bind passes the cast root for both arguments.
   */
  @NonNull
  public final LinearLayout notificationRemoteView;

  @NonNull
  public final TextView timeTV;

  @NonNull
  public final TextView titleTV;

  private NotificationContentViewBinding(@NonNull LinearLayout rootView, @NonNull TextView appName,
      @NonNull TextView contentTV, @NonNull ImageView icon,
      @NonNull LinearLayout notificationRemoteView, @NonNull TextView timeTV,
      @NonNull TextView titleTV) {
    this.rootView = rootView;
    this.appName = appName;
    this.contentTV = contentTV;
    this.icon = icon;
    this.notificationRemoteView = notificationRemoteView;
    this.timeTV = timeTV;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout parameters here; attachment happens through addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.notification_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationContentViewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out of the block with its id.
    int id;
    missingId: {
      id = R.id.appName;
      TextView appName = rootView.findViewById(id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.contentTV;
      TextView contentTV = rootView.findViewById(id);
      if (contentTV == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // Taken from the root instead of a lookup, so no null check applies and id is left at the
      // icon's id; a root that is not a LinearLayout throws ClassCastException.
      LinearLayout notificationRemoteView = (LinearLayout) rootView;

      id = R.id.timeTV;
      TextView timeTV = rootView.findViewById(id);
      if (timeTV == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = rootView.findViewById(id);
      if (titleTV == null) {
        break missingId;
      }

      return new NotificationContentViewBinding((LinearLayout) rootView, appName, contentTV, icon,
          notificationRemoteView, timeTV, titleTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Because each lookup assigns id just before it runs, a missing timeTV is reported as timeTV
    // even when titleTV is absent as well.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
