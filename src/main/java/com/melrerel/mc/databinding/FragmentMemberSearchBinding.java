/*
 * Holds references to the member search screen's views under a LinearLayout root: an EditText, a
 * BreadCrumbsView, two RecyclerViews, a TextView, an ImageView, a ConstraintLayout and a Button.
 * Calls go from inflate to bind to the private constructor. bind checks the eight children in a
 * fixed order and throws on the first one it cannot find. As a result, a constructed binding
 * always has every field set, and no lookup happens after construction.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;
import com.melrerel.mc.ui.view.BreadCrumbsView;

public final class FragmentMemberSearchBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the inflated root to that class; any other root type
   * fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout bottomCL;

  @NonNull
  public final BreadCrumbsView breadCrumbsView;

  @NonNull
  public final Button finishBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final TextView selectedCountTxt;

  /**
   * A second RecyclerView, distinct from recyclerView and found under its own ID; the two do not
   * share any state through this binding.
   */
  @NonNull
  public final RecyclerView selectedMemberRV;

  @NonNull
  public final ImageView showDialogIV;

  /**
   * Private; the only caller is bind, after it has found all eight children.
   */
  private FragmentMemberSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout bottomCL, @NonNull BreadCrumbsView breadCrumbsView,
      @NonNull Button finishBtn, @NonNull RecyclerView recyclerView, @NonNull EditText searchEdit,
      @NonNull TextView selectedCountTxt, @NonNull RecyclerView selectedMemberRV,
      @NonNull ImageView showDialogIV) {
    this.rootView = rootView;
    this.bottomCL = bottomCL;
    this.breadCrumbsView = breadCrumbsView;
    this.finishBtn = finishBtn;
    this.recyclerView = recyclerView;
    this.searchEdit = searchEdit;
    this.selectedCountTxt = selectedCountTxt;
    this.selectedMemberRV = selectedMemberRV;
    this.showDialogIV = showDialogIV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMemberSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMemberSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and attaching by hand keeps one code path for both cases;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_member_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMemberSearchBinding bind(@NonNull View rootView) {
    // Tracks the current lookup. If bread_crumbs_view is absent, bottom_c_l has already been
    // found, id is R.id.bread_crumbs_view at the break, the message names it, and the later six
    // IDs are never searched.
    int id;
    missingId: {
      id = R.id.bottom_c_l;
      ConstraintLayout bottomCL = rootView.findViewById(id);
      if (bottomCL == null) {
        break missingId;
      }

      id = R.id.bread_crumbs_view;
      BreadCrumbsView breadCrumbsView = rootView.findViewById(id);
      if (breadCrumbsView == null) {
        break missingId;
      }

      id = R.id.finish_btn;
      Button finishBtn = rootView.findViewById(id);
      if (finishBtn == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_edit;
      EditText searchEdit = rootView.findViewById(id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.selected_count_txt;
      TextView selectedCountTxt = rootView.findViewById(id);
      if (selectedCountTxt == null) {
        break missingId;
      }

      id = R.id.selected_member_r_v;
      RecyclerView selectedMemberRV = rootView.findViewById(id);
      if (selectedMemberRV == null) {
        break missingId;
      }

      // This resource ID is spelled showDialogIV, unlike the snake-case IDs above, so renaming it
      // in the layout requires changing this line as well.
      id = R.id.showDialogIV;
      ImageView showDialogIV = rootView.findViewById(id);
      if (showDialogIV == null) {
        break missingId;
      }

      // The LinearLayout cast runs only once all eight lookups succeed, so a missing child is
      // reported ahead of a wrong root type.
      return new FragmentMemberSearchBinding((LinearLayout) rootView, bottomCL, breadCrumbsView,
          finishBtn, recyclerView, searchEdit, selectedCountTxt, selectedMemberRV, showDialogIV);
    }
    // getResourceName converts the failing int ID into a readable package:type/name string for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
