/*
 * Gives typed access to a summary panel rooted in a QMUILinearLayout with nine TextViews in three
 * groups of clues, consumers and visitors, each group having a number, a than-before number and a
 * title. inflate builds R.layout.layout_data_view and passes the root to bind. bind takes
 * mainDataView from the root itself, then resolves the nine TextView ids in a fixed order and
 * throws naming the first absent one, so a built instance has every field set.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public final class LayoutDataViewBinding implements ViewBinding {
  @NonNull
  private final QMUILinearLayout rootView;

  /**
   * Same object as rootView: bind fills both from the one root view, so changes through either
   * field affect the same layout.
   */
  @NonNull
  public final QMUILinearLayout mainDataView;

  @NonNull
  public final TextView newCluesNumTxt;

  @NonNull
  public final TextView newCluesThanBeforeNumTxt;

  @NonNull
  public final TextView newCluesTitleTxt;

  @NonNull
  public final TextView newConsumersNumTxt;

  @NonNull
  public final TextView newConsumersThanBeforeNumTxt;

  @NonNull
  public final TextView newConsumersTitleTxt;

  @NonNull
  public final TextView newVisitorsNumTxt;

  @NonNull
  public final TextView newVisitorsThanBeforeNumTxt;

  @NonNull
  public final TextView newVisitorsTitleTxt;

  private LayoutDataViewBinding(@NonNull QMUILinearLayout rootView,
      @NonNull QMUILinearLayout mainDataView, @NonNull TextView newCluesNumTxt,
      @NonNull TextView newCluesThanBeforeNumTxt, @NonNull TextView newCluesTitleTxt,
      @NonNull TextView newConsumersNumTxt, @NonNull TextView newConsumersThanBeforeNumTxt,
      @NonNull TextView newConsumersTitleTxt, @NonNull TextView newVisitorsNumTxt,
      @NonNull TextView newVisitorsThanBeforeNumTxt, @NonNull TextView newVisitorsTitleTxt) {
    this.rootView = rootView;
    this.mainDataView = mainDataView;
    this.newCluesNumTxt = newCluesNumTxt;
    this.newCluesThanBeforeNumTxt = newCluesThanBeforeNumTxt;
    this.newCluesTitleTxt = newCluesTitleTxt;
    this.newConsumersNumTxt = newConsumersNumTxt;
    this.newConsumersThanBeforeNumTxt = newConsumersThanBeforeNumTxt;
    this.newConsumersTitleTxt = newConsumersTitleTxt;
    this.newVisitorsNumTxt = newVisitorsNumTxt;
    this.newVisitorsThanBeforeNumTxt = newVisitorsThanBeforeNumTxt;
    this.newVisitorsTitleTxt = newVisitorsTitleTxt;
  }

  @Override
  @NonNull
  public QMUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDataViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDataViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; the parent only informs layout params, and addView below needs
    // it non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_data_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDataViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // This cast runs before any id check, so a root that is not a QMUILinearLayout fails with
      // ClassCastException even when every child exists, and no id lookup is made for
      // mainDataView.
      QMUILinearLayout mainDataView = (QMUILinearLayout) rootView;

      // Lookups go clues, consumers, visitors, and within each group number, than-before, title;
      // that order decides which id is reported when several are missing.
      id = R.id.newCluesNumTxt;
      TextView newCluesNumTxt = rootView.findViewById(id);
      if (newCluesNumTxt == null) {
        break missingId;
      }

      id = R.id.newCluesThanBeforeNumTxt;
      TextView newCluesThanBeforeNumTxt = rootView.findViewById(id);
      if (newCluesThanBeforeNumTxt == null) {
        break missingId;
      }

      id = R.id.newCluesTitleTxt;
      TextView newCluesTitleTxt = rootView.findViewById(id);
      if (newCluesTitleTxt == null) {
        break missingId;
      }

      id = R.id.newConsumersNumTxt;
      TextView newConsumersNumTxt = rootView.findViewById(id);
      if (newConsumersNumTxt == null) {
        break missingId;
      }

      id = R.id.newConsumersThanBeforeNumTxt;
      TextView newConsumersThanBeforeNumTxt = rootView.findViewById(id);
      if (newConsumersThanBeforeNumTxt == null) {
        break missingId;
      }

      id = R.id.newConsumersTitleTxt;
      TextView newConsumersTitleTxt = rootView.findViewById(id);
      if (newConsumersTitleTxt == null) {
        break missingId;
      }

      id = R.id.newVisitorsNumTxt;
      TextView newVisitorsNumTxt = rootView.findViewById(id);
      if (newVisitorsNumTxt == null) {
        break missingId;
      }

      id = R.id.newVisitorsThanBeforeNumTxt;
      TextView newVisitorsThanBeforeNumTxt = rootView.findViewById(id);
      if (newVisitorsThanBeforeNumTxt == null) {
        break missingId;
      }

      id = R.id.newVisitorsTitleTxt;
      TextView newVisitorsTitleTxt = rootView.findViewById(id);
      if (newVisitorsTitleTxt == null) {
        break missingId;
      }

      // rootView is cast a second time here and passed with mainDataView, so the root field and
      // mainDataView end up pointing at the same view.
      return new LayoutDataViewBinding((QMUILinearLayout) rootView, mainDataView, newCluesNumTxt,
          newCluesThanBeforeNumTxt, newCluesTitleTxt, newConsumersNumTxt,
          newConsumersThanBeforeNumTxt, newConsumersTitleTxt, newVisitorsNumTxt,
          newVisitorsThanBeforeNumTxt, newVisitorsTitleTxt);
    }
    // Example: if newConsumersNumTxt, the fourth lookup, is absent, the three clues views were
    // found, id equals R.id.newConsumersNumTxt, and getResourceName supplies its
    // package:id/newConsumersNumTxt name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
