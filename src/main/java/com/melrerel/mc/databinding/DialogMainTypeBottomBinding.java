/*
 * Binds the dialog_main_type_bottom layout, which holds a RecyclerView, a close TextView and a
 * plain View line, to typed fields. bind looks up the three in that order beneath the
 * ConstraintLayout root and calls the private constructor only when all are found. Callers either
 * get a complete binding or a NullPointerException naming the first absent id.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class DialogMainTypeBottomBinding implements ViewBinding
{
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RecyclerView rcMainType;
    @NonNull
    public final TextView tvClose;
    /**
     * vMiddleLine is typed as View, so bind accepts any view class under its id without a cast.
     */
    @NonNull
    public final View vMiddleLine;
    
    private DialogMainTypeBottomBinding(@NonNull final ConstraintLayout rootView, @NonNull final RecyclerView rcMainType, @NonNull final TextView tvClose, @NonNull final View vMiddleLine) {
        this.rootView = rootView;
        this.rcMainType = rcMainType;
        this.tvClose = tvClose;
        this.vMiddleLine = vMiddleLine;
    }
    
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
    
    @NonNull
    public static DialogMainTypeBottomBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    
    @NonNull
    public static DialogMainTypeBottomBinding inflate(@NonNull final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        // The parent, if any, serves only for LayoutParams. When attachToParent is true the root
        // is added to viewGroup afterwards, so viewGroup must then not be null.
        final View inflate = layoutInflater.inflate(R.layout.dialog_main_type_bottom, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    @NonNull
    public static DialogMainTypeBottomBinding bind(@NonNull final View view) {
        final RecyclerView recyclerView = (RecyclerView)view.findViewById(2131297476);
        if (recyclerView == null) {
            final String resourceName0 = view.getResources().getResourceName(2131297476);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName0));
        }
        final TextView textView = (TextView)view.findViewById(2131298062);
        if (textView == null) {
            final String resourceName = view.getResources().getResourceName(2131298062);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        final View child = view.findViewById(2131298357);
        if (child != null) {
            // Only reached after the last lookup succeeds. The ConstraintLayout cast of the root
            // can still throw ClassCastException.
            return new DialogMainTypeBottomBinding((ConstraintLayout)view, recyclerView, textView, child);
        }
        final String resourceName2 = view.getResources().getResourceName(2131298357);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
    }
}
