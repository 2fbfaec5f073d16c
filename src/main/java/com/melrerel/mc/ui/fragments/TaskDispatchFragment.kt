/*
 * Hosts three task views (by date, by status, by member) in one container and lets the user switch
 * between them from a dropdown popup. The selected index mChecked is written to the saved state
 * and read back at the start of initView, so the same view and title come back after recreation.
 * initView builds the child fragments first, then wires the dropdown, whose item clicks update
 * mChecked, the title and the container, and finally places the child for mChecked.
 */
package com.melrerel.mc.ui.fragments

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.melrerel.mc.R
import com.melrerel.mc.ui.view.PopupWithMask
import com.melrerel.module_common.extensions.logd
import com.melrerel.module_common.view.fragment.BaseFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qmuiteam.qmui.util.QMUIDisplayHelper

import kotlinx.android.synthetic.main.fragment_task_main.*

import org.kodein.di.Kodein

class TaskDispatchFragment : BaseFragment() {

    /**
     * Shared index into both the task_view_type labels and the fragments array, 0 when nothing was
     * saved.
     */
    private var mChecked = 0

    /**
     * Kept so an item click can dismiss the popup it came from; replaced on every dropdown open.
     */
    private var mPopup : PopupWithMask? = null

    companion object {
        fun newInstance() = TaskDispatchFragment()
    }

    override fun getLayoutId(): Int = R.layout.fragment_task_main

    override fun onSaveInstanceState(outState: Bundle) {
        // The key "checked" must match the one read in initView.
        outState.putInt("checked", mChecked)
        logd("checked", "save checked $mChecked")
        super.onSaveInstanceState(outState)
    }

    override fun initView(savedInstanceState: Bundle?) {

        logd("checked", "recreate !!!!!!")
        savedInstanceState?.let{
            logd("checked", "find checked ${it.getInt("checked")}")
            // Restored before the title and the child fragment are set below, so both use the
            // saved index.
            mChecked = it.getInt("checked")
        }

        configStatusBar()
        // Must be assigned here, before any listener or the final transaction reads the lateinit
        // array.
        fragments = arrayOf(TaskByDateFragment.newInstance(), TaskByStatusFragment.newInstance(), TaskByMemberFragment.newInstance())

        requireContext().resources.getStringArray(R.array.task_view_type)
        val list = requireContext().resources.getStringArray(R.array.task_view_type).toList()
        taskViewType.text = list[mChecked]
        dropdownLyt.setOnClickListener {
            foldImg.setImageResource(R.drawable.icon_list_fold)
            // A new adapter and popup are built on each tap of the dropdown.
            val mAdapter: BaseQuickAdapter<String, BaseViewHolder> = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.drop_down_item_tv) {
                override fun convert(holder: BaseViewHolder, item: String) {
                    holder.setText(R.id.text, item)
                    // The row is dark only when its index equals mChecked; indexOf matches the
                    // first equal label.
                    holder.setTextColorRes(R.id.text, if(mChecked == list.indexOf(item)) R.color.black_141E34 else R.color.gray_9DA1AA )
                    // Compares by value, so the last row loses its divider.
                    if(item == this.data.last()) {
                        holder.setGone(R.id.divider, true)
                    }
                }
            }
            mAdapter.setList(list)
            mAdapter.setOnItemClickListener { adapter, view, position ->
                mChecked = position
                taskViewType.text = list[position]
                mPopup?.dismiss()
                activity?.apply {
                    val transaction = supportFragmentManager.beginTransaction()
                    // positions outside the three views fall back to the first one
                    val idx = if(position in 0..2) position else 0
                    transaction.replace(R.id.fragmentContainer, fragments[idx])
                    transaction.commit()
                }
            }

            val popView: View = LayoutInflater.from(context).inflate(R.layout.popup_list, null)
            popView.findViewById<RecyclerView>(R.id.ryTasks).apply {
                adapter = mAdapter
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            }
            mPopup= activity?.run {
                // Popup spans the full screen width and wraps its content height.
                PopupWithMask(this, popView, QMUIDisplayHelper.getScreenWidth(context),  ViewGroup.LayoutParams.WRAP_CONTENT, true, true).apply {
                    setBackgroundDrawable(ContextCompat.getDrawable(this@run, R.drawable.shape_white_solid_corner_13))
                    // Swaps back the icon set to the fold icon when the dropdown opened.
                    setOnDismissListener { foldImg.setImageResource(R.drawable.icon_list_unfold) }
                    showAsDropDown(dropdownLyt, 0, 0, Gravity.BOTTOM)
                }
            }
        }
        activity?.findViewById<ImageView>(R.id.ivAdd)?.setOnClickListener {
            ARouter.getInstance().build("/main/task/add").navigation()
        }

        activity?.let{
            with(it.supportFragmentManager.beginTransaction()) {
                // With a restored mChecked of 2, this shows the member view.
                replace(R.id.fragmentContainer, fragments[mChecked])
                commit()
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override val kodein : Kodein by Kodein.lazy {
        // Child injections resolve through the parent container.
        extend(parentKodein)
    }

    private lateinit var fragments : Array<Fragment>
}
