/*
 * Gives typed access to the divider and itemTitle views of the task_item_popup layout, whose root
 * is a ConstraintLayout. Both inflate overloads end in bind, which looks up each required view
 * once so callers can use the public fields without searching again.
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

public final class TaskItemPopupBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView itemTitle;

    private TaskItemPopupBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
            @NonNull TextView itemTitle) {
        this.rootView = rootView;
        this.divider = divider;
        this.itemTitle = itemTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TaskItemPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TaskItemPopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and then added by addView, so when attachToParent is
        // true, parent must be non-null.
        View root = inflater.inflate(R.layout.task_item_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TaskItemPopupBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block exits at the first view that is missing and records its ID; lookups
        // run in field order, so if both views are absent the error names divider.
        missingId: {
            View divider = rootView.findViewById(R.id.divider);
            if (divider == null) {
                id = R.id.divider;
                break missingId;
            }

            TextView itemTitle = rootView.findViewById(R.id.itemTitle);
            if (itemTitle == null) {
                id = R.id.itemTitle;
                break missingId;
            }

            // The root is cast only after both lookups succeed, so a root that is not a
            // ConstraintLayout fails with a ClassCastException rather than the missing-view error.
            return new TaskItemPopupBinding((ConstraintLayout) rootView, divider, itemTitle);
        }
        // The numeric ID is turned into its package:type/entry resource name, so the exception
        // message names the missing view in readable form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
