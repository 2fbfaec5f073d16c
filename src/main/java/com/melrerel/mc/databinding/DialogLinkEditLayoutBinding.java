/*
 * Builds the dialog_link_edit_layout and holds references to a RecyclerView list, a confirm text
 * view and a MediumBoldTextView title. inflate creates the tree and passes it to bind. bind finds
 * the three children by id in order and wraps them with the ConstraintLayout root, or throws
 * NullPointerException naming the first one missing. The title's id comes from an R class outside
 * this package, so the layout must use that id for the title to be found.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;
import com.melrerel.module_common.view.MediumBoldTextView;

public final class DialogLinkEditLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rcLinkList;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final MediumBoldTextView tvTitle;

  private DialogLinkEditLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rcLinkList, @NonNull TextView tvSure,
      @NonNull MediumBoldTextView tvTitle) {
    this.rootView = rootView;
    this.rcLinkList = rcLinkList;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLinkEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLinkEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies only layout params during inflation; attaching is a separate step below that
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_link_edit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLinkEditLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup leaves id at the id of the view just searched for, which the code
    // after the block turns into the error message.
    missingId: {
      id = R.id.rc_link_list;
      RecyclerView rcLinkList = rootView.findViewById(id);
      if (rcLinkList == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      // This id is taken from another package's R class, not this module's, so the title view in
      // the layout must carry that id; the found view must also be a MediumBoldTextView, or the
      // assignment throws ClassCastException.
      id = io.rong.imkit.R.id.tv_title;
      MediumBoldTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new DialogLinkEditLayoutBinding((ConstraintLayout) rootView, rcLinkList, tvSure,
          tvTitle);
    }
    // Because id may come from another package's R, getResourceName reports the package that
    // actually defines it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
