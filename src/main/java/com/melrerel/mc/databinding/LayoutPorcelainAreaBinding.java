/*
 * Binds the porcelain area layout: six ConstraintLayout sections, one GridLayout, and six
 * icon/title pairs numbered 0 to 5, all under a ConstraintLayout root. Callers get an instance
 * from inflate, which builds the tree and delegates to bind, or call bind directly on a tree they
 * already have. bind searches the tree for all nineteen children in a fixed order. It either
 * returns a fully populated binding or throws a NullPointerException naming the first missing id,
 * so no field of a returned instance is null. The fields are final and are set once in the private
 * constructor.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class LayoutPorcelainAreaBinding implements ViewBinding {
  /**
   * Root of the inflated layout, reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout brochureArea;

  @NonNull
  public final ConstraintLayout cardArea;

  @NonNull
  public final ConstraintLayout caseArea;

  @NonNull
  public final ConstraintLayout filesArea;

  @NonNull
  public final ConstraintLayout formArea;

  /**
   * itemIcon0 to itemIcon5 pair by index with itemTitle0 to itemTitle5. They are bound from ids of
   * the form itemIcon_N and itemTitle_N.
   */
  @NonNull
  public final ImageView itemIcon0;

  @NonNull
  public final ImageView itemIcon1;

  @NonNull
  public final ImageView itemIcon2;

  @NonNull
  public final ImageView itemIcon3;

  @NonNull
  public final ImageView itemIcon4;

  @NonNull
  public final ImageView itemIcon5;

  @NonNull
  public final TextView itemTitle0;

  @NonNull
  public final TextView itemTitle1;

  @NonNull
  public final TextView itemTitle2;

  @NonNull
  public final TextView itemTitle3;

  @NonNull
  public final TextView itemTitle4;

  @NonNull
  public final TextView itemTitle5;

  /**
   * This GridLayout is a child found by id and is a different view from the root that getRoot
   * returns.
   */
  @NonNull
  public final GridLayout porcelainArea;

  @NonNull
  public final ConstraintLayout webArea;

  private LayoutPorcelainAreaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout brochureArea, @NonNull ConstraintLayout cardArea,
      @NonNull ConstraintLayout caseArea, @NonNull ConstraintLayout filesArea,
      @NonNull ConstraintLayout formArea, @NonNull ImageView itemIcon0,
      @NonNull ImageView itemIcon1, @NonNull ImageView itemIcon2, @NonNull ImageView itemIcon3,
      @NonNull ImageView itemIcon4, @NonNull ImageView itemIcon5, @NonNull TextView itemTitle0,
      @NonNull TextView itemTitle1, @NonNull TextView itemTitle2, @NonNull TextView itemTitle3,
      @NonNull TextView itemTitle4, @NonNull TextView itemTitle5, @NonNull GridLayout porcelainArea,
      @NonNull ConstraintLayout webArea) {
    this.rootView = rootView;
    this.brochureArea = brochureArea;
    this.cardArea = cardArea;
    this.caseArea = caseArea;
    this.filesArea = filesArea;
    this.formArea = formArea;
    this.itemIcon0 = itemIcon0;
    this.itemIcon1 = itemIcon1;
    this.itemIcon2 = itemIcon2;
    this.itemIcon3 = itemIcon3;
    this.itemIcon4 = itemIcon4;
    this.itemIcon5 = itemIcon5;
    this.itemTitle0 = itemTitle0;
    this.itemTitle1 = itemTitle1;
    this.itemTitle2 = itemTitle2;
    this.itemTitle3 = itemTitle3;
    this.itemTitle4 = itemTitle4;
    this.itemTitle5 = itemTitle5;
    this.porcelainArea = porcelainArea;
    this.webArea = webArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPorcelainAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent, so the root's layout params are not taken from any container
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPorcelainAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach set to false lets parent supply layout params while the
    // actual add stays under this method's control. Passing attachToParent true therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_porcelain_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPorcelainAreaBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // id is written before every lookup so a break leaves it holding the failing id. For
      // example, if itemIcon_3 is missing, brochureArea through itemIcon_2 succeed, the break
      // fires with id equal to R.id.itemIcon_3, and the message names that resource.
      id = R.id.brochureArea;
      ConstraintLayout brochureArea = rootView.findViewById(id);
      if (brochureArea == null) {
        break missingId;
      }

      id = R.id.cardArea;
      ConstraintLayout cardArea = rootView.findViewById(id);
      if (cardArea == null) {
        break missingId;
      }

      id = R.id.caseArea;
      ConstraintLayout caseArea = rootView.findViewById(id);
      if (caseArea == null) {
        break missingId;
      }

      id = R.id.filesArea;
      ConstraintLayout filesArea = rootView.findViewById(id);
      if (filesArea == null) {
        break missingId;
      }

      id = R.id.formArea;
      ConstraintLayout formArea = rootView.findViewById(id);
      if (formArea == null) {
        break missingId;
      }

      // The resource ids carry an underscore (itemIcon_0) while the field names drop it
      // (itemIcon0).
      id = R.id.itemIcon_0;
      ImageView itemIcon0 = rootView.findViewById(id);
      if (itemIcon0 == null) {
        break missingId;
      }

      id = R.id.itemIcon_1;
      ImageView itemIcon1 = rootView.findViewById(id);
      if (itemIcon1 == null) {
        break missingId;
      }

      id = R.id.itemIcon_2;
      ImageView itemIcon2 = rootView.findViewById(id);
      if (itemIcon2 == null) {
        break missingId;
      }

      id = R.id.itemIcon_3;
      ImageView itemIcon3 = rootView.findViewById(id);
      if (itemIcon3 == null) {
        break missingId;
      }

      id = R.id.itemIcon_4;
      ImageView itemIcon4 = rootView.findViewById(id);
      if (itemIcon4 == null) {
        break missingId;
      }

      id = R.id.itemIcon_5;
      ImageView itemIcon5 = rootView.findViewById(id);
      if (itemIcon5 == null) {
        break missingId;
      }

      id = R.id.itemTitle_0;
      TextView itemTitle0 = rootView.findViewById(id);
      if (itemTitle0 == null) {
        break missingId;
      }

      id = R.id.itemTitle_1;
      TextView itemTitle1 = rootView.findViewById(id);
      if (itemTitle1 == null) {
        break missingId;
      }

      id = R.id.itemTitle_2;
      TextView itemTitle2 = rootView.findViewById(id);
      if (itemTitle2 == null) {
        break missingId;
      }

      id = R.id.itemTitle_3;
      TextView itemTitle3 = rootView.findViewById(id);
      if (itemTitle3 == null) {
        break missingId;
      }

      id = R.id.itemTitle_4;
      TextView itemTitle4 = rootView.findViewById(id);
      if (itemTitle4 == null) {
        break missingId;
      }

      id = R.id.itemTitle_5;
      TextView itemTitle5 = rootView.findViewById(id);
      if (itemTitle5 == null) {
        break missingId;
      }

      id = R.id.porcelainArea;
      GridLayout porcelainArea = rootView.findViewById(id);
      if (porcelainArea == null) {
        break missingId;
      }

      id = R.id.webArea;
      ConstraintLayout webArea = rootView.findViewById(id);
      if (webArea == null) {
        break missingId;
      }

      // The root is cast only after all nineteen lookups succeed, so a root that is not a
      // ConstraintLayout fails with ClassCastException, not with the missing-view message.
      return new LayoutPorcelainAreaBinding((ConstraintLayout) rootView, brochureArea, cardArea,
          caseArea, filesArea, formArea, itemIcon0, itemIcon1, itemIcon2, itemIcon3, itemIcon4,
          itemIcon5, itemTitle0, itemTitle1, itemTitle2, itemTitle3, itemTitle4, itemTitle5,
          porcelainArea, webArea);
    }
    // Runs only after a break; the numeric id is turned into its full resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
