/*
 * Gives typed access to files_edit_item, a ConstraintLayout row with an icon inside a background
 * layout, title, date and forward texts, a forward image, three action texts (tv_delete, tv_down,
 * tv_up) and a bottom line view. Both inflate overloads pass the tree to bind. bind looks up ten
 * children by id and reuses the root itself as fileItemLyt. The object is built only when every
 * lookup succeeds, so every public field is non-null. rootView and fileItemLyt refer to the same
 * view.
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

public final class FilesEditItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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
   * Not looked up by id: bind assigns the root view here, so this is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout fileItemLyt;

  @NonNull
  public final TextView fileTitleTxt;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvDown;

  @NonNull
  public final TextView tvUp;

  @NonNull
  public final View vBottomLine;

  private FilesEditItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView fileDateTxt,
      @NonNull ImageView fileForwardImg, @NonNull TextView fileForwardTxt,
      @NonNull RelativeLayout fileIconBackgroundLyt, @NonNull ImageView fileIconImg,
      @NonNull ConstraintLayout fileItemLyt, @NonNull TextView fileTitleTxt,
      @NonNull TextView tvDelete, @NonNull TextView tvDown, @NonNull TextView tvUp,
      @NonNull View vBottomLine) {
    this.rootView = rootView;
    this.fileDateTxt = fileDateTxt;
    this.fileForwardImg = fileForwardImg;
    this.fileForwardTxt = fileForwardTxt;
    this.fileIconBackgroundLyt = fileIconBackgroundLyt;
    this.fileIconImg = fileIconImg;
    this.fileItemLyt = fileItemLyt;
    this.fileTitleTxt = fileTitleTxt;
    this.tvDelete = tvDelete;
    this.tvDown = tvDown;
    this.tvUp = tvUp;
    this.vBottomLine = vBottomLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilesEditItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilesEditItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout root is what bind receives; the optional
    // attach is a separate step.
    View root = inflater.inflate(R.layout.files_edit_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilesEditItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Checks follow field order; the first null result leaves id set to that view's id and skips
    // construction.
    missingId: {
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

      // The root cast has no id check, so id keeps its last value, fileIconImg's, which is
      // harmless because the error path is only reached through a break. A non-ConstraintLayout
      // root throws ClassCastException here, before fileTitleTxt is checked.
      ConstraintLayout fileItemLyt = (ConstraintLayout) rootView;

      id = R.id.fileTitleTxt;
      TextView fileTitleTxt = rootView.findViewById(id);
      if (fileTitleTxt == null) {
        break missingId;
      }

      // If tv_delete, tv_down and tv_up are all absent, the message names tv_delete, since it is
      // checked first.
      id = R.id.tv_delete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_down;
      TextView tvDown = rootView.findViewById(id);
      if (tvDown == null) {
        break missingId;
      }

      id = R.id.tv_up;
      TextView tvUp = rootView.findViewById(id);
      if (tvUp == null) {
        break missingId;
      }

      id = R.id.v_bottom_line;
      View vBottomLine = rootView.findViewById(id);
      if (vBottomLine == null) {
        break missingId;
      }

      // rootView is cast again and passed both as the root and, through fileItemLyt, as a field.
      return new FilesEditItemBinding((ConstraintLayout) rootView, fileDateTxt, fileForwardImg,
          fileForwardTxt, fileIconBackgroundLyt, fileIconImg, fileItemLyt, fileTitleTxt, tvDelete,
          tvDown, tvUp, vBottomLine);
    }
    // Turns the failing int id into its resource name for the exception text, e.g. the name of
    // R.id.v_bottom_line when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
