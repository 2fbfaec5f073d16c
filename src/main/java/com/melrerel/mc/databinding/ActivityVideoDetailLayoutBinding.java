/*
 * Binds the video detail screen: three buttons, two LinearLayouts, two texts, a TitleView, a
 * VisitingCardDarkView, a JzvdStd player and a CloudStatusConstraintLayout found under the id
 * rootView. The two roots are easy to confuse. The private rootLayout is the inflated top view
 * that getRoot returns, while the public rootView field is the view found under the id rootView.
 * inflate builds the layout and hands it to bind, which checks eleven ids in declaration order and
 * throws on the first missing one, so no field of a returned binding is null.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.jzvd.JzvdStd;

import com.melrerel.mc.R;
import com.melrerel.mc.ui.view.VisitingCardDarkView;
import com.melrerel.mc.ui.view.status.CloudStatusConstraintLayout;
import com.melrerel.module_common.view.TitleView;

public final class ActivityVideoDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final Button btnAddEditCompany;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnTaskShare;

  @NonNull
  public final LinearLayout llBottomContent;

  @NonNull
  public final LinearLayout llSettingTags;

  @NonNull
  public final CloudStatusConstraintLayout rootView;

  @NonNull
  public final TextView tvVideoLink;

  @NonNull
  public final TextView tvVideoTitle;

  @NonNull
  public final TitleView videoTitleView;

  @NonNull
  public final VisitingCardDarkView videoVisitingCard;

  @NonNull
  public final JzvdStd videoview;

  private ActivityVideoDetailLayoutBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull Button btnAddEditCompany, @NonNull Button btnDelete, @NonNull Button btnTaskShare,
      @NonNull LinearLayout llBottomContent, @NonNull LinearLayout llSettingTags,
      @NonNull CloudStatusConstraintLayout rootView, @NonNull TextView tvVideoLink,
      @NonNull TextView tvVideoTitle, @NonNull TitleView videoTitleView,
      @NonNull VisitingCardDarkView videoVisitingCard, @NonNull JzvdStd videoview) {
    this.rootLayout = rootLayout;
    this.btnAddEditCompany = btnAddEditCompany;
    this.btnDelete = btnDelete;
    this.btnTaskShare = btnTaskShare;
    this.llBottomContent = llBottomContent;
    this.llSettingTags = llSettingTags;
    this.rootView = rootView;
    this.tvVideoLink = tvVideoLink;
    this.tvVideoTitle = tvVideoTitle;
    this.videoTitleView = videoTitleView;
    this.videoVisitingCard = videoVisitingCard;
    this.videoview = videoview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityVideoDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to derive layout params; attachment happens separately below,
    // so attachToParent alone decides it.
    View root = inflater.inflate(R.layout.activity_video_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoDetailLayoutBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with id set to the missing view.
    int id;
    // The ids are resolved in the order below, so the first absent one determines which name the
    // exception reports.
    missingId: {
      id = R.id.btn_add_edit_company;
      Button btnAddEditCompany = rootView.findViewById(id);
      if (btnAddEditCompany == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      Button btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_task_share;
      Button btnTaskShare = rootView.findViewById(id);
      if (btnTaskShare == null) {
        break missingId;
      }

      id = R.id.ll_bottom_content;
      LinearLayout llBottomContent = rootView.findViewById(id);
      if (llBottomContent == null) {
        break missingId;
      }

      id = R.id.ll_setting_tags;
      LinearLayout llSettingTags = rootView.findViewById(id);
      if (llSettingTags == null) {
        break missingId;
      }

      id = R.id.rootView;
      // The local is named rootView_ because the method parameter already uses rootView; its value
      // ends up in the public rootView field.
      CloudStatusConstraintLayout rootView_ = rootView.findViewById(id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.tv_video_link;
      TextView tvVideoLink = rootView.findViewById(id);
      if (tvVideoLink == null) {
        break missingId;
      }

      id = R.id.tv_video_title;
      TextView tvVideoTitle = rootView.findViewById(id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      id = R.id.video_title_view;
      TitleView videoTitleView = rootView.findViewById(id);
      if (videoTitleView == null) {
        break missingId;
      }

      id = R.id.video_visiting_card;
      VisitingCardDarkView videoVisitingCard = rootView.findViewById(id);
      if (videoVisitingCard == null) {
        break missingId;
      }

      id = R.id.videoview;
      JzvdStd videoview = rootView.findViewById(id);
      if (videoview == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only here, after all eleven lookups succeed, so a
      // root of the wrong type surfaces as ClassCastException and not as a missing-view error.
      return new ActivityVideoDetailLayoutBinding((ConstraintLayout) rootView, btnAddEditCompany,
          btnDelete, btnTaskShare, llBottomContent, llSettingTags, rootView_, tvVideoLink,
          tvVideoTitle, videoTitleView, videoVisitingCard, videoview);
    }
    // id names the first lookup that failed; if btn_delete is absent, for example, the checks stop
    // there and btn_task_share onward are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
