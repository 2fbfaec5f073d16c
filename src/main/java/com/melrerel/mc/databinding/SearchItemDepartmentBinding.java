/*
 * Binds a department list row rooted at a ConstraintLayout, exposing the root and six child
 * widgets as final fields. The inflate overloads inflate the department layout, optionally add it
 * to a parent, and delegate to bind. bind finds each child by id in a fixed order and either
 * returns a complete binding or throws a NullPointerException naming the first id it could not
 * find.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class SearchItemDepartmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView childDepartmentIV;

  @NonNull
  public final TextView childDepartmentTV;

  /**
   * Not found by id: bind casts the root, so this is the same ConstraintLayout getRoot returns.
   */
  @NonNull
  public final ConstraintLayout departmentCyt;

  @NonNull
  public final TextView nameTV;

  @NonNull
  public final TextView numberTV;

  @NonNull
  public final CheckBox selectCB;

  @NonNull
  public final LinearLayout subDept;

  private SearchItemDepartmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView childDepartmentIV, @NonNull TextView childDepartmentTV,
      @NonNull ConstraintLayout departmentCyt, @NonNull TextView nameTV,
      @NonNull TextView numberTV, @NonNull CheckBox selectCB, @NonNull LinearLayout subDept) {
    this.rootView = rootView;
    this.childDepartmentIV = childDepartmentIV;
    this.childDepartmentTV = childDepartmentTV;
    this.departmentCyt = departmentCyt;
    this.nameTV = nameTV;
    this.numberTV = numberTV;
    this.selectCB = selectCB;
    this.subDept = subDept;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchItemDepartmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchItemDepartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the result is the layout's root; parent only provides layout params,
    // and parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.search_item_department, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchItemDepartmentBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its id can be reported.
    int id;
    // id tracks the lookup in progress, so a break leaves it on the failed id. Example: if
    // childDepartmentIV and childDepartmentTV exist but nameTV is absent, the exception names
    // nameTV.
    missingId: {
      id = R.id.childDepartmentIV;
      ImageView childDepartmentIV = rootView.findViewById(id);
      if (childDepartmentIV == null) {
        break missingId;
      }

      id = R.id.childDepartmentTV;
      TextView childDepartmentTV = rootView.findViewById(id);
      if (childDepartmentTV == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, reached once both
      // childDepartment lookups succeed.
      ConstraintLayout departmentCyt = (ConstraintLayout) rootView;

      id = R.id.nameTV;
      TextView nameTV = rootView.findViewById(id);
      if (nameTV == null) {
        break missingId;
      }

      id = R.id.numberTV;
      TextView numberTV = rootView.findViewById(id);
      if (numberTV == null) {
        break missingId;
      }

      id = R.id.selectCB;
      CheckBox selectCB = rootView.findViewById(id);
      if (selectCB == null) {
        break missingId;
      }

      id = R.id.subDept;
      LinearLayout subDept = rootView.findViewById(id);
      if (subDept == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null.
      return new SearchItemDepartmentBinding((ConstraintLayout) rootView, childDepartmentIV,
          childDepartmentTV, departmentCyt, nameTV, numberTV, selectCB, subDept);
    }
    // getResourceName converts the failed id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
