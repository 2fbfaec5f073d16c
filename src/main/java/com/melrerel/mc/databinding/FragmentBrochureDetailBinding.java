/*
 * Binds fragment_brochure_detail, whose ConstraintLayout root holds a Button, a TextView, an
 * ImageView, a CurlView, a TitleView and a VisitingCardView. inflate builds the tree and hands it
 * to bind, which finds each child by ID. borchureLink, brochureImage and brochureTitleView may be
 * null. The other three are required, and the first one missing aborts binding with a
 * NullPointerException naming its ID. The root is exposed through getRoot and again as
 * clBorchureDetail.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;
import com.melrerel.mc.ui.view.brochure.CurlView;
import com.melrerel.module_common.view.TitleView;
import com.melrerel.module_common.view.VisitingCardView;

public final class FragmentBrochureDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Optional: null when the layout has no borchure_link view.
     */
    @Nullable
    public final Button borchureLink;

    @NonNull
    public final TextView brochureCurPage;

    @NonNull
    public final ImageView brochureDict;

    /**
     * Optional like borchureLink and brochureTitleView, so callers must check for null before use.
     */
    @Nullable
    public final CurlView brochureImage;

    @Nullable
    public final TitleView brochureTitleView;

    @NonNull
    public final VisitingCardView brochureVisitingCard;

    /**
     * The same instance as rootView, cast from the root in bind.
     */
    @Nullable
    public final ConstraintLayout clBorchureDetail;

    private FragmentBrochureDetailBinding(@NonNull ConstraintLayout rootView, @Nullable Button borchureLink, @NonNull TextView brochureCurPage, @NonNull ImageView brochureDict, @Nullable CurlView brochureImage, @Nullable TitleView brochureTitleView, @NonNull VisitingCardView brochureVisitingCard, @Nullable ConstraintLayout clBorchureDetail) {
        this.rootView = rootView;
        this.borchureLink = borchureLink;
        this.brochureCurPage = brochureCurPage;
        this.brochureDict = brochureDict;
        this.brochureImage = brochureImage;
        this.brochureTitleView = brochureTitleView;
        this.brochureVisitingCard = brochureVisitingCard;
        this.clBorchureDetail = clBorchureDetail;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBrochureDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBrochureDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflated root is returned; it is added to parent only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_brochure_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBrochureDetailBinding bind(@NonNull View rootView) {
        // Holds the latest lookup's ID. The optional lookups also overwrite it, but each required
        // check sets it again before it can break, so the message always names the required view.
        int id;
        missingId:
        {
            id = R.id.borchure_link;
            // No null check, because borchure_link is optional and its absence does not stop
            // binding.
            Button borchureLink = (Button) rootView.findViewById(id);

            id = R.id.brochure_cur_page;
            TextView brochureCurPage = (TextView) rootView.findViewById(id);
            if (brochureCurPage == null) {
                break missingId;
            }

            id = R.id.brochure_dict;
            ImageView brochureDict = (ImageView) rootView.findViewById(id);
            if (brochureDict == null) {
                break missingId;
            }

            id = R.id.brochure_image;
            CurlView brochureImage = (CurlView) rootView.findViewById(id);

            id = R.id.brochureTitleView;
            TitleView brochureTitleView = (TitleView) rootView.findViewById(id);

            id = R.id.brochure_visiting_card;
            // The last required lookup; after it only the root cast remains.
            VisitingCardView brochureVisitingCard = (VisitingCardView) rootView.findViewById(id);
            if (brochureVisitingCard == null) {
                break missingId;
            }

            // The root is reused rather than looked up; a root that is not a ConstraintLayout
            // throws ClassCastException here.
            ConstraintLayout clBorchureDetail = (ConstraintLayout) rootView;

            return new FragmentBrochureDetailBinding((ConstraintLayout) rootView, borchureLink, brochureCurPage, brochureDict, brochureImage, brochureTitleView, brochureVisitingCard, clBorchureDetail);
        }
        // Only reached through a break, naming whichever required view was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
