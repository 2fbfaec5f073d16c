/*
 * Binds files_item, a ConstraintLayout row with a MaterialCheckBox, an icon inside a background
 * layout, title, date and forward texts, a forward image, a bottom line and a full cover view.
 * Both inflate overloads lead to bind, which also accepts an existing view. bind resolves ten
 * children in order and reuses the root as fileItemLyt. It returns an instance whose public fields
 * are all non-null, or throws naming the first missing id.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;
import com.google.android.material.checkbox.MaterialCheckBox;

public final class FilesItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox cbCheckBox;

  @NonNull
  public final TextView fileDateTxt;

  @NonNull
  public final ImageView fileForwardImg;

  @NonNull
  public final TextView fileForwardTxt;

  @NonNull
  public final RelativeLayout fileIconBackgroundLyt;

  @NonNull
  public final ImageView fileIconImg;

  /**
   * Set from the root view itself rather than from a lookup, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout fileItemLyt;

  @NonNull
  public final TextView fileTitleTxt;

  @NonNull
  public final View vBottomLine;

  /**
   * Plain View type; any view carrying the v_cover_full id satisfies the lookup.
   */
  @NonNull
  public final View vCoverFull;

  private FilesItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox cbCheckBox, @NonNull TextView fileDateTxt,
      @NonNull ImageView fileForwardImg, @NonNull TextView fileForwardTxt,
      @NonNull RelativeLayout fileIconBackgroundLyt, @NonNull ImageView fileIconImg,
      @NonNull ConstraintLayout fileItemLyt, @NonNull TextView fileTitleTxt,
      @NonNull View vBottomLine, @NonNull View vCoverFull) {
    this.rootView = rootView;
    this.cbCheckBox = cbCheckBox;
    this.fileDateTxt = fileDateTxt;
    this.fileForwardImg = fileForwardImg;
    this.fileForwardTxt = fileForwardTxt;
    this.fileIconBackgroundLyt = fileIconBackgroundLyt;
    this.fileIconImg = fileIconImg;
    this.fileItemLyt = fileItemLyt;
    this.fileTitleTxt = fileTitleTxt;
    this.vBottomLine = vBottomLine;
    this.vCoverFull = vCoverFull;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root keeps only its own layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below so the return value here is the layout's own root.
    View root = inflater.inflate(R.layout.files_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilesItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The checkbox is checked first; if it is missing, no other lookup runs and the message names
    // cb_check_box.
    missingId: {
      id = R.id.cb_check_box;
      MaterialCheckBox cbCheckBox = rootView.findViewById(id);
      if (cbCheckBox == null) {
        break missingId;
      }

      id = R.id.fileDateTxt;
      TextView fileDateTxt = rootView.findViewById(id);
      if (fileDateTxt == null) {
        break missingId;
      }

      id = R.id.fileForwardImg;
      ImageView fileForwardImg = rootView.findViewById(id);
      if (fileForwardImg == null) {
        break missingId;
      }

      id = R.id.fileForwardTxt;
      TextView fileForwardTxt = rootView.findViewById(id);
      if (fileForwardTxt == null) {
        break missingId;
      }

      id = R.id.fileIconBackgroundLyt;
      RelativeLayout fileIconBackgroundLyt = rootView.findViewById(id);
      if (fileIconBackgroundLyt == null) {
        break missingId;
      }

      id = R.id.fileIconImg;
      ImageView fileIconImg = rootView.findViewById(id);
      if (fileIconImg == null) {
        break missingId;
      }

      // Cast without a lookup or id update. A root of another type throws ClassCastException here,
      // after the icon checks and before the title check.
      ConstraintLayout fileItemLyt = (ConstraintLayout) rootView;

      id = R.id.fileTitleTxt;
      TextView fileTitleTxt = rootView.findViewById(id);
      if (fileTitleTxt == null) {
        break missingId;
      }

      id = R.id.v_bottom_line;
      View vBottomLine = rootView.findViewById(id);
      if (vBottomLine == null) {
        break missingId;
      }

      id = R.id.v_cover_full;
      View vCoverFull = rootView.findViewById(id);
      if (vCoverFull == null) {
        break missingId;
      }

      // The same cast root fills both the private root and the public fileItemLyt field.
      return new FilesItemBinding((ConstraintLayout) rootView, cbCheckBox, fileDateTxt,
          fileForwardImg, fileForwardTxt, fileIconBackgroundLyt, fileIconImg, fileItemLyt,
          fileTitleTxt, vBottomLine, vCoverFull);
    }
    // Converts the stored id into a resource name for the message, so a missing v_cover_full is
    // reported by its name and not by its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
