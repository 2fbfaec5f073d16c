/*
 * Binds the share-poster layout, whose top-level view is a CloudStatusConstraintLayout. bind looks
 * up a container, a color list, two text views and a line view by ID, and throws with the name of
 * the first one it cannot find. The root is exposed twice: getRoot returns the private root field,
 * and the public rootView field holds the very same object.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;
import com.melrerel.mc.ui.view.status.CloudStatusConstraintLayout;

public final class ActivitySharePosterBinding implements ViewBinding {
  @NonNull
  private final CloudStatusConstraintLayout root;

  @NonNull
  public final RelativeLayout flContainer;

  @NonNull
  public final RecyclerView rcColor;

  /**
   * The same object as root; bind casts its argument once for this field and again for the
   * constructor's first argument.
   */
  @NonNull
  public final CloudStatusConstraintLayout rootView;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final View vLine;

  private ActivitySharePosterBinding(@NonNull CloudStatusConstraintLayout root,
      @NonNull RelativeLayout flContainer, @NonNull RecyclerView rcColor,
      @NonNull CloudStatusConstraintLayout rootView, @NonNull TextView tvDownload,
      @NonNull TextView tvShare, @NonNull View vLine) {
    this.root = root;
    this.flContainer = flContainer;
    this.rcColor = rcColor;
    this.rootView = rootView;
    this.tvDownload = tvDownload;
    this.tvShare = tvShare;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public CloudStatusConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySharePosterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySharePosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated root rather than parent; parent only supplies
    // layout params here.
    View root = inflater.inflate(R.layout.activity_share_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySharePosterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_container;
      RelativeLayout flContainer = rootView.findViewById(R.id.fl_container);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.rc_color;
      RecyclerView rcColor = rootView.findViewById(R.id.rc_color);
      if (rcColor == null) {
        break missingId;
      }

      // This cast runs in the middle of the lookups, so a root of another type throws
      // ClassCastException before tv_download and the views after it are checked. It needs no null
      // check, because rootView is the layout root itself.
      CloudStatusConstraintLayout rootView1 = (CloudStatusConstraintLayout) rootView;

      id = R.id.tv_download;
      TextView tvDownload = rootView.findViewById(R.id.tv_download);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = rootView.findViewById(R.id.tv_share);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(R.id.v_line);
      if (vLine == null) {
        break missingId;
      }

      return new ActivitySharePosterBinding((CloudStatusConstraintLayout) rootView, flContainer,
          rcColor, rootView1, tvDownload, tvShare, vLine);
    }
    // Reached only by a break, with id naming the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
