/*
 * Binds the word detail layout, giving typed access to its close ImageView and its RecyclerView
 * under a ConstraintLayout root. An inflate overload builds the tree from fragment_word_detail and
 * passes it to bind, which finds each child by id and throws at the first one that is absent.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class FragmentWordDetailBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final ImageView closeImg;

@NonNull
public final RecyclerView recyclerView;

/**
 * Private, so instances come only from bind, after both children have been found non-null.
 */
private FragmentWordDetailBinding(@NonNull ConstraintLayout rootView,
    @NonNull ImageView closeImg, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.closeImg = closeImg;
    this.recyclerView = recyclerView;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
    return rootView;
}

@NonNull
public static FragmentWordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static FragmentWordDetailBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent supplies layout parameters without adding the view; the
    // explicit addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_word_detail, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static FragmentWordDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
        id = R.id.close_img;
        ImageView closeImg = (ImageView) rootView.findViewById(id);
        if (closeImg == null) {
            break missingId;
        }

        id = R.id.recyclerView;
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
        if (recyclerView == null) {
            break missingId;
        }

        // The root cast runs only after both lookups succeed, so a root that is not a
        // ConstraintLayout throws ClassCastException at this point.
        return new FragmentWordDetailBinding((ConstraintLayout) rootView, closeImg, recyclerView);
    }
    // getResourceName turns the id left by the failed lookup into its package:type/entry name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
