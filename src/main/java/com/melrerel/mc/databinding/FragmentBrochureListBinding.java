/*
 * Binds fragment_brochure_list, a CloudStatusConstraintLayout root with a RecyclerView and a
 * SmartRefreshLayout found by ID. inflate builds the tree and passes it to bind. bind checks
 * brochureList before brochureRefresh, requires both, and throws NullPointerException naming the
 * first one missing. The root is held privately for getRoot and also published as the rootView
 * field.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;
import com.melrerel.mc.ui.view.status.CloudStatusConstraintLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentBrochureListBinding implements ViewBinding {
    @NonNull
    private final CloudStatusConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView brochureList;

    @NonNull
    public final SmartRefreshLayout brochureRefresh;

    /**
     * The same instance as rootLayout, set from the root in bind.
     */
    @Nullable
    public final CloudStatusConstraintLayout rootView;

    private FragmentBrochureListBinding(@NonNull CloudStatusConstraintLayout rootLayout, @NonNull RecyclerView brochureList, @NonNull SmartRefreshLayout brochureRefresh, @Nullable CloudStatusConstraintLayout rootView) {
        this.rootLayout = rootLayout;
        this.brochureList = brochureList;
        this.brochureRefresh = brochureRefresh;
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public CloudStatusConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentBrochureListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBrochureListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflated root, not parent, is returned; a null parent with
        // attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.fragment_brochure_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBrochureListBinding bind(@NonNull View rootView) {
        // Holds the current lookup's ID, so after a break it names the view that was not found.
        int id;
        missingId:
        {
            id = R.id.brochureList;
            RecyclerView brochureList = (RecyclerView) rootView.findViewById(id);
            if (brochureList == null) {
                break missingId;
            }

            id = R.id.brochureRefresh;
            SmartRefreshLayout brochureRefresh = (SmartRefreshLayout) rootView.findViewById(id);
            if (brochureRefresh == null) {
                break missingId;
            }

            // The root doubles as the rootView field; a root of another type throws
            // ClassCastException here.
            CloudStatusConstraintLayout rootView1 = (CloudStatusConstraintLayout) rootView;

            return new FragmentBrochureListBinding((CloudStatusConstraintLayout) rootView, brochureList, brochureRefresh, rootView1);
        }
        // Only reached through a break, with id still set to the missing view's ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
