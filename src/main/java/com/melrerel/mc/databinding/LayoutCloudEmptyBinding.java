/*
 * Inflates the cloud empty layout straight into a caller's container and exposes its two
 * ViewStubs. Unlike the item layouts, this class has no detached inflate: the layout is merged
 * into parent, and the binding's root is parent itself. bind then checks both stub IDs in order.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;

/**
 * 云客空数据，加载中，错误显示界面
 */
public final class LayoutCloudEmptyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ViewStub loadingViewStub;

  @NonNull
  public final ViewStub statusViewStub;

  private LayoutCloudEmptyBinding(@NonNull View rootView, @NonNull ViewStub loadingViewStub,
      @NonNull ViewStub statusViewStub) {
    this.rootView = rootView;
    this.loadingViewStub = loadingViewStub;
    this.statusViewStub = statusViewStub;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCloudEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so bind is run on parent, and getRoot later
    // returns the caller's container.
    inflater.inflate(R.layout.layout_cloud_empty, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutCloudEmptyBinding bind(@NonNull View rootView) {
    // Both stubs must be found while they are still in the tree. An inflated ViewStub removes
    // itself from its parent, and after that its ID would no longer be found here.
    int id;
    missingId: {
      id = R.id.loading_view_stub;
      ViewStub loadingViewStub = rootView.findViewById(id);
      if (loadingViewStub == null) {
        break missingId;
      }

      id = R.id.status_view_stub;
      ViewStub statusViewStub = rootView.findViewById(id);
      if (statusViewStub == null) {
        break missingId;
      }

      return new LayoutCloudEmptyBinding(rootView, loadingViewStub, statusViewStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
