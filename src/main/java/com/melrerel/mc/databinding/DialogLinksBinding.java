/*
 * Binds the dialog_links layout to typed view fields. inflate builds the view tree from the
 * layout, then bind looks up four required children in it and passes them, with the root, to the
 * private constructor. If a child is missing, bind throws before any instance exists, so each
 * field of a returned binding is non-null. The root must be a ConstraintLayout.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class DialogLinksBinding implements ViewBinding
{
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView dialogCloseImg;
    @NonNull
    public final TextView dialogTitleTxt;
    @NonNull
    public final RecyclerView rcLinks;
    @NonNull
    public final View vTitleLine;
    
    private DialogLinksBinding(@NonNull final ConstraintLayout rootView, @NonNull final ImageView dialogCloseImg, @NonNull final TextView dialogTitleTxt, @NonNull final RecyclerView rcLinks, @NonNull final View vTitleLine) {
        this.rootView = rootView;
        this.dialogCloseImg = dialogCloseImg;
        this.dialogTitleTxt = dialogTitleTxt;
        this.rcLinks = rcLinks;
        this.vTitleLine = vTitleLine;
    }
    
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
    
    @NonNull
    public static DialogLinksBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    
    @NonNull
    public static DialogLinksBinding inflate(@NonNull final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        // Attach is always false here. The parent only lets the inflater build LayoutParams for
        // the root, and attaching is done by hand below so that bind gets the inflated root, not
        // the parent.
        final View inflate = layoutInflater.inflate(R.layout.dialog_links, viewGroup, false);
        // attachToParent true needs a non-null viewGroup, since addView is then called on it.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    @NonNull
    public static DialogLinksBinding bind(@NonNull final View view) {
        // Lookups run in field order and stop at the first absent id, whose resource name goes
        // into the exception message. A view with this id that is not an ImageView fails the cast
        // instead.
        final ImageView imageView = (ImageView)view.findViewById(2131296662);
        if (imageView == null) {
            final String resourceName0 = view.getResources().getResourceName(2131296662);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName0));
        }
        final TextView textView = (TextView)view.findViewById(2131296667);
        if (textView == null) {
            final String resourceName = view.getResources().getResourceName(2131296667);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        final RecyclerView recyclerView = (RecyclerView)view.findViewById(2131297468);
        if (recyclerView == null) {
            final String resourceName2 = view.getResources().getResourceName(2131297468);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
        }
        final View child = view.findViewById(2131298373);
        if (child != null) {
            // The root cast throws ClassCastException if the layout root is not a
            // ConstraintLayout, even when all four children were found.
            return new DialogLinksBinding((ConstraintLayout)view, imageView, textView, recyclerView, child);
        }
        final String resourceName3 = view.getResources().getResourceName(2131298373);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName3));
    }
}
