/*
 * Lets the user pick one of three card templates (A, B or C), showing a preview image and a
 * "(模板X)" label for the current pick, then passes the pick on. The starting pick comes from the
 * injected templateType extra, and null or empty counts as A. Each radio button's click listener
 * rewrites templateType and then refreshes the label and preview, so templateType always holds the
 * latest pick. On submit, a new card goes to the card create route, while an edit asks for
 * confirmation through CustomDialog and, on confirm, returns the pick as an activity result.
 */
package com.melrerel.mc.ui.activities

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import com.melrerel.mc.R
import com.melrerel.mc.ui.view.CustomDialog
import com.melrerel.module_common.view.TitleView
import com.melrerel.module_common.view.activity.BaseActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import org.kodein.di.Kodein

@Route(path = ROUTE_CARD_TEMPLATE)
class CardTemplateSelectActivity : BaseActivity(), CustomDialog.OnButtonClick{

    // Filled by the ARouter syringe from the intent extras; may be null when the extra is absent
    @JvmField
    var templateType: String? = TEMPLATE_A

    /**
     * Stays false unless the "isEdit" extra is present, and it decides which path submit takes.
     */
    @JvmField
    var isEdit: Boolean = false

    /**
     * Set once in initView to the entry value after null or empty becomes A, but before unknown
     * values become B.
     */
    var originalType = ""

    /**
     * Child container built on parentKodein, so bindings from the parent resolve here as well.
     */
    override val kodein by Kodein.lazy {
        extend(parentKodein)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_card_template_layout
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun initView(savedInstanceState: Bundle?) {
        configStatusBar(false)
        findViewById<TitleView>(R.id.title_view).addOnclickListener(this)
        if(templateType.isNullOrEmpty()) {
            templateType = TEMPLATE_A
        }
        // The check above has already replaced null with A, so the !! cannot throw here. For
        // example, an entry of "X" leaves originalType as "X" while the branches below turn
        // templateType into B.
        originalType = templateType!!
        // Loads the A asset into Glide's cache whatever the entry type is, so a later switch to A
        // can be served from the cache.
        Glide.with(this).load("file:///android_asset/template_a.jpg").preload()
        // C is preselected as C; any other value than A or C is preselected and stored as B on entry.
        if(templateType == TEMPLATE_A) {
            templateType = TEMPLATE_A
            findViewById<RadioButton>(R.id.template_A).isChecked = true
            findViewById<TextView>(R.id.tv_submit_text).text = "(模板$templateType)"
            Glide.with(this).load("file:///android_asset/template_a.jpg").into(findViewById<ImageView>(R.id.iv_template))
        } else if(templateType == TEMPLATE_C) {
            findViewById<RadioButton>(R.id.template_C).isChecked = true
            findViewById<TextView>(R.id.tv_submit_text).text = "(模板$templateType)"
            Glide.with(this).load("https://static.example/d8322521-ec50-4ac4-a084-9f7788b6b626.png").into(findViewById<ImageView>(R.id.iv_template))
        } else {
            templateType = TEMPLATE_B
            findViewById<RadioButton>(R.id.template_B).isChecked = true
            findViewById<TextView>(R.id.tv_submit_text).text = "(模板$templateType)"
            Glide.with(this).load("file:///android_asset/template_b.jpg").into(findViewById<ImageView>(R.id.iv_template))
        }

        findViewById<RadioButton>(R.id.template_A).setOnClickListener {
            templateType = TEMPLATE_A
            findViewById<TextView>(R.id.tv_submit_text).text = "(模板$templateType)"
            Glide.with(this).load("file:///android_asset/template_a.jpg").into(findViewById<ImageView>(R.id.iv_template))

        }

        findViewById<RadioButton>(R.id.template_B).setOnClickListener {
            templateType = TEMPLATE_B
            findViewById<TextView>(R.id.tv_submit_text).text = "(模板$templateType)"
            Glide.with(this).load("file:///android_asset/template_b.jpg").into(findViewById<ImageView>(R.id.iv_template))
        }

        findViewById<RadioButton>(R.id.template_C).setOnClickListener {
            templateType = TEMPLATE_C
            findViewById<TextView>(R.id.tv_submit_text).text = "(模板$templateType)"
            Glide.with(this).load("https://static.example/d8322521-ec50-4ac4-a084-9f7788b6b626.png").into(findViewById<ImageView>(R.id.iv_template))
        }

        // Reads isEdit at click time, so the value the syringe injected decides between the
        // confirm dialog and direct navigation.
        findViewById<LinearLayout>(R.id.ll_submit).setOnClickListener {
            if(isEdit) {
                // The warning says the portrait's aspect ratio differs from the previous template,
                // so existing images may stretch and need readjusting. The answer arrives in
                // onPositiveButtonClick or onNegativeButtonClick.
                CustomDialog(this).addOnclickListener(this@CardTemplateSelectActivity).title("提示").message("由于形象照与之前的模板尺寸比例不一致，选择后会导致原有图片的拉伸/变形，您需重新调整图片。是否确认选择？").positiveText("确认").negativeText("取消").show()
            } else {
                // On this path isEdit is always false. finish() takes the selector off the back
                // stack, so pressing back on the create screen does not return here.
                ARouter.getInstance().build("/main/card/create").withString("templateType", templateType).withBoolean("isEdit", isEdit).navigation()
                finish()
            }
        }
    }

    /**
     * Confirm in edit mode: returns the current templateType under "templateType" with RESULT_OK
     * to the starting activity, then closes both the dialog and the screen.
     */
    override fun onPositiveButtonClick(dialog: Dialog, requestCode: Int) {
        val intent = Intent()
        intent.putExtra("templateType", templateType)
        setResult(Activity.RESULT_OK, intent)
        dialog.dismiss()
        finish()
    }

    /**
     * Cancel only closes the dialog, and the selection stays as it was.
     */
    override fun onNegativeButtonClick(dialog: Dialog, requestCode: Int) {
        dialog.dismiss()
    }
}
