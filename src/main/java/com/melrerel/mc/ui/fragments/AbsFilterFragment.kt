/*
 * Serves as a base for filter screens that puts a subclass layout inside a status container and
 * gets the filter view model from the host activity. onAttach stores the host only if it
 * implements IFilterCustomerView. initView then wires status clicks, inflates the optional sub
 * layout and shows the loading state before handing off to initSubView. Subclasses supply the
 * layout id, view setup, value processing and reset.
 */
package com.melrerel.mc.ui.fragments

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.melrerel.mc.R
import com.melrerel.mc.ui.view.iview.IFilterCustomerView
import com.melrerel.mc.ui.view.status.CloudStatusConstraintLayout
import com.melrerel.mc.ui.view.status.CloudStatusType
import com.melrerel.mc.ui.view.status.ICloudStatusView
import com.melrerel.mc.ui.viewmodels.FilterCustomerViewModel
import com.melrerel.module_common.view.fragment.BaseFragment

abstract class AbsFilterFragment<T> : BaseFragment() {
    private var filterDelegate: IFilterCustomerView? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host does not implement the interface, filterDelegate stays null and getVm
        // returns null.
        if (context is IFilterCustomerView) {
            filterDelegate = context
        }
    }
    fun getVm():FilterCustomerViewModel?{
        return filterDelegate?.filterViewModel()
    }
    override fun initView(savedInstanceState: Bundle?) {
        view!!.findViewById<CloudStatusConstraintLayout>(R.id.absStatusView)
            .setStatusViewClick(this::statusViewClick)
        // Returning View.NO_ID skips inflation and leaves only the empty status container.
        if (getSubLayoutResId()!=View.NO_ID){
            view!!.findViewById<CloudStatusConstraintLayout>(R.id.absStatusView)
                .addView(View.inflate(context,getSubLayoutResId(),null),ConstraintLayout.LayoutParams.MATCH_PARENT,ConstraintLayout.LayoutParams.MATCH_PARENT)
        }
        // Loading is shown before initSubView runs, so subclass setup starts with the loading view
        // already visible.
        view!!.findViewById<CloudStatusConstraintLayout>(R.id.absStatusView).showLoadingView()
        initSubView()
    }

    // Subclasses override this to react to clicks on the status view
    open fun statusViewClick(view: ICloudStatusView, status: CloudStatusType) {

    }

    override fun getLayoutId(): Int =R.layout.fragment_abs_filter

    abstract fun getSubLayoutResId():Int
    abstract fun initSubView():Unit
    abstract suspend fun processValues():T
    abstract fun resetFilterData():Boolean
}
