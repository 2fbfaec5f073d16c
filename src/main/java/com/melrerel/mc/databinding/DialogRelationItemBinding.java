/*
 * Binds the dialog_relation_item layout to four TextViews under a ConstraintLayout root. inflate
 * builds the tree, and bind finds the add, first, second and title texts in that order through
 * R.id constants. bind throws a NullPointerException that names the first id not found, so a
 * returned binding holds four non-null TextViews.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class DialogRelationItemBinding implements ViewBinding
{
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * All four children are TextViews, so the constructor takes them by position and type alone.
     * Swapping two arguments would still compile but bind the wrong text.
     */
    @NonNull
    public final TextView relationItemAddText;
    @NonNull
    public final TextView relationItemFirstText;
    @NonNull
    public final TextView relationItemSecondText;
    @NonNull
    public final TextView relationItemTitle;
    
    private DialogRelationItemBinding(@NonNull final ConstraintLayout rootView, @NonNull final TextView relationItemAddText, @NonNull final TextView relationItemFirstText, @NonNull final TextView relationItemSecondText, @NonNull final TextView relationItemTitle) {
        this.rootView = rootView;
        this.relationItemAddText = relationItemAddText;
        this.relationItemFirstText = relationItemFirstText;
        this.relationItemSecondText = relationItemSecondText;
        this.relationItemTitle = relationItemTitle;
    }
    
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
    
    @NonNull
    public static DialogRelationItemBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        // With no parent, the root is neither attached nor given LayoutParams from its layout_
        // attributes.
        return inflate(layoutInflater, null, false);
    }
    
    @NonNull
    public static DialogRelationItemBinding inflate(@NonNull final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        // attachToRoot is fixed at false. Attaching happens with addView only when attachToParent
        // is true, and then viewGroup must be non-null.
        final View inflate = layoutInflater.inflate(R.layout.dialog_relation_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    @NonNull
    public static DialogRelationItemBinding bind(@NonNull final View view) {
        // Each lookup searches this view and its descendants and casts to TextView, so a view of
        // another class under one of these ids throws ClassCastException.
        final TextView textView = (TextView)view.findViewById(R.id.relationItemAddText);
        if (textView == null) {
            final String resourceName0 = view.getResources().getResourceName(R.id.relationItemAddText);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName0));
        }
        final TextView textView2 = (TextView)view.findViewById(R.id.relationItemFirstText);
        if (textView2 == null) {
            final String resourceName = view.getResources().getResourceName(R.id.relationItemFirstText);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        final TextView textView3 = (TextView)view.findViewById(R.id.relationItemSecondText);
        if (textView3 == null) {
            final String resourceName2 = view.getResources().getResourceName(R.id.relationItemSecondText);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
        }
        final TextView textView4 = (TextView)view.findViewById(R.id.relationItemTitle);
        if (textView4 != null) {
            // Reached only after all four TextViews were found. The root cast to ConstraintLayout
            // is the final check.
            return new DialogRelationItemBinding((ConstraintLayout)view, textView, textView2, textView3, textView4);
        }
        final String resourceName3 = view.getResources().getResourceName(R.id.relationItemTitle);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName3));
    }
}
