/*
 * Binds the fragment_abs_filter layout, whose root is also its only bound view. inflate builds the
 * view tree and hands it to bind. bind casts the root to CloudStatusConstraintLayout and stores it
 * twice: once as the private root that getRoot returns, and once as the public absStatusView.
 * There are no child lookups, so binding fails only on a null or wrongly typed root, never on a
 * missing ID.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;
import com.melrerel.mc.ui.view.status.CloudStatusConstraintLayout;

public final class FragmentAbsFilterBinding implements ViewBinding {
    @NonNull
    private final CloudStatusConstraintLayout rootView;

    @Nullable
    public final CloudStatusConstraintLayout absStatusView;

    private FragmentAbsFilterBinding(@NonNull CloudStatusConstraintLayout rootView, @Nullable CloudStatusConstraintLayout absStatusView) {
        this.rootView = rootView;
        this.absStatusView = absStatusView;
    }

    @Override
    @NonNull
    public CloudStatusConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAbsFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent nothing is attached, and the root gets no LayoutParams from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAbsFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the new root rather than parent, while parent
        // still supplies layout params; if attachToParent is true with a null parent, addView
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_abs_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAbsFilterBinding bind(@NonNull View rootView) {

        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the layout root is any other type; on success
        // absStatusView and rootView are the same object.
        CloudStatusConstraintLayout absStatusView = (CloudStatusConstraintLayout) rootView;

        return new FragmentAbsFilterBinding((CloudStatusConstraintLayout) rootView, absStatusView);
    }
}
