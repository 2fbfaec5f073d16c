/*
 * Wraps the activity_case_detail layout so callers reach its buttons, seek bar, tag text, title
 * bar, bottom bar, status container and web view through typed final fields instead of repeated
 * lookups. Callers either inflate, which builds the view tree and then calls bind, or call bind
 * directly on an existing tree. bind looks each required child up by ID in a fixed order and fails
 * on the first one absent. The resulting object only holds references to views and keeps no other
 * state.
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

public final class ActivityCaseDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final Button btnEditCase;

  @NonNull
  public final Button btnTaskShare;

  @NonNull
  public final TextView caseDelete;

  @NonNull
  public final SeekBar caseSeek;

  @NonNull
  public final TextView caseSettingTags;

  @NonNull
  public final TitleView caseTitleView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clCaseDetail;

  /**
   * Child with ID rootView, not the layout root; the constructor names it rootView2 to keep it
   * apart from rootView_.
   */
  @NonNull
  public final CloudStatusConstraintLayout rootView;

  @NonNull
  public final WebView wvCase;

  private ActivityCaseDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnEditCase, @NonNull Button btnTaskShare, @NonNull TextView caseDelete,
      @NonNull SeekBar caseSeek, @NonNull TextView caseSettingTags,
      @NonNull TitleView caseTitleView, @NonNull ConstraintLayout clBottom,
      @NonNull ConstraintLayout clCaseDetail, @NonNull CloudStatusConstraintLayout rootView2,
      @NonNull WebView wvCase) {
    this.rootView_ = rootView;
    this.btnEditCase = btnEditCase;
    this.btnTaskShare = btnTaskShare;
    this.caseDelete = caseDelete;
    this.caseSeek = caseSeek;
    this.caseSettingTags = caseSettingTags;
    this.caseTitleView = caseTitleView;
    this.clBottom = clBottom;
    this.clCaseDetail = clCaseDetail;
    this.rootView = rootView2;
    this.wvCase = wvCase;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityCaseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCaseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, since attachToRoot is always false; attaching
    // is done below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_case_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCaseDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    // The block is left at the first null lookup with id still holding that view's ID; if
    // btn_task_share is absent, btn_edit_case was found, no later view is looked up, and the
    // message names btn_task_share.
    missingId: {
      id = R.id.btn_edit_case;
      Button btnEditCase = rootView.findViewById(id);
      if (btnEditCase == null) {
        break missingId;
      }

      id = R.id.btn_task_share;
      Button btnTaskShare = rootView.findViewById(id);
      if (btnTaskShare == null) {
        break missingId;
      }

      id = R.id.case_delete;
      TextView caseDelete = rootView.findViewById(id);
      if (caseDelete == null) {
        break missingId;
      }

      id = R.id.case_seek;
      SeekBar caseSeek = rootView.findViewById(id);
      if (caseSeek == null) {
        break missingId;
      }

      id = R.id.case_setting_tags;
      TextView caseSettingTags = rootView.findViewById(id);
      if (caseSettingTags == null) {
        break missingId;
      }

      id = R.id.case_title_view;
      TitleView caseTitleView = rootView.findViewById(id);
      if (caseTitleView == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      ConstraintLayout clBottom = rootView.findViewById(id);
      if (clBottom == null) {
        break missingId;
      }

      // No lookup here, so id is unchanged; a root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      ConstraintLayout clCaseDetail = (ConstraintLayout) rootView;

      id = R.id.rootView;
      CloudStatusConstraintLayout rootView2 = rootView.findViewById(id);
      if (rootView2 == null) {
        break missingId;
      }

      id = R.id.wv_case;
      WebView wvCase = rootView.findViewById(id);
      if (wvCase == null) {
        break missingId;
      }

      return new ActivityCaseDetailBinding((ConstraintLayout) rootView, btnEditCase, btnTaskShare,
          caseDelete, caseSeek, caseSettingTags, caseTitleView, clBottom, clCaseDetail, rootView2,
          wvCase);
    }
    // getResourceName turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
