/*
 * Binds the video_sellect_dialog layout, whose root is a ConstraintLayout, and exposes three
 * TextViews (tvClose, tvSelectAlbum, tvTake) and two plain line views. Each inflate overload
 * inflates the layout and delegates to bind, which finds the five children by ID and throws for
 * the first one missing.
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

public final class VideoSellectDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvClose;

    @NonNull
    public final TextView tvSelectAlbum;

    @NonNull
    public final TextView tvTake;

    @NonNull
    public final View vAlbumLine;

    @NonNull
    public final View vTakeLine;

    private VideoSellectDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvClose, @NonNull TextView tvSelectAlbum, @NonNull TextView tvTake,
            @NonNull View vAlbumLine, @NonNull View vTakeLine) {
        this.rootView = rootView;
        this.tvClose = tvClose;
        this.tvSelectAlbum = tvSelectAlbum;
        this.tvTake = tvTake;
        this.vAlbumLine = vAlbumLine;
        this.vTakeLine = vTakeLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoSellectDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoSellectDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and then added by addView when attachToParent is true,
        // so parent cannot be null in that case.
        View root = inflater.inflate(R.layout.video_sellect_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoSellectDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in field order, starting with tvClose, and the first missing view sets
            // id and leaves the block, so only that view is reported.
            TextView tvClose = rootView.findViewById(R.id.tvClose);
            if (tvClose == null) {
                id = R.id.tvClose;
                break missingId;
            }

            TextView tvSelectAlbum = rootView.findViewById(R.id.tvSelectAlbum);
            if (tvSelectAlbum == null) {
                id = R.id.tvSelectAlbum;
                break missingId;
            }

            TextView tvTake = rootView.findViewById(R.id.tvTake);
            if (tvTake == null) {
                id = R.id.tvTake;
                break missingId;
            }

            // These two lookups ask only for a View, so any widget carrying the ID is accepted;
            // only absence fails, while the TextView lookups above can also fail with a
            // ClassCastException when the types do not match.
            View vAlbumLine = rootView.findViewById(R.id.v_album_line);
            if (vAlbumLine == null) {
                id = R.id.v_album_line;
                break missingId;
            }

            View vTakeLine = rootView.findViewById(R.id.v_take_line);
            if (vTakeLine == null) {
                id = R.id.v_take_line;
                break missingId;
            }

            // The ConstraintLayout cast of the root is done only after all five children are
            // found.
            return new VideoSellectDialogBinding((ConstraintLayout) rootView, tvClose, tvSelectAlbum,
                    tvTake, vAlbumLine, vTakeLine);
        }
        // The missing ID becomes its full resource name for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
