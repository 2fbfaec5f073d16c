/*
 * Binds the status layout, whose root RelativeLayout holds a Button, an ImageView and a TextView.
 * inflate inflates the layout resource and passes its root to bind. bind casts the root, looks up
 * the three children in order and returns the holder, or throws a NullPointerException naming the
 * first missing ID. ErrorView and the private root refer to the same RelativeLayout.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class LayoutCloudStatusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout ErrorView;

  @NonNull
  public final Button btnStatus;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvStatusDes;

  private LayoutCloudStatusBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout ErrorView, @NonNull Button btnStatus, @NonNull ImageView ivStatus,
      @NonNull TextView tvStatusDes) {
    this.rootView = rootView;
    this.ErrorView = ErrorView;
    this.btnStatus = btnStatus;
    this.ivStatus = ivStatus;
    this.tvStatusDes = tvStatusDes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCloudStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCloudStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, with parent only supplying layout params. Passing attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_cloud_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCloudStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes first, so a root that is not a RelativeLayout throws ClassCastException
      // before any child is checked.
      RelativeLayout ErrorView = (RelativeLayout) rootView;

      id = R.id.btn_status;
      // A view with this ID that is not a Button raises ClassCastException at this assignment, not
      // the missing-view exception.
      Button btnStatus = rootView.findViewById(id);
      if (btnStatus == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = rootView.findViewById(id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tv_status_des;
      TextView tvStatusDes = rootView.findViewById(id);
      if (tvStatusDes == null) {
        break missingId;
      }

      return new LayoutCloudStatusBinding((RelativeLayout) rootView, ErrorView, btnStatus, ivStatus,
          tvStatusDes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
