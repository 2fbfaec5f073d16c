/*
 * Shows a paged list of shielded customers and lets the user cancel shielding for any row.
 * Pull-to-refresh and load-more only ask ShieldCustomerViewModel for data; rows change when its
 * LiveData emits. shieldCustomerLiveData pairs a page number with rows, so page 1 replaces the
 * list and later pages append. shieldOperationLiveData removes an item, and errorLiveData shows a
 * toast. mAdapter is only assigned in initView, so initView must run before any observer delivers
 * data.
 */
package com.melrerel.mc.ui.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.melrerel.mc.R
import com.melrerel.mc.shieldViewModel
import com.melrerel.mc.modules.ShieldCustomer
import com.melrerel.mc.ui.view.CustomDialog
import com.melrerel.mc.ui.viewmodels.ShieldCustomerViewModel
import com.melrerel.mc.utils.AppUtil
import com.melrerel.mc.utils.CustomerDetailUtil
import com.melrerel.module_common.extensions.loadCircular
import com.melrerel.module_common.extensions.log
import com.melrerel.module_common.extensions.observer
import com.melrerel.module_common.extensions.toast
import com.melrerel.module_common.view.fragment.BaseFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import kotlinx.android.synthetic.main.fragment_shield_customer.*
import org.kodein.di.Kodein
import org.kodein.di.generic.constant
import org.kodein.di.generic.instance

class ShieldFragment : BaseFragment() {
    companion object {
        fun newInstance() = ShieldFragment()
    }

    /**
     * Starts with an empty list. Rows arrive only through setList or addData from the fragment's
     * observers.
     */
    class  ShieldAdapter : BaseQuickAdapter<ShieldCustomer, BaseViewHolder>(R.layout.visitor_item_shield, arrayListOf()) {
        @SuppressLint("SetTextI18n")
        override fun convert(holder: BaseViewHolder, item: ShieldCustomer) {
            holder.setText(R.id.nameTxt, item.wechatNickname)
            holder.getView<ImageView>(R.id.avatarImg).loadCircular(item.wechatAvatar)
            // The read marker and the forward count are hidden on every row.
            holder.setGone(R.id.iv_read, true)
            // isCustomer equal to 1 gives the consumer label, white text and a filled background.
            // Any other value, such as 0 or 2, gives the clue label, blue text and a bordered
            // background.
            holder.setText(R.id.visitorTypeTxt, context.resources.getText(
                    when (1 == item.isCustomer) {
                        true -> R.string.visitor_type_consumer
                        else -> R.string.visitor_type_clue
                    }))
            holder.setTextColorRes(R.id.visitorTypeTxt, when(1 == item.isCustomer) {
                true -> R.color.white
                else -> R.color.blue_326EDE
            })
            holder.setBackgroundResource(R.id.visitorTypeTxt, when(1 == item.isCustomer) {
                true -> R.drawable.visitor_type_fill
                else -> R.drawable.visitor_type_border
            })
            holder.setText(R.id.visitTimesTxt, context.resources.getString(R.string.radar_visitor_visit_times_count, item.pv))
            holder.setText(R.id.visitDuringTxt, context
                    .resources.getString(R.string.radar_visitor_visit_during_count_ex, item.getSafeScanTime()))

            holder.setGone(R.id.visitForwardTxt, true)

            // Joins fixed text with the string resource CustomerDetailUtil picks for contentType
            // and the last visit time.
            holder.setText(R.id.from, "来自" + context.getString(CustomerDetailUtil.getFromDescResid(item.contentType)) + " · 最近访问 " + item.getSafeLastVisitTime())
        }
    }

    /**
     * The container extends the parent's and adds the shieldViewModel module. Both viewModel and
     * the route constant are resolved from it lazily, on first access.
     */
    override val kodein by Kodein.lazy {
        extend(parentKodein)
        import(shieldViewModel)
    }

    val viewModel:ShieldCustomerViewModel by instance()

    lateinit var mAdapter: ShieldAdapter

    /**
     * Kodein's constant() looks this value up by the property's name, so renaming the property
     * breaks the lookup.
     */
    val ROUTE_FRAGMENT_ADD_SHIELD:String by constant()

    override fun initView(savedInstanceState:Bundle?) {
        mAdapter = ShieldAdapter()
        recyclerView.adapter = mAdapter
        recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        mAdapter.addChildClickViewIds(R.id.cancelTxt)
        // pos indexes adapter.data. The cast holds because this adapter only holds ShieldCustomer
        // items.
        mAdapter.setOnItemChildClickListener { adapter, _, pos ->
            val shieldCustomer = adapter.data[pos] as ShieldCustomer
            CustomDialog(requireContext()).apply {
                titleRes(R.string.dialog_shield_cancel_title)
                messageRes(R.string.dialog_shield_cancel_content)
                negative { dismiss() }
                positive {
                    // The row is not removed here. It leaves the list only when
                    // shieldOperationLiveData emits the item.
                    viewModel.unShieldCustomer(shieldCustomer)
                    dismiss()
                }
                show()
            }
        }
        refreshLyt.setOnRefreshListener { viewModel.refresh() }
        refreshLyt.setOnLoadMoreListener { viewModel.fetchNext() }
    }

    override fun initData(savedInstanceState:Bundle?) {
        // first = page number: 1 is a fresh load, greater values are further pages
        observer(viewModel.shieldCustomerLiveData, Observer {
            // For example, page 1 with no rows shows the empty view. Page 3 with no rows ends
            // load-more and keeps the existing rows. Page 0 or below only stops both indicators.
            when(it.first) {
                1 -> {
                    refreshLyt.finishRefresh()
                    mAdapter.setList(it.second)
                    if (it.second.isNullOrEmpty()) {
                        statusView.showNoDataView()
                    }else {
                        statusView.showContentView()
                    }
                }

                else -> if (it.first > 1) {
                    refreshLyt.finishLoadMore()
                    if (it.second.isNullOrEmpty()) {
                        // An empty later page marks the end of paging instead of appending
                        // nothing.
                        refreshLyt.finishLoadMoreWithNoMoreData()
                    }else {
                        mAdapter.addData(it.second)
                    }
                } else {
                    refreshLyt.finishRefresh()
                    refreshLyt.finishLoadMore()
                }
            }
        })
        observer(viewModel.shieldOperationLiveData, Observer {
            "remove".log("remove")
            // Removes the emitted item from the adapter's data and the visible list.
            mAdapter.remove(it)
        })
        observer(viewModel.errorLiveData, Observer {
            // Shows the message from second through the application context, so it does not depend
            // on this fragment being attached.
            AppUtil.default.context.toast(it.second)
        })
    }

    override fun onStart() {
        super.onStart()
        // Reloads on every start, so the list is refetched when the user returns from the
        // add-shield screen.
        viewModel.refresh()
    }

    override fun onRightImageClick(): Boolean {
        // Opens the add-shield screen in the generic activity, passing the route constant as the
        // "target" extra.
        if (activity!=null) {
            ARouter.getInstance().build("/main/SimpleActivity")
                    .withString("target", ROUTE_FRAGMENT_ADD_SHIELD)
                    .navigation()
        }
        // Reports the click as handled even when there is no activity to navigate from.
        return true
    }

    override fun getLayoutId(): Int = R.layout.fragment_shield_customer
}
