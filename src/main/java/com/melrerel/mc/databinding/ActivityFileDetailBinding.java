/*
 * Binds the activity_file_detail layout, exposing a share button, bottom bar, seek bar, title
 * view, tag row, status container and web view, all over a ConstraintLayout root. inflate builds
 * the tree and passes it to bind. bind looks up seven children by ID and throws a
 * NullPointerException naming the first one missing; clFileDetail is not looked up but is the root
 * itself.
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

public final class ActivityFileDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final Button btnTaskShare;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clFileDetail;

  @NonNull
  public final SeekBar fileSeek;

  @NonNull
  public final TitleView fileTitleView;

  @NonNull
  public final LinearLayout llSettingTags;

  @NonNull
  public final CloudStatusConstraintLayout rootView;

  @NonNull
  public final WebView wvFile;

  private ActivityFileDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnTaskShare, @NonNull ConstraintLayout clBottom,
      @NonNull ConstraintLayout clFileDetail, @NonNull SeekBar fileSeek,
      @NonNull TitleView fileTitleView, @NonNull LinearLayout llSettingTags,
      @NonNull CloudStatusConstraintLayout rootView2, @NonNull WebView wvFile) {
    this.rootView_ = rootView;
    this.btnTaskShare = btnTaskShare;
    this.clBottom = clBottom;
    this.clFileDetail = clFileDetail;
    this.fileSeek = fileSeek;
    this.fileTitleView = fileTitleView;
    this.llSettingTags = llSettingTags;
    this.rootView = rootView2;
    this.wvFile = wvFile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityFileDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the layout root; when attachToParent is true the root is
    // added to parent afterwards, which must then be non-null.
    View root = inflater.inflate(R.layout.activity_file_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    // Each lookup sets id first, so a break reports the missing view; for example, if
    // ll_setting_tags is absent, btn_task_share, cl_bottom, file_seek and file_title_view were
    // found, rootView and wv_file are skipped, and the message names ll_setting_tags.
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

      // Takes the root with no lookup; id keeps R.id.cl_bottom until the next assignment, and a
      // root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout clFileDetail = (ConstraintLayout) rootView;

      id = R.id.file_seek;
      SeekBar fileSeek = rootView.findViewById(id);
      if (fileSeek == null) {
        break missingId;
      }

      id = R.id.file_title_view;
      TitleView fileTitleView = rootView.findViewById(id);
      if (fileTitleView == null) {
        break missingId;
      }

      id = R.id.ll_setting_tags;
      LinearLayout llSettingTags = rootView.findViewById(id);
      if (llSettingTags == null) {
        break missingId;
      }

      id = R.id.rootView;
      CloudStatusConstraintLayout rootView2 = rootView.findViewById(id);
      if (rootView2 == null) {
        break missingId;
      }

      id = R.id.wv_file;
      WebView wvFile = rootView.findViewById(id);
      if (wvFile == null) {
        break missingId;
      }

      return new ActivityFileDetailBinding((ConstraintLayout) rootView, btnTaskShare, clBottom,
          clFileDetail, fileSeek, fileTitleView, llSettingTags, rootView2, wvFile);
    }
    // getResourceName converts the stored ID to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
