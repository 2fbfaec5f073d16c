/*
 * Screen for attaching labels to one content item. The labels passed in through selectedLabels
 * seed the view model, and the loaded labels fill a three-column grid. The outcome of that load
 * switches the status container between content, empty and failed views. Select and unselect
 * events from the adapter update the view model's selection. Pressing the right title text submits
 * that selection with type and contentId; on success it returns the view model's allLabels() under
 * "labelList" with RESULT_OK and closes.
 */
package com.melrerel.mc.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.entity.node.BaseNode
import com.melrerel.mc.R
import com.melrerel.mc.labelActivityViewModel
import com.melrerel.mc.modules.LabelEntity
import com.melrerel.mc.modules.TagEntity
import com.melrerel.mc.ui.adapters.listener.OnItemSelectListener
import com.melrerel.mc.ui.view.FilterLabelItemDecoration
import com.melrerel.mc.ui.view.status.CloudStatusConstraintLayout
import com.melrerel.mc.ui.view.status.CloudStatusType
import com.melrerel.mc.ui.view.status.ICloudStatusView
import com.melrerel.mc.ui.viewmodels.ContentLabelViewModel
import com.melrerel.mc.ui.viewmodels.LabelEntityAdapter
import com.melrerel.module_common.extensions.isNotNullAndNotBlank
import com.melrerel.module_common.extensions.observer
import com.melrerel.module_common.extensions.toast
import com.melrerel.module_common.view.TitleView
import org.kodein.di.Kodein
import org.kodein.di.LazyKodein
import org.kodein.di.generic.instance
import com.alibaba.android.arouter.facade.annotation.Route
import com.melrerel.module_common.utils.ROUTE_LABEL_ADD

@Route(path = ROUTE_LABEL_ADD)
class LabelAddActivity : BaseTitleActivity(), OnItemSelectListener<LabelEntity> {

    override fun initTitleView(titleView: TitleView) {
        super.initTitleView(titleView)
        titleView.setTitleText(resources.getString(R.string.label_add_text))
        titleView.setBackShowText(true)
        titleView.setRight1Text(resources.getString(R.string.common_done))
    }

    /**
     * Retry hook for the status container. The reloaded result comes back through the
     * contentLabelLiveData observer registered in initData.
     */
    private fun statusViewClick(view: ICloudStatusView, status: CloudStatusType) {
        view.showLoadingView()
        contentLabelViewModel.loadContentLabels()
    }

    /**
     * Resolved from the kodein container declared below, which imports labelActivityViewModel.
     */
    private val contentLabelViewModel: ContentLabelViewModel by instance()

    private val mLabelAdapter: LabelEntityAdapter by lazy { LabelEntityAdapter(this) }

    /**
     * Looked up on every access instead of cached, so it only works once the content layout is in
     * place.
     */
    private val baseContainer: CloudStatusConstraintLayout
        get() = findViewById(R.id.baseContainer)

    private val labelView: RecyclerView
        get() = findViewById(R.id.rvLabel)

    /**
     * Filled from the launch Intent's "contentId" extra by the generated ARouter injector.
     */
    @JvmField
    var contentId = ""

    @JvmField
    var type = ""

    /**
     * Replaced by the list from the "contentLabelList" extra when injected.
     */
    @JvmField
    var selectedLabels = arrayListOf<TagEntity>()

    override fun initSubView() {
        baseContainer.setStatusViewClick { view, status -> statusViewClick(view, status) }
        labelView.layoutManager = GridLayoutManager(this, 3)
        labelView.addItemDecoration(FilterLabelItemDecoration(this))
        labelView.adapter = mLabelAdapter
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The preselected labels reach the view model before the first load at the end of this
        // method.
        contentLabelViewModel.setupData(selectedLabels)
        observer(contentLabelViewModel.contentLabelLiveData) {
            // The content view is shown for every result first; the empty and failure branches
            // then swap it out.
            baseContainer.showContentView()
            it.onSuccess { success ->
                mLabelAdapter.setNewInstance(success as MutableList<BaseNode>)
            }
            it.onEmpty {
                baseContainer.showNoDataView()
            }
            it.onCodeError { code, msg ->
                baseContainer.showLoadingFailed()
            }
            it.onFailed {
                baseContainer.showLoadingFailed()
            }
        }
        observer(contentLabelViewModel.addLabelLiveData) {
            // Closes the loading dialog opened in onRight1TextPress, whatever the outcome.
            dismissLoading()
            it.onSuccess {
                setResult(
                    Activity.RESULT_OK,
                    Intent().putParcelableArrayListExtra("labelList", contentLabelViewModel.allLabels())
                )
                finish()
            }
            it.onFailed {
                toast("提交失败")
            }
            it.onCodeError { code, msg ->
                toast(msg.toString())
            }
        }
        // Runs after both observers are registered, so the first result reaches them.
        contentLabelViewModel.loadContentLabels()
    }

    ///////////////////////////////////////////////////////////////////////////
    // impl OnItemSelectListener
    ///////////////////////////////////////////////////////////////////////////

    override fun onSelected(item: LabelEntity?) {
        // Null items are ignored.
        item?.let {
            contentLabelViewModel.addSelectedLabels(it)
        }
    }

    override fun unSelected(item: LabelEntity?) {
        item?.let {
            contentLabelViewModel.removeSelectedLabels(it)
        }
    }

    /**
     * right1 文本被按下
     */
    override fun onRight1TextPress() {
        // Submits only when something is selected and contentId is non-blank. For example, an
        // empty contentId just closes the screen without setting a result.
        if (contentLabelViewModel.currentSelectedLabelsNotEmpty && contentId.isNotNullAndNotBlank()) {
            showLoading()
            contentLabelViewModel.addLabel(type, contentId)
        } else {
            finish()
        }
    }

    /**
     * Child container extending parentKodein; contentLabelViewModel is resolved from it.
     */
    override val kodein: LazyKodein by Kodein.lazy(false) {
        extend(parentKodein)
        import(labelActivityViewModel)
    }


    /**
     * Layout expected to hold the baseContainer and rvLabel views looked up above.
     */
    override fun getSubContentLayoutId(): Int {
        return R.layout.layout_label_recycler
    }
}
