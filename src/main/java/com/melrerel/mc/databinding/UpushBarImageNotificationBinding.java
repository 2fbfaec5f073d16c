/*
 * Binds the upush_bar_image_notification layout, a LinearLayout root with a single ImageView
 * exposed as notificationBarImage. Either inflate overload inflates the layout and hands it to
 * bind, which finds the image by ID. A root that lacks the image makes bind throw a
 * NullPointerException that names the ID, and a root that is not a LinearLayout makes it throw a
 * ClassCastException.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class UpushBarImageNotificationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView notificationBarImage;

    private UpushBarImageNotificationBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView notificationBarImage) {
        this.rootView = rootView;
        this.notificationBarImage = notificationBarImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UpushBarImageNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UpushBarImageNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached and then added when attachToParent is true, so
        // parent must be non-null in that case.
        View root = inflater.inflate(R.layout.upush_bar_image_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UpushBarImageNotificationBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // A view with this ID that is not an ImageView fails at this assignment with a
            // ClassCastException, not with the missing-ID error below.
            ImageView notificationBarImage = rootView.findViewById(R.id.notification_bar_image);
            if (notificationBarImage == null) {
                id = R.id.notification_bar_image;
                break missingId;
            }

            return new UpushBarImageNotificationBinding((LinearLayout) rootView, notificationBarImage);
        }
        // The ID is turned into its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
