/*
 * Binds the base info layout, a LinearLayout root holding EditTexts, ImageViews, row containers
 * and text views, to 34 public final fields. Either inflate overload inflates the layout and
 * passes the fresh tree to bind, and bind can also be called on a tree that is already inflated.
 * bind looks up every view in declaration order and builds the instance only when all of them are
 * present. Otherwise it throws an exception that names the first absent ID, so no partly filled
 * binding is ever returned.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;
import com.melrerel.module_common.view.MediumBoldTextView;
import com.melrerel.module_common.view.TitleView;

public final class ActivityBaseInfoLayoutBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it is the argument to bind cast to LinearLayout, not the result of a
   * lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etAddressDetail;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPosition;

  @NonNull
  public final EditText etWeChatId;

  @NonNull
  public final ImageView ivAddress;

  @NonNull
  public final ImageView ivAvater;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final LinearLayout llAvater;

  @NonNull
  public final LinearLayout llQrCode;

  /**
   * Each of the seven RelativeLayout fields from here to rlWeChatId has its own lookup, so each
   * one must carry its own ID in the layout.
   */
  @NonNull
  public final RelativeLayout rlAddress;

  @NonNull
  public final RelativeLayout rlAddressDetail;

  @NonNull
  public final RelativeLayout rlEmail;

  @NonNull
  public final RelativeLayout rlName;

  @NonNull
  public final RelativeLayout rlPhone;

  @NonNull
  public final RelativeLayout rlPosition;

  @NonNull
  public final RelativeLayout rlWeChatId;

  @NonNull
  public final TitleView titleView;

  /**
   * From here the fields alternate between MediumBoldTextView and plain TextView. Each lookup
   * assigns to the declared class, so the view under each ID must be that class or a subclass.
   */
  @NonNull
  public final MediumBoldTextView tvAddress;

  @NonNull
  public final TextView tvAddressContent;

  @NonNull
  public final MediumBoldTextView tvAvater;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final MediumBoldTextView tvEmail;

  @NonNull
  public final TextView tvEmailNum;

  @NonNull
  public final MediumBoldTextView tvName;

  @NonNull
  public final TextView tvNameNum;

  @NonNull
  public final MediumBoldTextView tvPhone;

  @NonNull
  public final MediumBoldTextView tvPosition;

  @NonNull
  public final TextView tvPositionNum;

  @NonNull
  public final MediumBoldTextView tvQrCode;

  @NonNull
  public final TextView tvWeChatIDNum;

  @NonNull
  public final MediumBoldTextView tvWeChatId;

  /**
   * Declared as a plain View, so a view of any class under this ID satisfies the binding and no
   * cast can fail for it.
   */
  @NonNull
  public final View vMiddleLine;

  /**
   * Private constructor taking the root and then the 34 views in field order; bind calls it only
   * after every lookup has returned non-null.
   */
  private ActivityBaseInfoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etAddressDetail, @NonNull EditText etEmail, @NonNull EditText etName,
      @NonNull EditText etPhone, @NonNull EditText etPosition, @NonNull EditText etWeChatId,
      @NonNull ImageView ivAddress, @NonNull ImageView ivAvater, @NonNull ImageView ivQrCode,
      @NonNull LinearLayout llAvater, @NonNull LinearLayout llQrCode,
      @NonNull RelativeLayout rlAddress, @NonNull RelativeLayout rlAddressDetail,
      @NonNull RelativeLayout rlEmail, @NonNull RelativeLayout rlName,
      @NonNull RelativeLayout rlPhone, @NonNull RelativeLayout rlPosition,
      @NonNull RelativeLayout rlWeChatId, @NonNull TitleView titleView,
      @NonNull MediumBoldTextView tvAddress, @NonNull TextView tvAddressContent,
      @NonNull MediumBoldTextView tvAvater, @NonNull TextView tvCompany,
      @NonNull MediumBoldTextView tvEmail, @NonNull TextView tvEmailNum,
      @NonNull MediumBoldTextView tvName, @NonNull TextView tvNameNum,
      @NonNull MediumBoldTextView tvPhone, @NonNull MediumBoldTextView tvPosition,
      @NonNull TextView tvPositionNum, @NonNull MediumBoldTextView tvQrCode,
      @NonNull TextView tvWeChatIDNum, @NonNull MediumBoldTextView tvWeChatId,
      @NonNull View vMiddleLine) {
    this.rootView = rootView;
    this.etAddressDetail = etAddressDetail;
    this.etEmail = etEmail;
    this.etName = etName;
    this.etPhone = etPhone;
    this.etPosition = etPosition;
    this.etWeChatId = etWeChatId;
    this.ivAddress = ivAddress;
    this.ivAvater = ivAvater;
    this.ivQrCode = ivQrCode;
    this.llAvater = llAvater;
    this.llQrCode = llQrCode;
    this.rlAddress = rlAddress;
    this.rlAddressDetail = rlAddressDetail;
    this.rlEmail = rlEmail;
    this.rlName = rlName;
    this.rlPhone = rlPhone;
    this.rlPosition = rlPosition;
    this.rlWeChatId = rlWeChatId;
    this.titleView = titleView;
    this.tvAddress = tvAddress;
    this.tvAddressContent = tvAddressContent;
    this.tvAvater = tvAvater;
    this.tvCompany = tvCompany;
    this.tvEmail = tvEmail;
    this.tvEmailNum = tvEmailNum;
    this.tvName = tvName;
    this.tvNameNum = tvNameNum;
    this.tvPhone = tvPhone;
    this.tvPosition = tvPosition;
    this.tvPositionNum = tvPositionNum;
    this.tvQrCode = tvQrCode;
    this.tvWeChatIDNum = tvWeChatIDNum;
    this.tvWeChatId = tvWeChatId;
    this.vMiddleLine = vMiddleLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrows ViewBinding's View return type to LinearLayout, so callers need no cast to use
    // layout-specific methods.
    return rootView;
  }

  @NonNull
  public static ActivityBaseInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params from XML are not generated; to place the view in
    // a container, use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root itself. When attachment is
    // requested, a plain addView appends the root as the last child of parent.
    View root = inflater.inflate(R.layout.activity_base_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseInfoLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the first missing view can be reported by name.
    int id;
    missingId: {
      // Example: with et_address_detail present but et_email and et_name both absent, the block is
      // left at the second lookup and only et_email is reported.
      id = R.id.et_address_detail;
      EditText etAddressDetail = rootView.findViewById(id);
      if (etAddressDetail == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_position;
      EditText etPosition = rootView.findViewById(id);
      if (etPosition == null) {
        break missingId;
      }

      id = R.id.et_weChatId;
      EditText etWeChatId = rootView.findViewById(id);
      if (etWeChatId == null) {
        break missingId;
      }

      id = R.id.iv_address;
      ImageView ivAddress = rootView.findViewById(id);
      if (ivAddress == null) {
        break missingId;
      }

      id = com.haibin.calendarview.R.id.iv_avater;
      ImageView ivAvater = rootView.findViewById(id);
      if (ivAvater == null) {
        break missingId;
      }

      id = R.id.ivQrCode;
      ImageView ivQrCode = rootView.findViewById(id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.ll_avater;
      LinearLayout llAvater = rootView.findViewById(id);
      if (llAvater == null) {
        break missingId;
      }

      id = R.id.llQrCode;
      LinearLayout llQrCode = rootView.findViewById(id);
      if (llQrCode == null) {
        break missingId;
      }

      id = R.id.rl_address;
      RelativeLayout rlAddress = rootView.findViewById(id);
      if (rlAddress == null) {
        break missingId;
      }

      id = R.id.rl_address_detail;
      RelativeLayout rlAddressDetail = rootView.findViewById(id);
      if (rlAddressDetail == null) {
        break missingId;
      }

      id = R.id.rl_email;
      RelativeLayout rlEmail = rootView.findViewById(id);
      if (rlEmail == null) {
        break missingId;
      }

      id = R.id.rl_name;
      RelativeLayout rlName = rootView.findViewById(id);
      if (rlName == null) {
        break missingId;
      }

      id = R.id.rl_phone;
      RelativeLayout rlPhone = rootView.findViewById(id);
      if (rlPhone == null) {
        break missingId;
      }

      id = R.id.rl_position;
      RelativeLayout rlPosition = rootView.findViewById(id);
      if (rlPosition == null) {
        break missingId;
      }

      id = R.id.rl_weChatId;
      RelativeLayout rlWeChatId = rootView.findViewById(id);
      if (rlWeChatId == null) {
        break missingId;
      }

      // A view with this ID but not a TitleView throws ClassCastException at the assignment,
      // because findViewById is generic; the null check is never reached.
      id = R.id.titleView;
      TitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_address;
      MediumBoldTextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvAddressContent;
      TextView tvAddressContent = rootView.findViewById(id);
      if (tvAddressContent == null) {
        break missingId;
      }

      id = R.id.tv_avater;
      MediumBoldTextView tvAvater = rootView.findViewById(id);
      if (tvAvater == null) {
        break missingId;
      }

      id = R.id.tvCompany;
      TextView tvCompany = rootView.findViewById(id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tv_email;
      MediumBoldTextView tvEmail = rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvEmailNum;
      TextView tvEmailNum = rootView.findViewById(id);
      if (tvEmailNum == null) {
        break missingId;
      }

      id = com.haibin.calendarview.R.id.tv_name;
      MediumBoldTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNameNum;
      TextView tvNameNum = rootView.findViewById(id);
      if (tvNameNum == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      MediumBoldTextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = com.haibin.calendarview.R.id.tv_position;
      MediumBoldTextView tvPosition = rootView.findViewById(id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tvPositionNum;
      TextView tvPositionNum = rootView.findViewById(id);
      if (tvPositionNum == null) {
        break missingId;
      }

      id = R.id.tv_qrCode;
      MediumBoldTextView tvQrCode = rootView.findViewById(id);
      if (tvQrCode == null) {
        break missingId;
      }

      id = R.id.tvWeChatIDNum;
      TextView tvWeChatIDNum = rootView.findViewById(id);
      if (tvWeChatIDNum == null) {
        break missingId;
      }

      id = R.id.tv_weChatId;
      MediumBoldTextView tvWeChatId = rootView.findViewById(id);
      if (tvWeChatId == null) {
        break missingId;
      }

      // Last lookup; once it passes, every one of the 34 locals is non-null, so the constructor
      // below never receives null.
      id = R.id.v_middle_line;
      View vMiddleLine = rootView.findViewById(id);
      if (vMiddleLine == null) {
        break missingId;
      }

      // The cast applies to the original argument, so a root that is not a LinearLayout fails here
      // with ClassCastException even though every child was found.
      return new ActivityBaseInfoLayoutBinding((LinearLayout) rootView, etAddressDetail, etEmail,
          etName, etPhone, etPosition, etWeChatId, ivAddress, ivAvater, ivQrCode, llAvater,
          llQrCode, rlAddress, rlAddressDetail, rlEmail, rlName, rlPhone, rlPosition, rlWeChatId,
          titleView, tvAddress, tvAddressContent, tvAvater, tvCompany, tvEmail, tvEmailNum, tvName,
          tvNameNum, tvPhone, tvPosition, tvPositionNum, tvQrCode, tvWeChatIDNum, tvWeChatId,
          vMiddleLine);
    }
    // id still holds the last ID tried, and getResourceName turns it into a full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind never receive a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
