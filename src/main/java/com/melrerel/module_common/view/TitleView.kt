/*
 * Builds a title bar by inflating main_title_layout into this LinearLayout, with a back icon or
 * back text, a title text and image, and two right-side texts and images. At construction,
 * initView reads the TitleView XML attributes once to decide which children show and what they
 * hold. Clicks on each child are forwarded to the single listener given to addOnclickListener. The
 * public setters look up a child by id on every call, so they work only after initView has added
 * the content view. Field declaration order matters because initializers and init run from top to
 * bottom.
 */
package com.melrerel.module_common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.melrerel.module_common.R
import com.melrerel.module_common.extensions.isNotNullAndNotBlank
import com.melrerel.module_common.utils.ClickUtils

class TitleView @JvmOverloads constructor(context: Context, private val attr: AttributeSet?=null, defStyleAttr: Int=0) : LinearLayout(context,attr,defStyleAttr) {
  /**
   * Must stay above the init block: initView reads mContext for drawables and colors, and a
   * property declared after init would still be null when initView runs.
   */
  private val mContext: Context = context

  init {
    initView()
  }
  /**
   * Initialized after init has run, but initView only captures this field in lambdas and never
   * writes it. Each handler reads it at click time, so a listener added later still receives
   * clicks, and null makes clicks do nothing.
   */
  private var onclickListener: OnclickListener?=null

  /**
   * Replaces any earlier listener, since only one is kept.
   */
  fun addOnclickListener(onclickListener: OnclickListener) {
    this.onclickListener = onclickListener
  }


  /**
   * All seven callbacks must be implemented. Both the back icon and the back text call
   * onBackPress.
   */
  interface OnclickListener {
    fun onBackPress()
    fun onTitleTextPress()
    abstract fun onRight1TextPress()
    fun onRight2TextPress()
    fun onTitleImagePress()
    fun onRight1ImagePress()
    fun onRight2ImagePress()
  }

  /**
   * The getter returns only what setTitleTextRes stored, never the XML titleText; it is 0 until
   * that setter is called.
   */
  private var titleTextRes: Int = 0

  fun getTitleTextRes(): Int {
    return this.titleTextRes
  }

  fun setTitleTextRes(value: Int) {
    this.titleTextRes = value
    // The generic cast requires tv_title to be a MediumBoldTextView, otherwise this throws
    // ClassCastException. The same applies to every setter below that uses that type.
    this.findViewById<MediumBoldTextView>(R.id.tv_title).setText(value)
  }


  private var backShowText: Boolean = false

  /**
   * Reflects only setBackShowText calls. The backShowText XML attribute is applied in initView but
   * is never stored here, so this returns false until the setter runs.
   */
  fun isBackShowText(): Boolean {
    return this.backShowText
  }

  fun setBackShowText(value: Boolean) {
    // Exactly one of the back icon and the back text stays visible.
    if (value) {
      this.findViewById<ImageView>(R.id.iv_back).setVisibility(View.GONE)
      this.findViewById<TextView>(R.id.tv_back).setVisibility(View.VISIBLE)
    } else {
      this.findViewById<ImageView>(R.id.iv_back).setVisibility(View.VISIBLE)
      this.findViewById<TextView>(R.id.tv_back).setVisibility(View.GONE)
    }
    this.backShowText = value
  }


  private var right1Title: String = ""

  fun getRight1Title(): String {
    return this.right1Title
  }

  /**
   * Unlike setRight1Text, this always makes tv_right1 visible, even for an empty string.
   */
  fun setRight1Title(value: String) {
    this.right1Title = value
    this.findViewById<TextView>(R.id.tv_right1).setText(value)
    this.findViewById<TextView>(R.id.tv_right1).setVisibility(View.VISIBLE)
  }


