/*
 * Gives typed access to ten views of the task_status_filter layout, rooted at a ConstraintLayout:
 * text views, check boxes, linear layouts and a RecyclerView. Both inflate overloads inflate the
 * layout and delegate to bind. bind looks up each view in field order and stops at the first
 * missing one, so a returned binding always has all ten fields set.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;
import com.google.android.material.checkbox.MaterialCheckBox;

public final class TaskStatusFilterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView examineContentTxt;

    @NonNull
    public final TextView examineTypeTxt;

    @NonNull
    public final MaterialCheckBox multiCB;

    @NonNull
    public final LinearLayout multiLL;

    @NonNull
    public final TextView multiTitleTxt;

    @NonNull
    public final RecyclerView shareContentRV;

    @NonNull
    public final MaterialCheckBox singleCB;

    @NonNull
    public final LinearLayout singleLL;

    @NonNull
    public final MaterialCheckBox singleRepeatCB;

    @NonNull
    public final TextView singleTitleTxt;

    /**
     * This constructor is private, so bind is the only way to create an instance, and every
     * argument it receives has already passed a null check.
     */
    private TaskStatusFilterBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView examineContentTxt, @NonNull TextView examineTypeTxt,
            @NonNull MaterialCheckBox multiCB, @NonNull LinearLayout multiLL,
            @NonNull TextView multiTitleTxt, @NonNull RecyclerView shareContentRV,
            @NonNull MaterialCheckBox singleCB, @NonNull LinearLayout singleLL,
            @NonNull MaterialCheckBox singleRepeatCB, @NonNull TextView singleTitleTxt) {
        this.rootView = rootView;
        this.examineContentTxt = examineContentTxt;
        this.examineTypeTxt = examineTypeTxt;
        this.multiCB = multiCB;
        this.multiLL = multiLL;
        this.multiTitleTxt = multiTitleTxt;
        this.shareContentRV = shareContentRV;
        this.singleCB = singleCB;
        this.singleLL = singleLL;
        this.singleRepeatCB = singleRepeatCB;
        this.singleTitleTxt = singleTitleTxt;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TaskStatusFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TaskStatusFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToParent forced to false, so parent only provides
        // layout parameters; when attachToParent is true, addView attaches the view afterwards, so
        // parent must be non-null then.
        View root = inflater.inflate(R.layout.task_status_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TaskStatusFilterBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order the fields are declared, and the first null result stores its
        // ID and leaves the block. For example, if singleCB and singleTitleTxt are both absent,
        // only singleCB is reported, because it is checked first.
        missingId: {
            TextView examineContentTxt = rootView.findViewById(R.id.examineContentTxt);
            if (examineContentTxt == null) {
                id = R.id.examineContentTxt;
                break missingId;
            }

            TextView examineTypeTxt = rootView.findViewById(R.id.examineTypeTxt);
            if (examineTypeTxt == null) {
                id = R.id.examineTypeTxt;
                break missingId;
            }

            // findViewById returns a type inferred from the variable, so if the matching ID
            // belongs to a view that is not a MaterialCheckBox, the assignment fails with a
            // ClassCastException rather than the missing-ID error; the same holds for the
            // LinearLayout and RecyclerView lookups.
            MaterialCheckBox multiCB = rootView.findViewById(R.id.multiCB);
            if (multiCB == null) {
                id = R.id.multiCB;
                break missingId;
            }

            LinearLayout multiLL = rootView.findViewById(R.id.multiLL);
            if (multiLL == null) {
                id = R.id.multiLL;
                break missingId;
            }

            TextView multiTitleTxt = rootView.findViewById(R.id.multiTitleTxt);
            if (multiTitleTxt == null) {
                id = R.id.multiTitleTxt;
                break missingId;
            }

            RecyclerView shareContentRV = rootView.findViewById(R.id.shareContentRV);
            if (shareContentRV == null) {
                id = R.id.shareContentRV;
                break missingId;
            }

            MaterialCheckBox singleCB = rootView.findViewById(R.id.singleCB);
            if (singleCB == null) {
                id = R.id.singleCB;
                break missingId;
            }

            LinearLayout singleLL = rootView.findViewById(R.id.singleLL);
            if (singleLL == null) {
                id = R.id.singleLL;
                break missingId;
            }

            MaterialCheckBox singleRepeatCB = rootView.findViewById(R.id.singleRepeatCB);
            if (singleRepeatCB == null) {
                id = R.id.singleRepeatCB;
                break missingId;
            }

            TextView singleTitleTxt = rootView.findViewById(R.id.singleTitleTxt);
            if (singleTitleTxt == null) {
                id = R.id.singleTitleTxt;
                break missingId;
            }

            // The cast of the root to ConstraintLayout happens only after all ten lookups succeed.
            return new TaskStatusFilterBinding((ConstraintLayout) rootView, examineContentTxt,
                    examineTypeTxt, multiCB, multiLL, multiTitleTxt, shareContentRV, singleCB, singleLL,
                    singleRepeatCB, singleTitleTxt);
        }
        // The failing ID is converted to its resource name, so the NullPointerException message
        // names exactly one missing view, the first in lookup order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
