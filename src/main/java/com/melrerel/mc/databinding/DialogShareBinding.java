/*
 * Gives callers typed access to the twenty-one child views of the dialog_share layout: five check
 * boxes, two ConstraintLayout sections, four LinearLayout rows, several title and explanation
 * texts, a close image and three plain View dividers. inflate turns the layout into a view tree
 * and hands the root to bind. bind resolves every child by ID in alphabetical ID order, from
 * cb_company to v_title_line, and throws a NullPointerException naming the first ID it cannot
 * find. Only when all twenty-one are found does the private constructor run, so a returned binding
 * never holds a null field.
 */
package com.melrerel.mc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrerel.mc.R;
import com.melrerel.module_common.view.MediumBoldTextView;
import com.google.android.material.checkbox.MaterialCheckBox;

public final class DialogShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox cbCompany;

  @NonNull
  public final MaterialCheckBox cbPhone;

  @NonNull
  public final MaterialCheckBox cbPosition;

  /**
   * Unlike the four MaterialCheckBox fields, this one is declared as a plain CheckBox, so
   * cb_show_chat may be any CheckBox in the layout. The others need MaterialCheckBox or a
   * subclass.
   */
  @NonNull
  public final CheckBox cbShowChat;

  @NonNull
  public final MaterialCheckBox cbWechat;

  @NonNull
  public final ConstraintLayout clCardShow;

  @NonNull
  public final ConstraintLayout clChat;

  @NonNull
  public final ImageView dialogCloseImg;

  @NonNull
  public final MediumBoldTextView dialogTitleTxt;

  @NonNull
  public final LinearLayout llComWxFriend;

  @NonNull
  public final LinearLayout llComWxSns;

  @NonNull
  public final LinearLayout llWxFriend;

  @NonNull
  public final LinearLayout llWxSns;

  @NonNull
  public final TextView tvCardExplain;

  @NonNull
  public final MediumBoldTextView tvCardTitle;

  @NonNull
  public final TextView tvChatExplain;

  @NonNull
  public final MediumBoldTextView tvChatTitle;

  @NonNull
  public final TextView tvShow;

  /**
   * The three divider fields are typed only as View, so the layout may use any view class for
   * these IDs.
   */
  @NonNull
  public final View vCardLine;

  @NonNull
  public final View vChatLine;

  @NonNull
  public final View vTitleLine;

  /**
   * Private, so instances come only from bind, which passes only views it has found.
   */
  private DialogShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox cbCompany, @NonNull MaterialCheckBox cbPhone,
      @NonNull MaterialCheckBox cbPosition, @NonNull CheckBox cbShowChat,
      @NonNull MaterialCheckBox cbWechat, @NonNull ConstraintLayout clCardShow,
      @NonNull ConstraintLayout clChat, @NonNull ImageView dialogCloseImg,
      @NonNull MediumBoldTextView dialogTitleTxt, @NonNull LinearLayout llComWxFriend,
      @NonNull LinearLayout llComWxSns, @NonNull LinearLayout llWxFriend,
      @NonNull LinearLayout llWxSns, @NonNull TextView tvCardExplain,
      @NonNull MediumBoldTextView tvCardTitle, @NonNull TextView tvChatExplain,
      @NonNull MediumBoldTextView tvChatTitle, @NonNull TextView tvShow, @NonNull View vCardLine,
      @NonNull View vChatLine, @NonNull View vTitleLine) {
    this.rootView = rootView;
    this.cbCompany = cbCompany;
    this.cbPhone = cbPhone;
    this.cbPosition = cbPosition;
    this.cbShowChat = cbShowChat;
    this.cbWechat = cbWechat;
    this.clCardShow = clCardShow;
    this.clChat = clChat;
    this.dialogCloseImg = dialogCloseImg;
    this.dialogTitleTxt = dialogTitleTxt;
    this.llComWxFriend = llComWxFriend;
    this.llComWxSns = llComWxSns;
    this.llWxFriend = llWxFriend;
    this.llWxSns = llWxSns;
    this.tvCardExplain = tvCardExplain;
    this.tvCardTitle = tvCardTitle;
    this.tvChatExplain = tvChatExplain;
    this.tvChatTitle = tvChatTitle;
    this.tvShow = tvShow;
    this.vCardLine = vCardLine;
    this.vChatLine = vChatLine;
    this.vTitleLine = vTitleLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout's root, not the parent, is returned. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With twenty-one lookups in sequence, only the first absent ID is reported. For example, if
    // both cb_phone and tv_show were missing, the break fires at cb_phone and the message names
    // it, while tv_show is never checked.
    missingId: {
      id = R.id.cb_company;
      MaterialCheckBox cbCompany = rootView.findViewById(id);
      if (cbCompany == null) {
        break missingId;
      }

      id = R.id.cb_phone;
      MaterialCheckBox cbPhone = rootView.findViewById(id);
      if (cbPhone == null) {
        break missingId;
      }

      id = R.id.cb_position;
      MaterialCheckBox cbPosition = rootView.findViewById(id);
      if (cbPosition == null) {
        break missingId;
      }

      id = R.id.cb_show_chat;
      CheckBox cbShowChat = rootView.findViewById(id);
      if (cbShowChat == null) {
        break missingId;
      }

      id = R.id.cb_wechat;
      MaterialCheckBox cbWechat = rootView.findViewById(id);
      if (cbWechat == null) {
        break missingId;
      }

      id = R.id.cl_card_show;
      ConstraintLayout clCardShow = rootView.findViewById(id);
      if (clCardShow == null) {
        break missingId;
      }

      id = R.id.cl_chat;
      ConstraintLayout clChat = rootView.findViewById(id);
      if (clChat == null) {
        break missingId;
      }

      id = R.id.dialog_close_img;
      ImageView dialogCloseImg = rootView.findViewById(id);
      if (dialogCloseImg == null) {
        break missingId;
      }

      id = R.id.dialog_title_txt;
      // The assignment casts the found view to MediumBoldTextView, so the layout must use that
      // class or a subclass for this ID, or a ClassCastException is thrown. The same holds for
      // tv_card_title and tv_chat_title.
      MediumBoldTextView dialogTitleTxt = rootView.findViewById(id);
      if (dialogTitleTxt == null) {
        break missingId;
      }

      id = R.id.ll_com_wx_friend;
      LinearLayout llComWxFriend = rootView.findViewById(id);
      if (llComWxFriend == null) {
        break missingId;
      }

      id = R.id.ll_com_wx_sns;
      LinearLayout llComWxSns = rootView.findViewById(id);
      if (llComWxSns == null) {
        break missingId;
      }

      id = R.id.ll_wx_friend;
      LinearLayout llWxFriend = rootView.findViewById(id);
      if (llWxFriend == null) {
        break missingId;
      }

      id = R.id.ll_wx_sns;
      LinearLayout llWxSns = rootView.findViewById(id);
      if (llWxSns == null) {
        break missingId;
      }

      id = R.id.tv_card_explain;
      TextView tvCardExplain = rootView.findViewById(id);
      if (tvCardExplain == null) {
        break missingId;
      }

      id = R.id.tv_card_title;
      MediumBoldTextView tvCardTitle = rootView.findViewById(id);
      if (tvCardTitle == null) {
        break missingId;
      }

      id = R.id.tv_chat_explain;
      TextView tvChatExplain = rootView.findViewById(id);
      if (tvChatExplain == null) {
        break missingId;
      }

      id = R.id.tv_chat_title;
      MediumBoldTextView tvChatTitle = rootView.findViewById(id);
      if (tvChatTitle == null) {
        break missingId;
      }

      id = R.id.tv_show;
      TextView tvShow = rootView.findViewById(id);
      if (tvShow == null) {
        break missingId;
      }

      id = R.id.v_card_line;
      View vCardLine = rootView.findViewById(id);
      if (vCardLine == null) {
        break missingId;
      }

      id = R.id.v_chat_line;
      View vChatLine = rootView.findViewById(id);
      if (vChatLine == null) {
        break missingId;
      }

      id = R.id.v_title_line;
      View vTitleLine = rootView.findViewById(id);
      if (vTitleLine == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. Several share a type (four
      // MaterialCheckBoxes, four LinearLayouts, three Views), so swapping two of the same type
      // would still compile but bind the wrong views. The root must be a ConstraintLayout for the
      // cast.
      return new DialogShareBinding((ConstraintLayout) rootView, cbCompany, cbPhone, cbPosition,
          cbShowChat, cbWechat, clCardShow, clChat, dialogCloseImg, dialogTitleTxt, llComWxFriend,
          llComWxSns, llWxFriend, llWxSns, tvCardExplain, tvCardTitle, tvChatExplain, tvChatTitle,
          tvShow, vCardLine, vChatLine, vTitleLine);
    }
    // Builds the message from the full resource name of the ID held when the break fired.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
