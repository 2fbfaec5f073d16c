/*
 * Wraps the inflated video list layout so callers reach its RecyclerView and SmartRefreshLayout
 * through typed fields instead of repeated lookups. Either inflate overload builds the view tree
 * and hands it to bind, which finds each required child by id and throws as soon as one is absent.
 * The root is a CloudStatusConstraintLayout and is exposed twice, through getRoot and through the
 * public rootView field, both holding the same object.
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

public final class FragmentVideoListLayoutBinding implements ViewBinding {
@NonNull
private final CloudStatusConstraintLayout rootView_;

@NonNull
public final RecyclerView rcVideos;

@NonNull
public final CloudStatusConstraintLayout rootView;

@NonNull
public final SmartRefreshLayout srlVideos;

/**
 * Private, so instances come only from bind, after every child has been found non-null.
 */
private FragmentVideoListLayoutBinding(@NonNull CloudStatusConstraintLayout rootView_,
    @NonNull RecyclerView rcVideos, @NonNull CloudStatusConstraintLayout rootView,
    @NonNull SmartRefreshLayout srlVideos) {
    this.rootView_ = rootView_;
    this.rcVideos = rcVideos;
    this.rootView = rootView;
    this.srlVideos = srlVideos;
}

@Override
@NonNull
public CloudStatusConstraintLayout getRoot() {
    return rootView_;
}

@NonNull
public static FragmentVideoListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static FragmentVideoListLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout parameters without adding
    // the view; attaching is done explicitly below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_video_list_layout, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static FragmentVideoListLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
        id = R.id.rc_videos;
        RecyclerView rcVideos = (RecyclerView) rootView.findViewById(id);
        if (rcVideos == null) {
            break missingId;
        }

        // The root itself is the status layout, so it needs no lookup; a root of another type
        // throws ClassCastException on this cast.
        CloudStatusConstraintLayout rootView_ = (CloudStatusConstraintLayout) rootView;

        id = R.id.srl_videos;
        SmartRefreshLayout srlVideos = (SmartRefreshLayout) rootView.findViewById(id);
        if (srlVideos == null) {
            break missingId;
        }

        // The same root object is passed twice, once as the private getRoot value and once as the
        // public rootView field.
        return new FragmentVideoListLayoutBinding((CloudStatusConstraintLayout) rootView, rcVideos,
            rootView_, srlVideos);
    }
    // getResourceName turns the numeric id left by the failed lookup into its package:type/entry
    // name, so the message names the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
