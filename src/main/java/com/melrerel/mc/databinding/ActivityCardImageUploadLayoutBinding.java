/*
 * Holds typed references to the card image upload layout's views. Both inflate overloads build the
 * layout and pass its root to bind, and bind also accepts a root inflated elsewhere. bind finds
 * seven children by id in a fixed order and hands them, with the root, to the private constructor.
 * A missing child ends binding with a NullPointerException naming its id, so a returned instance
 * has every field set.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;
import com.melrerel.module_common.view.MediumBoldTextView;
import com.melrerel.module_common.view.TitleView;

public final class ActivityCardImageUploadLayoutBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the view bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etShowTitle;

  @NonNull
  public final RecyclerView rcImages;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final MediumBoldTextView tvTitle;

  @NonNull
  public final MediumBoldTextView tvUploadNum;

  @NonNull
  public final View vMiddleLine;

  @NonNull
  public final View vTopLine;

  private ActivityCardImageUploadLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etShowTitle, @NonNull RecyclerView rcImages,
      @NonNull TitleView titleView, @NonNull MediumBoldTextView tvTitle,
      @NonNull MediumBoldTextView tvUploadNum, @NonNull View vMiddleLine,
      @NonNull View vTopLine) {
    this.rootView = rootView;
    this.etShowTitle = etShowTitle;
    this.rcImages = rcImages;
    this.titleView = titleView;
    this.tvTitle = tvTitle;
    this.tvUploadNum = tvUploadNum;
    this.vMiddleLine = vMiddleLine;
    this.vTopLine = vTopLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardImageUploadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardImageUploadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout root, which bind needs; a given
    // parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_card_image_upload_layout, parent, false);
    if (attachToParent) {
      // Attaching is a separate step; with attachToParent true a null parent makes this call
      // throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardImageUploadLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      // Order matters only for the error: when several views are missing, the first one checked
      // here is the one reported.
      id = R.id.et_show_title;
      EditText etShowTitle = rootView.findViewById(id);
      if (etShowTitle == null) {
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

      // This id constant is read from io.rong.imkit's R class; findViewById matches on the integer
      // alone, so it finds the view only if that value equals the id used in this layout.
      id = io.rong.imkit.R.id.tv_title;
      MediumBoldTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_upload_num;
      MediumBoldTextView tvUploadNum = rootView.findViewById(id);
      if (tvUploadNum == null) {
        break missingId;
      }

      id = R.id.v_middle_line;
      View vMiddleLine = rootView.findViewById(id);
      if (vMiddleLine == null) {
        break missingId;
      }

      id = R.id.v_top_line;
      View vTopLine = rootView.findViewById(id);
      if (vTopLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind is given a root that is not a
      // ConstraintLayout.
      return new ActivityCardImageUploadLayoutBinding((ConstraintLayout) rootView, etShowTitle,
          rcImages, titleView, tvTitle, tvUploadNum, vMiddleLine, vTopLine);
    }
    // getResourceName turns the numeric id into its full resource name for the message, and throws
    // Resources.NotFoundException if no resource has that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
