/*
 * Binds the card video upload layout, including a JzvdStd view from the cn.jzvd library, to final
 * fields. Callers either use the two inflate overloads or call bind on an existing root, and both
 * routes end in bind. bind looks up ten children by id in a fixed order. A missing child ends
 * binding with a NullPointerException naming its id, so a returned instance never holds a null
 * view.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.jzvd.JzvdStd;

import com.melrerel.mc.R;
import com.melrerel.module_common.view.MediumBoldTextView;
import com.melrerel.module_common.view.TitleView;

public final class ActivityCardVideoUploadLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; set once from the root given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etShowTitle;

  @NonNull
  public final LinearLayout llUploadVideo;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final MediumBoldTextView tvReUpload;

  @NonNull
  public final MediumBoldTextView tvSelectCover;

  @NonNull
  public final MediumBoldTextView tvTitle;

  @NonNull
  public final TextView tvVideoDescription;

  @NonNull
  public final View vMiddleLine;

  @NonNull
  public final View vTopLine;

  /**
   * The view under video_view must be a JzvdStd or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final JzvdStd videoView;

  /**
   * Only bind constructs instances, after all ten lookups have returned a view.
   */
  private ActivityCardVideoUploadLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etShowTitle, @NonNull LinearLayout llUploadVideo,
      @NonNull TitleView titleView, @NonNull MediumBoldTextView tvReUpload,
      @NonNull MediumBoldTextView tvSelectCover, @NonNull MediumBoldTextView tvTitle,
      @NonNull TextView tvVideoDescription, @NonNull View vMiddleLine, @NonNull View vTopLine,
      @NonNull JzvdStd videoView) {
    this.rootView = rootView;
    this.etShowTitle = etShowTitle;
    this.llUploadVideo = llUploadVideo;
    this.titleView = titleView;
    this.tvReUpload = tvReUpload;
    this.tvSelectCover = tvSelectCover;
    this.tvTitle = tvTitle;
    this.tvVideoDescription = tvVideoDescription;
    this.vMiddleLine = vMiddleLine;
    this.vTopLine = vTopLine;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardVideoUploadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardVideoUploadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this returns the inflated root, the view bind expects, rather
    // than the parent.
    View root = inflater.inflate(R.layout.activity_card_video_upload_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardVideoUploadLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      // Lookups search the root's whole subtree and stop at the first null.
      id = R.id.et_show_title;
      EditText etShowTitle = rootView.findViewById(id);
      if (etShowTitle == null) {
        break missingId;
      }

      id = R.id.ll_upload_video;
      LinearLayout llUploadVideo = rootView.findViewById(id);
      if (llUploadVideo == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_re_upload;
      MediumBoldTextView tvReUpload = rootView.findViewById(id);
      if (tvReUpload == null) {
        break missingId;
      }

      id = R.id.tv_select_cover;
      MediumBoldTextView tvSelectCover = rootView.findViewById(id);
      if (tvSelectCover == null) {
        break missingId;
      }

      // This id is taken from io.rong.imkit's R class. It finds the view only if its integer
      // equals the tv_title id used in this layout.
      id = io.rong.imkit.R.id.tv_title;
      MediumBoldTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_video_description;
      TextView tvVideoDescription = rootView.findViewById(id);
      if (tvVideoDescription == null) {
        break missingId;
      }

      id = R.id.v_middle_line;
      View vMiddleLine = rootView.findViewById(id);
      if (vMiddleLine == null) {
        break missingId;
      }

      id = R.id.v_top_line;
      View vTopLine = rootView.findViewById(id);
      if (vTopLine == null) {
        break missingId;
      }

      // The same holds for video_view, whose constant comes from com.haibin.calendarview's R
      // class.
      id = com.haibin.calendarview.R.id.video_view;
      JzvdStd videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new ActivityCardVideoUploadLayoutBinding((ConstraintLayout) rootView, etShowTitle,
          llUploadVideo, titleView, tvReUpload, tvSelectCover, tvTitle, tvVideoDescription,
          vMiddleLine, vTopLine, videoView);
    }
    // The resource name of the first missing id goes into the message; an id with no resource
    // makes getResourceName throw.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
