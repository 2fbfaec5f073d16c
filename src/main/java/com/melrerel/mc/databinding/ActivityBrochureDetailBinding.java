/*
 * Binds the brochure detail layout to final fields: a WebView, a SeekBar, a TitleView, a Button, a
 * TextView, two ConstraintLayouts and a CloudStatusConstraintLayout. inflate builds the tree and
 * passes it to bind, which checks seven IDs in order and throws naming the first absent one. The
 * root can be reached both through getRoot and through clBorchureDetail, which hold the same
 * object.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;
import com.melrerel.mc.ui.view.status.CloudStatusConstraintLayout;
import com.melrerel.module_common.view.TitleView;

public final class ActivityBrochureDetailBinding implements ViewBinding {
  /**
   * Not the same as the public rootView field: this is the root of the bound tree, while rootView
   * is whatever view carries the rootView ID.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final TextView brochureAddTags;

  @NonNull
  public final SeekBar brochureSeek;

  @NonNull
  public final TitleView brochureTitleView;

  @NonNull
  public final Button btnTaskShare;

  @NonNull
  public final ConstraintLayout clBorchureDetail;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final CloudStatusConstraintLayout rootView;

  @NonNull
  public final WebView wvBrochure;

  private ActivityBrochureDetailBinding(@NonNull ConstraintLayout rootView_,
      @NonNull TextView brochureAddTags, @NonNull SeekBar brochureSeek,
      @NonNull TitleView brochureTitleView, @NonNull Button btnTaskShare,
      @NonNull ConstraintLayout clBorchureDetail, @NonNull ConstraintLayout clBottom,
      @NonNull CloudStatusConstraintLayout rootView, @NonNull WebView wvBrochure) {
    this.rootView_ = rootView_;
    this.brochureAddTags = brochureAddTags;
    this.brochureSeek = brochureSeek;
    this.brochureTitleView = brochureTitleView;
    this.btnTaskShare = btnTaskShare;
    this.clBorchureDetail = clBorchureDetail;
    this.clBottom = clBottom;
    this.rootView = rootView;
    this.wvBrochure = wvBrochure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityBrochureDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrochureDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view stays the layout root. If attachToParent is true
    // and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_brochure_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrochureDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.brochure_add_tags;
      TextView brochureAddTags = rootView.findViewById(id);
      if (brochureAddTags == null) {
        break missingId;
      }

      id = R.id.brochure_seek;
      SeekBar brochureSeek = rootView.findViewById(id);
      if (brochureSeek == null) {
        break missingId;
      }

      id = R.id.brochure_title_view;
      TitleView brochureTitleView = rootView.findViewById(id);
      if (brochureTitleView == null) {
        break missingId;
      }

      id = R.id.btnTaskShare;
      Button btnTaskShare = rootView.findViewById(id);
      if (btnTaskShare == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it needs no ID check and is the same object
      // that getRoot() returns.
      ConstraintLayout clBorchureDetail = (ConstraintLayout) rootView;

      id = R.id.clBottom;
      ConstraintLayout clBottom = rootView.findViewById(id);
      if (clBottom == null) {
        break missingId;
      }

      // Example: if brochure_add_tags through clBottom are all found and this ID is absent, id
      // holds this value at the break and the message names it.
      id = com.haibin.calendarview.R.id.rootView;
      CloudStatusConstraintLayout rootView_ = rootView.findViewById(id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.wvBrochure;
      WebView wvBrochure = rootView.findViewById(id);
      if (wvBrochure == null) {
        break missingId;
      }

      // Reached only after all seven lookups return non-null; the root cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ActivityBrochureDetailBinding((ConstraintLayout) rootView, brochureAddTags,
          brochureSeek, brochureTitleView, btnTaskShare, clBorchureDetail, clBottom, rootView_,
          wvBrochure);
    }
    // The resource name is built only on failure, so a successful bind never looks up a resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
