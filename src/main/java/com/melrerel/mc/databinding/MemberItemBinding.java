/*
 * Binds the member_item layout, exposing its avatar image, name text, two spacer views and the
 * root itself. inflate builds the tree and passes it to bind, which looks up each child by id,
 * stops at the first one missing and otherwise constructs the binding through the private
 * constructor.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class MemberItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarImg;

  @NonNull
  public final View leftSpacer;

  /**
   * The same LinearLayout object as the root; bind fills it by casting rather than by an id
   * lookup.
   */
  @NonNull
  public final LinearLayout memberItem;

  @NonNull
  public final TextView nameTxt;

  @NonNull
  public final View rightSpacer;

  private MemberItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarImg,
      @NonNull View leftSpacer, @NonNull LinearLayout memberItem, @NonNull TextView nameTxt,
      @NonNull View rightSpacer) {
    this.rootView = rootView;
    this.avatarImg = avatarImg;
    this.leftSpacer = leftSpacer;
    this.memberItem = memberItem;
    this.nameTxt = nameTxt;
    this.rightSpacer = rightSpacer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding afterwards gives the root the parent's layout
    // parameters while leaving attachment to the flag.
    View root = inflater.inflate(R.layout.member_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out of the block with its id.
    int id;
    missingId: {
      id = R.id.avatarImg;
      ImageView avatarImg = rootView.findViewById(id);
      if (avatarImg == null) {
        break missingId;
      }

      id = R.id.leftSpacer;
      View leftSpacer = rootView.findViewById(id);
      if (leftSpacer == null) {
        break missingId;
      }

      // The root cannot be absent, so no null check is made and id keeps its previous value; a
      // root that is not a LinearLayout throws ClassCastException here.
      LinearLayout memberItem = (LinearLayout) rootView;

      id = R.id.nameTxt;
      TextView nameTxt = rootView.findViewById(id);
      if (nameTxt == null) {
        break missingId;
      }

      id = R.id.rightSpacer;
      View rightSpacer = rootView.findViewById(id);
      if (rightSpacer == null) {
        break missingId;
      }

      return new MemberItemBinding((LinearLayout) rootView, avatarImg, leftSpacer, memberItem,
          nameTxt, rightSpacer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id names the child whose lookup just failed, since only lookups assign it; with nameTxt and
    // rightSpacer both absent, the message names nameTxt.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
