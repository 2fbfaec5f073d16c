/*
 * Shows a visit report and a visitor ranking for a date range, driven by four fields: mDuration,
 * mStart, mEnd and mSort. initData loads the whole of today. After that, the period tabs, the sort
 * group and the custom-range dialog update those fields and call fetchReport and fetchVisitorRank
 * on the two view models. Results come back through the LiveData observers set up in initView,
 * which fill the counters and pass a locally re-sorted list to the adapter. A custom range arrives
 * through onChange, which either adopts the range or checks the button of the period still shown.
 */
package com.melrerel.mc.ui.fragments

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import cn.hutool.core.date.DateTime

import com.melrerel.mc.R
import com.melrerel.mc.dataExcelViewModel
import com.melrerel.mc.modules.VisitorRankData
import com.melrerel.mc.ui.adapters.VisitorRankAdapter
import com.melrerel.mc.ui.view.RangeDateSelectDialog
import com.melrerel.mc.ui.view.SimpleVerticalDivider
import com.melrerel.mc.ui.viewmodels.ExcelViewModel
import com.melrerel.mc.ui.viewmodels.VisitorRankViewModel
import com.melrerel.module_common.extensions.log
import com.melrerel.module_common.extensions.observer
import com.melrerel.module_common.utils.DateUtils
import com.melrerel.module_common.utils.Utils
import com.melrerel.module_common.view.fragment.BaseFragment

import java.util.Calendar

import kotlinx.android.synthetic.main.fragment_data_excel.*

import org.kodein.di.Kodein
import org.kodein.di.generic.instance

/**
 * Implements the dialog's listener, so the range chosen in RangeDateSelectDialog, or null, comes
 * back to onChange.
 */
class DataExcelFragment : BaseFragment(), RangeDateSelectDialog.OnRangeSelectedListener {

    override fun getLayoutId(): Int = R.layout.fragment_data_excel

    /**
     * Extends the parent container and imports the dataExcelViewModel module, from which both view
     * models below are resolved on first access.
     */
    override val kodein: Kodein by Kodein.lazy {
        extend(parentKodein)
        import(dataExcelViewModel)
    }

    companion object {
        fun newInstance() = DataExcelFragment()
    }

    private val excelViewModel: ExcelViewModel by instance()
    private val visitorRankViewModel: VisitorRankViewModel by instance()

    private lateinit var mVisitorRankAdapter: VisitorRankAdapter

    /**
     * Starts at today, from the beginning of today up to the moment the fragment is built, so a
     * sort change before any tab change queries that span.
     */
    private var mDuration = DurationFilter.TODAY
    private var mStart = DateUtils.format(DateUtils.beginOfDay(Calendar.getInstance().time), "yyyy-MM-dd HH:mm:ss")
    private var mEnd = DateUtils.format(Calendar.getInstance().time, "yyyy-MM-dd HH:mm:ss")
    private var mSort = SortType.TIMES

