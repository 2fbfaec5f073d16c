/*
 * Wraps the system settings screen's view tree so code can reach its twelve child views through
 * typed fields instead of repeated lookups. A caller either inflates the layout through one of the
 * inflate methods, which hand the new root to bind, or passes an already-inflated root straight to
 * bind. bind resolves every child in a fixed order and builds the object only when all are
 * present; otherwise it throws, naming the first absent ID. Once built, the instance holds fixed
 * references and does no further lookups.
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
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class ActivitySystemSettingBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout because bind casts the given root to that type;
   * callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAbout;

  @NonNull
  public final ImageView ivNewVersionArrow;

  @NonNull
  public final ImageView ivRedDot;

  @NonNull
  public final TextView logoutBtn;

  @NonNull
  public final TextView tvAboutTitle;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvClearTitle;

  @NonNull
  public final TextView tvEditPassword;

  @NonNull
  public final TextView tvNewVersion;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  /**
   * Private, so instances come only from bind, which has already checked that each argument was
   * found.
   */
  private ActivitySystemSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAbout, @NonNull ImageView ivNewVersionArrow,
      @NonNull ImageView ivRedDot, @NonNull TextView logoutBtn, @NonNull TextView tvAboutTitle,
      @NonNull TextView tvClear, @NonNull TextView tvClearTitle, @NonNull TextView tvEditPassword,
      @NonNull TextView tvNewVersion, @NonNull View view1, @NonNull View view2,
      @NonNull View view3) {
    this.rootView = rootView;
    this.clAbout = clAbout;
    this.ivNewVersionArrow = ivNewVersionArrow;
    this.ivRedDot = ivRedDot;
    this.logoutBtn = logoutBtn;
    this.tvAboutTitle = tvAboutTitle;
    this.tvClear = tvClear;
    this.tvClearTitle = tvClearTitle;
    this.tvEditPassword = tvEditPassword;
    this.tvNewVersion = tvNewVersion;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySystemSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build the root's layout params
    // from that parent without adding it; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.activity_system_setting, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySystemSettingBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out to the error below.
    int id;
    // The label lets any failed lookup jump past the constructor call, leaving id set to the ID
    // that was not found.
    missingId: {
      id = R.id.cl_about;
      ConstraintLayout clAbout = rootView.findViewById(id);
      if (clAbout == null) {
        break missingId;
      }

      id = R.id.iv_new_version_arrow;
      ImageView ivNewVersionArrow = rootView.findViewById(id);
      if (ivNewVersionArrow == null) {
        break missingId;
      }

      id = R.id.iv_red_dot;
      ImageView ivRedDot = rootView.findViewById(id);
      if (ivRedDot == null) {
        break missingId;
      }

      id = R.id.logout_btn;
      TextView logoutBtn = rootView.findViewById(id);
      if (logoutBtn == null) {
        break missingId;
      }

      id = R.id.tv_about_title;
      TextView tvAboutTitle = rootView.findViewById(id);
      if (tvAboutTitle == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = rootView.findViewById(id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_clear_title;
      TextView tvClearTitle = rootView.findViewById(id);
      if (tvClearTitle == null) {
        break missingId;
      }

      id = R.id.tv_edit_password;
      TextView tvEditPassword = rootView.findViewById(id);
      if (tvEditPassword == null) {
        break missingId;
      }

      id = R.id.tv_new_version;
      TextView tvNewVersion = rootView.findViewById(id);
      if (tvNewVersion == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = rootView.findViewById(id);
      if (view3 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout, for
      // example when bind is handed a child view instead of the layout's root.
      return new ActivitySystemSettingBinding((ConstraintLayout) rootView, clAbout, ivNewVersionArrow,
          ivRedDot, logoutBtn, tvAboutTitle, tvClear, tvClearTitle, tvEditPassword, tvNewVersion,
          view1, view2, view3);
    }
    // Turns the numeric ID into its resource name so the message shows a readable ID; only the
    // first missing view is reported even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
