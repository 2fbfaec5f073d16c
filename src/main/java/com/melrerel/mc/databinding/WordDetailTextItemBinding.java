/*
 * Binds a LinearLayout-rooted item with a Button and a TextView. inflate creates the tree,
 * attaching it only on request, and bind resolves both children by id, returning a holder with
 * final fields or throwing NullPointerException with the first missing resource name.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class WordDetailTextItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button sendWXBtn;

  @NonNull
  public final TextView textTxt;

  private WordDetailTextItemBinding(@NonNull LinearLayout rootView, @NonNull Button sendWXBtn,
      @NonNull TextView textTxt) {
    this.rootView = rootView;
    this.sendWXBtn = sendWXBtn;
    this.textTxt = textTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WordDetailTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WordDetailTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, so the inflater only uses parent for layout params;
    // attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.word_detail_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WordDetailTextItemBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup; if sendWXBtn is absent, the second lookup never runs and the
    // message names sendWXBtn.
    int id;
    missingId: {
      id = R.id.sendWXBtn;
      Button sendWXBtn = (Button) rootView.findViewById(id);
      if (sendWXBtn == null) {
        break missingId;
      }

      id = R.id.textTxt;
      TextView textTxt = (TextView) rootView.findViewById(id);
      if (textTxt == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new WordDetailTextItemBinding((LinearLayout) rootView, sendWXBtn, textTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
