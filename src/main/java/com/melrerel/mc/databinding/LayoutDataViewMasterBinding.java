/*
 * Wraps one inflated copy of the layout_data_view_master layout and holds direct references to its
 * root and nine TextViews, so callers need no further findViewById calls. Both inflate overloads
 * inflate the layout and hand the root to bind. bind casts the root to a LinearLayout, looks up
 * the nine TextViews by id in a fixed order, and builds an instance only when every lookup
 * succeeds. The root LinearLayout also serves as mainDataView, so getRoot and mainDataView return
 * the same object. All fields are final and set once in the private constructor, so bind is the
 * only way to get an instance.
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

/**
 * An instance never holds a null view, because bind throws before construction when any lookup
 * fails.
 */
public final class LayoutDataViewMasterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind passes the cast root for both.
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

  /**
   * Private so that bind and its checks are the only way in; the constructor only stores
   * references and checks nothing itself.
   */
  private LayoutDataViewMasterBinding(@NonNull LinearLayout rootView,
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
  public static LayoutDataViewMasterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root stays detached, and the inflater drops
    // the root's own layout_ attributes because there is no parent to build params for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDataViewMasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when the caller asks to attach. The parent is still
    // passed so the inflater builds layout params for it, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.layout_data_view_master, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDataViewMasterBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // The root must be a LinearLayout; any other type fails here with ClassCastException before
      // any id is checked.
      LinearLayout mainDataView = (LinearLayout) rootView;

      // Lookups run in this order, and the first missing view stops the rest. For example, if
      // newCluesNumTxt exists but newCluesThanBeforeNumTxt does not, the break leaves id at
      // R.id.newCluesThanBeforeNumTxt, the seven later lookups never run, and that name ends up in
      // the message.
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

      // Reached only when all nine lookups returned non-null views.
      return new LayoutDataViewMasterBinding((LinearLayout) rootView, mainDataView, newCluesNumTxt,
          newCluesThanBeforeNumTxt, newCluesTitleTxt, newConsumersNumTxt,
          newConsumersThanBeforeNumTxt, newConsumersTitleTxt, newVisitorsNumTxt,
          newVisitorsThanBeforeNumTxt, newVisitorsTitleTxt);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Runs only after the labelled block is left by a break, which means after a failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
