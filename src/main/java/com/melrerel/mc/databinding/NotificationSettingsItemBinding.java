/*
 * Binds notification_settings_item, exposing two images named explain and img and the
 * settingsContent and settingsTitle texts. The inflate overloads create the tree and call bind,
 * which requires all four children by id and a ConstraintLayout root before it returns a binding;
 * otherwise it throws.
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

public final class NotificationSettingsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Must exist in the layout; bind throws rather than leaving this null.
   */
  @NonNull
  public final ImageView explain;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView settingsContent;

  @NonNull
  public final TextView settingsTitle;

  private NotificationSettingsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView explain, @NonNull ImageView img, @NonNull TextView settingsContent,
      @NonNull TextView settingsTitle) {
    this.rootView = rootView;
    this.explain = explain;
    this.img = img;
    this.settingsContent = settingsContent;
    this.settingsTitle = settingsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationSettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent is used only for layout parameters; addView attaches the
    // root when requested.
    View root = inflater.inflate(R.layout.notification_settings_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationSettingsItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out of the block with its id.
    int id;
    // Checks follow explain, img, settingsContent, settingsTitle; with img and settingsTitle both
    // missing, only img is reported.
    missingId: {
      id = R.id.explain;
      ImageView explain = rootView.findViewById(id);
      if (explain == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.settingsContent;
      TextView settingsContent = rootView.findViewById(id);
      if (settingsContent == null) {
        break missingId;
      }

      id = R.id.settingsTitle;
      TextView settingsTitle = rootView.findViewById(id);
      if (settingsTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root element is not a ConstraintLayout.
      return new NotificationSettingsItemBinding((ConstraintLayout) rootView, explain, img,
          settingsContent, settingsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id into its package-qualified resource name, so the
    // message identifies the layout entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
