/*
 * Binds the card summary layout. The inflate overloads build it and pass the root to bind, which
 * can also take a root inflated elsewhere. bind looks up eight child views by id and stores them,
 * with the root, in final fields through the private constructor. The first child not found ends
 * binding with a NullPointerException carrying that id's resource name, so no instance is built
 * with a missing view.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;
import com.melrerel.module_common.view.MediumBoldTextView;
import com.melrerel.module_common.view.TitleView;

public final class ActivityCardSummaryLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etShowTitle;

  @NonNull
  public final EditText etSummary;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final MediumBoldTextView tvSubTitle;

  @NonNull
  public final TextView tvTextNum;

  @NonNull
  public final MediumBoldTextView tvTitle;

  @NonNull
  public final View vMiddleLine;

  @NonNull
  public final View vTopLine;

  /**
   * Reached only from bind once all eight lookups succeed, so each argument is a view found under
   * rootView.
   */
  private ActivityCardSummaryLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etShowTitle, @NonNull EditText etSummary,
      @NonNull TitleView titleView, @NonNull MediumBoldTextView tvSubTitle,
      @NonNull TextView tvTextNum, @NonNull MediumBoldTextView tvTitle,
      @NonNull View vMiddleLine, @NonNull View vTopLine) {
    this.rootView = rootView;
    this.etShowTitle = etShowTitle;
    this.etSummary = etSummary;
    this.titleView = titleView;
    this.tvSubTitle = tvSubTitle;
    this.tvTextNum = tvTextNum;
    this.tvTitle = tvTitle;
    this.vMiddleLine = vMiddleLine;
    this.vTopLine = vTopLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardSummaryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardSummaryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root rather than the parent, while a
    // non-null parent still shapes its layout params.
    View root = inflater.inflate(R.layout.activity_card_summary_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardSummaryLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      // Each lookup searches rootView and its descendants. The checks stop at the first null, so
      // later views are not looked up.
      id = R.id.et_show_title;
      EditText etShowTitle = rootView.findViewById(id);
      if (etShowTitle == null) {
        break missingId;
      }

      id = R.id.et_summary;
      EditText etSummary = rootView.findViewById(id);
      if (etSummary == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      MediumBoldTextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_text_num;
      // The result of findViewById is cast to TextView on assignment. A view of an incompatible
      // class under this id therefore throws ClassCastException instead of being reported as
      // missing.
      TextView tvTextNum = rootView.findViewById(id);
      if (tvTextNum == null) {
        break missingId;
      }

      // The tv_title constant comes from io.rong.imkit's R class, so the lookup succeeds only if
      // its integer equals the id in this layout.
      id = io.rong.imkit.R.id.tv_title;
      MediumBoldTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_middle_line;
      View vMiddleLine = rootView.findViewById(id);
      if (vMiddleLine == null) {
        break missingId;
      }

      id = R.id.v_top_line;
      View vTopLine = rootView.findViewById(id);
      if (vTopLine == null) {
        break missingId;
      }

      // Casting rootView fails with ClassCastException when the root is not a ConstraintLayout.
      return new ActivityCardSummaryLayoutBinding((ConstraintLayout) rootView, etShowTitle,
          etSummary, titleView, tvSubTitle, tvTextNum, tvTitle, vMiddleLine, vTopLine);
    }
    // Builds the message from the full resource name; an id with no resource makes getResourceName
    // throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
