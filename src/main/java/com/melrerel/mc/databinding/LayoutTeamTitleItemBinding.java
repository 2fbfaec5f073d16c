/*
 * Binds the layout_team_title_item layout, exposing nine required descendants of a
 * ConstraintLayout root: a LinearLayout, six TextViews, a nested ConstraintLayout, an ImageView
 * and a plain View. inflate builds the tree, attaches it only when asked, and calls bind. bind
 * walks the IDs in a fixed order inside one labelled block; the first lookup that returns null
 * breaks out, and the shared code after the block throws NullPointerException naming that ID. A
 * binding is therefore returned only with every field non-null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class LayoutTeamTitleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LinearLayout llTeamTitleList;

  @NonNull
  public final TextView teamDepartmentHomeShowText;

  @NonNull
  public final TextView teamTitleDefault;

  @NonNull
  public final TextView teamTitleDefaultList;

  /**
   * A nested ConstraintLayout found by ID, distinct from the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout teamTitleDepartment;

  @NonNull
  public final TextView teamTitleDepartmentName;

  @NonNull
  public final ImageView teamTitleRadio;

  @NonNull
  public final TextView teamTitleSub;

  /**
   * Held as plain View, so its actual widget class does not matter to bind.
   */
  @NonNull
  public final View view1;

  private LayoutTeamTitleItemBinding(@NonNull ConstraintLayout root,
      @NonNull LinearLayout llTeamTitleList, @NonNull TextView teamDepartmentHomeShowText,
      @NonNull TextView teamTitleDefault, @NonNull TextView teamTitleDefaultList,
      @NonNull ConstraintLayout teamTitleDepartment, @NonNull TextView teamTitleDepartmentName,
      @NonNull ImageView teamTitleRadio, @NonNull TextView teamTitleSub, @NonNull View view1) {
    this.root = root;
    this.llTeamTitleList = llTeamTitleList;
    this.teamDepartmentHomeShowText = teamDepartmentHomeShowText;
    this.teamTitleDefault = teamTitleDefault;
    this.teamTitleDefaultList = teamTitleDefaultList;
    this.teamTitleDepartment = teamTitleDepartment;
    this.teamTitleDepartmentName = teamTitleDepartmentName;
    this.teamTitleRadio = teamTitleRadio;
    this.teamTitleSub = teamTitleSub;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutTeamTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTeamTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from the parent without
    // adding it. If attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.layout_team_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTeamTitleItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters only for error reporting, because lookups stop at the first absent view. If
      // both ll_team_title_list and view_1 were missing, the message would name
      // ll_team_title_list.
      id = R.id.ll_team_title_list;
      LinearLayout llTeamTitleList = rootView.findViewById(id);
      if (llTeamTitleList == null) {
        break missingId;
      }

      id = R.id.team_department_home_show_text;
      TextView teamDepartmentHomeShowText = rootView.findViewById(id);
      if (teamDepartmentHomeShowText == null) {
        break missingId;
      }

      id = R.id.team_title_default;
      TextView teamTitleDefault = rootView.findViewById(id);
      if (teamTitleDefault == null) {
        break missingId;
      }

      id = R.id.team_title_default_list;
      TextView teamTitleDefaultList = rootView.findViewById(id);
      if (teamTitleDefaultList == null) {
        break missingId;
      }

      id = R.id.team_title_department;
      ConstraintLayout teamTitleDepartment = rootView.findViewById(id);
      if (teamTitleDepartment == null) {
        break missingId;
      }

      id = R.id.team_title_department_name;
      TextView teamTitleDepartmentName = rootView.findViewById(id);
      if (teamTitleDepartmentName == null) {
        break missingId;
      }

      id = R.id.team_title_radio;
      ImageView teamTitleRadio = rootView.findViewById(id);
      if (teamTitleRadio == null) {
        break missingId;
      }

      id = R.id.team_title_sub;
      TextView teamTitleSub = rootView.findViewById(id);
      if (teamTitleSub == null) {
        break missingId;
      }

      id = R.id.view_1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all nine lookups, so a different
      // root type throws ClassCastException at this point.
      return new LayoutTeamTitleItemBinding((ConstraintLayout) rootView, llTeamTitleList,
          teamDepartmentHomeShowText, teamTitleDefault, teamTitleDefaultList, teamTitleDepartment,
          teamTitleDepartmentName, teamTitleRadio, teamTitleSub, view1);
    }
    // getResourceName renders the failing ID as package:type/entry text, which becomes the suffix
    // of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
