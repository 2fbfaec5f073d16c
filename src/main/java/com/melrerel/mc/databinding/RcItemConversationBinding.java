/*
 * Wraps one inflated conversation row whose root is a RelativeLayout, exposing that root and
 * eleven child widgets as final fields so callers reach them without their own lookups. Callers
 * enter through either inflate overload, which inflates the row layout and passes the result to
 * bind, or call bind directly on a view they already hold. bind looks up each required child by id
 * in a fixed order and builds the object only when every lookup succeeds. Otherwise it throws a
 * NullPointerException naming the first missing id. Instances hold no other state, and their
 * references never change after construction.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

import io.rong.imkit.widget.AsyncImageView;
import io.rong.imkit.widget.ProviderContainerView;

public final class RcItemConversationBinding implements ViewBinding {
  /**
   * Root of the row, returned by getRoot; after a successful bind it is the same object as
   * rcItemConversation.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProviderContainerView rcContent;

  @NonNull
  public final FrameLayout rcItem1;

  @NonNull
  public final FrameLayout rcItem2;

  /**
   * Not looked up by id: bind casts the root itself, so this field and getRoot refer to one
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rcItemConversation;

  @NonNull
  public final AsyncImageView rcLeft;

  @NonNull
  public final AsyncImageView rcRight;

  @NonNull
  public final TextView rcUnreadMessage;

  @NonNull
  public final ImageView rcUnreadMessageIcon;

  @NonNull
  public final ImageView rcUnreadMessageIconRight;

  @NonNull
  public final TextView rcUnreadMessageRight;

  @NonNull
  public final FrameLayout rcUnreadViewLeft;

  @NonNull
  public final FrameLayout rcUnreadViewRight;

  /**
   * Reached only from bind, which has already checked every argument for null.
   */
  private RcItemConversationBinding(@NonNull RelativeLayout rootView,
      @NonNull ProviderContainerView rcContent, @NonNull FrameLayout rcItem1,
      @NonNull FrameLayout rcItem2, @NonNull RelativeLayout rcItemConversation,
      @NonNull AsyncImageView rcLeft, @NonNull AsyncImageView rcRight,
      @NonNull TextView rcUnreadMessage, @NonNull ImageView rcUnreadMessageIcon,
      @NonNull ImageView rcUnreadMessageIconRight, @NonNull TextView rcUnreadMessageRight,
      @NonNull FrameLayout rcUnreadViewLeft, @NonNull FrameLayout rcUnreadViewRight) {
    this.rootView = rootView;
    this.rcContent = rcContent;
    this.rcItem1 = rcItem1;
    this.rcItem2 = rcItem2;
    this.rcItemConversation = rcItemConversation;
    this.rcLeft = rcLeft;
    this.rcRight = rcRight;
    this.rcUnreadMessage = rcUnreadMessage;
    this.rcUnreadMessageIcon = rcUnreadMessageIcon;
    this.rcUnreadMessageIconRight = rcUnreadMessageIconRight;
    this.rcUnreadMessageRight = rcUnreadMessageRight;
    this.rcUnreadViewLeft = rcUnreadViewLeft;
    this.rcUnreadViewRight = rcUnreadViewRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RcItemConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout's root gets no layout params from a container, and since
    // attachToParent is false the parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RcItemConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent only supplies layout params
    // and the returned view is the layout's own root rather than the parent; the explicit addView
    // below does any attaching.
    View root = inflater.inflate(R.layout.rc_item_conversation, parent, false);
    // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout lacking a required id fails here with the same exception a direct bind call would
    // raise.
    return bind(root);
  }

  @NonNull
  public static RcItemConversationBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its id can be reported.
    int id;
    // Each step sets id before its lookup, so on a break id still holds the id that failed, and
    // only the first missing child in this order is reported. Example: if rc_content is found but
    // rc_item1 is not, id equals R.id.rc_item1 at the break.
    missingId: {
      id = R.id.rc_content;
      ProviderContainerView rcContent = rootView.findViewById(id);
      if (rcContent == null) {
        break missingId;
      }

      id = R.id.rc_item1;
      FrameLayout rcItem1 = rootView.findViewById(id);
      if (rcItem1 == null) {
        break missingId;
      }

      id = R.id.rc_item2;
      FrameLayout rcItem2 = rootView.findViewById(id);
      if (rcItem2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, but only after rc_content,
      // rc_item1 and rc_item2 were found.
      RelativeLayout rcItemConversation = (RelativeLayout) rootView;

      id = R.id.rc_left;
      AsyncImageView rcLeft = rootView.findViewById(id);
      if (rcLeft == null) {
        break missingId;
      }

      id = R.id.rc_right;
      AsyncImageView rcRight = rootView.findViewById(id);
      if (rcRight == null) {
        break missingId;
      }

      id = R.id.rc_unread_message;
      TextView rcUnreadMessage = rootView.findViewById(id);
      if (rcUnreadMessage == null) {
        break missingId;
      }

      id = R.id.rc_unread_message_icon;
      ImageView rcUnreadMessageIcon = rootView.findViewById(id);
      if (rcUnreadMessageIcon == null) {
        break missingId;
      }

      id = R.id.rc_unread_message_icon_right;
      ImageView rcUnreadMessageIconRight = rootView.findViewById(id);
      if (rcUnreadMessageIconRight == null) {
        break missingId;
      }

      id = R.id.rc_unread_message_right;
      TextView rcUnreadMessageRight = rootView.findViewById(id);
      if (rcUnreadMessageRight == null) {
        break missingId;
      }

      id = R.id.rc_unread_view_left;
      FrameLayout rcUnreadViewLeft = rootView.findViewById(id);
      if (rcUnreadViewLeft == null) {
        break missingId;
      }

      id = R.id.rc_unread_view_right;
      FrameLayout rcUnreadViewRight = rootView.findViewById(id);
      if (rcUnreadViewRight == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null.
      return new RcItemConversationBinding((RelativeLayout) rootView, rcContent, rcItem1, rcItem2,
          rcItemConversation, rcLeft, rcRight, rcUnreadMessage, rcUnreadMessageIcon,
          rcUnreadMessageIconRight, rcUnreadMessageRight, rcUnreadViewLeft, rcUnreadViewRight);
    }
    // Reached only through a break; getResourceName turns the failed id into its
    // package:type/entry name, such as one ending in id/rc_item1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
