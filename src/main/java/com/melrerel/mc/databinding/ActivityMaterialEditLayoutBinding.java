/*
 * Holds typed references to the views of the material edit layout, found once by id so callers
 * skip repeated lookups. Either inflate overload inflates the layout resource and hands the new
 * tree to bind. bind checks each required child in a fixed order and builds the instance through
 * the private constructor. bind can also be called directly on a tree inflated elsewhere. All
 * fields are final, so one instance describes one view tree for its whole life.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;
import com.melrerel.module_common.view.TitleView;

public final class ActivityMaterialEditLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final RecyclerView rcImages;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvTextNum;

  @NonNull
  public final View vLineTitle;

  private ActivityMaterialEditLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etContent, @NonNull EditText etTitle, @NonNull RecyclerView rcImages,
      @NonNull TitleView titleView, @NonNull TextView tvTextNum, @NonNull View vLineTitle) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.etTitle = etTitle;
    this.rcImages = rcImages;
    this.titleView = titleView;
    this.tvTextNum = tvTextNum;
    this.vLineTitle = vLineTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaterialEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated against parent so its root gets layout params from it, but with attach
   * false so this method decides on attaching. When attachToParent is true, parent must be
   * non-null because addView is called on it.
   */
  @NonNull
  public static ActivityMaterialEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_material_edit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaterialEditLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // Lookups run in the order below and stop at the first null. With two views missing, only the
    // earlier one is reported: for example et_content before et_title.
    missingId: {
      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText etTitle = rootView.findViewById(id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.rc_images;
      RecyclerView rcImages = rootView.findViewById(id);
      if (rcImages == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_text_num;
      TextView tvTextNum = rootView.findViewById(id);
      if (tvTextNum == null) {
        break missingId;
      }

      id = R.id.v_line_title;
      View vLineTitle = rootView.findViewById(id);
      if (vLineTitle == null) {
        break missingId;
      }

      // The root is cast unchecked, so a layout whose root is not a ConstraintLayout fails here
      // with ClassCastException rather than with the missing-view error.
      return new ActivityMaterialEditLayoutBinding((ConstraintLayout) rootView, etContent, etTitle,
          rcImages, titleView, tvTextNum, vLineTitle);
    }
    // id still holds the value from the failed lookup, and getResourceName turns it into the
    // package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
