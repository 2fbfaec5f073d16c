/*
 * Binds the dialog_relation layout to a close ImageView, a GridView and a title TextView under a
 * ConstraintLayout root. inflate builds the tree, and bind checks the image, grid and title in
 * that order. bind throws a NullPointerException that names the first missing id, so a returned
 * binding has all three fields set.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class DialogRelationBinding implements ViewBinding
{
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView dialogCloseImg;
    /**
     * dialogRelationGV is an android.widget.GridView, not a RecyclerView, so code using it works
     * with a ListAdapter.
     */
    @NonNull
    public final GridView dialogRelationGV;
    @NonNull
    public final TextView dialogTitleTxt;
    
    private DialogRelationBinding(@NonNull final ConstraintLayout rootView, @NonNull final ImageView dialogCloseImg, @NonNull final GridView dialogRelationGV, @NonNull final TextView dialogTitleTxt) {
        this.rootView = rootView;
        this.dialogCloseImg = dialogCloseImg;
        this.dialogRelationGV = dialogRelationGV;
        this.dialogTitleTxt = dialogTitleTxt;
    }
    
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
    
    @NonNull
    public static DialogRelationBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    
    @NonNull
    public static DialogRelationBinding inflate(@NonNull final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        // The parent only supplies LayoutParams. Attaching is done by addView below when
        // attachToParent is true, which requires a non-null viewGroup.
        final View inflate = layoutInflater.inflate(R.layout.dialog_relation, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    @NonNull
    public static DialogRelationBinding bind(@NonNull final View view) {
        // The close image and title ids are the same literals DialogLinksBinding uses for its
        // close image and title.
        final ImageView imageView = (ImageView)view.findViewById(2131296662);
        if (imageView == null) {
            final String resourceName0 = view.getResources().getResourceName(2131296662);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName0));
        }
        final GridView gridView = (GridView)view.findViewById(2131296666);
        if (gridView == null) {
            final String resourceName = view.getResources().getResourceName(2131296666);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        final TextView textView = (TextView)view.findViewById(2131296667);
        if (textView != null) {
            // Each child's cast runs at lookup, so a view of the wrong class throws
            // ClassCastException before this point. The root cast here is the last check.
            return new DialogRelationBinding((ConstraintLayout)view, imageView, gridView, textView);
        }
        final String resourceName2 = view.getResources().getResourceName(2131296667);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
    }
}
