/*
 * Gives typed access to the gray_line view and the todayHeader text of the task_item_with_header
 * layout, whose root is a ConstraintLayout. The two inflate overloads inflate the layout and pass
 * it to bind, which finds both children by ID and throws if either is absent.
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

public final class TaskItemWithHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View grayLine;

    @NonNull
    public final TextView todayHeader;

    private TaskItemWithHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull View grayLine,
            @NonNull TextView todayHeader) {
        this.rootView = rootView;
        this.grayLine = grayLine;
        this.todayHeader = todayHeader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TaskItemWithHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TaskItemWithHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching, so parent only shapes the layout parameters; a
        // true attachToParent then adds the root to parent, which must not be null.
        View root = inflater.inflate(R.layout.task_item_with_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TaskItemWithHeaderBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup stores its ID and leaves the block, which skips construction;
        // gray_line is checked first, so it is reported when both views are missing.
        missingId: {
            View grayLine = rootView.findViewById(R.id.gray_line);
            if (grayLine == null) {
                id = R.id.gray_line;
                break missingId;
            }

            TextView todayHeader = rootView.findViewById(R.id.todayHeader);
            if (todayHeader == null) {
                id = R.id.todayHeader;
                break missingId;
            }

            // The ConstraintLayout cast comes after the lookups, so a mismatched root class fails
            // here only once both children have been found.
            return new TaskItemWithHeaderBinding((ConstraintLayout) rootView, grayLine, todayHeader);
        }
        // The ID is converted to its full resource name, so the NullPointerException names the
        // missing view instead of giving a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
