/*
 * Wraps the layout_web_view view tree, whose root is a LinearLayout, and exposes a close button, a
 * seek bar, a WebView and a title view as final fields. inflate builds the tree and forwards it to
 * bind, which finds all four children or throws with the name of the first one missing.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;
import com.melrerel.module_common.view.MediumBoldTextView;

public final class LayoutWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibWebViewClose;

  @NonNull
  public final SeekBar seek;

  @NonNull
  public final WebView webView;

  @NonNull
  public final MediumBoldTextView webViewTitle;

  private LayoutWebViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton ibWebViewClose, @NonNull SeekBar seek, @NonNull WebView webView,
      @NonNull MediumBoldTextView webViewTitle) {
    this.rootView = rootView;
    this.ibWebViewClose = ibWebViewClose;
    this.seek = seek;
    this.webView = webView;
    this.webViewTitle = webViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Typed as LinearLayout rather than ConstraintLayout, matching the cast in bind.
    return rootView;
  }

  @NonNull
  public static LayoutWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attaching happens separately below, so the
    // return value is always the LinearLayout root.
    View root = inflater.inflate(R.layout.layout_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWebViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup, so the exception after the block reports the first view
    // not found. For example, it reports seek when the close button exists but the seek bar does
    // not.
    missingId: {
      id = R.id.ib_webView_close;
      ImageButton ibWebViewClose = rootView.findViewById(id);
      if (ibWebViewClose == null) {
        break missingId;
      }

      id = R.id.seek;
      SeekBar seek = rootView.findViewById(id);
      if (seek == null) {
        break missingId;
      }

      id = R.id.webView;
      // Only locates the WebView; no settings, client or URL are applied to it here.
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.webView_title;
      MediumBoldTextView webViewTitle = rootView.findViewById(id);
      if (webViewTitle == null) {
        break missingId;
      }

      return new LayoutWebViewBinding((LinearLayout) rootView, ibWebViewClose, seek, webView,
          webViewTitle);
    }
    // The message carries the full name, e.g. "com.melrerel.mc:id/webView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
