/*
 * Binds the dialog_one_button layout to a close ImageView, a content TextView, a divider View, a
 * getIt TextView and a title TextView under a ConstraintLayout root. bind looks up the five in
 * that order and returns a binding only when all exist. Otherwise it throws a NullPointerException
 * carrying the resource name of the first missing id.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class DialogOneButtonBinding implements ViewBinding
{
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView close;
    @NonNull
    public final TextView content;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView getIt;
    @NonNull
    public final TextView title;
    
    private DialogOneButtonBinding(@NonNull final ConstraintLayout rootView, @NonNull final ImageView close, @NonNull final TextView content, @NonNull final View divider, @NonNull final TextView getIt, @NonNull final TextView title) {
        this.rootView = rootView;
        this.close = close;
        this.content = content;
        this.divider = divider;
        this.getIt = getIt;
        this.title = title;
    }
    
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
    
    @NonNull
    public static DialogOneButtonBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        // No parent is given, so the root is returned unattached and its layout_ attributes are
        // not turned into LayoutParams.
        return inflate(layoutInflater, null, false);
    }
    
    @NonNull
    public static DialogOneButtonBinding inflate(@NonNull final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        // attachToRoot is fixed at false so bind always receives the inflated root. The manual
        // addView below then needs a non-null viewGroup.
        final View inflate = layoutInflater.inflate(R.layout.dialog_one_button, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    @NonNull
    public static DialogOneButtonBinding bind(@NonNull final View view) {
        final ImageView imageView = (ImageView)view.findViewById(2131296592);
        if (imageView == null) {
            final String resourceName0 = view.getResources().getResourceName(2131296592);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName0));
        }
        // The content and title ids come from R classes of other packages, not this app's R. The
        // lookup still searches only this view's tree.
        final TextView textView = (TextView)view.findViewById(com.chad.library.R.id.content);
        if (textView == null) {
            final String resourceName = view.getResources().getResourceName(com.chad.library.R.id.content);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // divider is held as a plain View, so this lookup has no cast that could fail.
        final View child = view.findViewById(R.id.divider);
        if (child == null) {
            final String resourceName2 = view.getResources().getResourceName(R.id.divider);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
        }
        final TextView textView2 = (TextView)view.findViewById(2131296793);
        if (textView2 == null) {
            final String resourceName3 = view.getResources().getResourceName(2131296793);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName3));
        }
        final TextView textView3 = (TextView)view.findViewById(io.rong.imlib.R.id.title);
        if (textView3 != null) {
            // All five children were found. The root cast can still fail with ClassCastException
            // if the layout root is not a ConstraintLayout.
            return new DialogOneButtonBinding((ConstraintLayout)view, imageView, textView, child, textView2, textView3);
        }
        final String resourceName4 = view.getResources().getResourceName(io.rong.imlib.R.id.title);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName4));
    }
}
