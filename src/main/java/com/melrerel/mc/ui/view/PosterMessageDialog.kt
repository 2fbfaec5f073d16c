/*
 * Bottom-sheet dialog where the user picks what goes on a poster, and hands those choices to a
 * caller through an Onclick listener. The view state lives in plain fields; setParams loads them,
 * and showMessage repaints the layout from them and re-binds the click handlers. Clicks on the
 * rows change the fields and their icons directly. The confirm button reports the whole state
 * through onMessageSureClick. The visitor picker dismisses the dialog and reports the same state
 * through onGetVisitor, so the caller can pass it back through setParams after a visitor is
 * chosen.
 */
package com.melrerel.mc.ui.view

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.melrerel.mc.R
import com.melrerel.mc.modules.CustomerList
import com.melrerel.module_common.view.MediumBoldTextView

/**
 * The dialog has two tabs. The personal tab shows a logo toggle, a QR toggle and three exclusive
 * message types. The visitor tab shows a QR toggle, two exclusive object types and a visitor
 * picker.
 */
class PosterMessageDialog(var mContext: Context) : BaseBottomDialog(mContext) {

    /**
     * Stays null until listner is called. While it is null, the confirm and visitor-picker clicks
     * do nothing, so the dialog never dismisses itself through them.
     */
    private var onclick: Onclick? = null
    /**
     * Personal message types "1" to "3" match the three type rows; "4" means the selected row was
     * clicked again and nothing is selected.
     */
    private val PERSIONAL_MESSAGE_TYPE_1 = "1"
    private val PERSIONAL_MESSAGE_TYPE_2 = "2"
    private val PERSIONAL_MESSAGE_TYPE_3 = "3"
    private val PERSIONAL_MESSAGE_TYPE_4 = "4" //选中取消
    /**
     * Visitor types "5" and "6" match the two visitor rows; "7" means the user cleared the
     * selection.
     */
    private val VISITOR_MESSAGE_TYPE_1 = "5"
    private val VISITOR_MESSAGE_TYPE_2 = "6"
    private val VISITOR_MESSAGE_TYPE_3 = "7"//选中取消

    /**
     * true shows the personal tab and false the visitor tab. The tab also decides which validation
     * the confirm button applies.
     */
    private var isShowPersionalInfo = true
    private var isShowCompanyLogo = true
    private var isShowPersionalQR = true
    /**
     * Starts on the first type, so a fresh dialog shows row 1 as selected.
     */
    private var persionalMessageType = PERSIONAL_MESSAGE_TYPE_1

    /**
     * Starts on the first visitor type. With no visitor chosen, confirming on the visitor tab is
     * therefore refused until the user picks a visitor or clears the type.
     */
    private var visitorMessageType = VISITOR_MESSAGE_TYPE_1
    private var isShowVisitorQR = false
    /**
     * The visitor the caller passed in through setParams. Its wechatNickname fills the picker
     * label.
     */
    private var visitorMessage:CustomerList? = null


    override fun onCreate() {
        // The layout must be set before any findViewById call here or in showMessage.
        setContentView(R.layout.layout_poster_detail_text_show)

        findViewById<MediumBoldTextView>(R.id.tv_message_title_persional).setOnClickListener {
            isShowPersionalInfo = true
            showMessage(context)
        }
        findViewById<MediumBoldTextView>(R.id.tv_message_title_visitor).setOnClickListener {
            isShowPersionalInfo = false
            showMessage(context)
        }
        findViewById<ImageView>(R.id.iv_message_title_cancel).setOnClickListener {
            dismiss()
        }

        // Confirm is refused only on the visitor tab when a visitor type is still selected ("5" or
        // "6") and no visitor is set. Example: tab visitor, type "6", visitor null shows a toast
        // saying that no visitor was chosen; type "7" with a null visitor passes through.
        findViewById<MediumBoldTextView>(R.id.tv_popup_sure).setOnClickListener {
            if (!isShowPersionalInfo && visitorMessageType != VISITOR_MESSAGE_TYPE_3 &&visitorMessage== null){
                Toast.makeText(mContext,"未选择访客",Toast.LENGTH_LONG).show()
            }else{
                if (onclick != null) {
                    // Sends every field, including those of the hidden tab, so the caller gets the
                    // full state whichever tab is active.
                    onclick!!.onMessageSureClick(isShowPersionalInfo,isShowCompanyLogo, isShowPersionalQR, persionalMessageType,isShowVisitorQR,visitorMessageType,visitorMessage)
                    dismiss()
                }
            }
        }
        // Draws the tab chosen by the initial or setParams-supplied isShowPersionalInfo.
        showMessage(context)
    }

