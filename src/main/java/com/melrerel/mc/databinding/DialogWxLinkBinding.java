/*
 * Binds the dialog_wx_link layout, a ConstraintLayout root holding a bottom button, a link text
 * and a title text. inflate creates the view tree and hands it to bind. bind resolves the three
 * children in order and either returns a fully populated instance or throws a NullPointerException
 * naming the first id it could not find.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class DialogWxLinkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button dialogBottomBtn;

  @NonNull
  public final TextView dialogLinkText;

  @NonNull
  public final TextView dialogTitleTxt;

  private DialogWxLinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button dialogBottomBtn, @NonNull TextView dialogLinkText,
      @NonNull TextView dialogTitleTxt) {
    this.rootView = rootView;
    this.dialogBottomBtn = dialogBottomBtn;
    this.dialogLinkText = dialogLinkText;
    this.dialogTitleTxt = dialogTitleTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWxLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWxLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params at this step; attaching happens in the branch below, so
    // the value passed to bind is always the layout root.
    View root = inflater.inflate(R.layout.dialog_wx_link, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWxLinkBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Order of the checks decides the reported id. If both dialog_link_text and dialog_title_txt
    // are absent, the message names dialog_link_text because it is checked first.
    missingId: {
      id = R.id.dialog_bottom_btn;
      Button dialogBottomBtn = rootView.findViewById(id);
      if (dialogBottomBtn == null) {
        break missingId;
      }

      id = R.id.dialog_link_text;
      TextView dialogLinkText = rootView.findViewById(id);
      if (dialogLinkText == null) {
        break missingId;
      }

      id = R.id.dialog_title_txt;
      TextView dialogTitleTxt = rootView.findViewById(id);
      if (dialogTitleTxt == null) {
        break missingId;
      }

      // Succeeds only when rootView is a ConstraintLayout; binding any other root type throws
      // ClassCastException.
      return new DialogWxLinkBinding((ConstraintLayout) rootView, dialogBottomBtn, dialogLinkText,
          dialogTitleTxt);
    }
    // getResourceName converts the stored int id into a readable resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
