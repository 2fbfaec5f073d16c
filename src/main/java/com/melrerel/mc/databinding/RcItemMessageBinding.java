/*
 * Wraps one inflated message row whose root is a RelativeLayout, exposing that root and fourteen
 * child widgets as final fields. Either inflate overload inflates the message layout, optionally
 * adds it to a parent, and hands it to bind. bind can also be called on an existing view. bind
 * resolves every required child by id in a fixed order and constructs the object only when all are
 * present. Otherwise it throws a NullPointerException carrying the resource name of the first
 * missing id. The fields are fixed at construction and shared with whoever holds the binding.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

import io.rong.imkit.widget.AsyncImageView;
import io.rong.imkit.widget.ProviderContainerView;

public final class RcItemMessageBinding implements ViewBinding {
  /**
   * Root of the message row, returned by getRoot; after bind it is the same object as
   * rcLayoutItemMessage.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llMessageCheck;

  @NonNull
  public final CheckBox messageCheck;

  @NonNull
  public final ProviderContainerView rcContent;

  @NonNull
  public final LinearLayout rcLayout;

  /**
   * Filled by casting the root itself rather than by an id lookup, so it duplicates getRoot.
   */
  @NonNull
  public final RelativeLayout rcLayoutItemMessage;

  @NonNull
  public final AsyncImageView rcLeft;

  @NonNull
  public final ProgressBar rcProgress;

  @NonNull
  public final TextView rcReadReceipt;

  @NonNull
  public final TextView rcReadReceiptRequest;

  @NonNull
  public final TextView rcReadReceiptStatus;

  @NonNull
  public final AsyncImageView rcRight;

  @NonNull
  public final TextView rcSentStatus;

  @NonNull
  public final TextView rcTime;

  @NonNull
  public final TextView rcTitle;

  @NonNull
  public final ImageView rcWarning;

  /**
   * Private: only bind builds instances, and only after all fourteen lookups succeeded.
   */
  private RcItemMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llMessageCheck, @NonNull CheckBox messageCheck,
      @NonNull ProviderContainerView rcContent, @NonNull LinearLayout rcLayout,
      @NonNull RelativeLayout rcLayoutItemMessage, @NonNull AsyncImageView rcLeft,
      @NonNull ProgressBar rcProgress, @NonNull TextView rcReadReceipt,
      @NonNull TextView rcReadReceiptRequest, @NonNull TextView rcReadReceiptStatus,
      @NonNull AsyncImageView rcRight, @NonNull TextView rcSentStatus, @NonNull TextView rcTime,
      @NonNull TextView rcTitle, @NonNull ImageView rcWarning) {
    this.rootView = rootView;
    this.llMessageCheck = llMessageCheck;
    this.messageCheck = messageCheck;
    this.rcContent = rcContent;
    this.rcLayout = rcLayout;
    this.rcLayoutItemMessage = rcLayoutItemMessage;
    this.rcLeft = rcLeft;
    this.rcProgress = rcProgress;
    this.rcReadReceipt = rcReadReceipt;
    this.rcReadReceiptRequest = rcReadReceiptRequest;
    this.rcReadReceiptStatus = rcReadReceiptStatus;
    this.rcRight = rcRight;
    this.rcSentStatus = rcSentStatus;
    this.rcTime = rcTime;
    this.rcTitle = rcTitle;
    this.rcWarning = rcWarning;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RcItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false attach: the root is inflated without container layout params and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RcItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned view is the layout root itself; parent
    // only supplies layout params, and attaching is done explicitly below.
    View root = inflater.inflate(R.layout.rc_item_message, parent, false);
    // A true attachToParent with a null parent fails here, so callers asking to attach must pass a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Validation is left to bind, so a layout missing any required id throws from this call.
    return bind(root);
  }

  @NonNull
  public static RcItemMessageBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its id can be reported.
    int id;
    // id is assigned before every lookup, so after a break it names the child that was null.
    // Lookups run in this order, so only the first missing child is reported. Example: with
    // ll_message_check and message_check present but rc_content absent, the exception names
    // rc_content even if later ids are also missing.
    missingId: {
      id = R.id.ll_message_check;
      LinearLayout llMessageCheck = rootView.findViewById(id);
      if (llMessageCheck == null) {
        break missingId;
      }

      id = R.id.message_check;
      CheckBox messageCheck = rootView.findViewById(id);
      if (messageCheck == null) {
        break missingId;
      }

      id = R.id.rc_content;
      ProviderContainerView rcContent = rootView.findViewById(id);
      if (rcContent == null) {
        break missingId;
      }

      id = R.id.rc_layout;
      LinearLayout rcLayout = rootView.findViewById(id);
      if (rcLayout == null) {
        break missingId;
      }

      // ClassCastException here if the root is not a RelativeLayout; this cast runs only after the
      // first four lookups succeed.
      RelativeLayout rcLayoutItemMessage = (RelativeLayout) rootView;

      id = R.id.rc_left;
      AsyncImageView rcLeft = rootView.findViewById(id);
      if (rcLeft == null) {
        break missingId;
      }

      id = R.id.rc_progress;
      ProgressBar rcProgress = rootView.findViewById(id);
      if (rcProgress == null) {
        break missingId;
      }

      id = R.id.rc_read_receipt;
      TextView rcReadReceipt = rootView.findViewById(id);
      if (rcReadReceipt == null) {
        break missingId;
      }

      id = R.id.rc_read_receipt_request;
      TextView rcReadReceiptRequest = rootView.findViewById(id);
      if (rcReadReceiptRequest == null) {
        break missingId;
      }

      id = R.id.rc_read_receipt_status;
      TextView rcReadReceiptStatus = rootView.findViewById(id);
      if (rcReadReceiptStatus == null) {
        break missingId;
      }

      id = R.id.rc_right;
      AsyncImageView rcRight = rootView.findViewById(id);
      if (rcRight == null) {
        break missingId;
      }

      id = R.id.rc_sent_status;
      TextView rcSentStatus = rootView.findViewById(id);
      if (rcSentStatus == null) {
        break missingId;
      }

      id = R.id.rc_time;
      TextView rcTime = rootView.findViewById(id);
      if (rcTime == null) {
        break missingId;
      }

      id = R.id.rc_title;
      TextView rcTitle = rootView.findViewById(id);
      if (rcTitle == null) {
        break missingId;
      }

      id = R.id.rc_warning;
      ImageView rcWarning = rootView.findViewById(id);
      if (rcWarning == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null.
      return new RcItemMessageBinding((RelativeLayout) rootView, llMessageCheck, messageCheck,
          rcContent, rcLayout, rcLayoutItemMessage, rcLeft, rcProgress, rcReadReceipt,
          rcReadReceiptRequest, rcReadReceiptStatus, rcRight, rcSentStatus, rcTime, rcTitle,
          rcWarning);
    }
    // Only the break path reaches this line; getResourceName yields a package:type/entry string
    // for the failed id, which becomes part of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
