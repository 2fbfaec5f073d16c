/*
 * Binds a LinearLayout-rooted item containing a Button and an ImageView. inflate builds the tree,
 * attaching it only when asked, and bind finds both children by id, returning a holder with final
 * fields or throwing NullPointerException with the missing resource name.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class WordDetailImgItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button sendWXBtn;

  @NonNull
  public final ImageView sourceImg;

  private WordDetailImgItemBinding(@NonNull LinearLayout rootView, @NonNull Button sendWXBtn,
      @NonNull ImageView sourceImg) {
    this.rootView = rootView;
    this.sendWXBtn = sendWXBtn;
    this.sourceImg = sourceImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WordDetailImgItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the result detached; layout params from a container are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WordDetailImgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView rather than by the inflater, so a true flag with a null
    // parent throws there.
    View root = inflater.inflate(R.layout.word_detail_img_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WordDetailImgItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sendWXBtn;
      Button sendWXBtn = (Button) rootView.findViewById(id);
      if (sendWXBtn == null) {
        break missingId;
      }

      id = R.id.sourceImg;
      ImageView sourceImg = (ImageView) rootView.findViewById(id);
      if (sourceImg == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new WordDetailImgItemBinding((LinearLayout) rootView, sendWXBtn, sourceImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
