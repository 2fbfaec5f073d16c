/*
 * Binds radar_head_view, exposing its two images, a RadioGroup and two RadioButtons under a
 * ConstraintLayout root. The inflate overloads build the tree and pass it to bind, which finds all
 * five children by id and throws naming the first missing one. The binding itself keeps no
 * selection state, so any checked state is read from the views.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class RadarHeadViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView radarDataExcelImg;

  @NonNull
  public final ImageView radarNotificationImg;

  @NonNull
  public final RadioButton radarShare;

  /**
   * Looked up by its own id, separately from the two RadioButtons.
   */
  @NonNull
  public final RadioGroup radarTabRG;

  @NonNull
  public final RadioButton radarVisitor;

  private RadarHeadViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView radarDataExcelImg, @NonNull ImageView radarNotificationImg,
      @NonNull RadioButton radarShare, @NonNull RadioGroup radarTabRG,
      @NonNull RadioButton radarVisitor) {
    this.rootView = rootView;
    this.radarDataExcelImg = radarDataExcelImg;
    this.radarNotificationImg = radarNotificationImg;
    this.radarShare = radarShare;
    this.radarTabRG = radarTabRG;
    this.radarVisitor = radarVisitor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadarHeadViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadarHeadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation gives the root layout parameters from the parent without attaching it; attachment
    // then depends only on attachToParent.
    View root = inflater.inflate(R.layout.radar_head_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadarHeadViewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out of the block with its id.
    int id;
    // Checks run in this order: data excel image, notification image, share, tab group, visitor.
    // If the group and visitor are both missing, the message names radar_tab_rg.
    missingId: {
      id = R.id.radar_data_excel_img;
      ImageView radarDataExcelImg = rootView.findViewById(id);
      if (radarDataExcelImg == null) {
        break missingId;
      }

      id = R.id.radar_notification_img;
      ImageView radarNotificationImg = rootView.findViewById(id);
      if (radarNotificationImg == null) {
        break missingId;
      }

      id = R.id.radar_share;
      // findViewById searches the whole subtree under the root, so the buttons are found wherever
      // they sit, including inside radarTabRG.
      RadioButton radarShare = rootView.findViewById(id);
      if (radarShare == null) {
        break missingId;
      }

      id = R.id.radar_tab_rg;
      RadioGroup radarTabRG = rootView.findViewById(id);
      if (radarTabRG == null) {
        break missingId;
      }

      id = R.id.radar_visitor;
      RadioButton radarVisitor = rootView.findViewById(id);
      if (radarVisitor == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which throws ClassCastException for any other root
      // element.
      return new RadarHeadViewBinding((ConstraintLayout) rootView, radarDataExcelImg,
          radarNotificationImg, radarShare, radarTabRG, radarVisitor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
