/*
 * Binds a RelativeLayout root holding one EditText and two TextViews. inflate creates the tree and
 * passes it to bind. bind resolves the three children in a fixed order and throws with the
 * resource name of the first one missing, so a binding exists only when all are present.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class ActivityMultiLineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etMultiLine;

  @NonNull
  public final TextView tvCurrentLength;

  @NonNull
  public final TextView tvTextLength;

  /**
   * bind passes the views in the same order it looks them up, which matches the parameter order
   * here.
   */
  private ActivityMultiLineBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etMultiLine, @NonNull TextView tvCurrentLength,
      @NonNull TextView tvTextLength) {
    this.rootView = rootView;
    this.etMultiLine = etMultiLine;
    this.tvCurrentLength = tvCurrentLength;
    this.tvTextLength = tvTextLength;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMultiLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent only for layout params, then attaches by hand if asked. A true
   * attachToParent with a null parent fails at addView.
   */
  @NonNull
  public static ActivityMultiLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_multi_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMultiLineBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // Each constant must match the id declared in this layout exactly. Otherwise findViewById
    // returns null and the exception below names that id.
    missingId: {
      id = R.id.et_multi_line;
      EditText etMultiLine = rootView.findViewById(id);
      if (etMultiLine == null) {
        break missingId;
      }

      id = R.id.tvCurrentLength;
      TextView tvCurrentLength = rootView.findViewById(id);
      if (tvCurrentLength == null) {
        break missingId;
      }

      id = R.id.tv_text_length;
      TextView tvTextLength = rootView.findViewById(id);
      if (tvTextLength == null) {
        break missingId;
      }

      // Unchecked cast of the root: a root that is not a RelativeLayout throws ClassCastException
      // here.
      return new ActivityMultiLineBinding((RelativeLayout) rootView, etMultiLine, tvCurrentLength,
          tvTextLength);
    }
    // Example: if et_multi_line exists but tvCurrentLength does not, id holds R.id.tvCurrentLength
    // at the break, and that is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
