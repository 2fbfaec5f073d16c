/*
 * Wraps the view tree of the layout_video_edit_item resource and exposes its twelve child views as
 * typed final fields, so callers reach them without repeated lookups. Callers either call inflate,
 * which builds the tree and passes it to bind, or call bind on a tree inflated elsewhere. Both
 * paths end in the private constructor, and only once every required view has been found. bind
 * walks the ids in a fixed order and stops at the first absent one, throwing with that view's
 * resource name.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;
import com.melrerel.module_common.view.MediumBoldTextView;

public final class LayoutVideoEditItemBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which the ViewBinding interface requires; it is
   * the same object bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivLinkIcon;

  @NonNull
  public final RecyclerView rcLinks;

  @NonNull
  public final TextView tvChangecover;

  @NonNull
  public final TextView tvLinkDescription;

  @NonNull
  public final TextView tvLinkTitle;

  @NonNull
  public final TextView tvTextNum;

  @NonNull
  public final MediumBoldTextView tvTitle;

  @NonNull
  public final View vLink;

  @NonNull
  public final View vMiddleLine;

  private LayoutVideoEditItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etTitle, @NonNull ImageView ivCover, @NonNull ImageView ivEdit,
      @NonNull ImageView ivLinkIcon, @NonNull RecyclerView rcLinks,
      @NonNull TextView tvChangecover, @NonNull TextView tvLinkDescription,
      @NonNull TextView tvLinkTitle, @NonNull TextView tvTextNum,
      @NonNull MediumBoldTextView tvTitle, @NonNull View vLink, @NonNull View vMiddleLine) {
    this.rootView = rootView;
    this.etTitle = etTitle;
    this.ivCover = ivCover;
    this.ivEdit = ivEdit;
    this.ivLinkIcon = ivLinkIcon;
    this.rcLinks = rcLinks;
    this.tvChangecover = tvChangecover;
    this.tvLinkDescription = tvLinkDescription;
    this.tvLinkTitle = tvLinkTitle;
    this.tvTextNum = tvTextNum;
    this.tvTitle = tvTitle;
    this.vLink = vLink;
    this.vMiddleLine = vMiddleLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoEditItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout attributes have no container to resolve
    // against and the view comes back detached; the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoEditItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attachToParent is true, so the parent only supplies
    // matching layout parameters. Attaching is done explicitly below, which keeps the returned
    // root equal to the inflated layout rather than to the parent.
    View root = inflater.inflate(R.layout.layout_video_edit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoEditItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so when a check fails and breaks out of this
    // block, id still names the missing view. For example, if iv_edit is absent, et_title and
    // iv_cover pass, id is left at R.id.iv_edit, and the later views are never looked up.
    missingId: {
      id = R.id.et_title;
      EditText etTitle = rootView.findViewById(id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = rootView.findViewById(id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_link_icon;
      ImageView ivLinkIcon = rootView.findViewById(id);
      if (ivLinkIcon == null) {
        break missingId;
      }

      id = R.id.rc_links;
      RecyclerView rcLinks = rootView.findViewById(id);
      if (rcLinks == null) {
        break missingId;
      }

      id = R.id.tv_changecover;
      TextView tvChangecover = rootView.findViewById(id);
      if (tvChangecover == null) {
        break missingId;
      }

      id = R.id.tv_link_description;
      TextView tvLinkDescription = rootView.findViewById(id);
      if (tvLinkDescription == null) {
        break missingId;
      }

      id = R.id.tv_link_title;
      TextView tvLinkTitle = rootView.findViewById(id);
      if (tvLinkTitle == null) {
        break missingId;
      }

      id = R.id.tv_text_num;
      TextView tvTextNum = rootView.findViewById(id);
      if (tvTextNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MediumBoldTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_link;
      View vLink = rootView.findViewById(id);
      if (vLink == null) {
        break missingId;
      }

      id = R.id.v_middle_line;
      View vMiddleLine = rootView.findViewById(id);
      if (vMiddleLine == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast still throws ClassCastException
      // if a view passed directly to bind has a top level that is not a ConstraintLayout.
      return new LayoutVideoEditItemBinding((ConstraintLayout) rootView, etTitle, ivCover, ivEdit,
          ivLinkIcon, rcLinks, tvChangecover, tvLinkDescription, tvLinkTitle, tvTextNum, tvTitle,
          vLink, vMiddleLine);
    }
    // Turns the numeric id into its full resource name, e.g. "com.melrerel.mc:id/et_title", so the
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
