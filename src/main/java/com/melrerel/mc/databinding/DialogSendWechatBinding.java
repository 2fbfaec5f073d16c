/*
 * Binds the two TextViews of the dialog_send_wechat layout, tvQWechat and tvWechat, to fields
 * under a ConstraintLayout root. inflate creates the tree from that layout and passes its root to
 * bind. bind looks up tv_q_wechat and then tv_wechat, throwing a NullPointerException that names
 * the first one absent; otherwise it returns a binding whose fields are all set.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class DialogSendWechatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvQWechat;

  @NonNull
  public final TextView tvWechat;

  private DialogSendWechatBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvQWechat, @NonNull TextView tvWechat) {
    this.rootView = rootView;
    this.tvQWechat = tvQWechat;
    this.tvWechat = tvWechat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendWechatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendWechatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. With attachToParent true it must also be
    // non-null for addView.
    View root = inflater.inflate(R.layout.dialog_send_wechat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendWechatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.tv_q_wechat;
      TextView tvQWechat = rootView.findViewById(id);
      if (tvQWechat == null) {
        break missingId;
      }

      id = R.id.tv_wechat;
      TextView tvWechat = rootView.findViewById(id);
      if (tvWechat == null) {
        break missingId;
      }

      // This is reached only when both lookups succeed; a root that is not a ConstraintLayout
      // fails the cast.
      return new DialogSendWechatBinding((ConstraintLayout) rootView, tvQWechat, tvWechat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
