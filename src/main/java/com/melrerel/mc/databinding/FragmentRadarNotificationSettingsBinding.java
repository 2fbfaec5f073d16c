/*
 * Binds the notification-settings fragment layout to typed fields: a button, a container layout, a
 * list and two text views. The inflate overloads create the tree and call bind, which checks the
 * children in declaration order and stops at the first absent one, throwing a NullPointerException
 * with that resource's name. The root LinearLayout is exposed twice, privately through getRoot and
 * publicly as rootView, and both hold the same object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class FragmentRadarNotificationSettingsBinding implements ViewBinding {
  /**
   * Same object as the public rootView field; only this one is handed out by getRoot.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final Button btnOpenMessageSetting;

  @NonNull
  public final ConstraintLayout clNotificationNoOpen;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Never looked up by id: bind stores the cast root here, so it can never trigger the
   * missing-view error.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private FragmentRadarNotificationSettingsBinding(@NonNull LinearLayout rootView_,
      @NonNull Button btnOpenMessageSetting, @NonNull ConstraintLayout clNotificationNoOpen,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout rootView1,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView_ = rootView_;
    this.btnOpenMessageSetting = btnOpenMessageSetting;
    this.clNotificationNoOpen = clNotificationNoOpen;
    this.recyclerView = recyclerView;
    this.rootView = rootView1;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentRadarNotificationSettingsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRadarNotificationSettingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards lets the parent shape the root's layout
    // params; a true flag requires a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_radar_notification_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRadarNotificationSettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.btnOpenMessageSetting;
      Button btnOpenMessageSetting = rootView.findViewById(id);
      if (btnOpenMessageSetting == null) {
        break missingId;
      }

      id = R.id.cl_notification_no_open;
      ConstraintLayout clNotificationNoOpen = rootView.findViewById(id);
      if (clNotificationNoOpen == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast, not searched for; a root that is not a LinearLayout throws
      // ClassCastException here, before the last two lookups run.
      LinearLayout rootView1 = (LinearLayout) rootView;

      id = R.id.tv_sub_title;
      TextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // This id is taken from io.rong.imkit.R instead of the app's R, so the layout must give the
      // title view that resource id for the lookup to succeed.
      id = io.rong.imkit.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentRadarNotificationSettingsBinding((LinearLayout) rootView,
          btnOpenMessageSetting, clNotificationNoOpen, recyclerView, rootView1, tvSubTitle,
          tvTitle);
    }
    // Because id is overwritten before each lookup, the name reported is that of the first missing
    // view; with the button present and the container absent, it names cl_notification_no_open.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
