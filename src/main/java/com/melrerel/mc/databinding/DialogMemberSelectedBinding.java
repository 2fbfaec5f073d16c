/*
 * Binds the dialog_member_selected layout to a close ImageView and a RecyclerView under a
 * ConstraintLayout root. inflate builds the tree, and bind checks the image first and the list
 * second. bind throws a NullPointerException with the first missing id's resource name, so a
 * returned binding has both fields set.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class DialogMemberSelectedBinding implements ViewBinding
{
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView dialogCloseImg;
    @NonNull
    public final RecyclerView selectedMembers;
    
    private DialogMemberSelectedBinding(@NonNull final ConstraintLayout rootView, @NonNull final ImageView dialogCloseImg, @NonNull final RecyclerView selectedMembers) {
        this.rootView = rootView;
        this.dialogCloseImg = dialogCloseImg;
        this.selectedMembers = selectedMembers;
    }
    
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
    
    @NonNull
    public static DialogMemberSelectedBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    
    @NonNull
    public static DialogMemberSelectedBinding inflate(@NonNull final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        // Attaching is never left to the inflater. With attachToParent true, the root is added to
        // viewGroup by hand, so viewGroup must then be non-null.
        final View inflate = layoutInflater.inflate(R.layout.dialog_member_selected, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    @NonNull
    public static DialogMemberSelectedBinding bind(@NonNull final View view) {
        // The close image uses the same literal id as the close image in DialogLinksBinding and
        // DialogRelationBinding.
        final ImageView imageView = (ImageView)view.findViewById(2131296662);
        if (imageView == null) {
            final String resourceName0 = view.getResources().getResourceName(2131296662);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName0));
        }
        final RecyclerView recyclerView = (RecyclerView)view.findViewById(2131297704);
        if (recyclerView != null) {
            // The root is cast to ConstraintLayout here, so another root type fails with
            // ClassCastException.
            return new DialogMemberSelectedBinding((ConstraintLayout)view, imageView, recyclerView);
        }
        final String resourceName = view.getResources().getResourceName(2131297704);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
