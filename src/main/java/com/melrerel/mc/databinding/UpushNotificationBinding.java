/*
 * Gives typed access to the views of the upush_notification layout: two large-icon ImageViews,
 * title and text TextViews, and two nested RelativeLayouts, all under a RelativeLayout root. Both
 * inflate overloads inflate the layout and pass it to bind. bind looks each child up by ID in a
 * fixed order and either builds the binding with all six children or throws for the first one
 * missing.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class UpushNotificationBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView notificationLargeIcon1;

    @NonNull
    public final ImageView notificationLargeIcon2;

    @NonNull
    public final TextView notificationText;

    @NonNull
    public final TextView notificationTitle;

    @NonNull
    public final RelativeLayout upushNotification1;

    @NonNull
    public final RelativeLayout upushNotification2;

    /**
     * The constructor is private, so only bind creates instances, and it passes only views that
     * have already passed a null check.
     */
    private UpushNotificationBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView notificationLargeIcon1, @NonNull ImageView notificationLargeIcon2,
            @NonNull TextView notificationText, @NonNull TextView notificationTitle,
            @NonNull RelativeLayout upushNotification1, @NonNull RelativeLayout upushNotification2) {
        this.rootView = rootView;
        this.notificationLargeIcon1 = notificationLargeIcon1;
        this.notificationLargeIcon2 = notificationLargeIcon2;
        this.notificationText = notificationText;
        this.notificationTitle = notificationTitle;
        this.upushNotification1 = upushNotification1;
        this.upushNotification2 = upushNotification2;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UpushNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UpushNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so parent only contributes layout parameters; a true
        // attachToParent then calls addView on parent, which must therefore be non-null.
        View root = inflater.inflate(R.layout.upush_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UpushNotificationBinding bind(@NonNull View rootView) {
        int id;
        // The order is icon1, icon2, text, title, then the two nested layouts; the first null
        // result sets id and skips the rest. For example, if notification_text and
        // upush_notification2 are both absent, the error names notification_text.
        missingId: {
            // Because findViewById searches the whole subtree, these views are found even when
            // they sit inside upush_notification1 or upush_notification2 rather than directly
            // under the root.
            ImageView notificationLargeIcon1 = rootView.findViewById(R.id.notification_large_icon1);
            if (notificationLargeIcon1 == null) {
                id = R.id.notification_large_icon1;
                break missingId;
            }

            ImageView notificationLargeIcon2 = rootView.findViewById(R.id.notification_large_icon2);
            if (notificationLargeIcon2 == null) {
                id = R.id.notification_large_icon2;
                break missingId;
            }

            TextView notificationText = rootView.findViewById(R.id.notification_text);
            if (notificationText == null) {
                id = R.id.notification_text;
                break missingId;
            }

            TextView notificationTitle = rootView.findViewById(R.id.notification_title);
            if (notificationTitle == null) {
                id = R.id.notification_title;
                break missingId;
            }

            RelativeLayout upushNotification1 = rootView.findViewById(R.id.upush_notification1);
            if (upushNotification1 == null) {
                id = R.id.upush_notification1;
                break missingId;
            }

            RelativeLayout upushNotification2 = rootView.findViewById(R.id.upush_notification2);
            if (upushNotification2 == null) {
                id = R.id.upush_notification2;
                break missingId;
            }

            // The root is cast to RelativeLayout only after all six lookups succeed.
            return new UpushNotificationBinding((RelativeLayout) rootView, notificationLargeIcon1,
                    notificationLargeIcon2, notificationText, notificationTitle, upushNotification1,
                    upushNotification2);
        }
        // The stored ID is converted to its package:type/entry name, so the message identifies
        // which of the six views is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
