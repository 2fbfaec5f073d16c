/*
 * Binds the label_auto_label layout, whose root is itself the label TextView, so the binding holds
 * one view under two names. An inflate overload builds the view and passes it to bind, which
 * performs no lookup and only casts the root.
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

public final class LabelAutoLabelBinding implements ViewBinding {
@NonNull
private final TextView rootView;

@NonNull
public final TextView tvLabelName;

/**
 * Both parameters receive the same TextView from bind.
 */
private LabelAutoLabelBinding(@NonNull TextView rootView, @NonNull TextView tvLabelName) {
    this.rootView = rootView;
    this.tvLabelName = tvLabelName;
}

@Override
@NonNull
public TextView getRoot() {
    return rootView;
}

@NonNull
public static LabelAutoLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static LabelAutoLabelBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.label_auto_label, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static LabelAutoLabelBinding bind(@NonNull View rootView) {
    // An explicit null check replaces the missing-id path used by bindings that look up children,
    // throwing NullPointerException with the message "rootView".
    if (rootView == null) {
        throw new NullPointerException("rootView");
    }

    // The root is the label, so the field is the root itself; a root that is not a TextView throws
    // ClassCastException here.
    TextView tvLabelName = (TextView) rootView;

    return new LabelAutoLabelBinding((TextView) rootView, tvLabelName);
}
}
