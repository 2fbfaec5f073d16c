/*
 * Shows the routed labels in a three-column grid where each can be deleted, then on confirm either
 * submits them for a content item or just closes. The injected labelList seeds both the adapter
 * and the view model, and deletions go to the view model. The addLabelLiveData result decides
 * whether the screen hands the view model's labels back to its caller with RESULT_OK or shows a
 * toast.
 */
package com.melrerel.mc.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melrerel.mc.labelActivityViewModel
import com.melrerel.mc.R
import com.melrerel.mc.modules.TagEntity
import com.melrerel.mc.ui.adapters.LabelListAdapter
import com.melrerel.mc.ui.viewmodels.ContentLabelViewModel
import com.melrerel.module_common.extensions.isNotNullAndNotBlank
import com.melrerel.module_common.extensions.observer
import com.melrerel.module_common.extensions.toast
import com.melrerel.module_common.view.TitleView
import com.melrerel.module_common.view.activity.BaseActivity
import com.alibaba.android.arouter.facade.annotation.Autowired
import org.kodein.di.Kodein
import org.kodein.di.generic.instance
import com.alibaba.android.arouter.facade.annotation.Route
import com.melrerel.module_common.utils.ROUTE_LABEL_MANAGER

/**
 * @Description 标签管理界面
 */
@Route(path = ROUTE_LABEL_MANAGER)
class LabelManagerActivity : BaseActivity(), LabelListAdapter.ItemClick {

    /**
     * Extends the parent container and imports the labelActivityViewModel module, so instance()
     * lookups here see the bindings of both.
     */
    override val kodein by Kodein.lazy {
        extend(parentKodein)
        import(labelActivityViewModel)
    }

    private lateinit var labelListAdapter: LabelListAdapter

    @JvmField
    @Autowired(name = "labelList")
    var labelList = ArrayList<TagEntity>()

    @JvmField
    @Autowired(name = "type")
    var type: String = ""

    @JvmField
    @Autowired(name = "contentId")
    var contentId: String = ""

    private val viewModel: ContentLabelViewModel by instance()

    override fun getLayoutId() = R.layout.activity_label_manager_layout

    override fun initView(savedInstanceState: Bundle?) {
        configStatusBar()
        findViewById<TitleView>(R.id.label_manager_title_view)
            .addOnclickListener(this)
        findViewById<RecyclerView>(R.id.rv_label_manager_recycler)
            .apply {
                // A span count of 3 puts three labels on each row.
                val mLayoutManager = GridLayoutManager(this@LabelManagerActivity, 3)
                layoutManager = mLayoutManager
                labelListAdapter = LabelListAdapter(this@LabelManagerActivity, labelList, "label_manager_mode")
                labelListAdapter.addItemClick(this@LabelManagerActivity)
                adapter = labelListAdapter
                labelListAdapter.updateList(labelList)
            }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Seeds the view model with the injected labels; removals and the list returned by
        // allLabels() are handled there.
        viewModel.setupData(labelList)
        // Each submit result first hides the loading shown in onRight1TextPress. Success returns
        // the view model's labels under the same labelList key used to open the screen, then
        // closes. Failure or a coded error only toasts and leaves the screen open so the user can
        // retry.
        observer(viewModel.addLabelLiveData) {
            result ->
            dismissLoading()
            result.onSuccess {
                setResult(Activity.RESULT_OK, Intent().putParcelableArrayListExtra("labelList", viewModel.allLabels()))
                finish()
            }
            result.onFailed {
                toast("提交失败")
            }
            result.onCodeError { _, message ->
                toast(message)
            }
        }
    }

    /**
     * Deletion goes to the view model, whose list is what gets sent back on success.
     */
    override fun onDeleteItemClick(label: TagEntity) {
        viewModel.removeHisSelectedLabels(label)
    }

    override fun onAddItemClick(position: Int) {

    }

    /**
     * The title's right text acts as confirm. With a non-blank contentId the labels are submitted
     * and closing waits for addLabelLiveData. With a blank one, such as the default "", the screen
     * closes without setResult, so the caller sees the default cancelled result.
     */
    override fun onRight1TextPress() {
        if (contentId.isNotNullAndNotBlank()) {
            showLoading()
            viewModel.addLabel(type, contentId)
        }
        else {
            finish()
        }
    }

    override fun onBackPress() {
        finish()
    }
}
