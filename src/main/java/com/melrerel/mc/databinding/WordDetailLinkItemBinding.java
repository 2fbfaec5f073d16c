/*
 * Binds a LinearLayout-rooted item with two TextViews, an ImageView and a Button. inflate creates
 * the view tree and attaches it to the parent only when the flag is set. bind then resolves the
 * four children by id in a fixed order, stopping at the first absent one and throwing
 * NullPointerException with its resource name, so a returned binding always has every field set.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class WordDetailLinkItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView linkDescriptionTxt;

  @NonNull
  public final ImageView linkImg;

  @NonNull
  public final TextView linkTitleTxt;

  @NonNull
  public final Button sendWXBtn;

  private WordDetailLinkItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView linkDescriptionTxt, @NonNull ImageView linkImg,
      @NonNull TextView linkTitleTxt, @NonNull Button sendWXBtn) {
    this.rootView = rootView;
    this.linkDescriptionTxt = linkDescriptionTxt;
    this.linkImg = linkImg;
    this.linkTitleTxt = linkTitleTxt;
    this.sendWXBtn = sendWXBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WordDetailLinkItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller adds getRoot() to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WordDetailLinkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching while still letting a non-null parent supply layout
    // params. Attaching is done by the addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.word_detail_link_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WordDetailLinkItemBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path can report which id was being searched; for
    // example, a layout lacking linkImg leaves id at R.id.linkImg.
    int id;
    missingId: {
      id = R.id.linkDescriptionTxt;
      TextView linkDescriptionTxt = (TextView) rootView.findViewById(id);
      if (linkDescriptionTxt == null) {
        break missingId;
      }

      id = R.id.linkImg;
      ImageView linkImg = (ImageView) rootView.findViewById(id);
      if (linkImg == null) {
        break missingId;
      }

      id = R.id.linkTitleTxt;
      TextView linkTitleTxt = (TextView) rootView.findViewById(id);
      if (linkTitleTxt == null) {
        break missingId;
      }

      id = R.id.sendWXBtn;
      Button sendWXBtn = (Button) rootView.findViewById(id);
      if (sendWXBtn == null) {
        break missingId;
      }

      return new WordDetailLinkItemBinding((LinearLayout) rootView, linkDescriptionTxt, linkImg,
          linkTitleTxt, sendWXBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
