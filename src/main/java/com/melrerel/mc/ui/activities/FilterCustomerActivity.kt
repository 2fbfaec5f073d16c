/*
 * Lets the user build a customer filter across four tabbed fragments and returns it to the caller
 * as an activity result. The incoming FilterParams is injected by ARouter and handed to the view
 * model in initData, and the view model then loads the field and label lists. Tab titles are built
 * from counts on the same params. Done first checks the behavior time range, then collects values
 * from fragments 1 to 3 on a background coroutine, turns empty collections into null, and finishes
 * on the main thread. Reset clears the params and every fragment synchronously.
 */
package com.melrerel.mc.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.LifecycleOwner
import com.melrerel.mc.R
import com.melrerel.mc.getFilterCustomerActivityViewModel
import com.melrerel.mc.modules.FilterCondition
import com.melrerel.mc.modules.FilterParams
import com.melrerel.mc.ui.fragments.AbsFilterFragment
import com.melrerel.mc.ui.fragments.FilterBehaviorFragment
import com.melrerel.mc.ui.fragments.FilterContentLabelFragment
import com.melrerel.mc.ui.fragments.FilterCustomerFieldFragment
import com.melrerel.mc.ui.fragments.FilterCustomerLabelFragment
import com.melrerel.mc.ui.view.filter.FilterErrorConditionException
import com.melrerel.mc.ui.view.iview.IFilterCustomerView
import com.melrerel.mc.ui.viewmodels.FilterCustomerViewModel
import com.melrerel.module_common.extensions.log
import com.melrerel.module_common.extensions.logd
import com.melrerel.module_common.extensions.toast
import com.melrerel.module_common.view.activity.BaseActivity
import com.alibaba.android.arouter.facade.annotation.Autowired
import kotlinx.android.synthetic.main.activity_filter_customer.*
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.kodein.di.Kodein
import org.kodein.di.bindings.WeakContextScope
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.scoped
import org.kodein.di.generic.singleton
import com.alibaba.android.arouter.facade.annotation.Route
import com.melrerel.module_common.utils.ROUTE_FILTER_CUSTOMER

@Suppress("UNCHECKED_CAST")
@Route(path = ROUTE_FILTER_CUSTOMER)
class FilterCustomerActivity : BaseActivity(), IFilterCustomerView {

    /**
     * Child container that inherits the parent bindings and exposes this activity as
     * IFilterCustomerView, scoped weakly to the activity, so objects built from the imported
     * view-model module can call back into it.
     */
    override val kodein by Kodein.lazy {
        extend(parentKodein)
        bind<IFilterCustomerView>() with scoped(WeakContextScope.of<FragmentActivity>()).singleton { this@FilterCustomerActivity }
        import(getFilterCustomerActivityViewModel())
    }


    /**
     * Filled by the generated ARouter injector from the "filterParams" extra. If that extra is
     * absent, reading it in initData or getPageTitle throws because it is still uninitialized.
     */
    @Autowired(name = "filterParams")
    lateinit var filterParams: FilterParams


    /**
     * The order must match the string array titles and the indices used in getPageTitle and
     * donePress: behavior, field, content label, customer label.
     */
    private lateinit var fragments: List<AbsFilterFragment<*>>
    private lateinit var titles: Array<String>
    private lateinit var mViewPager: FilterViewPager
    /**
     * Resolved lazily from the kodein container above on first access.
     */
    internal val vm: FilterCustomerViewModel by instance()
    override val owner: LifecycleOwner = this

    override fun filterViewModel(): FilterCustomerViewModel {
        return vm
    }

    override fun getLayoutId(): Int = R.layout.activity_filter_customer


    override fun initView(savedInstanceState: Bundle?) {
        configStatusBar(false)
        tvCancel.setOnClickListener {
            finish()
        }
        btnDone.setOnClickListener {
            donePress()
        }
        btnReset.setOnClickListener {
            resetPress()
        }
        initTabLayout()
    }

    private fun initTabLayout() {
        titles = resources.getStringArray(R.array.filter_customer)

        fragments = mutableListOf(
            FilterBehaviorFragment.default(),
            FilterCustomerFieldFragment.default(),
            FilterContentLabelFragment.default(),
            FilterCustomerLabelFragment.default()
        )
        mViewPager = FilterViewPager(titles, fragments, supportFragmentManager)
        vpFilter.adapter = mViewPager
        tabFilter.setViewPager(vpFilter)

    }

    /**
     * The count argument is not used, because the title text is recomputed from filterParams by
     * getPageTitle.
     */
    override fun updateTitles(position: Int, count: Int) {
        tabFilter.updateTitle(position, mViewPager.getPageTitle(position).toString())
    }


    /**
     * The view model must receive the params before the loads start.
     */
    override fun initData(savedInstanceState: Bundle?) {
        vm.filterParams = filterParams
        vm.loadCustomerFiledList()
        vm.loadCustomerLabels()
        vm.loadContentLabels()
    }

