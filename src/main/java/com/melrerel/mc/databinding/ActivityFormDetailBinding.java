/*
 * Wraps the form-detail screen layout, giving typed access to its share button, bottom bar, title
 * bar, tag row, status container and web view. The inflate overloads build the layout and pass its
 * root to bind, which looks up six children by id in order and throws on the first missing one.
 * The form container is the root itself and is taken without a lookup. Constructor parameter and
 * field names are crossed, so getRoot returns the private root while the public field rootView is
 * the status layout found by id.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;
import com.melrerel.mc.ui.view.status.CloudStatusConstraintLayout;
import com.melrerel.module_common.view.TitleView;

public final class ActivityFormDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final Button btnTaskShare;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clFormDetail;

  @NonNull
  public final TitleView formTitleView;

  @NonNull
  public final LinearLayout llSettingTags;

  @NonNull
  public final CloudStatusConstraintLayout rootView;

  @NonNull
  public final WebView wvForm;

  private ActivityFormDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnTaskShare, @NonNull ConstraintLayout clBottom,
      @NonNull ConstraintLayout clFormDetail, @NonNull TitleView formTitleView,
      @NonNull LinearLayout llSettingTags, @NonNull CloudStatusConstraintLayout rootView_,
      @NonNull WebView wvForm) {
    // The parameter named rootView is the inflated root and lands in rootView_, while the
    // parameter rootView_ is the looked-up status layout stored in the public field rootView;
    // swapping the arguments would change what getRoot returns.
    this.rootView_ = rootView;
    this.btnTaskShare = btnTaskShare;
    this.clBottom = clBottom;
    this.clFormDetail = clFormDetail;
    this.formTitleView = formTitleView;
    this.llSettingTags = llSettingTags;
    this.rootView = rootView_;
    this.wvForm = wvForm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityFormDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFormDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the inflated layout so bind receives it rather than the parent;
    // attaching happens only through addView below, which needs a non-null parent when the flag is
    // true.
    View root = inflater.inflate(R.layout.activity_form_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFormDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_task_share;
      Button btnTaskShare = rootView.findViewById(id);
      if (btnTaskShare == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      ConstraintLayout clBottom = rootView.findViewById(id);
      if (clBottom == null) {
        break missingId;
      }

      // The form container is the root view itself, so no lookup or null check is needed and id is
      // not updated; clFormDetail and getRoot refer to the same object.
      ConstraintLayout clFormDetail = (ConstraintLayout) rootView;

      id = R.id.form_title_view;
      TitleView formTitleView = rootView.findViewById(id);
      if (formTitleView == null) {
        break missingId;
      }

      id = R.id.ll_setting_tags;
      LinearLayout llSettingTags = rootView.findViewById(id);
      if (llSettingTags == null) {
        break missingId;
      }

      // The id is read from com.haibin.calendarview.R, not com.melrerel.mc.R; findViewById matches
      // on the integer value only.
      id = com.haibin.calendarview.R.id.rootView;
      CloudStatusConstraintLayout rootView_ = rootView.findViewById(id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.wv_form;
      WebView wvForm = rootView.findViewById(id);
      if (wvForm == null) {
        break missingId;
      }

      return new ActivityFormDetailBinding((ConstraintLayout) rootView, btnTaskShare, clBottom,
          clFormDetail, formTitleView, llSettingTags, rootView_, wvForm);
    }
    // Reached only through a break, with id naming the first view not found, for example wv_form
    // when every earlier lookup resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