    /**
     * Repaints the active tab from the fields and binds that tab's row listeners.
     * setOnClickListener replaces any earlier listener, so calling this again on each tab switch
     * does not stack handlers.
     */
    private fun showMessage(context: Context) {
        // Highlights the chosen title with one color and setPaintSize(1f), dims the other with
        // setPaintSize(0f), and shows only the matching info panel.
        if (isShowPersionalInfo) {
            //标题样式
            findViewById<MediumBoldTextView>(R.id.tv_message_title_persional).setTextColor(ContextCompat.getColor(context, R.color.black_141E34))
            findViewById<MediumBoldTextView>(R.id.tv_message_title_persional).setPaintSize(1f)
            findViewById<MediumBoldTextView>(R.id.tv_message_title_visitor).setTextColor(ContextCompat.getColor(context, R.color.gray_9DA1AA))
            findViewById<MediumBoldTextView>(R.id.tv_message_title_visitor).setPaintSize(0f)
            findViewById<ConstraintLayout>(R.id.cl_persional_info).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.cl_visitor_info).visibility = View.GONE
            //是否展示企业logo
            if (isShowCompanyLogo) {
                findViewById<ImageView>(R.id.iv_message_company_logo_show).background = context.getDrawable(R.drawable.icon_show)
            } else {
                findViewById<ImageView>(R.id.iv_message_company_logo_show).background = context.getDrawable(R.drawable.icon_unshow)
            }
            // Each tap flips the flag and swaps the icon in place, without a full repaint.
            findViewById<ConstraintLayout>(R.id.cl_message_company_logo).setOnClickListener {
                isShowCompanyLogo = !isShowCompanyLogo
                if (isShowCompanyLogo) {
                    findViewById<ImageView>(R.id.iv_message_company_logo_show).background = context.getDrawable(R.drawable.icon_show)
                } else {
                    findViewById<ImageView>(R.id.iv_message_company_logo_show).background = context.getDrawable(R.drawable.icon_unshow)
                }
            }
            //是否展示二维码
            if (isShowPersionalQR) {
                findViewById<ImageView>(R.id.iv_message_qr_show).background = context.getDrawable(R.drawable.icon_show)
            } else {
                findViewById<ImageView>(R.id.iv_message_qr_show).background = context.getDrawable(R.drawable.icon_unshow)

            }
            findViewById<ConstraintLayout>(R.id.cl_message_qr).setOnClickListener {
                isShowPersionalQR = !isShowPersionalQR
                if (isShowPersionalQR) {
                    findViewById<ImageView>(R.id.iv_message_qr_show).background = context.getDrawable(R.drawable.icon_show)
                } else {
                    findViewById<ImageView>(R.id.iv_message_qr_show).background = context.getDrawable(R.drawable.icon_unshow)

                }
            }
            //分享类型
            findViewById<ImageView>(R.id.iv_poster_message_type_1).background = context.getDrawable(R.drawable.icon_poster_no_selected)
            findViewById<ImageView>(R.id.iv_poster_message_type_2).background = context.getDrawable(R.drawable.icon_poster_no_selected)
            findViewById<ImageView>(R.id.iv_poster_message_type_3).background = context.getDrawable(R.drawable.icon_poster_no_selected)

            if (persionalMessageType == PERSIONAL_MESSAGE_TYPE_1){
                findViewById<ImageView>(R.id.iv_poster_message_type_1).background = context.getDrawable(R.drawable.icon_poster_selected)
            }else if (persionalMessageType == PERSIONAL_MESSAGE_TYPE_2){
                findViewById<ImageView>(R.id.iv_poster_message_type_2).background = context.getDrawable(R.drawable.icon_poster_selected)
            }else if (persionalMessageType == PERSIONAL_MESSAGE_TYPE_3){
                findViewById<ImageView>(R.id.iv_poster_message_type_3).background = context.getDrawable(R.drawable.icon_poster_selected)
            }

            // Each row delegates to setPersionalMessageType, which handles both selecting and
            // deselecting.
            findViewById<ConstraintLayout>(R.id.cl_poster_message_type_1).setOnClickListener {
                setPersionalMessageType(PERSIONAL_MESSAGE_TYPE_1,context)
            }
            findViewById<ConstraintLayout>(R.id.cl_poster_message_type_2).setOnClickListener {
                setPersionalMessageType(PERSIONAL_MESSAGE_TYPE_2,context)
            }
            findViewById<ConstraintLayout>(R.id.cl_poster_message_type_3).setOnClickListener {
                setPersionalMessageType(PERSIONAL_MESSAGE_TYPE_3,context)
            }
        }else{
            //标题样式
            findViewById<MediumBoldTextView>(R.id.tv_message_title_persional).setTextColor(ContextCompat.getColor(context, R.color.gray_9DA1AA))
            findViewById<MediumBoldTextView>(R.id.tv_message_title_persional).setPaintSize(0f)
            findViewById<MediumBoldTextView>(R.id.tv_message_title_visitor).setTextColor(ContextCompat.getColor(context, R.color.black_141E34))
            findViewById<MediumBoldTextView>(R.id.tv_message_title_visitor).setPaintSize(1f)
            findViewById<ConstraintLayout>(R.id.cl_persional_info).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.cl_visitor_info).visibility = View.VISIBLE
            //是否展示访客二维码
            if (isShowVisitorQR){
                findViewById<ImageView>(R.id.iv_visitor_message_qr_show).background = context.getDrawable(R.drawable.icon_show)
            }else{
                findViewById<ImageView>(R.id.iv_visitor_message_qr_show).background = context.getDrawable(R.drawable.icon_unshow)
            }
            //visitorMessageType分享对象类型
            findViewById<ImageView>(R.id.iv_poster_visitor_message_type_1).background = context.getDrawable(R.drawable.icon_poster_no_selected)
            findViewById<ImageView>(R.id.iv_poster_visitor_message_type_2).background = context.getDrawable(R.drawable.icon_poster_no_selected)
            if (visitorMessageType == VISITOR_MESSAGE_TYPE_1){
                findViewById<ImageView>(R.id.iv_poster_visitor_message_type_1).background = context.getDrawable(R.drawable.icon_poster_selected)
            }else if (visitorMessageType == VISITOR_MESSAGE_TYPE_2){
                findViewById<ImageView>(R.id.iv_poster_visitor_message_type_2).background = context.getDrawable(R.drawable.icon_poster_selected)
            }
            findViewById<ConstraintLayout>(R.id.cl_visitor_message_qr).setOnClickListener {
                isShowVisitorQR = !isShowVisitorQR
                if (isShowVisitorQR) {
                    findViewById<ImageView>(R.id.iv_visitor_message_qr_show).background = context.getDrawable(R.drawable.icon_show)
                } else {
                    findViewById<ImageView>(R.id.iv_visitor_message_qr_show).background = context.getDrawable(R.drawable.icon_unshow)

                }
            }
            //选择访客
            findViewById<ConstraintLayout>(R.id.cl_select).setOnClickListener {
                if (onclick != null) {
                    dismiss()
                    onclick!!.onGetVisitor(isShowPersionalInfo,isShowCompanyLogo, isShowPersionalQR, persionalMessageType,isShowVisitorQR,visitorMessageType,visitorMessage)
                }
            }
            // With no visitor the label is left as it is; it is not reset to a placeholder.
            if (visitorMessage !=null){
                findViewById<TextView>(R.id.tv_select).text = visitorMessage!!.wechatNickname
                findViewById<TextView>(R.id.tv_select).setTextColor(ContextCompat.getColor(context, R.color.gray_585F6E))
            }
            // Tapping the selected row clears it to "7" and unmarks only its own icon, since the
            // other icon is already unmarked. Tapping it while unselected selects it and unmarks
            // the other. Example: type "6", tap row 1 gives "5", icon 1 marked and icon 2 cleared.
            findViewById<ConstraintLayout>(R.id.cl_poster_visitor_message_type_1).setOnClickListener {
                if (visitorMessageType == VISITOR_MESSAGE_TYPE_1){
                    visitorMessageType = VISITOR_MESSAGE_TYPE_3
                    findViewById<ImageView>(R.id.iv_poster_visitor_message_type_1).background = context.getDrawable(R.drawable.icon_poster_no_selected)
                }else{
                    visitorMessageType = VISITOR_MESSAGE_TYPE_1
                    findViewById<ImageView>(R.id.iv_poster_visitor_message_type_1).background = context.getDrawable(R.drawable.icon_poster_selected)
                    findViewById<ImageView>(R.id.iv_poster_visitor_message_type_2).background = context.getDrawable(R.drawable.icon_poster_no_selected)
                }
            }
            // This row is the mirror of row 1. Type "6" tapped again becomes "7", and any other
            // state becomes "6" with icon 1 cleared.
            findViewById<ConstraintLayout>(R.id.cl_poster_visitor_message_type_2).setOnClickListener {
                if (visitorMessageType == VISITOR_MESSAGE_TYPE_2){
                    visitorMessageType = VISITOR_MESSAGE_TYPE_3
                    findViewById<ImageView>(R.id.iv_poster_visitor_message_type_2).background = context.getDrawable(R.drawable.icon_poster_no_selected)
                }else{
                    visitorMessageType = VISITOR_MESSAGE_TYPE_2
                    findViewById<ImageView>(R.id.iv_poster_visitor_message_type_2).background = context.getDrawable(R.drawable.icon_poster_selected)
                    findViewById<ImageView>(R.id.iv_poster_visitor_message_type_1).background = context.getDrawable(R.drawable.icon_poster_no_selected)
                }
            }
        }
    }

    /**
     * Works as a toggle with one selection at most. Example: current "2", type "2" gives "4" and
     * clears only icon 2. Current "1", type "2" gives "2", resets all three icons and marks icon
     * 2.
     */
    fun setPersionalMessageType(type:String,context: Context){
        if (persionalMessageType == type){
            persionalMessageType = PERSIONAL_MESSAGE_TYPE_4
            if (type == PERSIONAL_MESSAGE_TYPE_1){
                findViewById<ImageView>(R.id.iv_poster_message_type_1).background = context.getDrawable(R.drawable.icon_poster_no_selected)
            }else if (type == PERSIONAL_MESSAGE_TYPE_2){
                findViewById<ImageView>(R.id.iv_poster_message_type_2).background = context.getDrawable(R.drawable.icon_poster_no_selected)
            }else if (type == PERSIONAL_MESSAGE_TYPE_3){
                findViewById<ImageView>(R.id.iv_poster_message_type_3).background = context.getDrawable(R.drawable.icon_poster_no_selected)
            }
        }else{
            persionalMessageType = type

            findViewById<ImageView>(R.id.iv_poster_message_type_1).background = context.getDrawable(R.drawable.icon_poster_no_selected)
            findViewById<ImageView>(R.id.iv_poster_message_type_2).background = context.getDrawable(R.drawable.icon_poster_no_selected)
            findViewById<ImageView>(R.id.iv_poster_message_type_3).background = context.getDrawable(R.drawable.icon_poster_no_selected)
            if (type == PERSIONAL_MESSAGE_TYPE_1){
                findViewById<ImageView>(R.id.iv_poster_message_type_1).background = context.getDrawable(R.drawable.icon_poster_selected)
            }else if (type == PERSIONAL_MESSAGE_TYPE_2){
                findViewById<ImageView>(R.id.iv_poster_message_type_2).background = context.getDrawable(R.drawable.icon_poster_selected)
            }else if (type == PERSIONAL_MESSAGE_TYPE_3){
                findViewById<ImageView>(R.id.iv_poster_message_type_3).background = context.getDrawable(R.drawable.icon_poster_selected)
            }
        }
    }

    /**
     * Overwrites every state field and repaints straight away. showMessage looks the views up in
     * the content view set by onCreate. The dialog is returned so calls can be chained.
     */
    fun setParams(isShowPersionalInfo:Boolean,isShowCompanyLogo: Boolean, isShowPersionalQR: Boolean, persionalMessageType: String,isShowVisitorQR: Boolean, visitorMessageType: String,visitorMessage:CustomerList?): PosterMessageDialog {
        this.isShowCompanyLogo = isShowCompanyLogo
        this.isShowPersionalQR = isShowPersionalQR
        this.persionalMessageType = persionalMessageType
        this.visitorMessageType = visitorMessageType
        this.isShowVisitorQR = isShowVisitorQR
        this.visitorMessage = visitorMessage
        this.isShowPersionalInfo =isShowPersionalInfo
        showMessage(context)
        return this
    }

    /**
     * Registers the receiver of both callbacks and returns the dialog for chaining.
     */
    fun listner(onclick: Onclick): PosterMessageDialog {
        this.onclick = onclick
        return this
    }

    /**
     * Both methods take the same seven values in the same order. The caller can therefore pass a
     * received state straight back into setParams.
     */
    interface Onclick {

        /**
         * Runs after the confirm check passes, just before the dialog dismisses itself.
         */
        fun onMessageSureClick(isShowPersionalInfo: Boolean,isShowCompanyLogo: Boolean, isShowPersionalQR: Boolean, persionalMessageType: String,isShowVisitorQR: Boolean, visitorMessageType: String,visitorInfo:CustomerList?)

        /**
         * Runs after the dialog has already been dismissed by the visitor-picker click.
         */
        fun onGetVisitor(isShowPersionalInfo: Boolean,isShowCompanyLogo: Boolean, isShowPersionalQR: Boolean, persionalMessageType: String,isShowVisitorQR: Boolean, visitorMessageType: String,visitorInfo:CustomerList?)

    }
}
