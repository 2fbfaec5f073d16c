/*
 * Holds typed references to the views of the dialog_write_follow layout: a ConstraintLayout root
 * with a close button, a title, an edit field, a middle RelativeLayout and two text views for
 * counts. Both inflate overloads build the view tree and pass it to bind. bind can also be called
 * directly on a view that is already inflated. bind looks up each child by id and constructs the
 * object only when every lookup succeeds, so all public fields are non-null and stay fixed
 * afterwards.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class DialogWriteFollowBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as a ConstraintLayout, so callers get the concrete root type
   * without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton dialogClose;

  @NonNull
  public final TextView dialogTvTitle;

  @NonNull
  public final EditText etView;

  @NonNull
  public final RelativeLayout rlMiddleDialog;

  @NonNull
  public final TextView tvMaxCountHint;

  @NonNull
  public final TextView tvTextCount;

  private DialogWriteFollowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton dialogClose, @NonNull TextView dialogTvTitle,
      @NonNull EditText etView, @NonNull RelativeLayout rlMiddleDialog,
      @NonNull TextView tvMaxCountHint, @NonNull TextView tvTextCount) {
    this.rootView = rootView;
    this.dialogClose = dialogClose;
    this.dialogTvTitle = dialogTvTitle;
    this.etView = etView;
    this.rlMiddleDialog = rlMiddleDialog;
    this.tvMaxCountHint = tvMaxCountHint;
    this.tvTextCount = tvTextCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWriteFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root receives no layout params from a parent and is
    // attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWriteFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment fixed to false so the returned view is the layout's own root, not
    // the parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_write_follow, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null, or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWriteFollowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order. The first one that returns null leaves id holding that view's id
    // and jumps past the return to the error path.
    missingId: {
      id = R.id.dialog_close;
      AppCompatImageButton dialogClose = rootView.findViewById(id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.dialog_tv_title;
      TextView dialogTvTitle = rootView.findViewById(id);
      if (dialogTvTitle == null) {
        break missingId;
      }

      id = R.id.et_view;
      EditText etView = rootView.findViewById(id);
      if (etView == null) {
        break missingId;
      }

      id = R.id.rl_middle_dialog;
      RelativeLayout rlMiddleDialog = rootView.findViewById(id);
      if (rlMiddleDialog == null) {
        break missingId;
      }

      id = R.id.tv_max_count_hint;
      TextView tvMaxCountHint = rootView.findViewById(id);
      if (tvMaxCountHint == null) {
        break missingId;
      }

      id = R.id.tv_text_count;
      TextView tvTextCount = rootView.findViewById(id);
      if (tvTextCount == null) {
        break missingId;
      }

      // The cast requires the given view to be a ConstraintLayout; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new DialogWriteFollowBinding((ConstraintLayout) rootView, dialogClose, dialogTvTitle,
          etView, rlMiddleDialog, tvMaxCountHint, tvTextCount);
    }
    // Turns the numeric id into its full resource name, so a missing et_view yields a message
    // ending in the resource name of et_view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