    private inner class FilterViewPager(
        private val titles: Array<String>,
        private val fragments: List<AbsFilterFragment<*>>,
        fm: FragmentManager
    ) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return titles.size
        }

        /**
         * Appends the tab's selected count when it is non-zero. For example, a title "X" with
         * fieldCount 3 becomes "X(3)", and with 0 it stays "X".
         */
        override fun getPageTitle(position: Int): CharSequence {
            val title = titles[position]
            val count = when (position) {
                0 -> filterParams.behaviorCount()
                1 -> filterParams.fieldCount
                2 -> filterParams.autoLabelsCount
                3 -> filterParams.manualLabelCount
                else -> 0
            }
            return if (count == 0) title else "$title($count)"
        }

        // Pages are kept alive so their filter state survives tab switches
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        }

        /**
         * Returning POSITION_NONE makes the pager treat every page as changed whenever
         * notifyDataSetChanged is called.
         */
        override fun getItemPosition(`object`: Any): Int {
            return POSITION_NONE
        }
    }

    /**
     * Runs on the main thread. If one fragment throws, the later fragments are not reset, but the
     * loading indicator is still dismissed.
     */
    private fun resetPress() {
        showLoading()
        try {
            vm.filterParams.resetFilterParams()
            fragments.forEachIndexed { position, fragment ->
                updateTitles(position, 0)
                fragment.resetFilterData()
            }
        } catch (e: Exception) {
            "ResetFilter".log(e, "reset filter data error")
        } finally {
            dismissLoading()
        }
    }

    private fun donePress() {
        // A behavior time range that has been started needs both ends. A blank start or end shows
        // a toast and stops before any loading or collecting.
        if(vm.filterParams.behLastTime != null){
            if(vm.filterParams.behLastTime?.start.isNullOrBlank()){
                toast("请选择开始时间")
                return
            }
            if(vm.filterParams.behLastTime?.end.isNullOrBlank()){
                toast("请选择结束时间")
                return
            }
        }

        showLoading()
        // No dispatcher is given, so the collection runs off the main thread. Failures from any
        // async child reach the handler on this root launch.
        GlobalScope.launch(handler) {
            "FilterParams".logd("开始收集数据。。。")
            // The three fragments are processed concurrently. The behavior fragment at index 0 is
            // not collected here.
            val fieldJob = async { fragments[1].processValues() }
            val contentLabelJob = async { fragments[2].processValues() }
            val customerLabelJob = async { fragments[3].processValues() }

            // A safe cast yields null when the result has another type. A null or empty result
            // then leaves the existing params value unchanged.
            val fieldConditions = fieldJob.await() as? MutableList<FilterCondition>
            val contentTagIds = contentLabelJob.await() as? MutableList<String>
            val customerTagIds = customerLabelJob.await() as? MutableList<Int>

            if (!fieldConditions.isNullOrEmpty()) {
                vm.filterParams.conditions = fieldConditions
            }
            if (!contentTagIds.isNullOrEmpty()) {
                vm.filterParams.conTagIds = contentTagIds
            }
            if (!customerTagIds.isNullOrEmpty()) {
                vm.filterParams.tagIds = customerTagIds
            }
            // Empty collections are normalized to null. A behavior range whose isNull() is true is
            // also dropped.
            if (vm.filterParams.conTagIds != null && vm.filterParams.conTagIds!!.isEmpty()) {
                vm.filterParams.conTagIds = null
            }
            if (vm.filterParams.conditions != null && vm.filterParams.conditions!!.isEmpty()) {
                vm.filterParams.conditions = null
            }
            if (vm.filterParams.tagIds != null && vm.filterParams.tagIds!!.isEmpty()) {
                vm.filterParams.tagIds = null
            }
            if (vm.filterParams.behLastTime != null && vm.filterParams.behLastTime!!.isNull()) {
                vm.filterParams.behLastTime = null
            }
            // Finishing and setting the result touch the UI, so they must run on the main thread.
            withContext(Dispatchers.Main) {
                finishAndSetResult()
            }
        }
    }

    internal fun finishAndSetResult() {
        dismissLoading()
        val intent = Intent()
        // The caller reads the edited params back under the same "filterParams" key that was used
        // to deliver them.
        intent.putExtra("filterParams", vm.filterParams)
        "FilterParams".logd("Set Result Before params:${vm.filterParams}")
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * The handler can run on a background thread, so it switches to the UI thread before
     * dismissing the loading view. A FilterErrorConditionException shows its message, which is
     * empty if null. Any other error is only logged.
     */
    val handler = CoroutineExceptionHandler { _, throwable ->
        run {
            runOnUiThread {
                dismissLoading()
                if (throwable is FilterErrorConditionException) {
                    toast(throwable.message ?: "")
                } else {
                    tag.log(throwable, "filter customer click done error")
                }
            }
        }
    }


}
