/*
 * Binds the task main layout: a dropdown row with a fold icon and a view-type label, plus a
 * FrameLayout container, all under a LinearLayout root. inflate builds the tree and bind looks up
 * the four children in the order the fields are declared. The first id that cannot be found ends
 * bind with a NullPointerException naming it.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class FragmentTaskMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dropdownLyt;

  @NonNull
  public final ImageView foldImg;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TextView taskViewType;

  private FragmentTaskMainBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dropdownLyt, @NonNull ImageView foldImg,
      @NonNull FrameLayout fragmentContainer, @NonNull TextView taskViewType) {
    this.rootView = rootView;
    this.dropdownLyt = dropdownLyt;
    this.foldImg = foldImg;
    this.fragmentContainer = fragmentContainer;
    this.taskViewType = taskViewType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the parent must be non-null, since the root is added to it right
    // after inflation.
    View root = inflater.inflate(R.layout.fragment_task_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups search the whole tree under the root, so the fold icon may sit inside the dropdown
      // row or anywhere else in the layout.
      id = R.id.dropdown_lyt;
      LinearLayout dropdownLyt = rootView.findViewById(id);
      if (dropdownLyt == null) {
        break missingId;
      }

      id = R.id.fold_img;
      ImageView foldImg = rootView.findViewById(id);
      if (foldImg == null) {
        break missingId;
      }

      // The FrameLayout found here is only held by reference; placing content in it is left to the
      // caller.
      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.task_view_type;
      TextView taskViewType = rootView.findViewById(id);
      if (taskViewType == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast, after all four
      // lookups pass.
      return new FragmentTaskMainBinding((LinearLayout) rootView, dropdownLyt, foldImg,
          fragmentContainer, taskViewType);
    }
    // With dropdown_lyt and fold_img present but fragmentContainer absent, id equals
    // R.id.fragmentContainer at the break, so that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
