/*
 * Binds the view_date_tab layout, whose LinearLayout root holds a RadioGroup (dataExcelTab) and
 * five RadioButtons. Both inflate overloads inflate the layout and delegate to bind. bind looks up
 * all six views by ID in field order and throws for the first one missing, so a returned binding
 * has all six fields set.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class ViewDateTabBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RadioButton bySelfRB;

    @NonNull
    public final RadioGroup dataExcelTab;

    @NonNull
    public final RadioButton thisMonthRB;

    @NonNull
    public final RadioButton thisWeekRB;

    @NonNull
    public final RadioButton todayRB;

    @NonNull
    public final RadioButton yesterdayRB;

    /**
     * The constructor is private, so only bind creates instances, after it has checked each view
     * for null.
     */
    private ViewDateTabBinding(@NonNull LinearLayout rootView, @NonNull RadioButton bySelfRB,
            @NonNull RadioGroup dataExcelTab, @NonNull RadioButton thisMonthRB,
            @NonNull RadioButton thisWeekRB, @NonNull RadioButton todayRB,
            @NonNull RadioButton yesterdayRB) {
        this.rootView = rootView;
        this.bySelfRB = bySelfRB;
        this.dataExcelTab = dataExcelTab;
        this.thisMonthRB = thisMonthRB;
        this.thisWeekRB = thisWeekRB;
        this.todayRB = todayRB;
        this.yesterdayRB = yesterdayRB;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDateTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewDateTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so parent only provides layout parameters; when
        // attachToParent is true, addView on parent attaches it, so parent must be non-null.
        View root = inflater.inflate(R.layout.view_date_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewDateTabBinding bind(@NonNull View rootView) {
        int id;
        // Lookups start with bySelfRB and continue in field order; the first null result sets id
        // and skips construction. For example, if todayRB and yesterdayRB are both absent, the
        // message names todayRB.
        missingId: {
            // findViewById searches the root's entire subtree, so the radio buttons are found
            // whether or not they are nested inside dataExcelTab.
            RadioButton bySelfRB = rootView.findViewById(R.id.bySelfRB);
            if (bySelfRB == null) {
                id = R.id.bySelfRB;
                break missingId;
            }

            RadioGroup dataExcelTab = rootView.findViewById(R.id.data_excel_tab);
            if (dataExcelTab == null) {
                id = R.id.data_excel_tab;
                break missingId;
            }

            RadioButton thisMonthRB = rootView.findViewById(R.id.thisMonthRB);
            if (thisMonthRB == null) {
                id = R.id.thisMonthRB;
                break missingId;
            }

            RadioButton thisWeekRB = rootView.findViewById(R.id.thisWeekRB);
            if (thisWeekRB == null) {
                id = R.id.thisWeekRB;
                break missingId;
            }

            RadioButton todayRB = rootView.findViewById(R.id.todayRB);
            if (todayRB == null) {
                id = R.id.todayRB;
                break missingId;
            }

            RadioButton yesterdayRB = rootView.findViewById(R.id.yesterdayRB);
            if (yesterdayRB == null) {
                id = R.id.yesterdayRB;
                break missingId;
            }

            // The LinearLayout cast of the root comes only after all six lookups succeed.
            return new ViewDateTabBinding((LinearLayout) rootView, bySelfRB, dataExcelTab, thisMonthRB,
                    thisWeekRB, todayRB, yesterdayRB);
        }
        // The stored ID is turned into its package:type/entry name, which the NullPointerException
        // message includes.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
