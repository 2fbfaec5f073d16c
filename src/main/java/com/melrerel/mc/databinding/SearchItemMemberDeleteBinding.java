/*
 * Binds a member row that has a delete label, rooted at a ConstraintLayout, exposing four children
 * found by id. The inflate overloads inflate the layout, optionally add it to a parent, and
 * delegate to bind. bind returns a complete binding only when every child is present; otherwise it
 * throws a NullPointerException naming the first missing id. No field aliases the root, so getRoot
 * is the only way to reach it.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class SearchItemMemberDeleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarImg;

  @NonNull
  public final TextView deleteTV;

  @NonNull
  public final TextView departmentTV;

  @NonNull
  public final TextView nameTV;

  private SearchItemMemberDeleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatarImg, @NonNull TextView deleteTV, @NonNull TextView departmentTV,
      @NonNull TextView nameTV) {
    this.rootView = rootView;
    this.avatarImg = avatarImg;
    this.deleteTV = deleteTV;
    this.departmentTV = departmentTV;
    this.nameTV = nameTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchItemMemberDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchItemMemberDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the result is the layout's root; parent gives layout params
    // and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.search_item_member_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchItemMemberDeleteBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its id can be reported.
    int id;
    // id always holds the lookup being tried, so on a break it names the missing child. Lookups
    // run avatarImg, deleteTV, departmentTV, nameTV; for example, if deleteTV is missing, the
    // exception names deleteTV and the last two ids are never checked.
    missingId: {
      id = R.id.avatarImg;
      ImageView avatarImg = rootView.findViewById(id);
      if (avatarImg == null) {
        break missingId;
      }

      id = R.id.deleteTV;
      TextView deleteTV = rootView.findViewById(id);
      if (deleteTV == null) {
        break missingId;
      }

      id = R.id.departmentTV;
      TextView departmentTV = rootView.findViewById(id);
      if (departmentTV == null) {
        break missingId;
      }

      id = R.id.nameTV;
      TextView nameTV = rootView.findViewById(id);
      if (nameTV == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout; it runs only
      // after all four lookups succeed.
      return new SearchItemMemberDeleteBinding((ConstraintLayout) rootView, avatarImg, deleteTV,
          departmentTV, nameTV);
    }
    // getResourceName renders the failed id as a package:type/entry string for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
