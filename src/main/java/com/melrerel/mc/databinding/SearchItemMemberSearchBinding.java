/*
 * Binds a member search-result row rooted at a ConstraintLayout, exposing the root and four
 * children found by id. The inflate overloads inflate the layout, optionally attach it, and
 * delegate to bind. bind resolves the children in a fixed order. It returns a binding only when
 * all are present, else throws a NullPointerException naming the first missing id.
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

public final class SearchItemMemberSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarImg;

  @NonNull
  public final TextView departmentTV;

  /**
   * Filled by casting the root, so it is the object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout memberCyt;

  @NonNull
  public final TextView nameTV;

  @NonNull
  public final CheckBox selectCB;

  private SearchItemMemberSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatarImg, @NonNull TextView departmentTV,
      @NonNull ConstraintLayout memberCyt, @NonNull TextView nameTV, @NonNull CheckBox selectCB) {
    this.rootView = rootView;
    this.avatarImg = avatarImg;
    this.departmentTV = departmentTV;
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
  public static SearchItemMemberSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchItemMemberSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root comes back; parent supplies layout params only
    // and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.search_item_member_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchItemMemberSearchBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its id can be reported.
    int id;
    // id is updated before each lookup, so a break leaves the failed id in it. Example: with
    // avatarImg found and departmentTV missing, departmentTV is reported and the cast below never
    // runs.
    missingId: {
      id = R.id.avatarImg;
      ImageView avatarImg = rootView.findViewById(id);
      if (avatarImg == null) {
        break missingId;
      }

      id = R.id.departmentTV;
      TextView departmentTV = rootView.findViewById(id);
      if (departmentTV == null) {
        break missingId;
      }

      // ClassCastException if the root is not a ConstraintLayout, raised only after avatarImg and
      // departmentTV were found.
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

      return new SearchItemMemberSearchBinding((ConstraintLayout) rootView, avatarImg, departmentTV,
          memberCyt, nameTV, selectCB);
    }
    // Only reached by a break; the failed id becomes a package:type/entry name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
