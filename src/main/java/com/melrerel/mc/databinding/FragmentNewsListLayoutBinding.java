/*
 * Binds the news list screen. Its CloudStatusConstraintLayout root holds a ConstraintLayout, an
 * ImageView, two LinearLayouts, several TextView and MediumBoldTextView labels, a SeekBar, two
 * plain Views, and a WebView from com.tencent.smtt.sdk. inflate reads
 * R.layout.fragment_news_list_layout and passes the root to bind, which looks up eighteen child
 * IDs in order. The first missing ID aborts the lookup with an exception that names it. On success
 * every field refers to a view in the same tree, and the root is exposed both through getRoot and
 * through the public rootView field.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;
import com.melrerel.mc.ui.view.status.CloudStatusConstraintLayout;
import com.melrerel.module_common.view.MediumBoldTextView;
import com.tencent.smtt.sdk.WebView;

public final class FragmentNewsListLayoutBinding implements ViewBinding {
  /**
   * Private root behind getRoot; the public rootView field holds the same object.
   */
  @NonNull
  private final CloudStatusConstraintLayout rootView_;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageView ivTitleImage;

  @NonNull
  public final LinearLayout llNewsArticle;

  @NonNull
  public final LinearLayout llNewsImageText;

  @NonNull
  public final TextView newsArticle;

  @NonNull
  public final TextView newsImageText;

  /**
   * bind sets no listener, max or progress on this SeekBar. Its state comes from the layout until
   * the caller changes it.
   */
  @NonNull
  public final SeekBar newsSeek;

  @NonNull
  public final TextView newsTotalCount;

  /**
   * The same object as rootView_, since bind passes the one cast root into both constructor slots.
   */
  @NonNull
  public final CloudStatusConstraintLayout rootView;

  @NonNull
  public final TextView tvAddFlag;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvHistoryNews;

  @NonNull
  public final TextView tvMonth;

  /**
   * tvShare and tvTask are MediumBoldTextView, so findViewById's generic result is cast to that
   * subclass on assignment; a plain TextView under these IDs would raise ClassCastException in
   * bind.
   */
  @NonNull
  public final MediumBoldTextView tvShare;

  @NonNull
  public final MediumBoldTextView tvTask;

  @NonNull
  public final TextView tvWeekDay;

  /**
   * vBottom and vTop are typed as plain View, so any widget class placed under v_bottom or v_top
   * satisfies bind.
   */
  @NonNull
  public final View vBottom;

  @NonNull
  public final View vTop;

  /**
   * Declared as the com.tencent.smtt.sdk WebView, not android.webkit.WebView. The view under
   * wv_news must be that class for the implicit cast in bind to succeed.
   */
  @NonNull
  public final WebView wvNews;

  /**
   * Takes twenty arguments in exactly the order bind passes them. The first and tenth are the same
   * root object, so swapping parameters of equal type would silently mix up fields.
   */
  private FragmentNewsListLayoutBinding(@NonNull CloudStatusConstraintLayout rootView_,
      @NonNull ConstraintLayout clTop, @NonNull ImageView ivTitleImage,
      @NonNull LinearLayout llNewsArticle, @NonNull LinearLayout llNewsImageText,
      @NonNull TextView newsArticle, @NonNull TextView newsImageText, @NonNull SeekBar newsSeek,
      @NonNull TextView newsTotalCount, @NonNull CloudStatusConstraintLayout rootView,
      @NonNull TextView tvAddFlag, @NonNull TextView tvDay, @NonNull TextView tvHistoryNews,
      @NonNull TextView tvMonth, @NonNull MediumBoldTextView tvShare,
      @NonNull MediumBoldTextView tvTask, @NonNull TextView tvWeekDay, @NonNull View vBottom,
      @NonNull View vTop, @NonNull WebView wvNews) {
    this.rootView_ = rootView_;
    this.clTop = clTop;
    this.ivTitleImage = ivTitleImage;
    this.llNewsArticle = llNewsArticle;
    this.llNewsImageText = llNewsImageText;
    this.newsArticle = newsArticle;
    this.newsImageText = newsImageText;
    this.newsSeek = newsSeek;
    this.newsTotalCount = newsTotalCount;
    this.rootView = rootView;
    this.tvAddFlag = tvAddFlag;
    this.tvDay = tvDay;
    this.tvHistoryNews = tvHistoryNews;
    this.tvMonth = tvMonth;
    this.tvShare = tvShare;
    this.tvTask = tvTask;
    this.tvWeekDay = tvWeekDay;
    this.vBottom = vBottom;
    this.vTop = vTop;
    this.wvNews = wvNews;
  }

  @Override
  @NonNull
  public CloudStatusConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentNewsListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; when attachToParent is true it must be non-null,
    // as addView is called on it.
    View root = inflater.inflate(R.layout.fragment_news_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsListLayoutBinding bind(@NonNull View rootView) {
    // Tracks the current lookup. If tv_month is missing, the eight lookups before the cast, the
    // cast itself, and tv_add_flag, tv_day and tv_history_news have all succeeded. id is then
    // R.id.tv_month, and the six later IDs are skipped.
    int id;
    missingId: {
      id = R.id.cl_top;
      ConstraintLayout clTop = rootView.findViewById(id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.iv_title_image;
      ImageView ivTitleImage = rootView.findViewById(id);
      if (ivTitleImage == null) {
        break missingId;
      }

      id = R.id.ll_news_article;
      LinearLayout llNewsArticle = rootView.findViewById(id);
      if (llNewsArticle == null) {
        break missingId;
      }

      id = R.id.ll_news_image_text;
      LinearLayout llNewsImageText = rootView.findViewById(id);
      if (llNewsImageText == null) {
        break missingId;
      }

      id = R.id.news_article;
      TextView newsArticle = rootView.findViewById(id);
      if (newsArticle == null) {
        break missingId;
      }

      id = R.id.news_image_text;
      TextView newsImageText = rootView.findViewById(id);
      if (newsImageText == null) {
        break missingId;
      }

      id = R.id.news_seek;
      SeekBar newsSeek = rootView.findViewById(id);
      if (newsSeek == null) {
        break missingId;
      }

      id = R.id.news_total_count;
      TextView newsTotalCount = rootView.findViewById(id);
      if (newsTotalCount == null) {
        break missingId;
      }

      // The root cast runs after the eight lookups through news_total_count and before
      // tv_add_flag. A wrong root type therefore surfaces only after those eight views were found.
      CloudStatusConstraintLayout rootView_ = (CloudStatusConstraintLayout) rootView;

      id = R.id.tv_add_flag;
      TextView tvAddFlag = rootView.findViewById(id);
      if (tvAddFlag == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = rootView.findViewById(id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_history_news;
      TextView tvHistoryNews = rootView.findViewById(id);
      if (tvHistoryNews == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = rootView.findViewById(id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_share;
      MediumBoldTextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_task;
      MediumBoldTextView tvTask = rootView.findViewById(id);
      if (tvTask == null) {
        break missingId;
      }

      id = R.id.tv_week_day;
      TextView tvWeekDay = rootView.findViewById(id);
      if (tvWeekDay == null) {
        break missingId;
      }

      id = R.id.v_bottom;
      View vBottom = rootView.findViewById(id);
      if (vBottom == null) {
        break missingId;
      }

      id = R.id.v_top;
      View vTop = rootView.findViewById(id);
      if (vTop == null) {
        break missingId;
      }

      id = R.id.wv_news;
      WebView wvNews = rootView.findViewById(id);
      if (wvNews == null) {
        break missingId;
      }

      // Passes the cast argument first and the local rootView_ tenth; both are the same object, so
      // getRoot() == rootView holds.
      return new FragmentNewsListLayoutBinding((CloudStatusConstraintLayout) rootView, clTop,
          ivTitleImage, llNewsArticle, llNewsImageText, newsArticle, newsImageText, newsSeek,
          newsTotalCount, rootView_, tvAddFlag, tvDay, tvHistoryNews, tvMonth, tvShare, tvTask,
          tvWeekDay, vBottom, vTop, wvNews);
    }
    // getResourceName turns the int ID into package:type/name form, so the message reads as the
    // resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
