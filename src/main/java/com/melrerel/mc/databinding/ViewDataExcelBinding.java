/*
 * Binds the view_data_excel layout, whose ConstraintLayout root holds two Guidelines (hor_line and
 * vertical_line) and four TextViews (newCules, newCustomer, visitCount, visitorCount). The inflate
 * overloads inflate the layout and delegate to bind, which finds each child by ID in field order.
 * bind throws a NullPointerException naming the first missing ID, so a binding it returns has all
 * six fields set.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class ViewDataExcelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Guideline horLine;

    @NonNull
    public final TextView newCules;

    @NonNull
    public final TextView newCustomer;

    @NonNull
    public final Guideline verticalLine;

    @NonNull
    public final TextView visitCount;

    @NonNull
    public final TextView visitorCount;

    /**
     * The constructor is private, so every instance comes from bind, which checks each argument
     * for null before passing it in.
     */
    private ViewDataExcelBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline horLine,
            @NonNull TextView newCules, @NonNull TextView newCustomer,
            @NonNull Guideline verticalLine, @NonNull TextView visitCount,
            @NonNull TextView visitorCount) {
        this.rootView = rootView;
        this.horLine = horLine;
        this.newCules = newCules;
        this.newCustomer = newCustomer;
        this.verticalLine = verticalLine;
        this.visitCount = visitCount;
        this.visitorCount = visitorCount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDataExcelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewDataExcelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated without attaching; when attachToParent is true it is added
        // to parent afterwards, so parent must be non-null.
        View root = inflater.inflate(R.layout.view_data_excel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewDataExcelBinding bind(@NonNull View rootView) {
        int id;
        // The first null lookup stores its ID and breaks out of the block. Checking starts with
        // hor_line, so if hor_line and visitCount are both missing, only hor_line is named.
        missingId: {
            // If a view with this ID is not a Guideline, the assignment fails with a
            // ClassCastException; the Guideline and TextView lookups below behave the same way
            // when the types do not match.
            Guideline horLine = rootView.findViewById(R.id.hor_line);
            if (horLine == null) {
                id = R.id.hor_line;
                break missingId;
            }

            TextView newCules = rootView.findViewById(R.id.newCules);
            if (newCules == null) {
                id = R.id.newCules;
                break missingId;
            }

            TextView newCustomer = rootView.findViewById(R.id.newCustomer);
            if (newCustomer == null) {
                id = R.id.newCustomer;
                break missingId;
            }

            Guideline verticalLine = rootView.findViewById(R.id.vertical_line);
            if (verticalLine == null) {
                id = R.id.vertical_line;
                break missingId;
            }

            TextView visitCount = rootView.findViewById(R.id.visitCount);
            if (visitCount == null) {
                id = R.id.visitCount;
                break missingId;
            }

            TextView visitorCount = rootView.findViewById(R.id.visitorCount);
            if (visitorCount == null) {
                id = R.id.visitorCount;
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all six lookups succeed.
            return new ViewDataExcelBinding((ConstraintLayout) rootView, horLine, newCules,
                    newCustomer, verticalLine, visitCount, visitorCount);
        }
        // The numeric ID is converted to its resource name so the exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
