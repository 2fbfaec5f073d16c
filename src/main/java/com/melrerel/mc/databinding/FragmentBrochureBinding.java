/*
 * Binds fragment_brochure: a ConstraintLayout root with a RecyclerView, an ImageView and a
 * ViewPager, all required. inflate creates the tree and delegates to bind. bind finds the three
 * views by ID in the order brochureCategoryList, brochureSubTypeMore, vpBrochures. On the first
 * null it breaks out and throws NullPointerException carrying that view's resource name. getRoot
 * returns the root cast in bind.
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
import androidx.viewpager.widget.ViewPager;

import com.melrerel.mc.R;

public final class FragmentBrochureBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView brochureCategoryList;

    @NonNull
    public final ImageView brochureSubTypeMore;

    @NonNull
    public final ViewPager vpBrochures;

    private FragmentBrochureBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView brochureCategoryList, @NonNull ImageView brochureSubTypeMore, @NonNull ViewPager vpBrochures) {
        this.rootView = rootView;
        this.brochureCategoryList = brochureCategoryList;
        this.brochureSubTypeMore = brochureSubTypeMore;
        this.vpBrochures = vpBrochures;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBrochureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBrochureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the root, not parent, is returned; a null parent with
        // attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.fragment_brochure, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBrochureBinding bind(@NonNull View rootView) {
        // Set before each lookup so the failure path reports the right ID; if brochureSubTypeMore
        // and vpBrochures are both absent, only brochureSubTypeMore is named.
        int id;
        missingId:
        {
            id = R.id.brochureCategoryList;
            RecyclerView brochureCategoryList = (RecyclerView) rootView.findViewById(id);
            if (brochureCategoryList == null) {
                break missingId;
            }

            id = R.id.brochureSubTypeMore;
            ImageView brochureSubTypeMore = (ImageView) rootView.findViewById(id);
            if (brochureSubTypeMore == null) {
                break missingId;
            }

            id = R.id.vpBrochures;
            ViewPager vpBrochures = (ViewPager) rootView.findViewById(id);
            if (vpBrochures == null) {
                break missingId;
            }

            // The root is cast only here, after all lookups succeed, so a root of the wrong type
            // throws ClassCastException rather than the missing-view error.
            return new FragmentBrochureBinding((ConstraintLayout) rootView, brochureCategoryList, brochureSubTypeMore, vpBrochures);
        }
        // Reached only by a break from one of the three checks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
