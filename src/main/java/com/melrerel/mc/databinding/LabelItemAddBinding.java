/*
 * Binds the label_item_add layout, whose root is itself the add-label TextView, so getRoot and
 * tvAddLabel refer to the same view. An inflate overload builds the view and hands it to bind,
 * which checks for null and casts the root without any child lookup.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class LabelItemAddBinding implements ViewBinding {
@NonNull
private final TextView rootView;

@NonNull
public final TextView tvAddLabel;

/**
 * Both parameters receive the same TextView from bind.
 */
private LabelItemAddBinding(@NonNull TextView rootView, @NonNull TextView tvAddLabel) {
    this.rootView = rootView;
    this.tvAddLabel = tvAddLabel;
}

@Override
@NonNull
public TextView getRoot() {
    return rootView;
}

@NonNull
public static LabelItemAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static LabelItemAddBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.label_item_add, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static LabelItemAddBinding bind(@NonNull View rootView) {
    // With no children to find, a null root is the only failure bind checks for, reported as
    // NullPointerException with the message "rootView".
    if (rootView == null) {
        throw new NullPointerException("rootView");
    }

    // The root is the TextView itself, so no findViewById is needed; a root of another type throws
    // ClassCastException on this cast.
    TextView tvAddLabel = (TextView) rootView;

    return new LabelItemAddBinding((TextView) rootView, tvAddLabel);
}
}
