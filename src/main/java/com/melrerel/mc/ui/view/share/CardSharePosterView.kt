/*
 * Renders a business-card share poster from CardDetailData, switching between two mirrored layouts
 * by the content's template type. setContent hands only CardDetailData on to fillCardData. That
 * method repositions the company logo, avatar and text views by rewriting their ConstraintLayout
 * params, fills the text fields, and loads the logo and avatar with Glide. Template "A" puts the
 * avatar at the start and the text at the end in white, while every other template mirrors this
 * with dark text. setBackGroundColor separately tints the two poster description lines to suit the
 * chosen background.
 */
package com.melrerel.mc.ui.view.share

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.melrerel.mc.R
import com.melrerel.mc.modules.CardDetailData
import com.melrerel.module_common.utils.Utils
import com.melrerel.module_common.utils.transform.CenterCropRoundCornerTransform
import com.melrerel.module_common.utils.transform.GlideCircleWithBorder
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class CardSharePosterView : BaseSharePosterView {

    /**
     * Layout inflated for this poster; every id looked up below with findViewById must exist in
     * it.
     */
    override fun contentViewRes() = R.layout.layout_card_share_poster

    constructor(
        mContext: Context,
        listener: IShareContentPosterView.ISharePosterViewListener?
    ) : super(mContext, listener)

    /**
     * Any argument that is not a CardDetailData is ignored, leaving the poster views as the layout
     * defines them.
     */
    override fun <T : Any?> setContent(t: T) {
        if (t is CardDetailData) {
            fillCardData(t)
        }
    }

    override fun setAvatar(url: String) {
    }

    override fun setBackGroundColor(colorRes: Int) {
        super.setBackGroundColor(colorRes)
        // Yellow and gray backgrounds get dark description text, and every other color gets white;
        // for example share_poster_gray yields black_141E34, while any other resource id,
        // including an unknown one, falls into the white branch.
        if (colorRes == R.color.share_poster_yellow || colorRes == R.color.share_poster_gray) {
            findViewById<TextView>(R.id.tvPosterDes)
                .setTextColor(ContextCompat.getColor(context, R.color.black_141E34))
            findViewById<TextView>(R.id.tvPosterDesDown)
                .setTextColor(ContextCompat.getColor(context, R.color.black_141E34))
        } else {
            findViewById<TextView>(R.id.tvPosterDes)
                .setTextColor(ContextCompat.getColor(context, R.color.white))
            findViewById<TextView>(R.id.tvPosterDesDown)
                .setTextColor(ContextCompat.getColor(context, R.color.white))
        }
    }

    private fun fillCardData(cardData: CardDetailData) {
        // A card without content leaves the whole poster unfilled, including the company name and
        // logo, even though those come from cardData itself rather than from the content.
        val cardContent = cardData.content ?: return
        // Only the exact string "A" selects template A; null, lowercase or any other value takes
        // the mirrored layout.
        val isTemplateA = cardContent.templateType == "A"
        // 顶部背景图
        findViewById<ImageView>(R.id.iv_bg_top).visibility = if (isTemplateA) View.GONE else {
            View.VISIBLE
        }
        val ivCropLogo = findViewById<ImageView>(R.id.ivCropLogo)
        val cropLogoLayoutParams = ivCropLogo.layoutParams as ConstraintLayout.LayoutParams
        if (isTemplateA) {
            // -1 is ConstraintLayout's unset value, so the opposite-side constraint is cleared;
            // with both parent edges set, the view would be centered instead of pinned to one
            // side.
            cropLogoLayoutParams.startToStart = -1
            cropLogoLayoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            cropLogoLayoutParams.marginEnd =
                Utils.dipToPx(
                    ivCropLogo.context,
                    15f
                )
        } else {
            cropLogoLayoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            cropLogoLayoutParams.endToEnd = -1
            cropLogoLayoutParams.marginStart =
                Utils.dipToPx(
                    ivCropLogo.context,
                    15f
                )
        }
        ivCropLogo.layoutParams = cropLogoLayoutParams

        // The avatar is anchored on the side opposite the logo, 27 dp in from the parent edge.
        val ivAvatar = findViewById<ImageView>(R.id.ivAvatar)
        val ivAvatarLayoutParams = ivAvatar.layoutParams as ConstraintLayout.LayoutParams
        if (isTemplateA) {
            ivAvatarLayoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            ivAvatarLayoutParams.endToEnd = -1
            ivAvatarLayoutParams.marginStart =
                Utils.dipToPx(
                    ivAvatar.context,
                    27f
                )
        } else {
            ivAvatarLayoutParams.startToStart = -1
            ivAvatarLayoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            ivAvatarLayoutParams.marginEnd =
                Utils.dipToPx(
                    ivAvatar.context,
                    27f
                )
        }
        ivAvatar.layoutParams = ivAvatarLayoutParams
        val tvName = findViewById<TextView>(R.id.tvName)
        // All three text lines go through the same setTvParams rule, so they stay aligned on one
        // side, opposite the avatar.
        setTvParams(tvName, isTemplateA)
        val tvCrop = findViewById<TextView>(R.id.tvCrop)
        setTvParams(tvCrop, isTemplateA)
        val tvPosition = findViewById<TextView>(R.id.tvPosition)
        setTvParams(tvPosition, isTemplateA)
        val avatarLP = ivAvatar.layoutParams
        // Template A uses a 58 by 78 dp portrait frame for the rounded-corner avatar, and the
        // other template uses a 66 dp square, with the height copied from the computed width.
        if (isTemplateA) {
            avatarLP.width = Utils.dipToPx(ivAvatar.context, 58f)
            avatarLP.height = Utils.dipToPx(ivAvatar.context, 78f)
        } else {
            avatarLP.width = Utils.dipToPx(ivAvatar.context, 66f)
            avatarLP.height = avatarLP.width
        }
        ivAvatar.layoutParams = avatarLP
        tvName.text = cardContent.name
        tvPosition.text = cardContent.position
        tvCrop.text = cardData.cropName
        Glide.with(context)
            .load(cardData.cropLogo)
            .into(findViewById<ImageView>(R.id.ivCropLogo))
        val tvPhone = findViewById<TextView>(R.id.tvPhone)
        tvPhone.text = cardContent.phoneNum
        val tvEmail = findViewById<TextView>(R.id.tvEmail)
        // The email and address rows collapse when blank, so the rows below move up instead of
        // leaving gaps; the phone row stays visible even when its text is empty.
        tvEmail.visibility = if (cardContent.email.isNullOrBlank()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        tvEmail.text = cardContent.email
        val tvAddress = findViewById<TextView>(R.id.tvAddress)
        // A null location is treated the same as a blank address, hiding the row.
        tvAddress.visibility = if (cardContent.location?.address.isNullOrBlank()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        tvAddress.text = cardContent.location?.address
        // Both branches set every text color, icon and background explicitly, so a view that is
        // refilled with the other template does not keep styling from the previous fill.
        if (isTemplateA) { //模版A
            val white = ContextCompat.getColor(context, R.color.white)
            findViewById<TextView>(R.id.tvName).setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.white
                )
            )
            tvPhone.setTextColor(white)
            tvPosition.setTextColor(white)
            tvCrop.setTextColor(white)
            tvEmail.setTextColor(white)
            tvAddress.setTextColor(white)
            findViewById<AppCompatImageView>(R.id.ivContentPosterBg)
                .setBackgroundResource(R.drawable.nine_bg_card_share_a)
            setLeftDrawable(tvEmail, R.mipmap.ic_content_poster_email_a)
            setLeftDrawable(tvAddress, R.mipmap.ic_content_poster_address_a)
            setLeftDrawable(tvPhone, R.mipmap.ic_content_poster_phone_a)
            // The avatar is center-cropped and then given corners rounded by 5 dp.
            val roundedCorners =
                CenterCropRoundCornerTransform(Utils.dipToPx(context, 5f))
            Glide.with(context)
                .load(cardContent.avatar)
                .apply(RequestOptions.bitmapTransform(roundedCorners))
                .into(findViewById<ImageView>(R.id.ivAvatar))
        } else {
            val black = ContextCompat.getColor(context, R.color.black_141E34)
            findViewById<TextView>(R.id.tvName).setTextColor(black)
            tvPhone.setTextColor(black)
            tvPosition.setTextColor(black)
            tvCrop.setTextColor(black)
            tvEmail.setTextColor(black)
            tvAddress.setTextColor(black)
            findViewById<AppCompatImageView>(R.id.ivContentPosterBg)
                .setBackgroundResource(R.drawable.shape_black_solid_corner_8)
            setLeftDrawable(tvEmail, R.mipmap.ic_content_poster_email_b)
            setLeftDrawable(tvAddress, R.mipmap.ic_content_poster_address_b)
            setLeftDrawable(tvPhone, R.mipmap.ic_content_poster_phone_b)
            // Here the avatar goes through GlideCircleWithBorder with 3 and white, instead of the
            // rounded-corner transform used for template A.
            Glide.with(
                context
            ).load(cardContent.avatar)
                .transform(
                    GlideCircleWithBorder(context, 3, Color.parseColor("#ffffff"))
                )
                .into(findViewById<ImageView>(R.id.ivAvatar))
        }
    }

    private fun setLeftDrawable(tv: TextView, drawableRes: Int) {
        // The drawable is loaded with no theme applied.
        val phoneDrawable = context.resources.getDrawable(drawableRes, null)
        phoneDrawable?.apply {
            // setCompoundDrawables draws each drawable at its current bounds, so the icon is given
            // its intrinsic size here; without bounds it would not appear.
            this.setBounds(
                0,
                0,
                phoneDrawable.intrinsicWidth,
                phoneDrawable.intrinsicHeight
            )
        }
        tv.setCompoundDrawables(phoneDrawable, null, null, null)
    }

    /**
     * Pins a text view 12 dp from the end edge for template A, or from the start edge otherwise,
     * clearing the other side's constraint with -1.
     */
    private fun setTvParams(view: TextView, isTemplateA: Boolean) {
        val lp = view.layoutParams as ConstraintLayout.LayoutParams
        if (isTemplateA) {
            lp.startToStart = -1
            lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            lp.marginEnd =
                Utils.dipToPx(
                    view.context,
                    12f
                )
        } else {
            lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            lp.endToEnd = -1
            lp.marginStart =
                Utils.dipToPx(
                    view.context,
                    12f
                )
        }
        view.layoutParams = lp
    }
}
