/*
 * Shows a filter screen with three task-type checkboxes and a three-column grid of content-filter
 * checkboxes, filled from a rule loaded through TaskFilterViewModel. initData observes
 * viewModel.liveData and reads its values by index: index 0 sets the three checkboxes from
 * TaskType bits, and index 1 rebuilds the adapter list as FilterType/checked pairs. On save,
 * fetchFilterResult combines the checkbox states into a type mask and takes the adapter's rule as
 * the content mask. Both masks are then persisted, returned to the calling activity as extras, and
 * the activity finishes. initView creates the adapter before initData starts observing, so content
 * updates have an adapter to land in.
 */
package com.melrerel.mc.ui.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melrerel.mc.R
import com.melrerel.mc.modules.FilterType
import com.melrerel.mc.modules.TaskType
import com.melrerel.mc.taskFilterViewModel
import com.melrerel.mc.ui.viewmodels.TaskFilterViewModel
import com.melrerel.module_common.extensions.observer
import com.melrerel.module_common.view.fragment.BaseFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.checkbox.MaterialCheckBox
import org.kodein.di.Kodein
import org.kodein.di.generic.instance

const val ROUTE_FRAGMENT_FILTER = "TaskStatusFilterFragment"
class TaskStatusFilterFragment : BaseFragment() {

    /**
     * The child container keeps the parent's bindings and adds the taskFilterViewModel module,
     * which supplies the viewModel injected below.
     */
    override val kodein by Kodein.lazy {
        extend(parentKodein)
        import(taskFilterViewModel)
    }

    private val viewModel : TaskFilterViewModel by instance()

    private var mAdapter : FilterAdapter? = null

    override fun initView(savedInstanceState: Bundle?) {
        investAdapter()

        // The save view is looked up in the host activity, not in this fragment's layout, so no
        // handler is attached when the activity has no saveTV.
        activity?.findViewById<TextView>(R.id.saveTV)?.setOnClickListener {
            val intent = Intent()
            val results = fetchFilterResult()
            intent.putExtra("type_bit", results[0])
            intent.putExtra("content_bit", results[1])

            // The array that is saved is the same one put into the intent, so the stored rule and
            // the returned extras always match.
            viewModel.saveRule(results)

            activity?.setResult(Activity.RESULT_OK, intent)
            activity?.finish()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        observer(viewModel.liveData, Observer {
            // Values at indices above 1 are ignored.
            it.forEachIndexed { index, bit ->
                when(index){
                    0 -> {
                        requireView().findViewById<MaterialCheckBox>(R.id.singleCB).apply {
                            // Infix and binds tighter than ==, so this checks that every bit of
                            // the type's mask is set; with a stored value of 5 and a mask of 1, 5
                            // and 1 gives 1 and the box is checked.
                            isChecked = bit and TaskType.SINGLE_DAY.bit() == TaskType.SINGLE_DAY.bit()
                        }
                        requireView().findViewById<MaterialCheckBox>(R.id.singleRepeatCB).apply {
                            isChecked = bit and TaskType.REPEAT.bit() == TaskType.REPEAT.bit()
                        }
                        requireView().findViewById<MaterialCheckBox>(R.id.multiCB).apply {
                            isChecked = bit and TaskType.MULTI_DAYS.bit() == TaskType.MULTI_DAYS.bit()
                        }
                    }
                    1 -> {
                        // This replaces the whole list, and rule is rebuilt only as convert binds
                        // rows whose pair is true.
                        mAdapter?.setList(FilterType.values().map {
                            Pair(it, bit and it.bit() == it.bit())
                        })
                    }
                }
            }
        })

        // The rule is requested after the observer is registered, so the loaded value reaches it.
        viewModel.getRule()
    }

    override fun getLayoutId(): Int {
        return R.layout.task_status_filter
    }

    // index 0: task type bits, index 1: content filter bits
    private fun fetchFilterResult(): Array<Int> {
        return Array(2) { index ->
            when(index) {
                0 -> {
                    // With singleCB and multiCB checked, sum ends as the SINGLE_DAY bit OR the
                    // MULTI_DAYS bit.
                    var sum = 0
                    requireView().findViewById<MaterialCheckBox>(R.id.singleCB).apply {
                        if (isChecked) {
                            sum = sum or TaskType.SINGLE_DAY.bit()
                        }
                    }
                    requireView().findViewById<MaterialCheckBox>(R.id.singleRepeatCB).apply {
                        if (isChecked) {
                            sum = sum or TaskType.REPEAT.bit()
                        }
                    }
                    requireView().findViewById<MaterialCheckBox>(R.id.multiCB).apply {
                        if (isChecked) {
                            sum = sum or TaskType.MULTI_DAYS.bit()
                        }
                    }
                    sum
                }
                1 -> {
                    // Falls back to 0 when the adapter was never created.
                    mAdapter?.rule ?: 0
                }
                else -> 0
            }
        }
    }

    private fun investAdapter() {
        // The guard keeps repeated initView calls from replacing the adapter and dropping its
        // accumulated rule.
        if (mAdapter == null) {
            val shareList = requireView().findViewById<RecyclerView>(R.id.shareContentRV)
            mAdapter = FilterAdapter()
            shareList.adapter = mAdapter
            shareList.layoutManager = GridLayoutManager(requireContext(), 3, RecyclerView.VERTICAL, false)
        }
    }

    companion object {

        fun newInstance() = TaskStatusFilterFragment()
    }

    class FilterAdapter : BaseQuickAdapter<Pair<FilterType, Boolean>, BaseViewHolder>(R.layout.task_filter_checkbox, arrayListOf()) {

        /**
         * Bitmask of checked FilterType bits, read by fetchFilterResult when saving.
         */
        var rule = 0
        /**
         * Each bind detaches the previous listener and assigns isChecked before attaching its own,
         * so no listener fires for the initial state. Checked rows add their bit to rule at the
         * end of the bind instead.
         */
        override fun convert(holder: BaseViewHolder, item: Pair<FilterType, Boolean>) {
            holder.setText(R.id.filterItemCheckbox, item.first.res())
            holder.getView<MaterialCheckBox>(R.id.filterItemCheckbox).setOnCheckedChangeListener(null)
            holder.getView<MaterialCheckBox>(R.id.filterItemCheckbox).isChecked = item.second
            holder.getView<MaterialCheckBox>(R.id.filterItemCheckbox).setOnCheckedChangeListener { _, isChecked ->
                val pos = data.indexOfFirst { it.first == item.first }
                if (pos >= 0) {
                    data[pos] = Pair(item.first, isChecked)
                }
                rule = if (isChecked) {
                    rule or item.first.bit()
                } else {
                    // Clears only this item's bit; a rule of 6 with bit 2 unchecked becomes 4.
                    rule and item.first.bit().inv()
                }
            }
            if (item.second) {
                rule = rule or item.first.bit()
            }
        }

    }

}
