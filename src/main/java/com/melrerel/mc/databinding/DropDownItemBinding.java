/*
 * Binds drop_down_item, a LinearLayout root holding a right-arrow image and a title text. inflate
 * builds the tree and passes it to bind. bind finds both children in order, then returns a
 * populated instance or throws a NullPointerException naming the first missing id.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class DropDownItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView rightArrowImg;

  @NonNull
  public final TextView titleTxt;

  private DropDownItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView rightArrowImg,
      @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.rightArrowImg = rightArrowImg;
    this.titleTxt = titleTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DropDownItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DropDownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root is what gets bound; the optional attach follows as a
    // separate step.
    View root = inflater.inflate(R.layout.drop_down_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropDownItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If rightArrowImg is missing, the title lookup is skipped and the error names rightArrowImg.
    missingId: {
      id = R.id.rightArrowImg;
      ImageView rightArrowImg = rootView.findViewById(id);
      if (rightArrowImg == null) {
        break missingId;
      }

      id = R.id.title_txt;
      TextView titleTxt = rootView.findViewById(id);
      if (titleTxt == null) {
        break missingId;
      }

      // Requires a LinearLayout root; passing a view of any other type throws ClassCastException.
      return new DropDownItemBinding((LinearLayout) rootView, rightArrowImg, titleTxt);
    }
    // Converts the failing id into its resource name for the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
