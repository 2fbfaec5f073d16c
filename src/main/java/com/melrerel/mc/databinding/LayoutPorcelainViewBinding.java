/*
 * Binds a layout whose root is itself a GridLayout, holding six CardViews and twelve TextViews.
 * inflate builds the tree and delegates to bind. bind collects the eighteen children by id in
 * alphabetical field order, and a missing child stops it with a NullPointerException carrying that
 * id's resource name. A returned instance therefore holds a non-null reference in every field, and
 * getRoot returns the GridLayout itself.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class LayoutPorcelainViewBinding implements ViewBinding {
  /**
   * Unlike the other item bindings, the root here is a GridLayout, so getRoot hands back the grid
   * itself.
   */
  @NonNull
  private final GridLayout rootView;

  @NonNull
  public final TextView brochureDescription;

  @NonNull
  public final TextView brochureTitle;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final TextView caseDescription;

  @NonNull
  public final TextView caseTitle;

  @NonNull
  public final TextView filesDescription;

  @NonNull
  public final TextView filesTitle;

  @NonNull
  public final TextView formDescription;

  @NonNull
  public final TextView formTitle;

  @NonNull
  public final TextView itemDescription;

  /**
   * Six CardView fields, porcelainBrochure through porcelainSurvey. findViewById searches all
   * descendants of the root, so they need not be direct children of the grid.
   */
  @NonNull
  public final CardView porcelainBrochure;

  @NonNull
  public final CardView porcelainCard;

  @NonNull
  public final CardView porcelainCase;

  @NonNull
  public final CardView porcelainFiles;

  @NonNull
  public final CardView porcelainForm;

  @NonNull
  public final CardView porcelainSurvey;

  @NonNull
  public final TextView surveyDescription;

  @NonNull
  public final TextView surveyTitle;

  /**
   * The parameter order must match the argument order in bind's return statement. Apart from the
   * root, the parameters are same-typed TextViews or CardViews, so a swap would still compile but
   * would bind the wrong views.
   */
  private LayoutPorcelainViewBinding(@NonNull GridLayout rootView,
      @NonNull TextView brochureDescription, @NonNull TextView brochureTitle,
      @NonNull TextView cardTitle, @NonNull TextView caseDescription, @NonNull TextView caseTitle,
      @NonNull TextView filesDescription, @NonNull TextView filesTitle,
      @NonNull TextView formDescription, @NonNull TextView formTitle,
      @NonNull TextView itemDescription, @NonNull CardView porcelainBrochure,
      @NonNull CardView porcelainCard, @NonNull CardView porcelainCase,
      @NonNull CardView porcelainFiles, @NonNull CardView porcelainForm,
      @NonNull CardView porcelainSurvey, @NonNull TextView surveyDescription,
      @NonNull TextView surveyTitle) {
    this.rootView = rootView;
    this.brochureDescription = brochureDescription;
    this.brochureTitle = brochureTitle;
    this.cardTitle = cardTitle;
    this.caseDescription = caseDescription;
    this.caseTitle = caseTitle;
    this.filesDescription = filesDescription;
    this.filesTitle = filesTitle;
    this.formDescription = formDescription;
    this.formTitle = formTitle;
    this.itemDescription = itemDescription;
    this.porcelainBrochure = porcelainBrochure;
    this.porcelainCard = porcelainCard;
    this.porcelainCase = porcelainCase;
    this.porcelainFiles = porcelainFiles;
    this.porcelainForm = porcelainForm;
    this.porcelainSurvey = porcelainSurvey;
    this.surveyDescription = surveyDescription;
    this.surveyTitle = surveyTitle;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPorcelainViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPorcelainViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, while attaching is done separately below;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_porcelain_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPorcelainViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Each id is stored before its lookup so the failure path can name it. For example, if
      // surveyDescription is absent, the sixteen earlier lookups pass, id holds
      // R.id.surveyDescription, and that name goes into the message.
      id = R.id.brochureDescription;
      TextView brochureDescription = rootView.findViewById(id);
      if (brochureDescription == null) {
        break missingId;
      }

      id = R.id.brochureTitle;
      TextView brochureTitle = rootView.findViewById(id);
      if (brochureTitle == null) {
        break missingId;
      }

      id = R.id.cardTitle;
      TextView cardTitle = rootView.findViewById(id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.caseDescription;
      TextView caseDescription = rootView.findViewById(id);
      if (caseDescription == null) {
        break missingId;
      }

      id = R.id.caseTitle;
      TextView caseTitle = rootView.findViewById(id);
      if (caseTitle == null) {
        break missingId;
      }

      id = R.id.filesDescription;
      TextView filesDescription = rootView.findViewById(id);
      if (filesDescription == null) {
        break missingId;
      }

      id = R.id.filesTitle;
      TextView filesTitle = rootView.findViewById(id);
      if (filesTitle == null) {
        break missingId;
      }

      id = R.id.formDescription;
      TextView formDescription = rootView.findViewById(id);
      if (formDescription == null) {
        break missingId;
      }

      id = R.id.formTitle;
      TextView formTitle = rootView.findViewById(id);
      if (formTitle == null) {
        break missingId;
      }

      id = R.id.itemDescription;
      TextView itemDescription = rootView.findViewById(id);
      if (itemDescription == null) {
        break missingId;
      }

      id = R.id.porcelainBrochure;
      CardView porcelainBrochure = rootView.findViewById(id);
      if (porcelainBrochure == null) {
        break missingId;
      }

      id = R.id.porcelainCard;
      CardView porcelainCard = rootView.findViewById(id);
      if (porcelainCard == null) {
        break missingId;
      }

      id = R.id.porcelainCase;
      CardView porcelainCase = rootView.findViewById(id);
      if (porcelainCase == null) {
        break missingId;
      }

      id = R.id.porcelainFiles;
      CardView porcelainFiles = rootView.findViewById(id);
      if (porcelainFiles == null) {
        break missingId;
      }

      id = R.id.porcelainForm;
      CardView porcelainForm = rootView.findViewById(id);
      if (porcelainForm == null) {
        break missingId;
      }

      id = R.id.porcelainSurvey;
      CardView porcelainSurvey = rootView.findViewById(id);
      if (porcelainSurvey == null) {
        break missingId;
      }

      id = R.id.surveyDescription;
      TextView surveyDescription = rootView.findViewById(id);
      if (surveyDescription == null) {
        break missingId;
      }

      id = R.id.surveyTitle;
      TextView surveyTitle = rootView.findViewById(id);
      if (surveyTitle == null) {
        break missingId;
      }

      // The cast to GridLayout runs only after every lookup passes; a root of another type fails
      // with ClassCastException instead of the missing-view message.
      return new LayoutPorcelainViewBinding((GridLayout) rootView, brochureDescription,
          brochureTitle, cardTitle, caseDescription, caseTitle, filesDescription, filesTitle,
          formDescription, formTitle, itemDescription, porcelainBrochure, porcelainCard,
          porcelainCase, porcelainFiles, porcelainForm, porcelainSurvey, surveyDescription,
          surveyTitle);
    }
    // Reached only via a break; getResourceName maps the failing id to a package:type/name string
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
