/*
 * Binds the base title layout, a ConstraintLayout root holding a CloudStatusConstraintLayout
 * container and a TitleView, to final fields. inflate creates the tree, and bind checks both views
 * and throws on the first one absent.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;
import com.melrerel.mc.ui.view.status.CloudStatusConstraintLayout;
import com.melrerel.module_common.view.TitleView;

public final class ActivityBaseTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by ID, so it may be any descendant of the root, not only a direct child.
   */
  @NonNull
  public final CloudStatusConstraintLayout baseContainer;

  @NonNull
  public final TitleView baseTitleView;

  private ActivityBaseTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull CloudStatusConstraintLayout baseContainer, @NonNull TitleView baseTitleView) {
    this.rootView = rootView;
    this.baseContainer = baseContainer;
    this.baseTitleView = baseTitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view stays this layout's root, which bind then casts.
    // addView runs only when attachToParent is true, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_base_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the first missing view can be reported by name.
    int id;
    missingId: {
      // baseContainer is checked before baseTitleView, so a layout missing both is reported as
      // missing baseContainer.
      id = R.id.baseContainer;
      CloudStatusConstraintLayout baseContainer = rootView.findViewById(id);
      if (baseContainer == null) {
        break missingId;
      }

      id = R.id.baseTitleView;
      TitleView baseTitleView = rootView.findViewById(id);
      if (baseTitleView == null) {
        break missingId;
      }

      return new ActivityBaseTitleBinding((ConstraintLayout) rootView, baseContainer,
          baseTitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
