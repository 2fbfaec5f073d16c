/*
 * Binds fragment_brochure_dictionary: a ConstraintLayout root with a required ImageView and a
 * required RecyclerView. inflate builds the tree and passes it to bind, which finds
 * brochure_dict_close and then brochure_dict_list by ID. The first null breaks out of the labeled
 * block, and a NullPointerException is thrown with that ID's resource name. Otherwise the binding
 * holds both views and getRoot returns the root.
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

public final class FragmentBrochureDictionaryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView brochureDictClose;

    @NonNull
    public final RecyclerView brochureDictList;

    private FragmentBrochureDictionaryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView brochureDictClose, @NonNull RecyclerView brochureDictList) {
        this.rootView = rootView;
        this.brochureDictClose = brochureDictClose;
        this.brochureDictList = brochureDictList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBrochureDictionaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBrochureDictionaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the root comes back; parent is used for layout params and is
        // added to only on request.
        View root = inflater.inflate(R.layout.fragment_brochure_dictionary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBrochureDictionaryBinding bind(@NonNull View rootView) {
        // Records the ID being looked up, which the throw reads after a break.
        int id;
        missingId:
        {
            id = R.id.brochure_dict_close;
            ImageView brochureDictClose = (ImageView) rootView.findViewById(id);
            if (brochureDictClose == null) {
                break missingId;
            }

            id = R.id.brochure_dict_list;
            RecyclerView brochureDictList = (RecyclerView) rootView.findViewById(id);
            if (brochureDictList == null) {
                break missingId;
            }

            // The root is cast last, so a missing child is reported before a wrong root type could
            // throw ClassCastException.
            return new FragmentBrochureDictionaryBinding((ConstraintLayout) rootView, brochureDictClose, brochureDictList);
        }
        // getResourceName turns the numeric id into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
