/*
 * Binds the poster screen: a CloudStatusConstraintLayout root holding an ImageView, a
 * RecyclerView, three MediumBoldTextView labels, four plain Views and a ViewPager. inflate reads
 * R.layout.fragment_poster_layout and hands the root to bind. bind resolves ten child IDs in
 * order, casting the root along the way, and returns a binding only when all are present. The root
 * is reachable through getRoot and through the public rootView field, which hold the same object.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.melrerel.mc.R;
import com.melrerel.mc.ui.view.status.CloudStatusConstraintLayout;
import com.melrerel.module_common.view.MediumBoldTextView;

public final class FragmentPosterLayoutBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; the public rootView field refers to the same instance.
   */
  @NonNull
  private final CloudStatusConstraintLayout rootView_;

  @NonNull
  public final ImageView ivMoreSubType;

  @NonNull
  public final RecyclerView rcSubType;

  @NonNull
  public final CloudStatusConstraintLayout rootView;

  /**
   * The three MediumBoldTextView fields and the three vSelectedLine views share name stems, but
   * bind sets up no relation between a label and its line view.
   */
  @NonNull
  public final MediumBoldTextView tvCompanyPoster;

  @NonNull
  public final MediumBoldTextView tvHotPoster;

  @NonNull
  public final MediumBoldTextView tvPersonalPoster;

  /**
   * These four fields are typed as plain View, so any widget class under their IDs passes bind
   * without a cast error.
   */
  @NonNull
  public final View vMiddleLine;

  @NonNull
  public final View vSelectedLineCompany;

  @NonNull
  public final View vSelectedLineHot;

  @NonNull
  public final View vSelectedLinePersonal;

  /**
   * A androidx.viewpager ViewPager; bind only finds it and attaches no adapter, so it shows no
   * pages until the caller sets one.
   */
  @NonNull
  public final ViewPager vpPosters;

  /**
   * Twelve arguments in the order bind passes them. The first and fourth are the same root object,
   * and several adjacent parameters share a type, so reordering them would mix up fields without a
   * compile error.
   */
  private FragmentPosterLayoutBinding(@NonNull CloudStatusConstraintLayout rootView_,
      @NonNull ImageView ivMoreSubType, @NonNull RecyclerView rcSubType,
      @NonNull CloudStatusConstraintLayout rootView, @NonNull MediumBoldTextView tvCompanyPoster,
      @NonNull MediumBoldTextView tvHotPoster, @NonNull MediumBoldTextView tvPersonalPoster,
      @NonNull View vMiddleLine, @NonNull View vSelectedLineCompany, @NonNull View vSelectedLineHot,
      @NonNull View vSelectedLinePersonal, @NonNull ViewPager vpPosters) {
    this.rootView_ = rootView_;
    this.ivMoreSubType = ivMoreSubType;
    this.rcSubType = rcSubType;
    this.rootView = rootView;
    this.tvCompanyPoster = tvCompanyPoster;
    this.tvHotPoster = tvHotPoster;
    this.tvPersonalPoster = tvPersonalPoster;
    this.vMiddleLine = vMiddleLine;
    this.vSelectedLineCompany = vSelectedLineCompany;
    this.vSelectedLineHot = vSelectedLineHot;
    this.vSelectedLinePersonal = vSelectedLinePersonal;
    this.vpPosters = vpPosters;
  }

  @Override
  @NonNull
  public CloudStatusConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentPosterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent layout params; the caller is responsible for adding
    // getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPosterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView rather than by the inflater, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_poster_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPosterLayoutBinding bind(@NonNull View rootView) {
    // Records each attempted ID. If tv_hot_poster is missing, iv_more_sub_type, rc_sub_type, the
    // root cast and tv_company_poster have all succeeded. id is then R.id.tv_hot_poster at the
    // break, and the remaining six IDs are not searched.
    int id;
    missingId: {
      id = R.id.iv_more_sub_type;
      ImageView ivMoreSubType = rootView.findViewById(id);
      if (ivMoreSubType == null) {
        break missingId;
      }

      id = R.id.rc_sub_type;
      RecyclerView rcSubType = rootView.findViewById(id);
      if (rcSubType == null) {
        break missingId;
      }

      // The cast runs after the first two lookups and before the text views, so a root of the
      // wrong type fails with ClassCastException only once iv_more_sub_type and rc_sub_type were
      // found.
      CloudStatusConstraintLayout rootView_ = (CloudStatusConstraintLayout) rootView;

      id = R.id.tv_company_poster;
      MediumBoldTextView tvCompanyPoster = rootView.findViewById(id);
      if (tvCompanyPoster == null) {
        break missingId;
      }

      id = R.id.tv_hot_poster;
      MediumBoldTextView tvHotPoster = rootView.findViewById(id);
      if (tvHotPoster == null) {
        break missingId;
      }

      id = R.id.tv_personal_poster;
      MediumBoldTextView tvPersonalPoster = rootView.findViewById(id);
      if (tvPersonalPoster == null) {
        break missingId;
      }

      id = R.id.v_middle_line;
      View vMiddleLine = rootView.findViewById(id);
      if (vMiddleLine == null) {
        break missingId;
      }

      id = R.id.v_selected_line_company;
      View vSelectedLineCompany = rootView.findViewById(id);
      if (vSelectedLineCompany == null) {
        break missingId;
      }

      id = R.id.v_selected_line_hot;
      View vSelectedLineHot = rootView.findViewById(id);
      if (vSelectedLineHot == null) {
        break missingId;
      }

      id = R.id.v_selected_line_personal;
      View vSelectedLinePersonal = rootView.findViewById(id);
      if (vSelectedLinePersonal == null) {
        break missingId;
      }

      id = R.id.vp_posters;
      ViewPager vpPosters = rootView.findViewById(id);
      if (vpPosters == null) {
        break missingId;
      }

      // The cast argument goes first and rootView_ fourth; both name the same view, so getRoot()
      // == rootView holds.
      return new FragmentPosterLayoutBinding((CloudStatusConstraintLayout) rootView, ivMoreSubType,
          rcSubType, rootView_, tvCompanyPoster, tvHotPoster, tvPersonalPoster, vMiddleLine,
          vSelectedLineCompany, vSelectedLineHot, vSelectedLinePersonal, vpPosters);
    }
    // getResourceName converts the failing ID into its package:type/name string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