  private fun initView() {
    // Inflated with no parent, so the root's layout_ attributes are not applied. addView at the
    // end gives it this LinearLayout's default params.
    val contentView = View.inflate(context, R.layout.main_title_layout, null)
    val tvTitle = contentView.findViewById<TextView>(R.id.tv_title)
    val ivBack = contentView.findViewById<ImageView>(R.id.iv_back)
    val tvBack = contentView.findViewById<TextView>(R.id.tv_back)
    val ivTitleImage = contentView.findViewById<ImageView>(R.id.iv_title_image)
    val tvRight1 = contentView.findViewById<TextView>(R.id.tv_right1)
    val ivRight2 = contentView.findViewById<ImageView>(R.id.iv_right2)
    val ivRight1 = contentView.findViewById<ImageView>(R.id.iv_right1)
    val tvRight2 = contentView.findViewById<TextView>(R.id.tv_right2)

    // With a null attr the array holds no values, so every read below falls back to its default:
    // the title text is shown and all other optional parts are hidden.
    val array = context.obtainStyledAttributes(attr,R.styleable.TitleView)
    val bTitleText = array.getBoolean(R.styleable.TitleView_titleTextVisible, true)
    val bTitleImage = array.getBoolean(R.styleable.TitleView_titleImageVisible, false)
    val bRight1Image = array.getBoolean(R.styleable.TitleView_right1ImageVisible, false)
    val bRight2Image = array.getBoolean(R.styleable.TitleView_right2ImageVisible, false)
    val bRight1Text = array.getBoolean(R.styleable.TitleView_right1TextVisible, false)
    val bRight2Text = array.getBoolean(R.styleable.TitleView_right2TextVisible, false)
    val bBackShowText = array.getBoolean(R.styleable.TitleView_backShowText, false)
    if(bTitleImage) {
      // -0x1 means the attribute is absent; the image from the layout file is then kept.
      val imageSrc = array.getResourceId(R.styleable.TitleView_titleImage, -0x1)
      if(imageSrc != -0x1)ivTitleImage.setImageResource(imageSrc)
    }else{
      ivTitleImage.visibility = View.GONE
    }
    if(bBackShowText) {
      ivBack.visibility = View.GONE
      tvBack.visibility = View.VISIBLE
    }else{
      ivBack.visibility = View.VISIBLE
      tvBack.visibility = View.GONE
    }
    if (!bBackShowText) {
      // backImage is read only when the icon is the visible back control.
      val imageSrc = array.getResourceId(R.styleable.TitleView_backImage, -0x1)
      if (imageSrc != -0x1) ivBack.setImageResource(imageSrc)
    }
    if(bTitleText) {
      val text = array.getString(R.styleable.TitleView_titleText)
      // A missing or empty titleText keeps whatever text the layout file gives tv_title.
      if (!text.isNullOrEmpty()) tvTitle.text = text
    }else{
      tvTitle.visibility = View.GONE
    }

    if(bRight1Image) {
      ivRight1.visibility = View.VISIBLE
      val resourceId = array.getResourceId(R.styleable.TitleView_right1Image, -0x1)
      if(resourceId != -0x1)ivRight1.setImageResource(resourceId)
    }else{
      ivRight1.visibility = View.GONE
    }

    if(bRight2Image) {
      ivRight2.visibility = View.VISIBLE
      val resourceId = array.getResourceId(R.styleable.TitleView_right2Image, -0x1)
      if(resourceId != -0x1)ivRight2.setImageResource(resourceId)
    }else{
      ivRight2.visibility = View.GONE
    }

    if(bRight1Text) {
      tvRight1.visibility = View.VISIBLE
      val text = array.getString(R.styleable.TitleView_right1Text)
      if (!text.isNullOrEmpty()) tvRight1.text = text
      // The dark flag picks both the background drawable and a default text color. An explicit
      // right1TextColor then overrides that color. For example, dark=true with
      // right1TextColor=#FF0000 gives the dark background with red text.
      val bDarkBg = array.getBoolean(R.styleable.TitleView_right1TextBackgroundDark, false)
      if(bDarkBg){
        tvRight1.setBackground(mContext.getDrawable(R.drawable.shape_blue_bg_corner_dark))
        tvRight1.setTextColor(ContextCompat.getColor(mContext,R.color.white_1AFFFFFF))
      }else{
        tvRight1.setBackground(mContext.getDrawable(R.drawable.shape_blue_bg_corner))
        tvRight1.setTextColor(ContextCompat.getColor(mContext,R.color.white))
      }
      // -0x1 is the "unset" marker, but it is also the int for opaque white (0xFFFFFFFF). An
      // explicit white therefore leaves the color chosen by the dark flag.
      val textColor = array.getColor(R.styleable.TitleView_right1TextColor,-0x1)
      if(textColor != -0x1) tvRight1.setTextColor(textColor)
    }else{
      tvRight1.visibility = View.GONE
    }

    if(bRight2Text) {
      tvRight2.visibility = View.VISIBLE
      val text = array.getString(R.styleable.TitleView_right2Text)
      if (!text.isNullOrEmpty()) tvRight2.setText(text)
    }else{
      tvRight2.visibility = View.GONE
    }

    // Every attribute read must happen above this line, because the array cannot be used after
    // recycle.
    array.recycle()
    // Each child gets its handler through ClickUtils.applySingleDebouncing. The handler only
    // forwards to the listener field, so binding here before any listener exists is fine.
    ClickUtils.applySingleDebouncing(ivBack) {
      if(onclickListener != null){
        onclickListener!!.onBackPress()
      }
    }
    ClickUtils.applySingleDebouncing(tvBack) {
      if(onclickListener != null){
        onclickListener!!.onBackPress()
      }
    }

    ClickUtils.applySingleDebouncing(tvTitle) {
      if(onclickListener != null){
        onclickListener!!.onTitleTextPress()
      }
    }

    ClickUtils.applySingleDebouncing(tvRight1) {
      onclickListener?.onRight1TextPress()
    }

    ClickUtils.applySingleDebouncing(tvRight2) {
      if(onclickListener != null){
        onclickListener!!.onRight2TextPress()
      }
    }

    ClickUtils.applySingleDebouncing(ivTitleImage) {
      if(onclickListener != null){
        onclickListener!!.onTitleImagePress()
      }
    }

    ClickUtils.applySingleDebouncing(ivRight1) {
      if(onclickListener != null){
        onclickListener!!.onRight1ImagePress()
      }
    }

    ClickUtils.applySingleDebouncing(ivRight2) {
      if(onclickListener != null){
        onclickListener!!.onRight2ImagePress()
      }
    }
    // Added last, so the children are fully set up before they join the hierarchy.
    addView(contentView)

  }


