/*
 * Shows a contact card by inflating a fixed layout in init and adding it as the only child of this
 * LinearLayout. Every setter looks its target view up by id in that inflated tree, so setters work
 * only after init has run. The avatar is loaded through Glide with a circle crop, and an empty URL
 * loads the bundled default icon. The call and WeChat icons forward taps to whatever listener
 * addOnclickListener last set.
 */
package com.melrerel.mc.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.melrerel.mc.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class VisitingCardDarkView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0): LinearLayout(context,attr,defStyleAttr){
    val mContext = context
    val attr = attr

    /**
     * Null until addOnclickListener is called, so taps before then do nothing.
     */
    var onclickListener : OnclickListener? = null
    fun addOnclickListener(listener: OnclickListener){
        onclickListener = listener
    }

    init {
        initView()
    }

    private fun initView(){

        // Inflated without a parent, so the layout's root layout_ attributes are dropped and
        // addView applies default params.
        val view : View = inflate(mContext, R.layout.detail_visiting_card_dark_layout,null)
        val avateView : ImageView = view.findViewById(R.id.iv_avater)
        val nameView : TextView = view.findViewById(R.id.tv_name)
        val positionView : TextView= view.findViewById(R.id.tv_position)
        val companyNameView : TextView = view.findViewById(R.id.tv_company_name)

        val callView : ImageView = view.findViewById(R.id.iv_call)
        val weChatView : ImageView = view.findViewById(R.id.iv_wechat)

        val rootView: ConstraintLayout = view.findViewById(R.id.rootView)

        // Reads the listener at tap time, so setting it after init still takes effect.
        callView.setOnClickListener{
            onclickListener?.onCallPress()
        }

        weChatView.setOnClickListener{
            onclickListener?.onWeChatPress()
        }
        addView(view)
    }

    public fun setAvater(avaterUrl : String){
        // An empty URL falls back to the bundled default icon, still circle-cropped.
        if (avaterUrl.isEmpty()){
            Glide.with(mContext).load(R.drawable.member_default_icon).apply(
                RequestOptions.circleCropTransform()).into(findViewById<ImageView>(R.id.iv_avater))
        }else{
            Glide.with(mContext).load(avaterUrl).apply(
                RequestOptions.circleCropTransform()).into(findViewById<ImageView>(R.id.iv_avater))
        }

    }
    public fun setName(name : String){
        findViewById<TextView>(R.id.tv_name).text = name
    }
    public fun setPosition(position : String){
        // GONE instead of blank text, so the row takes no space when there is no position.
        if (position.isEmpty()){
            findViewById<TextView>(R.id.tv_position).visibility = View.GONE
        }else{
            findViewById<TextView>(R.id.tv_position).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_position).text = position
        }

    }
    public fun setCompanyName(company_name : String){
        findViewById<TextView>(R.id.tv_company_name).text = company_name
    }
    /**
     * Colors the inflated root, not this LinearLayout.
     */
    public fun backgroundColor(color : Int){
        findViewById<ConstraintLayout>(R.id.rootView).setBackgroundColor(color)
    }

    interface OnclickListener{
        fun onCallPress()
        fun onWeChatPress()
    }
}
