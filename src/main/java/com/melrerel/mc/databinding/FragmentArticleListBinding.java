/*
 * Binds fragment_article_list, a CloudStatusConstraintLayout root with a RecyclerView and a
 * SmartRefreshLayout found by ID. inflate builds the tree and passes it to bind. bind requires
 * both children, checks articleList before articleRefresh, and throws NullPointerException naming
 * the first one missing. The root is kept privately for getRoot and is also published as the
 * rootView field.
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

public final class FragmentArticleListBinding implements ViewBinding {
    @NonNull
    private final CloudStatusConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView articleList;

    @NonNull
    public final SmartRefreshLayout articleRefresh;

    /**
     * The same instance as rootLayout, set from the root in bind.
     */
    @Nullable
    public final CloudStatusConstraintLayout rootView;

    private FragmentArticleListBinding(@NonNull CloudStatusConstraintLayout rootLayout, @NonNull RecyclerView articleList, @NonNull SmartRefreshLayout articleRefresh, @Nullable CloudStatusConstraintLayout rootView) {
        this.rootLayout = rootLayout;
        this.articleList = articleList;
        this.articleRefresh = articleRefresh;
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public CloudStatusConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentArticleListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentArticleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflated root is returned; the root is added to parent only
        // when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_article_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentArticleListBinding bind(@NonNull View rootView) {
        // Tracks the current lookup ID so the throw below can report the view whose absence caused
        // the break.
        int id;
        missingId:
        {
            id = R.id.articleList;
            RecyclerView articleList = (RecyclerView) rootView.findViewById(id);
            if (articleList == null) {
                break missingId;
            }

            id = R.id.articleRefresh;
            SmartRefreshLayout articleRefresh = (SmartRefreshLayout) rootView.findViewById(id);
            if (articleRefresh == null) {
                break missingId;
            }

            // The root doubles as the rootView field; a root of another type throws
            // ClassCastException here.
            CloudStatusConstraintLayout rootView1 = (CloudStatusConstraintLayout) rootView;

            return new FragmentArticleListBinding((CloudStatusConstraintLayout) rootView, articleList, articleRefresh, rootView1);
        }
        // Only reached through a break, with id still set to the missing view's ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