  // 设置按钮背景颜色
  fun setRight1Background(background: Int) {
    // A plain color replaces the drawable background set by initView or setRight1TextDark.
    this.findViewById<TextView>(R.id.tv_right1).setBackgroundColor(background)
  }

  // 设置按钮文字颜色
  fun setRight1TextColor(textColor: Int) {
    this.findViewById<TextView>(R.id.tv_right1).setTextColor(textColor)
  }

  // 获取返回按钮
  fun IvBack(): View{
    // Returns only the icon, not tv_back, even when backShowText is on.
    return this.findViewById<ImageView>(R.id.iv_back)
  }

  // 设置是否显示标题名称
  fun isShowTitle(isShow: Boolean) {
    if (isShow) {
      this.findViewById<MediumBoldTextView>(R.id.tv_title).setVisibility(View.VISIBLE)
    } else {
      this.findViewById<MediumBoldTextView>(R.id.tv_title).setVisibility(View.GONE)
    }
  }

  // 设置是否显示返回
  fun isShowBack(isShow: Boolean) {
    // Touches only the icon. With back text in use, passing true shows the icon next to the text.
    if (isShow) {
      this.findViewById<ImageView>(R.id.iv_back).setVisibility(View.VISIBLE)
    } else {
      this.findViewById<ImageView>(R.id.iv_back).setVisibility(View.GONE)
    }
  }

  // 设置是否显示标题图片
  fun isShowTitleImage(isShow: Boolean) {
    if (isShow) {
      this.findViewById<ImageView>(R.id.iv_title_image).setVisibility(View.VISIBLE)
    } else {
      this.findViewById<ImageView>(R.id.iv_title_image).setVisibility(View.GONE)
    }
  }

  // 设置是否显示右上角第一个文字
  fun isShowRight1Text(isShow: Boolean) {
    if (isShow) {
      this.findViewById<TextView>(R.id.tv_right1).setVisibility(View.VISIBLE)
    } else {
      this.findViewById<TextView>(R.id.tv_right1).setVisibility(View.GONE)
    }
  }

