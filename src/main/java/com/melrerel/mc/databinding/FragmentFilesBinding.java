/*
 * Binds fragment_files to typed fields: a CloudStatusLinearLayout root with enterprise and
 * personal radio buttons, a radio group, a divider view and a ViewPager2. inflate expands the
 * layout and passes the root to bind. bind looks up the five views by id in a fixed order and
 * throws a NullPointerException naming the first missing one; only then does it cast the root. The
 * root is kept both as the private root behind getRoot and as the public rootView field.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.melrerel.mc.R;
import com.melrerel.mc.ui.view.status.CloudStatusLinearLayout;

public final class FragmentFilesBinding implements ViewBinding {
  @NonNull
  private final CloudStatusLinearLayout root;

  /**
   * enterprise and personal are looked up on their own; bind does not check that they sit inside
   * filesTab.
   */
  @NonNull
  public final RadioButton enterprise;

  @NonNull
  public final View fileDivider;

  @NonNull
  public final ViewPager2 filePager;

  @NonNull
  public final RadioGroup filesTab;

  @NonNull
  public final RadioButton personal;

  /**
   * The same instance as root and as the value getRoot returns.
   */
  @NonNull
  public final CloudStatusLinearLayout rootView;

  private FragmentFilesBinding(@NonNull CloudStatusLinearLayout root,
      @NonNull RadioButton enterprise, @NonNull View fileDivider, @NonNull ViewPager2 filePager,
      @NonNull RadioGroup filesTab, @NonNull RadioButton personal,
      @NonNull CloudStatusLinearLayout rootView) {
    this.root = root;
    this.enterprise = enterprise;
    this.fileDivider = fileDivider;
    this.filePager = filePager;
    this.filesTab = filesTab;
    this.personal = personal;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CloudStatusLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentFilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the root. When attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.fragment_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilesBinding bind(@NonNull View rootView) {
    // Looks up each required view; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.enterprise;
      RadioButton enterprise = rootView.findViewById(id);
      if (enterprise == null) {
        break missingId;
      }

      id = R.id.file_divider;
      View fileDivider = rootView.findViewById(id);
      if (fileDivider == null) {
        break missingId;
      }

      id = R.id.file_pager;
      ViewPager2 filePager = rootView.findViewById(id);
      if (filePager == null) {
        break missingId;
      }

      id = R.id.files_tab;
      RadioGroup filesTab = rootView.findViewById(id);
      if (filesTab == null) {
        break missingId;
      }

      id = R.id.personal;
      RadioButton personal = rootView.findViewById(id);
      if (personal == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast throws ClassCastException if the
      // root is not a CloudStatusLinearLayout.
      CloudStatusLinearLayout rootView_ = (CloudStatusLinearLayout) rootView;

      return new FragmentFilesBinding(rootView_, enterprise, fileDivider,
          filePager, filesTab, personal, rootView_);
    }
    // Example: if files_tab is absent, enterprise, file_divider and file_pager were already found,
    // and the message names files_tab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
