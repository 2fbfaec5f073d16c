/*
 * Binds the visitor list layout, exposing its RecyclerView and SmartRefreshLayout as typed fields.
 * An inflate overload builds the view tree and passes it to bind, which finds both children by id
 * and throws at the first one that is absent. The root is a CloudStatusConstraintLayout, reachable
 * both through getRoot and through the public rootView field, which hold the same object.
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

public final class FragmentVisitorLayoutBinding implements ViewBinding {
@NonNull
private final CloudStatusConstraintLayout rootView_;

@NonNull
public final RecyclerView recyclerView;

@NonNull
public final SmartRefreshLayout refreshLyt;

@NonNull
public final CloudStatusConstraintLayout rootView;

/**
 * Private, so instances come only from bind, after both children have been found non-null.
 */
private FragmentVisitorLayoutBinding(@NonNull CloudStatusConstraintLayout rootView_,
    @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLyt,
    @NonNull CloudStatusConstraintLayout rootView) {
    this.rootView_ = rootView_;
    this.recyclerView = recyclerView;
    this.refreshLyt = refreshLyt;
    this.rootView = rootView;
}

@Override
@NonNull
public CloudStatusConstraintLayout getRoot() {
    return rootView_;
}

@NonNull
public static FragmentVisitorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static FragmentVisitorLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout parameters without adding
    // the view; attaching happens explicitly below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_visitor_layout, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static FragmentVisitorLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
        id = R.id.recyclerView;
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
        if (recyclerView == null) {
            break missingId;
        }

        id = R.id.refresh_lyt;
        SmartRefreshLayout refreshLyt = (SmartRefreshLayout) rootView.findViewById(id);
        if (refreshLyt == null) {
            break missingId;
        }

        // The root itself is the status layout, so no lookup is needed; a root of another type
        // throws ClassCastException here, after both child lookups have succeeded.
        CloudStatusConstraintLayout rootView_ = (CloudStatusConstraintLayout) rootView;

        // The root is handed over twice, as the private getRoot value and as the public rootView
        // field.
        return new FragmentVisitorLayoutBinding((CloudStatusConstraintLayout) rootView,
            recyclerView, refreshLyt, rootView_);
    }
    // getResourceName converts the id left by the failed lookup into its package:type/entry name,
    // so the message names the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
