/*
 * Holds typed references to the views of one share-list row, so callers can fill the row without
 * repeated lookups. Both inflate overloads end in bind, which finds each child by id under the
 * given root. It stops at the first missing child and throws with that id's resource name;
 * otherwise it builds the object. The root ConstraintLayout is stored twice, in the private field
 * returned by getRoot and in the public rootView field, so both reach the same view. The fields
 * are final and are set once in the private constructor.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class LayoutMyShareListItemBinding implements ViewBinding {
  /**
   * Private reference to the root that getRoot returns; bind passes the same layout here and to
   * the public rootView field.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvFillCount;

  @NonNull
  public final TextView tvForwardCount;

  @NonNull
  public final TextView tvLastShare;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvScannerCount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVisitCount;

  @NonNull
  public final TextView tvVisitDuration;

  @NonNull
  public final TextView tvVisitTimes;

  private LayoutMyShareListItemBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ConstraintLayout rootView, @NonNull TextView tvFillCount,
      @NonNull TextView tvForwardCount, @NonNull TextView tvLastShare,
      @NonNull TextView tvNoData, @NonNull TextView tvScannerCount, @NonNull TextView tvTitle,
      @NonNull TextView tvVisitCount, @NonNull TextView tvVisitDuration,
      @NonNull TextView tvVisitTimes) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
    this.tvFillCount = tvFillCount;
    this.tvForwardCount = tvForwardCount;
    this.tvLastShare = tvLastShare;
    this.tvNoData = tvNoData;
    this.tvScannerCount = tvScannerCount;
    this.tvTitle = tvTitle;
    this.tvVisitCount = tvVisitCount;
    this.tvVisitDuration = tvVisitDuration;
    this.tvVisitTimes = tvVisitTimes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static LayoutMyShareListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyShareListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach fixed to false lets the inflater build layout params for the
    // parent's type without adding the view. Adding happens only in the next step, so parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_my_share_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyShareListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than with the missing-view message.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // Each step sets id before its lookup, so after a break id still names the view that was not
      // found. Lookups run in field order: if both tv_fill_count and tv_forward_count are absent,
      // tv_fill_count is the one reported.
      id = R.id.tv_fill_count;
      TextView tvFillCount = rootView.findViewById(id);
      if (tvFillCount == null) {
        break missingId;
      }

      id = R.id.tv_forward_count;
      TextView tvForwardCount = rootView.findViewById(id);
      if (tvForwardCount == null) {
        break missingId;
      }

      id = R.id.tv_last_share;
      TextView tvLastShare = rootView.findViewById(id);
      if (tvLastShare == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_scanner_count;
      TextView tvScannerCount = rootView.findViewById(id);
      if (tvScannerCount == null) {
        break missingId;
      }

      // This id comes from the io.rong.imkit R class, not the app's own R. The row layout must
      // hold a view with that id, or binding stops here.
      id = io.rong.imkit.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_visit_count;
      TextView tvVisitCount = rootView.findViewById(id);
      if (tvVisitCount == null) {
        break missingId;
      }

      id = R.id.tv_visit_duration;
      TextView tvVisitDuration = rootView.findViewById(id);
      if (tvVisitDuration == null) {
        break missingId;
      }

      id = R.id.tv_visit_times;
      TextView tvVisitTimes = rootView.findViewById(id);
      if (tvVisitTimes == null) {
        break missingId;
      }

      // The same layout object fills both root parameters.
      return new LayoutMyShareListItemBinding(rootLayout, rootLayout, tvFillCount,
          tvForwardCount, tvLastShare, tvNoData, tvScannerCount, tvTitle, tvVisitCount,
          tvVisitDuration, tvVisitTimes);
    }
    // Reached only through a break. getResourceName turns the numeric id into a package:type/name
    // string for the message, and it throws Resources.NotFoundException itself if these resources
    // do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
