/*
 * Wraps the task_item_empty_simple layout, whose root is itself a CloudStatusConstraintLayout, so
 * getRoot() and the statusView field return the same object. Both inflate overloads end in bind,
 * and bind can also take a view that was inflated elsewhere.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;
import com.melrerel.mc.ui.view.status.CloudStatusConstraintLayout;

public final class TaskItemEmptySimpleBinding implements ViewBinding {
    @NonNull
    private final CloudStatusConstraintLayout rootView;

    @NonNull
    public final CloudStatusConstraintLayout statusView;

    private TaskItemEmptySimpleBinding(@NonNull CloudStatusConstraintLayout rootView,
            @NonNull CloudStatusConstraintLayout statusView) {
        this.rootView = rootView;
        this.statusView = statusView;
    }

    @Override
    @NonNull
    public CloudStatusConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TaskItemEmptySimpleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TaskItemEmptySimpleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached, so parent only supplies layout parameters, and
        // addView attaches it afterwards; a true attachToParent therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.task_item_empty_simple, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TaskItemEmptySimpleBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // There are no child lookups here: the root is cast directly, so a root of any other class
        // fails with a ClassCastException instead of a missing-ID error.
        CloudStatusConstraintLayout statusView = (CloudStatusConstraintLayout) rootView;

        return new TaskItemEmptySimpleBinding((CloudStatusConstraintLayout) rootView, statusView);
    }
}
