/*
 * Binds the activity_customer_detail layout, exposing five action buttons, the pull-to-refresh and
 * nested scroll containers, header images and title, a bottom button row and a divider as typed
 * fields. The root is a CloudStatusConstraintLayout, reachable both from getRoot and from the
 * cevDetail field. inflate builds the tree and hands it to bind, which looks up the other thirteen
 * children by ID in a fixed order and throws a NullPointerException naming the first one missing.
 * Callers can therefore rely on every field being non-null once a binding exists.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;
import com.melrerel.mc.ui.view.status.CloudStatusConstraintLayout;
import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedScrollLayout;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

public final class ActivityCustomerDetailBinding implements ViewBinding {
  @NonNull
  private final CloudStatusConstraintLayout rootView;

  @NonNull
  public final Button btnCustomerCall;

  @NonNull
  public final Button btnCustomerPrivateMsg;

  @NonNull
  public final Button btnCustomerSendContent;

  @NonNull
  public final Button btnCustomerWechat;

  @NonNull
  public final Button btnCustomerWriteFollow;

  @NonNull
  public final CloudStatusConstraintLayout cevDetail;

  @NonNull
  public final QMUIContinuousNestedScrollLayout coordinatorLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDetailBg;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llCustomerBottom;

  @NonNull
  public final QMUIPullRefreshLayout refreshView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Plain View type, so any view class carrying the view_divide_1 ID satisfies the lookup.
   */
  @NonNull
  public final View viewDivide1;

  private ActivityCustomerDetailBinding(@NonNull CloudStatusConstraintLayout rootView,
      @NonNull Button btnCustomerCall, @NonNull Button btnCustomerPrivateMsg,
      @NonNull Button btnCustomerSendContent, @NonNull Button btnCustomerWechat,
      @NonNull Button btnCustomerWriteFollow, @NonNull CloudStatusConstraintLayout cevDetail,
      @NonNull QMUIContinuousNestedScrollLayout coordinatorLayout, @NonNull ImageView ivBack,
      @NonNull ImageView ivDetailBg, @NonNull ImageView ivMore,
      @NonNull LinearLayout llCustomerBottom, @NonNull QMUIPullRefreshLayout refreshView,
      @NonNull TextView tvTitle, @NonNull View viewDivide1) {
    this.rootView = rootView;
    this.btnCustomerCall = btnCustomerCall;
    this.btnCustomerPrivateMsg = btnCustomerPrivateMsg;
    this.btnCustomerSendContent = btnCustomerSendContent;
    this.btnCustomerWechat = btnCustomerWechat;
    this.btnCustomerWriteFollow = btnCustomerWriteFollow;
    this.cevDetail = cevDetail;
    this.coordinatorLayout = coordinatorLayout;
    this.ivBack = ivBack;
    this.ivDetailBg = ivDetailBg;
    this.ivMore = ivMore;
    this.llCustomerBottom = llCustomerBottom;
    this.refreshView = refreshView;
    this.tvTitle = tvTitle;
    this.viewDivide1 = viewDivide1;
  }

  @Override
  @NonNull
  public CloudStatusConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root that bind expects; when
    // attachToParent is true the root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_customer_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomerDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    // id always holds the ID being looked up, so a break leaves it naming the missing view; for
    // example, if refresh_view is missing, the five buttons, coordinator_layout, the three image
    // views and ll_customer_bottom were all found, tvTitle and view_divide_1 are skipped, and the
    // message names refresh_view.
    missingId: {
      id = R.id.btn_customer_call;
      Button btnCustomerCall = rootView.findViewById(id);
      if (btnCustomerCall == null) {
        break missingId;
      }

      id = R.id.btn_customer_private_msg;
      Button btnCustomerPrivateMsg = rootView.findViewById(id);
      if (btnCustomerPrivateMsg == null) {
        break missingId;
      }

      id = R.id.btn_customer_send_content;
      Button btnCustomerSendContent = rootView.findViewById(id);
      if (btnCustomerSendContent == null) {
        break missingId;
      }

      id = R.id.btn_customer_wechat;
      Button btnCustomerWechat = rootView.findViewById(id);
      if (btnCustomerWechat == null) {
        break missingId;
      }

      id = R.id.btn_customer_write_follow;
      Button btnCustomerWriteFollow = rootView.findViewById(id);
      if (btnCustomerWriteFollow == null) {
        break missingId;
      }

      // This step does no lookup and leaves id unchanged; a root of another class throws
      // ClassCastException rather than the missing-view exception.
      CloudStatusConstraintLayout cevDetail = (CloudStatusConstraintLayout) rootView;

      id = R.id.coordinator_layout;
      QMUIContinuousNestedScrollLayout coordinatorLayout = rootView.findViewById(id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_detail_bg;
      ImageView ivDetailBg = rootView.findViewById(id);
      if (ivDetailBg == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ll_customer_bottom;
      LinearLayout llCustomerBottom = rootView.findViewById(id);
      if (llCustomerBottom == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      QMUIPullRefreshLayout refreshView = rootView.findViewById(id);
      if (refreshView == null) {
        break missingId;
      }

      // Looks up R.id.tvTitle, spelled in camel case unlike the other IDs here; the layout must
      // use that exact ID.
      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_divide_1;
      View viewDivide1 = rootView.findViewById(id);
      if (viewDivide1 == null) {
        break missingId;
      }

      return new ActivityCustomerDetailBinding((CloudStatusConstraintLayout) rootView,
          btnCustomerCall, btnCustomerPrivateMsg, btnCustomerSendContent, btnCustomerWechat,
          btnCustomerWriteFollow, cevDetail, coordinatorLayout, ivBack, ivDetailBg, ivMore,
          llCustomerBottom, refreshView, tvTitle, viewDivide1);
    }
    // getResourceName gives the full resource name of the stored ID, used in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
