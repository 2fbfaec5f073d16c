/*
 * Binds a member-selection row rooted at a ConstraintLayout, exposing the root plus three
 * looked-up children. The inflate overloads inflate the layout, optionally attach it, and call
 * bind. bind either returns a complete binding or throws a NullPointerException naming the first
 * id it could not resolve.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class SearchItemMemberChooseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarImg;

  /**
   * Same object as getRoot: bind fills it by casting the root, not by id.
   */
  @NonNull
  public final ConstraintLayout memberCyt;

  @NonNull
  public final TextView nameTV;

  @NonNull
  public final CheckBox selectCB;

  private SearchItemMemberChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatarImg, @NonNull ConstraintLayout memberCyt, @NonNull TextView nameTV,
      @NonNull CheckBox selectCB) {
    this.rootView = rootView;
    this.avatarImg = avatarImg;
    this.memberCyt = memberCyt;
    this.nameTV = nameTV;
    this.selectCB = selectCB;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchItemMemberChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchItemMemberChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is returned; a true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.search_item_member_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchItemMemberChooseBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its id can be reported.
    int id;
    // Each id is set before its lookup so a break leaves the failing one in id. Example: with
    // avatarImg present and nameTV missing, nameTV is reported and selectCB is never looked up.
    missingId: {
      id = R.id.avatarImg;
      ImageView avatarImg = rootView.findViewById(id);
      if (avatarImg == null) {
        break missingId;
      }

      // ClassCastException if the root is not a ConstraintLayout, raised only after avatarImg was
      // found.
      ConstraintLayout memberCyt = (ConstraintLayout) rootView;

      id = R.id.nameTV;
      TextView nameTV = rootView.findViewById(id);
      if (nameTV == null) {
        break missingId;
      }

      id = R.id.selectCB;
      CheckBox selectCB = rootView.findViewById(id);
      if (selectCB == null) {
        break missingId;
      }

      return new SearchItemMemberChooseBinding((ConstraintLayout) rootView, avatarImg, memberCyt,
          nameTV, selectCB);
    }
    // Reached only through a break; the failed id becomes a package:type/entry name in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
