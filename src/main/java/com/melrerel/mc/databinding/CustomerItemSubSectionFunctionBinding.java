/*
 * Binds customer_item_sub_section_function, a ConstraintLayout holding a title text and an
 * AppCompatImageButton. inflate creates the tree and bind resolves both children by ID, returning
 * a binding only when both are found.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class CustomerItemSubSectionFunctionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatImageButton, so the view with this ID must be that type or a subclass. The
   * generic findViewById result is cast on assignment and throws ClassCastException otherwise.
   */
  @NonNull
  public final AppCompatImageButton ivBtnSubSection;

  @NonNull
  public final TextView tvSubSectionTitle;

  private CustomerItemSubSectionFunctionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton ivBtnSubSection, @NonNull TextView tvSubSectionTitle) {
    this.rootView = rootView;
    this.ivBtnSubSection = ivBtnSubSection;
    this.tvSubSectionTitle = tvSubSectionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerItemSubSectionFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerItemSubSectionFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. When attachToParent is true, the view is added afterwards through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.customer_item_sub_section_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerItemSubSectionFunctionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These IDs are snake_case, so error messages name iv_btn_sub_section or
      // tv_sub_section_title rather than the field names.
      id = R.id.iv_btn_sub_section;
      AppCompatImageButton ivBtnSubSection = rootView.findViewById(id);
      if (ivBtnSubSection == null) {
        break missingId;
      }

      // This field has the same name as the one in the sub-section binding, but here it is a child
      // looked up by ID, not the root.
      id = R.id.tv_sub_section_title;
      TextView tvSubSectionTitle = rootView.findViewById(id);
      if (tvSubSectionTitle == null) {
        break missingId;
      }

      return new CustomerItemSubSectionFunctionBinding((ConstraintLayout) rootView, ivBtnSubSection,
          tvSubSectionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