  // 设置是否显示右上角第二个文字
  fun isShowRight2Text(isShow: Boolean) {
    if (isShow) {
      this.findViewById<TextView>(R.id.tv_right2).setVisibility(View.VISIBLE)
    } else {
      this.findViewById<TextView>(R.id.tv_right2).setVisibility(View.GONE)
    }
  }

  // 设置是否显示右上角第一个图片
  fun isShowRight1Image(isShow: Boolean) {
    if (isShow) {
      this.findViewById<ImageView>(R.id.iv_right1).setVisibility(View.VISIBLE)
    } else {
      this.findViewById<ImageView>(R.id.iv_right1).setVisibility(View.GONE)
    }
  }

  // 设置是否显示右上角第二个图片
  fun isShowRight2Image(isShow: Boolean) {
    if (isShow) {
      this.findViewById<ImageView>(R.id.iv_right2).setVisibility(View.VISIBLE)
    } else {
      this.findViewById<ImageView>(R.id.iv_right2).setVisibility(View.GONE)
    }
  }

  // 设置返回图片
  fun setBackImage(resID: Int) {
    this.findViewById<ImageView>(R.id.iv_back).setImageResource(resID)
  }

  // 设置标题图片
  fun setTitleImage(resID: Int) {
    this.findViewById<ImageView>(R.id.iv_title_image).setImageResource(resID)
  }

  fun setRight1Image(resID: Int, word: String) {
    // -1 is ignored; any other id also makes the image visible, and it reads word.
    if(resID != -1){
      this.findViewById<ImageView>(R.id.iv_right1).setVisibility(View.VISIBLE)
      this.findViewById<ImageView>(R.id.iv_right1).setImageResource(resID)
      this.findViewById<ImageView>(R.id.iv_right1).contentDescription = word
    }
  }

  // 设置右上角第二个图片
  fun setRight2Image(resID: Int) {
    this.findViewById<ImageView>(R.id.iv_right2).setImageResource(resID)
  }

  // 设置标题文字
  fun setTitleText(text: String) {
    this.findViewById<MediumBoldTextView>(R.id.tv_title).setText(text)
  }

  // 设置标题是否可以点击
  fun setTitleClickable(clickable: Boolean) {
    this.findViewById<MediumBoldTextView>(R.id.tv_title).setClickable(clickable)
  }

  // 设置右上角第一个文字
  fun setRight1Text(text: String) {
    // Blank text leaves visibility as it was, so this never hides tv_right1. Use
    // isShowRight1Text(false) for that.
    if(text.isNotNullAndNotBlank())this.findViewById<TextView>(R.id.tv_right1).setVisibility(View.VISIBLE)
    this.findViewById<TextView>(R.id.tv_right1).setText(text)
  }

  // 设置右上角第二个文字
  fun setRight2Text(text: String) {
    this.findViewById<TextView>(R.id.tv_right2).setText(text)
  }

  // 设置按钮背景
  fun setRight1TextBackground(resID: Int) {
    // Resolves resID through mContext as a drawable and replaces any earlier background or color.
    this.findViewById<TextView>(R.id.tv_right1).setBackground(mContext.getDrawable(resID))
  }

  // 设置右上角第一个文字是否可以点击
  fun setRight1TextClickable(clickable: Boolean) {
    this.findViewById<TextView>(R.id.tv_right1).setClickable(clickable)
  }

  // 设置右上角第一个文字是否使用深色背景
  fun setRight1TextDark(isDark: Boolean) {
    // Only the background differs between the branches; the text color is R.color.white either
    // way. This differs from initView's dark case, which uses white_1AFFFFFF.
    if(isDark){
      this.findViewById<TextView>(R.id.tv_right1).setBackground(mContext.getDrawable(R.drawable.shape_blue_bg_corner_dark))
      this.findViewById<TextView>(R.id.tv_right1).setTextColor(ContextCompat.getColor(mContext,R.color.white))
    }else{
      this.findViewById<TextView>(R.id.tv_right1).setBackground(mContext.getDrawable(R.drawable.shape_blue_bg_corner))
      this.findViewById<TextView>(R.id.tv_right1).setTextColor(ContextCompat.getColor(mContext,R.color.white))
    }
  }
  // 获取右上角第一个文字
  fun right1Text(): View{
    // Returns the tv_right1 view itself, not its text.
    return this.findViewById<TextView>(R.id.tv_right1)
  }



}
