/*
 * Wraps the layout_video_list_fragment view tree: a ConstraintLayout root holding a ViewPager, a
 * RecyclerView, an image view, two text views and three plain views, all exposed as final fields.
 * inflate creates the tree and hands it to bind, and bind can also wrap a tree inflated elsewhere.
 * Both routes produce an instance only after all eight child lookups succeed. A missing child
 * aborts the whole binding with a NullPointerException naming that child.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.melrerel.mc.R;
import com.melrerel.module_common.view.MediumBoldTextView;

public final class LayoutVideoListFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMoreSubType;

  @NonNull
  public final RecyclerView rcSubType;

  @NonNull
  public final MediumBoldTextView tvCompanyVideo;

  @NonNull
  public final TextView tvPersonalVideo;

  @NonNull
  public final View vMiddleLine;

  @NonNull
  public final View vSelectedLineCompany;

  @NonNull
  public final View vSelectedLinePersonal;

  @NonNull
  public final ViewPager vpVideos;

  private LayoutVideoListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMoreSubType, @NonNull RecyclerView rcSubType,
      @NonNull MediumBoldTextView tvCompanyVideo, @NonNull TextView tvPersonalVideo,
      @NonNull View vMiddleLine, @NonNull View vSelectedLineCompany,
      @NonNull View vSelectedLinePersonal, @NonNull ViewPager vpVideos) {
    this.rootView = rootView;
    this.ivMoreSubType = ivMoreSubType;
    this.rcSubType = rcSubType;
    this.tvCompanyVideo = tvCompanyVideo;
    this.tvPersonalVideo = tvPersonalVideo;
    this.vMiddleLine = vMiddleLine;
    this.vSelectedLineCompany = vSelectedLineCompany;
    this.vSelectedLinePersonal = vSelectedLinePersonal;
    this.vpVideos = vpVideos;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent, the XML root's layout attributes
    // have no container to resolve against, and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_video_list_fragment, parent, false);
    // Attaching here rather than through the inflater means the method returns the inflated
    // ConstraintLayout, not the parent; passing attachToParent as true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoListFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block is the single exit for all failures: every null check breaks to the code
    // after it, where the last value assigned to id identifies the culprit. If both rc_sub_type
    // and vp_videos are absent, the message names only rc_sub_type, since it is checked first.
    missingId: {
      id = R.id.iv_more_sub_type;
      ImageView ivMoreSubType = rootView.findViewById(id);
      if (ivMoreSubType == null) {
        break missingId;
      }

      id = R.id.rc_sub_type;
      RecyclerView rcSubType = rootView.findViewById(id);
      if (rcSubType == null) {
        break missingId;
      }

      id = R.id.tv_company_video;
      // The declared type MediumBoldTextView is enforced by a cast on assignment, so a plain
      // TextView under tv_company_video fails with ClassCastException instead of the missing-view
      // message.
      MediumBoldTextView tvCompanyVideo = rootView.findViewById(id);
      if (tvCompanyVideo == null) {
        break missingId;
      }

      id = R.id.tv_personal_video;
      TextView tvPersonalVideo = rootView.findViewById(id);
      if (tvPersonalVideo == null) {
        break missingId;
      }

      id = R.id.v_middle_line;
      View vMiddleLine = rootView.findViewById(id);
      if (vMiddleLine == null) {
        break missingId;
      }

      id = R.id.v_selected_line_company;
      View vSelectedLineCompany = rootView.findViewById(id);
      if (vSelectedLineCompany == null) {
        break missingId;
      }

      id = R.id.v_selected_line_personal;
      View vSelectedLinePersonal = rootView.findViewById(id);
      if (vSelectedLinePersonal == null) {
        break missingId;
      }

      id = R.id.vp_videos;
      ViewPager vpVideos = rootView.findViewById(id);
      if (vpVideos == null) {
        break missingId;
      }

      // The root cast comes last, so a view handed to bind whose top level is not a
      // ConstraintLayout passes every lookup and then fails here.
      return new LayoutVideoListFragmentBinding((ConstraintLayout) rootView, ivMoreSubType,
          rcSubType, tvCompanyVideo, tvPersonalVideo, vMiddleLine, vSelectedLineCompany,
          vSelectedLinePersonal, vpVideos);
    }
    // getResourceName gives "package:type/entry", e.g. "com.melrerel.mc:id/vp_videos" when the
    // pager is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
