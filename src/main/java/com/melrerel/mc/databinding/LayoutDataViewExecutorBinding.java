/*
 * Gives typed access to a summary panel rooted in a plain LinearLayout, with nine TextViews that
 * carry the same id names and field names as in LayoutDataViewBinding: number, than-before number
 * and title for clues, consumers and visitors. inflate builds R.layout.layout_data_view_executor
 * and hands the root to bind, which uses the root as mainDataView, resolves the nine ids in order
 * and throws naming the first missing one.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class LayoutDataViewExecutorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root view itself, the same object returned by getRoot.
   */
  @NonNull
  public final LinearLayout mainDataView;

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

  private LayoutDataViewExecutorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainDataView, @NonNull TextView newCluesNumTxt,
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDataViewExecutorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDataViewExecutorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the parent, when given, still lets the
    // root's layout attributes be resolved as that parent's layout params.
    View root = inflater.inflate(R.layout.layout_data_view_executor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDataViewExecutorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Cast before any lookup: a root that is not a LinearLayout throws ClassCastException at
      // once, and mainDataView needs no id of its own.
      LinearLayout mainDataView = (LinearLayout) rootView;

      // Nine lookups follow in a fixed order; whichever fails first sets the id that the exception
      // reports, and later ones are not attempted.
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

      // Reaching the visitors group means all six clues and consumers views were found.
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

      // Only path that returns; root and mainDataView are passed as the same view, so both fields
      // share it.
      return new LayoutDataViewExecutorBinding((LinearLayout) rootView, mainDataView, newCluesNumTxt,
          newCluesThanBeforeNumTxt, newCluesTitleTxt, newConsumersNumTxt,
          newConsumersThanBeforeNumTxt, newConsumersTitleTxt, newVisitorsNumTxt,
          newVisitorsThanBeforeNumTxt, newVisitorsTitleTxt);
    }
    // Example: with only newVisitorsTitleTxt absent, the first eight lookups pass, the ninth
    // breaks, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
