/*
 * Binds the QR popup layout, whose root is a ConstraintLayout, to typed fields: inflate builds the
 * tree and bind fills the fields. bind treats the root itself as the popup container and looks up
 * a recycler view, a close text view and a plain view by id, throwing if any is absent.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class LayoutScanQrIntoPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPosterQrPopup;

  @NonNull
  public final RecyclerView posterLinkDialogRecycler;

  @NonNull
  public final TextView tvPosterQrClose;

  @NonNull
  public final View viewQr;

  private LayoutScanQrIntoPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPosterQrPopup,
      @NonNull RecyclerView posterLinkDialogRecycler, @NonNull TextView tvPosterQrClose,
      @NonNull View viewQr) {
    this.rootView = rootView;
    this.clPosterQrPopup = clPosterQrPopup;
    this.posterLinkDialogRecycler = posterLinkDialogRecycler;
    this.tvPosterQrClose = tvPosterQrClose;
    this.viewQr = viewQr;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScanQrIntoPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScanQrIntoPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below instead of by the inflater; the parent passed here only
    // shapes the layout parameters.
    View root = inflater.inflate(R.layout.layout_scan_qr_into_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScanQrIntoPopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container field is the root view itself, cast before any lookup, so a root of another
      // type fails with a ClassCastException rather than a missing-id error.
      ConstraintLayout clPosterQrPopup = (ConstraintLayout) rootView;

      id = 2131297260;
      RecyclerView posterLinkDialogRecycler = rootView.findViewById(id);
      if (posterLinkDialogRecycler == null) {
        break missingId;
      }

      id = 2131298204;
      TextView tvPosterQrClose = rootView.findViewById(id);
      if (tvPosterQrClose == null) {
        break missingId;
      }

      id = R.id.view_qr;
      View viewQr = rootView.findViewById(id);
      if (viewQr == null) {
        break missingId;
      }

      // clPosterQrPopup and getRoot return the same object.
      return new LayoutScanQrIntoPopupBinding((ConstraintLayout) rootView, clPosterQrPopup,
          posterLinkDialogRecycler, tvPosterQrClose, viewQr);
    }
    // id holds whichever lookup failed, because each step assigns it before calling findViewById.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
