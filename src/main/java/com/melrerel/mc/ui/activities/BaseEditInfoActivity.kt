/*
 * Hosts an edit form supplied by a subclass inside a shared layout with a title bar, and hands the
 * edited field back to the caller as an activity result. initView sets up the title bar and
 * inserts the view from setContainerView into editInfoContainer. It then calls initChildView, so a
 * subclass can reach its child views only from initChildView onward. updateSuccess packs the new
 * field, its list position and an operation record built from the stored sales name and id into
 * the result intent, then finishes.
 */
package com.melrerel.mc.ui.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.melrerel.mc.R
import com.melrerel.mc.modules.CustomerDetailFollowOrOperation
import com.melrerel.mc.modules.CustomerInfoField
import com.melrerel.mc.updateCustomerInfoViewModel
import com.melrerel.mc.utils.Preference
import com.melrerel.module_common.utils.DateUtils
import com.melrerel.module_common.view.activity.BaseActivity
import kotlinx.android.synthetic.main.activity_edit_info_base.*
import org.kodein.di.Kodein

abstract class BaseEditInfoActivity : BaseActivity() {
    /**
     * Set to editInfoContainer in initView, so reading it before initView runs throws
     * UninitializedPropertyAccessException; only this class can reassign it.
     */
    lateinit var rootView: ViewGroup
        private set

    /**
     * The child Kodein container inherits the parent bindings and adds the update-customer-info
     * module.
     */
    override val kodein by Kodein.lazy {
        extend(parentKodein)
        import(updateCustomerInfoViewModel)
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_edit_info_base
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun initView(savedInstanceState: Bundle?) {
        configStatusBar()

        titleView.addOnclickListener(this)
        titleView.setRight1TextDark(true)
        // The right-hand title action starts disabled, and this class never enables it.
        titleView.right1Text().isEnabled = false

        val editInfoContainerParams =
            RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // rootView must be assigned before initChildView runs, so a subclass can use it there.
        rootView = editInfoContainer
        editInfoContainer.addView(setContainerView(), editInfoContainerParams)
        initChildView()
    }


    override fun onBackPress() {
        finish()
    }

    /**
     * 展示子view
     */
    abstract fun setContainerView(): View

    /**
     * 子view加载完毕，可以做一些初始化工作
     */
    abstract fun initChildView()

    /**
     * 子view高度
     */
    abstract fun getChildViewHeight(): Int

    /**
     * Both values are read through Preference delegates keyed "sales_name" and "sales_id"; when
     * nothing is stored they give an empty name and id 0.
     */
    private val salesName: String by Preference("sales_name", "")

    private val salesId: Long by Preference("sales_id", 0L)

    fun updateSuccess(infoField: CustomerInfoField, position: Int, operateContent: String) {
        val data = Intent()
        data.putExtra("newData", infoField)
        data.putExtra("position", position)
        // The operation record has an empty first field, the stored sales id, the current time
        // from DateUtils.now(), the given text and the stored sales name.
        data.putExtra("operate", CustomerDetailFollowOrOperation(
            "",
            salesId,
            DateUtils.now(),
            operateContent,
            salesName))
        // The result code is 101, not RESULT_OK, so a caller must compare against 101 to read the
        // extras.
        setResult(101, data)
        finish()
    }
}
