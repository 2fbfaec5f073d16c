/*
 * A composite card inflates a layout holding an avatar image, a name and a position line, and adds
 * it as its child. Construction reads the XML attributes once to decide whether the position line
 * shows and where the name sits. After that, callers fill in content through the setters, which
 * look the child views up by id on each call. setNameMiddle repeats the margin choice made at
 * construction so it can be changed at runtime.
 */
package com.melrerel.mc.ui.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.melrerel.mc.R
import com.melrerel.module_common.utils.Utils
import com.melrerel.module_common.view.MediumBoldTextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class PosterVisitingCardView : LinearLayout {

    /**
     * Kept from the constructor so initView can read the styled attributes; it is null when the
     * view is built from code, and then every attribute falls back to its default.
     */
    private val attr : AttributeSet?
    private val mContext : Context get() = context

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs : AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        mContext = context
        attr = attrs
        initView()
    }

    private fun initView() {
        // Inflated with attachToRoot false so the child keeps its own layout params; it is then
        // added explicitly at the end of initView.
        val root = LayoutInflater.from(mContext).inflate(R.layout.layout_poster_visiting_card,this,false)
        val ivAvaterView : ImageView = root.findViewById(com.melrerel.mc.R.id.iv_avater)
        val tvNameView : MediumBoldTextView = root.findViewById(com.melrerel.mc.R.id.tv_name)
        val tvPositionView : TextView = root.findViewById(com.melrerel.mc.R.id.tv_position)

        // Values come from the TitleView styleable of the common module. Index 7 defaults to true,
        // so the position line is shown. Index 4 defaults to false, so the name is not moved down.
        val ta: TypedArray = context.obtainStyledAttributes(attr, com.melrerel.module_common.R.styleable.TitleView)
        val visibilityOfPosition = ta.getBoolean(7, true)
        ta.getBoolean(3, true)
        val isNameInMiddle = ta.getBoolean(4, false)
        // The TypedArray is recycled once its values are copied into locals, and must not be read
        // after this.
        ta.recycle()

        if(visibilityOfPosition){
            tvPositionView.visibility = View.VISIBLE
        } else {
            tvPositionView.visibility = View.GONE
        }

        // name be in middle
        var nameTxtParams = tvNameView.layoutParams as ConstraintLayout.LayoutParams
        // The cast above assumes the name view's parent is a ConstraintLayout. Both branches keep
        // a 12.5dp left margin, and the middle case adds a 12dp top margin; Utils.dipToInt
        // converts both to pixels.
        if(isNameInMiddle){
            nameTxtParams.setMargins(Utils.dipToInt(mContext,12.5f), Utils.dipToInt(mContext,12f), 0, 0)
        } else {
            nameTxtParams.setMargins(Utils.dipToInt(mContext,12.5f), 0, 0, 0)
        }
        // Assigning the params back makes the view request a new layout so the new margins take
        // effect.
        tvNameView.layoutParams = nameTxtParams

        addView(root)
    }

    fun setAvaterImage(avaterUrl : String ){
        // Glide loads the URL into the avatar view, circle-cropped, and shows the default avatar
        // while loading and if the load fails.
        Glide.with(mContext)
            .load(avaterUrl)
            .apply(RequestOptions.circleCropTransform())
            .apply(RequestOptions.circleCropTransform())
            .error(R.mipmap.icon_default_avatar)
            .placeholder(R.mipmap.icon_default_avatar)
            .fallback(R.mipmap.icon_default_avatar)
            .into(findViewById<ImageView>(R.id.iv_avater))
    }

    fun setNameText(text : String){
        findViewById<MediumBoldTextView>(R.id.tv_name).text = text
    }

    /**
     * Applies the same margin rule as initView, so the name position can be switched after
     * inflation. For example, true gives margins of 12.5dp left and 12dp top.
     */
    fun setNameMiddle(isNameMiddle : Boolean){
        val tvNameView : MediumBoldTextView = findViewById(com.melrerel.mc.R.id.tv_name)
        var nameTxtParams = tvNameView.layoutParams as ConstraintLayout.LayoutParams
        if(isNameMiddle){
            nameTxtParams.setMargins(Utils.dipToInt(mContext,12.5f), Utils.dipToInt(mContext,12f), 0,0)
        } else {
            nameTxtParams.setMargins(Utils.dipToInt(mContext,12.5f), 0, 0,0)
        }
        tvNameView.layoutParams = nameTxtParams
    }

    fun setPositionText(text : String){
        findViewById<TextView>(R.id.tv_position).text = text
    }

}
