/*
 * Binds the task_popup_window layout, a ConstraintLayout root that holds one RecyclerView exposed
 * as popupRV. Inflation goes through either inflate overload into bind, which finds the list by ID
 * and throws a NullPointerException naming the ID if it is absent.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class TaskPopupWindowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView popupRV;

    private TaskPopupWindowBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView popupRV) {
        this.rootView = rootView;
        this.popupRV = popupRV;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TaskPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TaskPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added afterwards when attachToParent is true, which
        // requires parent to be non-null.
        View root = inflater.inflate(R.layout.task_popup_window, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TaskPopupWindowBinding bind(@NonNull View rootView) {
        int id;
        // There is only one lookup, but the same early-exit block is used: a null result records
        // popupRV's ID and skips construction.
        missingId: {
            RecyclerView popupRV = rootView.findViewById(R.id.popupRV);
            if (popupRV == null) {
                id = R.id.popupRV;
                break missingId;
            }

            return new TaskPopupWindowBinding((ConstraintLayout) rootView, popupRV);
        }
        // The ID becomes its package:type/entry resource name, which the exception message
        // includes.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
