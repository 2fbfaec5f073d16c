/*
 * Wraps the views of the article detail layout in typed, final fields so callers need no repeated
 * lookups. Either inflate overload inflates the layout and passes the new tree to bind, or bind
 * can be called directly on a tree that is already inflated. bind checks every required view in a
 * fixed order and throws on the first one that is absent. The root is exposed through getRoot, and
 * clArticleDetail holds that same root object.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;
import com.melrerel.mc.ui.view.status.CloudStatusConstraintLayout;
import com.melrerel.module_common.view.TitleView;

public final class ActivityArticleDetailLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; the trailing underscore keeps it apart from the
   * public rootView field, which is a different view found by ID.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final TitleView articleTitleView;

  @NonNull
  public final Button btnAddEditCompany;

  @NonNull
  public final Button btnTaskShare;

  @NonNull
  public final ConstraintLayout clArticleDetail;

  @NonNull
  public final LinearLayout llBottomContent;

  @NonNull
  public final LinearLayout llSettingTags;

  /**
   * This is whichever view carries the rootView ID. findViewById can match it on the root itself
   * or on any descendant.
   */
  @NonNull
  public final CloudStatusConstraintLayout rootView;

  @NonNull
  public final SeekBar seek;

  @NonNull
  public final WebView wvArticle;

  private ActivityArticleDetailLayoutBinding(@NonNull ConstraintLayout rootView_,
      @NonNull TitleView articleTitleView, @NonNull Button btnAddEditCompany,
      @NonNull Button btnTaskShare, @NonNull ConstraintLayout clArticleDetail,
      @NonNull LinearLayout llBottomContent, @NonNull LinearLayout llSettingTags,
      @NonNull CloudStatusConstraintLayout rootView, @NonNull SeekBar seek,
      @NonNull WebView wvArticle) {
    this.rootView_ = rootView_;
    this.articleTitleView = articleTitleView;
    this.btnAddEditCompany = btnAddEditCompany;
    this.btnTaskShare = btnTaskShare;
    this.clArticleDetail = clArticleDetail;
    this.llBottomContent = llBottomContent;
    this.llSettingTags = llSettingTags;
    this.rootView = rootView;
    this.seek = seek;
    this.wvArticle = wvArticle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityArticleDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout params are not resolved against any container;
    // attachToParent must stay false on this path.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArticleDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root rather than the parent, which is
    // what bind expects. If attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_article_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArticleDetailLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.article_title_view;
      // findViewById is generic, so a view with this ID but of another class fails with
      // ClassCastException at the assignment, before the null check.
      TitleView articleTitleView = rootView.findViewById(id);
      if (articleTitleView == null) {
        break missingId;
      }

      id = R.id.btnAddEditCompany;
      Button btnAddEditCompany = rootView.findViewById(id);
      if (btnAddEditCompany == null) {
        break missingId;
      }

      id = R.id.btnTaskShare;
      Button btnTaskShare = rootView.findViewById(id);
      if (btnTaskShare == null) {
        break missingId;
      }

      // No lookup here: the root is cast and reused, so clArticleDetail and getRoot() always
      // return the same object.
      ConstraintLayout clArticleDetail = (ConstraintLayout) rootView;

      id = R.id.llBottomContent;
      LinearLayout llBottomContent = rootView.findViewById(id);
      if (llBottomContent == null) {
        break missingId;
      }

      id = R.id.llSettingTags;
      LinearLayout llSettingTags = rootView.findViewById(id);
      if (llSettingTags == null) {
        break missingId;
      }

      // Example: if the three earlier lookups succeed and this ID is absent, id still holds
      // R.id.rootView when the block is left, and the message names it.
      id = R.id.rootView;
      CloudStatusConstraintLayout rootView_ = rootView.findViewById(id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.seek;
      SeekBar seek = rootView.findViewById(id);
      if (seek == null) {
        break missingId;
      }

      id = R.id.wvArticle;
      WebView wvArticle = rootView.findViewById(id);
      if (wvArticle == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new ActivityArticleDetailLayoutBinding((ConstraintLayout) rootView, articleTitleView,
          btnAddEditCompany, btnTaskShare, clArticleDetail, llBottomContent, llSettingTags,
          rootView_, seek, wvArticle);
    }
    // getResourceName returns the full package:type/entry name of the ID that was tried last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
