/*
 * Holds the views of the dialog_share_route layout under a ConstraintLayout root: a close image, a
 * MediumBoldTextView title, the llPoster row, the tvH5 and tvTips texts and a divider View.
 * inflate produces the tree and passes its root to bind. bind looks up the six IDs in turn and
 * either throws a NullPointerException naming the first one absent or returns a binding with every
 * field set.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;
import com.melrerel.module_common.view.MediumBoldTextView;

public final class DialogShareRouteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dialogCloseImg;

  @NonNull
  public final MediumBoldTextView dialogTitleTxt;

  @NonNull
  public final LinearLayout llPoster;

  @NonNull
  public final TextView tvH5;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final View vTitleLine;

  private DialogShareRouteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dialogCloseImg, @NonNull MediumBoldTextView dialogTitleTxt,
      @NonNull LinearLayout llPoster, @NonNull TextView tvH5, @NonNull TextView tvTips,
      @NonNull View vTitleLine) {
    this.rootView = rootView;
    this.dialogCloseImg = dialogCloseImg;
    this.dialogTitleTxt = dialogTitleTxt;
    this.llPoster = llPoster;
    this.tvH5 = tvH5;
    this.tvTips = tvTips;
    this.vTitleLine = vTitleLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the layout's own root is what bind receives. Attaching
    // to a non-null parent is done by addView only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_share_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareRouteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // For example, if only tv_tips is missing, the first three lookups succeed, id holds tv_tips
    // when the break fires, and the message names that ID.
    missingId: {
      id = R.id.dialog_close_img;
      ImageView dialogCloseImg = rootView.findViewById(id);
      if (dialogCloseImg == null) {
        break missingId;
      }

      id = R.id.dialog_title_txt;
      // The found view is cast to MediumBoldTextView, so a different class for dialog_title_txt in
      // this layout causes a ClassCastException.
      MediumBoldTextView dialogTitleTxt = rootView.findViewById(id);
      if (dialogTitleTxt == null) {
        break missingId;
      }

      id = R.id.ll_poster;
      LinearLayout llPoster = rootView.findViewById(id);
      if (llPoster == null) {
        break missingId;
      }

      id = R.id.tv_h5;
      TextView tvH5 = rootView.findViewById(id);
      if (tvH5 == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.v_title_line;
      View vTitleLine = rootView.findViewById(id);
      if (vTitleLine == null) {
        break missingId;
      }

      // This is reached only after all six lookups succeed; the root passed to bind must be a
      // ConstraintLayout.
      return new DialogShareRouteBinding((ConstraintLayout) rootView, dialogCloseImg,
          dialogTitleTxt, llPoster, tvH5, tvTips, vTitleLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
