/*
 * Gives typed access to the nine child views of the card template layout plus its root. The
 * inflate overloads create the layout and delegate to bind, which can also be called on an
 * existing root. bind finds the children by id in a fixed order and passes them with the root to
 * the private constructor. It stops at the first absent view with a NullPointerException naming
 * it, so each field of a returned instance is set.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;
import com.melrerel.module_common.view.TitleView;

public final class ActivityCardTemplateLayoutBinding implements ViewBinding {
  /**
   * The same view passed to bind; getRoot is the only way callers reach it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioGroup categoryRadioGroup;

  @NonNull
  public final ImageView ivTemplate;

  @NonNull
  public final LinearLayout llSubmit;

  @NonNull
  public final RadioButton templateA;

  @NonNull
  public final RadioButton templateB;

  @NonNull
  public final RadioButton templateC;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvSubmitText;

  /**
   * Private so that an instance exists only after bind has found every view.
   */
  private ActivityCardTemplateLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioGroup categoryRadioGroup, @NonNull ImageView ivTemplate,
      @NonNull LinearLayout llSubmit, @NonNull RadioButton templateA,
      @NonNull RadioButton templateB, @NonNull RadioButton templateC,
      @NonNull TitleView titleView, @NonNull TextView tvSubmit, @NonNull TextView tvSubmitText) {
    this.rootView = rootView;
    this.categoryRadioGroup = categoryRadioGroup;
    this.ivTemplate = ivTemplate;
    this.llSubmit = llSubmit;
    this.templateA = templateA;
    this.templateB = templateB;
    this.templateC = templateC;
    this.titleView = titleView;
    this.tvSubmit = tvSubmit;
    this.tvSubmitText = tvSubmitText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardTemplateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardTemplateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so inflate returns the layout root; attaching, when requested,
    // happens on the next lines.
    View root = inflater.inflate(R.layout.activity_card_template_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardTemplateLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      // The first missing view in this order is the one reported; later ones are not checked.
      id = R.id.categoryRadioGroup;
      RadioGroup categoryRadioGroup = rootView.findViewById(id);
      if (categoryRadioGroup == null) {
        break missingId;
      }

      id = R.id.iv_template;
      ImageView ivTemplate = rootView.findViewById(id);
      if (ivTemplate == null) {
        break missingId;
      }

      id = R.id.ll_submit;
      LinearLayout llSubmit = rootView.findViewById(id);
      if (llSubmit == null) {
        break missingId;
      }

      // The three buttons are looked up from rootView directly, not through categoryRadioGroup, so
      // binding needs only each id to exist somewhere under the root.
      id = R.id.template_a;
      RadioButton templateA = rootView.findViewById(id);
      if (templateA == null) {
        break missingId;
      }

      id = R.id.template_b;
      RadioButton templateB = rootView.findViewById(id);
      if (templateB == null) {
        break missingId;
      }

      id = R.id.template_c;
      RadioButton templateC = rootView.findViewById(id);
      if (templateC == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // findViewById's result is cast to TextView on assignment. A view of an unrelated class
      // under this id throws ClassCastException rather than reaching the missing-view path.
      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_submit_text;
      TextView tvSubmitText = rootView.findViewById(id);
      if (tvSubmitText == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new ActivityCardTemplateLayoutBinding((ConstraintLayout) rootView, categoryRadioGroup,
          ivTemplate, llSubmit, templateA, templateB, templateC, titleView, tvSubmit,
          tvSubmitText);
    }
    // getResourceName supplies the readable id for the message and throws
    // Resources.NotFoundException for an id with no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
