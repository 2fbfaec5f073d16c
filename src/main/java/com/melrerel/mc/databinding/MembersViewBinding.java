/*
 * Binds the members_view layout, giving typed access to its two RecyclerViews, the clear text, the
 * search image and the title text. The inflate overloads create the tree and defer to bind, which
 * checks each of the five children by id before building the binding. A missing child becomes a
 * NullPointerException naming that id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class MembersViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView deportmentRV;

  @NonNull
  public final TextView memberClearTV;

  /**
   * Looked up by its own id anywhere under the root, independently of deportmentRV.
   */
  @NonNull
  public final RecyclerView membersRV;

  @NonNull
  public final ImageView searchIV;

  @NonNull
  public final TextView titleTxt;

  private MembersViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView deportmentRV, @NonNull TextView memberClearTV,
      @NonNull RecyclerView membersRV, @NonNull ImageView searchIV, @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.deportmentRV = deportmentRV;
    this.memberClearTV = memberClearTV;
    this.membersRV = membersRV;
    this.searchIV = searchIV;
    this.titleTxt = titleTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MembersViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MembersViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent with attachToRoot false gives the root matching layout parameters; it
    // is only added when attachToParent is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.members_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MembersViewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out of the block with its id.
    int id;
    // Lookups run in field order, so if both RecyclerViews are missing, the thrown message names
    // deportmentRV, the first one checked.
    missingId: {
      id = R.id.deportmentRV;
      RecyclerView deportmentRV = rootView.findViewById(id);
      if (deportmentRV == null) {
        break missingId;
      }

      id = R.id.memberClearTV;
      TextView memberClearTV = rootView.findViewById(id);
      if (memberClearTV == null) {
        break missingId;
      }

      id = R.id.membersRV;
      RecyclerView membersRV = rootView.findViewById(id);
      if (membersRV == null) {
        break missingId;
      }

      id = R.id.searchIV;
      ImageView searchIV = rootView.findViewById(id);
      if (searchIV == null) {
        break missingId;
      }

      id = R.id.titleTxt;
      TextView titleTxt = rootView.findViewById(id);
      if (titleTxt == null) {
        break missingId;
      }

      // Casting requires the root element to be a ConstraintLayout; otherwise ClassCastException
      // is thrown even though all five lookups succeeded.
      return new MembersViewBinding((ConstraintLayout) rootView, deportmentRV, memberClearTV,
          membersRV, searchIV, titleTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
