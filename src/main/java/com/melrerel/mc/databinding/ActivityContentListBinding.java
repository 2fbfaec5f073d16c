/*
 * Binds the activity_content_list layout, a LinearLayout root holding a fragment frame, a
 * content-type spinner, two image views and a back-navigation row, and exposes them as typed
 * fields. inflate creates the tree and calls bind. bind finds each child by ID and throws a
 * NullPointerException naming the first ID it cannot find, so a returned binding has every field
 * non-null.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

public final class ActivityContentListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentFragment;

  @NonNull
  public final Spinner contentType;

  @NonNull
  public final ImageView editContent;

  @NonNull
  public final LinearLayout goBackLayout;

  @NonNull
  public final ImageView history;

  private ActivityContentListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentFragment, @NonNull Spinner contentType,
      @NonNull ImageView editContent, @NonNull LinearLayout goBackLayout,
      @NonNull ImageView history) {
    this.rootView = rootView;
    this.contentFragment = contentFragment;
    this.contentType = contentType;
    this.editContent = editContent;
    this.goBackLayout = goBackLayout;
    this.history = history;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContentListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching is done separately so
    // bind sees the inflated root itself.
    View root = inflater.inflate(R.layout.activity_content_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContentListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    // Lookups run in field order and id is assigned before each, so after a break it names the
    // view that came back null; with content_type absent, content_fragment was found and the
    // message reports content_type.
    missingId: {
      id = R.id.content_fragment;
      FrameLayout contentFragment = rootView.findViewById(id);
      if (contentFragment == null) {
        break missingId;
      }

      id = R.id.content_type;
      Spinner contentType = rootView.findViewById(id);
      if (contentType == null) {
        break missingId;
      }

      id = R.id.edit_content;
      ImageView editContent = rootView.findViewById(id);
      if (editContent == null) {
        break missingId;
      }

      id = R.id.go_back_layout;
      LinearLayout goBackLayout = rootView.findViewById(id);
      if (goBackLayout == null) {
        break missingId;
      }

      id = R.id.history;
      ImageView history = rootView.findViewById(id);
      if (history == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout whose root is another type throws
      // ClassCastException here.
      return new ActivityContentListBinding((LinearLayout) rootView, contentFragment, contentType,
          editContent, goBackLayout, history);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