    override fun initView(savedInstanceState: Bundle?) {

        configStatusBar()
        statusView.showNoDataView()

        // Copies the four report totals into their counters each time a report arrives.
        observer(excelViewModel.dataLiveData) {
            visitCount.text = it.pv.toString()
            visitorCount.text = it.uv.toString()
            newCules.text = it.newClue.toString()
            newCustomer.text = it.newContact.toString()
        }

        // Must be assigned before the rank observer below is registered, because that observer's
        // callback calls refresh on this lateinit field.
        mVisitorRankAdapter = VisitorRankAdapter(requireContext()).apply {
            recyclerView.adapter = this
            recyclerView.layoutManager = LinearLayoutManager(requireContext()).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            recyclerView.addItemDecoration(
                SimpleVerticalDivider(
                    requireContext(),
                    R.drawable.shape_recycler_divider, Utils.dipToPx(requireContext(), 15f)
                )
            )
        }

        // An empty list switches to the no-data view, but the empty list is still passed to the
        // adapter.
        observer(visitorRankViewModel.dataLiveData) {
            if (it.isNotEmpty()) {
                statusView.showContentView()
            } else {
                statusView.showNoDataView()
            }
            // Descending by the selected sort key, ties broken by the other key
            mVisitorRankAdapter.refresh(it.sortedWith(object : Comparator<VisitorRankData> {
                // mSort is read at sort time, so the order follows the current choice. Subtracting
                // p1 from p0 puts larger values first: with pv 3 against 5, the result is 2 and p0
                // goes after p1. The Long scanTime difference is reduced to -1, 0 or 1, because
                // compare returns an Int.
                override fun compare(p0: VisitorRankData, p1: VisitorRankData): Int {
                    return when(mSort) {
                        SortType.TIMES -> {
                            val timeDiff = p1.pv - p0.pv
                            if (timeDiff == 0) {
                                val durationDiff = p1.scanTime - p0.scanTime
                                when {
                                    durationDiff > 0L -> {
                                        1
                                    }
                                    durationDiff == 0L -> {
                                        0
                                    }
                                    durationDiff < 0L -> {
                                        -1
                                    }
                                    else -> {
                                        0
                                    }
                                }
                            } else timeDiff
                        }
                        SortType.DURATION -> {
                            val durationDiff = p1.scanTime - p0.scanTime
                            when {
                                durationDiff > 0L -> {
                                    1
                                }
                                durationDiff == 0L -> {
                                    p1.pv - p0.pv
                                }
                                durationDiff < 0L -> {
                                    -1
                                }
                                else -> {
                                    0
                                }
                            }
                        }
                    }

                }
            }), mDuration)
        }

        data_excel_tab.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == mDuration.viewId()) {
                return@setOnCheckedChangeListener
            }
            when (checkedId) {
                // Checking the custom button fetches nothing here. Its range arrives later through
                // onChange, after the click listener opens the dialog.
                R.id.bySelfRB -> {
                    return@setOnCheckedChangeListener
                }

                R.id.todayRB -> {
                    mDuration = DurationFilter.TODAY
                    mStart = DateUtils.beginOfDay(DateTime()).toString()
                    mEnd = DateTime().toString()
                }

                R.id.yesterdayRB -> {
                    mDuration = DurationFilter.YESTERDAY
                    mStart = DateUtils.beginOfDay(DateUtils.yesterday()).toString()
                    mEnd = DateUtils.endOfDay(DateUtils.yesterday()).toString()
                }

                R.id.thisWeekRB -> {
                    mDuration = DurationFilter.WEEK
                    mStart = DateUtils.beginOfWeek(DateTime()).toString()
                    mEnd = DateTime().toString()
                }

                R.id.thisMonthRB -> {
                    mDuration = DurationFilter.MONTH
                    mStart = DateUtils.beginOfMonth(DateTime()).toString()
                    mEnd = DateTime().toString()
                }
            }
            // The report and the ranking use the same span. The sort is sent as the enum ordinal,
            // so reordering SortType's constants changes the value sent.
            excelViewModel.fetchReport(mStart , mEnd)
            visitorRankViewModel.fetchVisitorRank(mStart, mEnd, mSort.ordinal)
        }

        // A sort change fetches only the ranking again, for the stored span. The report totals do
        // not depend on the sort.
        visitSortRG.setOnCheckedChangeListener { _, checkedId ->
            when(checkedId) {
                R.id.byDurationRB -> {
                    mSort = SortType.DURATION
                }
                R.id.byTimesRB -> {
                    mSort = SortType.TIMES
                }
            }
            visitorRankViewModel.fetchVisitorRank(mStart, mEnd, mSort.ordinal)
        }

        bySelfRB.setOnClickListener {
            // mDuration becomes SELF_SET only once a range comes back, so a null range in onChange
            // checks the earlier period's button again.
            RangeDateSelectDialog(requireContext(), this@DataExcelFragment).show()
        }
    }

    /**
     * The first load covers the whole of today, up to the end of the day, while the today tab
     * later queries only up to the current time.
     */
    override fun initData(savedInstanceState: Bundle?) {
        excelViewModel.fetchReport(
            DateUtils.beginOfDay(DateTime()).toString(),
            DateUtils.endOfDay(DateTime()).toString()
        )
        visitorRankViewModel.fetchVisitorRank(DateUtils.beginOfDay(DateTime()).toString(),
            DateUtils.endOfDay(DateTime()).toString(), mSort.ordinal)
    }

    /**
     * Storing a non-null range in mStart and mEnd lets later sort changes use it again, and
     * SELF_SET records that no period tab applies.
     */
    override fun onChange(range: Pair<String, String>?) {
        "onchange".log("onchange ${range?.first} ${range?.second}")
        if (range != null) {
            mDuration = DurationFilter.SELF_SET
            mStart = range.first
            mEnd = range.second
            visitorRankViewModel.fetchVisitorRank(range.first, range.second, mSort.ordinal)
            excelViewModel.fetchReport(range.first,range.second)
        }
        // A null range checks the button matching mDuration, the period still shown. For a period
        // tab the tab listener then fetches it again, as its ids differ from mDuration.viewId().
        if (range == null) {
            when(mDuration) {
                DurationFilter.TODAY -> {
                    todayRB.isChecked = true
                }
                DurationFilter.YESTERDAY -> {
                    yesterdayRB.isChecked = true
                }
                DurationFilter.WEEK -> {
                    thisWeekRB.isChecked = true
                }
                DurationFilter.MONTH -> {
                    thisMonthRB.isChecked = true
                }
                DurationFilter.SELF_SET -> {
                    bySelfRB.isChecked = true
                }
                // Nothing is checked again for UNKNOWN, so the checked button stays as it is.
                DurationFilter.UNKNOWN -> {
                }
            }
        }
    }
}
