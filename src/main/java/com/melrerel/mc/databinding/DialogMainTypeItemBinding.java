/*
 * Binds the dialog_main_type_item layout, whose root is a LinearLayout, to a title TextView and a
 * bottom-line View. bind casts the root first, then looks up the title and the line, and throws a
 * NullPointerException naming the first id not found.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class DialogMainTypeItemBinding implements ViewBinding
{
    /**
     * root and the public rootView always hold the same LinearLayout, since bind passes one object
     * for both. getRoot returns root.
     */
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View vBottomLine;
    
    private DialogMainTypeItemBinding(@NonNull final LinearLayout root, @NonNull final LinearLayout rootView, @NonNull final TextView tvTitle, @NonNull final View vBottomLine) {
        this.root = root;
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.vBottomLine = vBottomLine;
    }
    
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.root;
    }
    
    @NonNull
    public static DialogMainTypeItemBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    
    @NonNull
    public static DialogMainTypeItemBinding inflate(@NonNull final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        final View inflate = layoutInflater.inflate(R.layout.dialog_main_type_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    @NonNull
    public static DialogMainTypeItemBinding bind(@NonNull final View view) {
        // The root cast comes before any lookup, so a root that is not a LinearLayout throws
        // ClassCastException even if both children exist.
        final LinearLayout linearLayout = (LinearLayout)view;
        // The title id is read from another package's R class while the bottom line uses this
        // app's R. Both are plain int lookups in the same view tree.
        final TextView textView = (TextView)view.findViewById(io.rong.imkit.R.id.tv_title);
        if (textView == null) {
            final String resourceName0 = view.getResources().getResourceName(io.rong.imkit.R.id.tv_title);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName0));
        }
        final View child = view.findViewById(R.id.v_bottom_line);
        if (child != null) {
            return new DialogMainTypeItemBinding(linearLayout, linearLayout, textView, child);
        }
        final String resourceName = view.getResources().getResourceName(R.id.v_bottom_line);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
