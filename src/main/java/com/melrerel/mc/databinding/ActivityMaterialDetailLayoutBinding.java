/*
 * Wraps the material-detail screen layout, giving typed access to its share button, expandable
 * text, avatar and share-count icons, an image RecyclerView, a status container, a title bar and
 * several text views. The inflate overloads build the layout and pass its root to bind, which
 * resolves twelve children in order and throws naming the first missing one. Constructor parameter
 * and field names for the two roots are crossed: getRoot returns the private rootView_, which
 * holds the inflated root, while the public rootView is the status layout found by id.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;
import com.melrerel.mc.ui.view.status.CloudStatusConstraintLayout;
import com.melrerel.module_common.view.MediumBoldTextView;
import com.melrerel.module_common.view.TitleView;

import jaydenxiao.com.expandabletextview.ExpandableTextView;

public final class ActivityMaterialDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final Button btnTaskShare;

  @NonNull
  public final ExpandableTextView extvContent;

  @NonNull
  public final ImageView ivAvater;

  @NonNull
  public final ImageView ivShareCount;

  @NonNull
  public final RecyclerView rcImages;

  @NonNull
  public final CloudStatusConstraintLayout rootView;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPublishTask;

  @NonNull
  public final MediumBoldTextView tvShare;

  @NonNull
  public final TextView tvShareCount;

  private ActivityMaterialDetailLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnTaskShare, @NonNull ExpandableTextView extvContent,
      @NonNull ImageView ivAvater, @NonNull ImageView ivShareCount,
      @NonNull RecyclerView rcImages, @NonNull CloudStatusConstraintLayout rootView_,
      @NonNull TitleView titleView, @NonNull TextView tvCreateTime, @NonNull TextView tvName,
      @NonNull TextView tvPublishTask, @NonNull MediumBoldTextView tvShare,
      @NonNull TextView tvShareCount) {
    // Parameter rootView is the inflated root and goes to rootView_, which getRoot returns;
    // parameter rootView_ is the looked-up status layout and goes to the public field rootView, so
    // the two must not be swapped when editing.
    this.rootView_ = rootView;
    this.btnTaskShare = btnTaskShare;
    this.extvContent = extvContent;
    this.ivAvater = ivAvater;
    this.ivShareCount = ivShareCount;
    this.rcImages = rcImages;
    this.rootView = rootView_;
    this.titleView = titleView;
    this.tvCreateTime = tvCreateTime;
    this.tvName = tvName;
    this.tvPublishTask = tvPublishTask;
    this.tvShare = tvShare;
    this.tvShareCount = tvShareCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityMaterialDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaterialDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root rather than the parent, which bind requires; if
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_material_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaterialDetailLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_task_share;
      Button btnTaskShare = rootView.findViewById(id);
      if (btnTaskShare == null) {
        break missingId;
      }

      id = R.id.extv_content;
      ExpandableTextView extvContent = rootView.findViewById(id);
      if (extvContent == null) {
        break missingId;
      }

      // This id, like those for rootView and tv_name below, is read from com.haibin.calendarview.R
      // rather than com.melrerel.mc.R; findViewById matches only the integer value.
      id = com.haibin.calendarview.R.id.iv_avater;
      ImageView ivAvater = rootView.findViewById(id);
      if (ivAvater == null) {
        break missingId;
      }

      id = R.id.iv_share_count;
      ImageView ivShareCount = rootView.findViewById(id);
      if (ivShareCount == null) {
        break missingId;
      }

      id = R.id.rc_images;
      RecyclerView rcImages = rootView.findViewById(id);
      if (rcImages == null) {
        break missingId;
      }

      // findViewById also checks the view it is called on, so this matches any view in the tree
      // with that id, including the root itself if the root carries it.
      id = com.haibin.calendarview.R.id.rootView;
      CloudStatusConstraintLayout rootView_ = rootView.findViewById(id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = rootView.findViewById(id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = com.haibin.calendarview.R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_publish_task;
      TextView tvPublishTask = rootView.findViewById(id);
      if (tvPublishTask == null) {
        break missingId;
      }

      id = R.id.tv_share;
      MediumBoldTextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_share_count;
      TextView tvShareCount = rootView.findViewById(id);
      if (tvShareCount == null) {
        break missingId;
      }

      // The cast assumes the top element is a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new ActivityMaterialDetailLayoutBinding((ConstraintLayout) rootView, btnTaskShare,
          extvContent, ivAvater, ivShareCount, rcImages, rootView_, titleView, tvCreateTime, tvName,
          tvPublishTask, tvShare, tvShareCount);
    }
    // id holds the lookup that failed: if everything through tv_share resolves but tv_share_count
    // does not, the message ends with tv_share_count's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
