/*
 * Shows a visiting card with an avatar, name, position and company name, plus call and WeChat
 * icons. The init block inflates detail_visiting_card_layout once and adds it under this
 * LinearLayout, so the setters below find their views through this view's own hierarchy. Taps on
 * the two icons go to whatever OnclickListener is set at the moment of the tap, so a listener can
 * be attached or replaced at any time after construction.
 */
package com.melrerel.module_common.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.melrerel.module_common.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class VisitingCardView @kotlin.jvm.JvmOverloads constructor(val mContext: Context, val attr: AttributeSet? = null, defStyle: Int = 0) :
    LinearLayout(mContext, attr, defStyle) {

    /**
     * Read on each tap rather than captured at inflation, so while it is null the icon clicks do
     * nothing.
     */
    var onclickListener: OnclickListener? = null

    private fun initView() {
        val view = inflate(mContext, R.layout.detail_visiting_card_layout, null)
        val avater = view.findViewById<ImageView>(R.id.iv_avater)
        val name = view.findViewById<MediumBoldTextView>(R.id.tv_name)
        val position = view.findViewById<TextView>(R.id.tv_position)
        val companyName = view.findViewById<TextView>(R.id.tv_company_name)
        val call = view.findViewById<ImageView>(R.id.iv_call)
        val wechat = view.findViewById<ImageView>(R.id.iv_wechat)
        val rootView = view.findViewById<ConstraintLayout>(R.id.rootView)

        call.setOnClickListener {
            if (onclickListener != null) {
                onclickListener!!.onCallPress()
            }
        }

        wechat.setOnClickListener {
            if (onclickListener != null) {
                onclickListener!!.onWeChatPress()
            }
        }

        // The card is inflated with a null parent and only attached here; after this, findViewById
        // on this view reaches ids inside the card, which the setters rely on.
        addView(view)
    }

    fun addOnclickListener(listener: OnclickListener) {
        onclickListener = listener
    }

    fun setAvater(avaterUrl: String) {
        // Glide loads the URL asynchronously with a circle crop into the avatar ImageView.
        Glide.with(mContext).load(avaterUrl).apply(RequestOptions.circleCropTransform()).into(findViewById<ImageView>(R.id.iv_avater))
    }

    fun setName(name: String) {
        findViewById<MediumBoldTextView>(R.id.tv_name).text = name
    }

    fun setPosition(position: String) {
        findViewById<TextView>(R.id.tv_position).text = position
    }

    fun setCompanyName(company_name: String) {
        findViewById<TextView>(R.id.tv_company_name).text = company_name
    }

    fun backgroundColor(color: Int) {
        findViewById<ConstraintLayout>(R.id.rootView).setBackgroundColor(color)
    }

    /**
     * Runs after the onclickListener initialiser above, since Kotlin runs initialisers and init
     * blocks in textual order.
     */
    init {
        initView()
    }

    interface OnclickListener {
        fun onWeChatPress()
        fun onCallPress()
    }
}
