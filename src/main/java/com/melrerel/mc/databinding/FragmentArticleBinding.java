/*
 * Binds the fragment_article layout: a CloudStatusConstraintLayout root holding a
 * SlidingTabLayoutKt, a RadioGroup with three RadioButtons, an ImageView and a ViewPager. inflate
 * creates the tree and delegates to bind, which finds each child by ID under the root. bind either
 * returns a binding holding all of them or throws NullPointerException naming the first required
 * ID it could not find. articleCategoryTab and categoryListLine are optional and may be null. The
 * root is exposed both through getRoot and through the public rootView field.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.melrerel.mc.R;
import com.melrerel.mc.ui.view.status.CloudStatusConstraintLayout;
import com.melrerel.module_common.view.tablayout.SlidingTabLayoutKt;

public final class FragmentArticleBinding implements ViewBinding {
    @NonNull
    private final CloudStatusConstraintLayout rootLayout;

    /**
     * Null when the layout has no view with this ID, because bind does not require it.
     */
    @Nullable
    public final SlidingTabLayoutKt articleCategoryTab;

    @Nullable
    public final View categoryListLine;

    @NonNull
    public final RadioButton categoryRadioEnterprise;

    @NonNull
    public final RadioGroup categoryRadioGroup;

    @NonNull
    public final RadioButton categoryRadioMyLibrary;

    @NonNull
    public final RadioButton categoryRadioWebHot;

    /**
     * The same object as rootLayout, cast from the root passed to bind and published so callers
     * can reach the root by field.
     */
    @Nullable
    public final CloudStatusConstraintLayout rootView;

    @NonNull
    public final ImageView subTypeMore;

    @NonNull
    public final ViewPager vpArticles;

    private FragmentArticleBinding(@NonNull CloudStatusConstraintLayout rootLayout, @Nullable SlidingTabLayoutKt articleCategoryTab, @Nullable View categoryListLine, @NonNull RadioButton categoryRadioEnterprise, @NonNull RadioGroup categoryRadioGroup, @NonNull RadioButton categoryRadioMyLibrary, @NonNull RadioButton categoryRadioWebHot, @Nullable CloudStatusConstraintLayout rootView, @NonNull ImageView subTypeMore, @NonNull ViewPager vpArticles) {
        this.rootLayout = rootLayout;
        this.articleCategoryTab = articleCategoryTab;
        this.categoryListLine = categoryListLine;
        this.categoryRadioEnterprise = categoryRadioEnterprise;
        this.categoryRadioGroup = categoryRadioGroup;
        this.categoryRadioMyLibrary = categoryRadioMyLibrary;
        this.categoryRadioWebHot = categoryRadioWebHot;
        this.rootView = rootView;
        this.subTypeMore = subTypeMore;
        this.vpArticles = vpArticles;
    }

    @Override
    @NonNull
    public CloudStatusConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentArticleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the root, not parent, comes back; parent only provides layout
        // params and must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_article, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentArticleBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so after a break it names the missing view; for
        // example, if categoryRadioGroup is absent, id still equals R.id.categoryRadioGroup when
        // control reaches the throw.
        int id;
        // Each lookup of a required view breaks out on null; the @Nullable ones stay null. Lookups
        // run in field order, so this order decides which ID is reported when several views are
        // absent.
        missingId:
        {
            id = R.id.articleCategoryTab;
            // findViewById searches the root and its descendants; a null result here is kept
            // rather than treated as missing.
            SlidingTabLayoutKt articleCategoryTab = (SlidingTabLayoutKt) rootView.findViewById(id);

            id = R.id.category_list_line;
            View categoryListLine = rootView.findViewById(id);

            id = R.id.categoryRadioEnterprise;
            RadioButton categoryRadioEnterprise = rootView.findViewById(id);
            if (categoryRadioEnterprise == null) {
                break missingId;
            }

            id = R.id.categoryRadioGroup;
            RadioGroup categoryRadioGroup = rootView.findViewById(id);
            if (categoryRadioGroup == null) {
                break missingId;
            }

            id = R.id.categoryRadioMyLibrary;
            RadioButton categoryRadioMyLibrary = rootView.findViewById(id);
            if (categoryRadioMyLibrary == null) {
                break missingId;
            }

            id = R.id.categoryRadioWebHot;
            RadioButton categoryRadioWebHot = rootView.findViewById(id);
            if (categoryRadioWebHot == null) {
                break missingId;
            }

            // Not a lookup: the root itself is reused for the rootView field, so a root that is
            // not a CloudStatusConstraintLayout throws ClassCastException here, before
            // sub_type_more is even checked.
            CloudStatusConstraintLayout rootView1 = (CloudStatusConstraintLayout) rootView;

            id = R.id.sub_type_more;
            ImageView subTypeMore = (ImageView) rootView.findViewById(id);
            if (subTypeMore == null) {
                break missingId;
            }

            id = R.id.vp_articles;
            ViewPager vpArticles = (ViewPager) rootView.findViewById(id);
            if (vpArticles == null) {
                break missingId;
            }

            // Reached only when all six required views were found.
            return new FragmentArticleBinding((CloudStatusConstraintLayout) rootView, articleCategoryTab, categoryListLine, categoryRadioEnterprise, categoryRadioGroup, categoryRadioMyLibrary, categoryRadioWebHot, rootView1, subTypeMore, vpArticles);
        }
        // Reached only through a break; getResourceName turns the numeric id into its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
