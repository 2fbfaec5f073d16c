/*
 * Wraps the article edit layout's ConstraintLayout root, a RecyclerView and a TitleView in final
 * fields. The inflate overloads inflate the layout and pass it to bind, which looks up both
 * children and throws if either is absent.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;
import com.melrerel.module_common.view.TitleView;

public final class ActivityArticleEditLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rcLinks;

  @NonNull
  public final TitleView titleView;

  private ActivityArticleEditLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rcLinks, @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.rcLinks = rcLinks;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArticleEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArticleEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view stays the layout root. The optional addView that
    // follows needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_article_edit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArticleEditLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the first missing view can be reported by name.
    int id;
    missingId: {
      // rcLinks is checked first, so a layout that lacks both children is reported as missing
      // rcLinks.
      id = R.id.rcLinks;
      RecyclerView rcLinks = rootView.findViewById(id);
      if (rcLinks == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // Both children are already known to be non-null here; only the root cast can still fail,
      // with ClassCastException, if the root is not a ConstraintLayout.
      return new ActivityArticleEditLayoutBinding((ConstraintLayout) rootView, rcLinks, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
