/*
 * Binds fragment_bottom_sheet, whose LinearLayout root is exposed both through getRoot and as
 * dialogContainer, together with a required llTop child. inflate builds the tree and bind casts
 * the root. bind then looks up llTop and throws NullPointerException with its resource name if it
 * is absent.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class FragmentBottomSheetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The same instance as rootView, taken from the root rather than found by ID.
     */
    @Nullable
    public final LinearLayout dialogContainer;

    @NonNull
    public final LinearLayout llTop;

    private FragmentBottomSheetBinding(@NonNull LinearLayout rootView, @Nullable LinearLayout dialogContainer, @NonNull LinearLayout llTop) {
        this.rootView = rootView;
        this.dialogContainer = dialogContainer;
        this.llTop = llTop;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflated root is returned; it is added to parent only on
        // request.
        View root = inflater.inflate(R.layout.fragment_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBottomSheetBinding bind(@NonNull View rootView) {

        // The cast comes before any lookup, so a root of another type throws ClassCastException
        // here. A null root passes the cast and instead throws NullPointerException at
        // findViewById.
        LinearLayout dialogContainer = (LinearLayout) rootView;

        int id = R.id.llTop;
        LinearLayout llTop = (LinearLayout) rootView.findViewById(id);
        if (llTop == null) {
            // With only one required view there is no labeled block, and the missing ID is
            // reported directly.
            String missingId = rootView.getResources().getResourceName(id);

            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new FragmentBottomSheetBinding((LinearLayout) rootView, dialogContainer, llTop);
    }
}
