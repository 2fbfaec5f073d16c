/*
 * Binds the news detail layout, whose ConstraintLayout root holds a button, a TextView, a SeekBar,
 * a WebView, a TitleView and a child CloudStatusConstraintLayout. inflate creates the tree and
 * hands it to bind, which resolves the six children by id and only then builds the binding. The
 * tree's root is kept as rootLayout, and getRoot returns it. The public rootView field is a
 * separate child found under R.id.rootView, so the two names point to different views.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;
import com.melrerel.mc.ui.view.status.CloudStatusConstraintLayout;
import com.melrerel.module_common.view.TitleView;

public final class ActivityNewsDetailLayoutBinding implements ViewBinding {
  /**
   * The actual root of the inflated tree, and what getRoot returns. It is not the public rootView
   * field.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final Button btnTaskShare;

  @NonNull
  public final TextView newsAddTags;

  @NonNull
  public final SeekBar newsSeek;

  /**
   * A child found under R.id.rootView, distinct from the root layout that getRoot returns.
   */
  @NonNull
  public final CloudStatusConstraintLayout rootView;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final WebView wvNews;

  /**
   * bind supplies its parameter as rootLayout and the found child as rootView, so these two
   * arguments must not be swapped.
   */
  private ActivityNewsDetailLayoutBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull Button btnTaskShare, @NonNull TextView newsAddTags, @NonNull SeekBar newsSeek,
      @NonNull CloudStatusConstraintLayout rootView, @NonNull TitleView titleView,
      @NonNull WebView wvNews) {
    this.rootLayout = rootLayout;
    this.btnTaskShare = btnTaskShare;
    this.newsAddTags = newsAddTags;
    this.newsSeek = newsSeek;
    this.rootView = rootView;
    this.titleView = titleView;
    this.wvNews = wvNews;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityNewsDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with parent for layout params but not attached. A true attachToParent
   * requires a non-null parent for addView.
   */
  @NonNull
  public static ActivityNewsDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_news_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsDetailLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // Children are looked up in the order declared, and the first null stops the block, so only
    // that view is named in the exception.
    missingId: {
      id = R.id.btnTaskShare;
      Button btnTaskShare = rootView.findViewById(id);
      if (btnTaskShare == null) {
        break missingId;
      }

      id = R.id.news_add_tags;
      TextView newsAddTags = rootView.findViewById(id);
      if (newsAddTags == null) {
        break missingId;
      }

      id = R.id.news_seek;
      SeekBar newsSeek = rootView.findViewById(id);
      if (newsSeek == null) {
        break missingId;
      }

      // The local carries a trailing underscore because the parameter rootView is still needed for
      // the remaining lookups and the final cast.
      id = R.id.rootView;
      CloudStatusConstraintLayout rootView_ = rootView.findViewById(id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.wv_news;
      WebView wvNews = rootView.findViewById(id);
      if (wvNews == null) {
        break missingId;
      }

      // The cast parameter becomes rootLayout and rootView_ becomes the rootView field. A
      // non-ConstraintLayout root throws ClassCastException here.
      return new ActivityNewsDetailLayoutBinding((ConstraintLayout) rootView, btnTaskShare,
          newsAddTags, newsSeek, rootView_, titleView, wvNews);
    }
    // Example: if news_seek is missing but btnTaskShare and news_add_tags exist, id holds
    // R.id.news_seek and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
