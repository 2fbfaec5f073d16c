/*
 * Shows two lists as pages of a ViewPager2, a visitor list at index 0 and a shared list at index
 * 1, with a RadioGroup kept in step in both directions. Checking a tab moves the pager and bolds
 * that tab. Swiping the pager checks the matching tab, which fires the tab listener again. Both
 * child fragments are built once, when this fragment is constructed, and the adapter hands out
 * those same objects. Route constants for the two image buttons come from the Kodein container.
 * showVisitor lets callers jump to the visitor page and reload it.
 */
package com.melrerel.mc.ui.fragments

import android.graphics.Typeface
import android.os.Bundle
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.melrerel.mc.R
import com.melrerel.mc.radarFragmentModule
import com.melrerel.module_common.utils.BarUtils
import com.melrerel.module_common.view.fragment.BaseFragment
import com.alibaba.android.arouter.launcher.ARouter
import org.kodein.di.Kodein
import org.kodein.di.LazyKodein
import org.kodein.di.generic.constant

class RadarFragment : BaseFragment() {
    enum class RadarListType {
        VISITOR, // 谁看了我
        SHARED, // 分享过的
        UNKNOWN
    }
    enum class ListStatus {
        REFRESH,
        LOAD_MORE,
        UNKNOWN
    }

    /**
     * Set to VISITOR in initView and updated to match whichever tab is checked.
     */
    private lateinit var mType: RadarListType
    // ViewPager
    private lateinit var mViewPageAdapter: RadarContainerViewPager
    /**
     * The list order is the page order: index 0 is the visitor list and index 1 is the shared
     * list. The tab handlers and the page callback hard-code these same indexes.
     */
    private val fragments = mutableListOf<BaseFragment>(
        VisitorFragmentEx.newInstance(),
        ShareHistoryFragment.newInstance("1", true)
    )


    companion object {
        fun newInstance(): RadarFragment {
            return RadarFragment()
        }
    }

    /**
     * Extends the parent container and adds radarFragmentModule; the ROUTE_ constants below are
     * resolved from this container.
     */
    override val kodein: LazyKodein by Kodein.lazy {
        extend(parentKodein)
        import(radarFragmentModule)
    }

    override fun getLayoutId(): Int = R.layout.fragment_radar

    override fun initView(savedInstanceState: Bundle?) {
        // Pushes the root layout down by the status bar height so the content sits below the
        // status bar.
        BarUtils.addMarginTopEqualStatusBarHeight(context, requireView().findViewById<ConstraintLayout>(R.id.llRadar))
        mType = RadarListType.VISITOR

        // The cycle with the page callback stops on the second pass: the pager is already on that
        // page, and the radio button is already checked, so nothing changes state again.
        requireView().findViewById<RadioGroup>(R.id.radarTabRG)
            .setOnCheckedChangeListener { _, checkId: Int ->
                when (checkId) {
                    R.id.radarShare -> {
                        mType = RadarListType.SHARED
                        requireView().findViewById<ViewPager2>(R.id.vp2RadarContainer).setCurrentItem(1)
                        requireView().findViewById<RadioButton>(R.id.radarShare).setTypeface(null, Typeface.BOLD)
                        requireView().findViewById<RadioButton>(R.id.radarVisitor).setTypeface(null, Typeface.NORMAL)
                    }
                    R.id.radarVisitor -> {
                        mType = RadarListType.VISITOR
                        requireView().findViewById<ViewPager2>(R.id.vp2RadarContainer).setCurrentItem(0)
                        requireView().findViewById<RadioButton>(R.id.radarVisitor).setTypeface(null, Typeface.BOLD)
                        requireView().findViewById<RadioButton>(R.id.radarShare).setTypeface(null, Typeface.NORMAL)
                    }
                    else -> RadarListType.UNKNOWN
                }
            }

        // mViewPager
        mViewPageAdapter = RadarContainerViewPager(this)
        requireView().findViewById<ViewPager2>(R.id.vp2RadarContainer)
            .apply {
                adapter = mViewPageAdapter
                // With only two pages, a limit of 1 keeps both pages alive while either one is
                // shown.
                offscreenPageLimit = 1
                setCurrentItem(0)
                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    // Positions other than 0 and 1 leave the tabs unchanged.
                    override fun onPageSelected(position: Int) {
                        when (position) {
                            0 -> requireView().findViewById<RadioButton>(R.id.radarVisitor).isChecked = true
                            1 -> requireView().findViewById<RadioButton>(R.id.radarShare).isChecked = true
                        }
                    }
                })
            }

        // go to eTable
        requireView().findViewById<ImageView>(R.id.radarDataExcelImg).setOnClickListener {
            // Both buttons open the same activity and differ only in the "target" extra, which
            // carries a route string resolved from Kodein.
            ARouter.getInstance()
                .build("/main/SimpleActivity")
                .withString("target", ROUTE_FRAGMENT_DATA_EXCEL)
                .navigation()
        }
        // go to 通知管理
        requireView().findViewById<ImageView>(R.id.radarNotificationImg).setOnClickListener {
            ARouter.getInstance()
                .build("/main/SimpleActivity")
                .withString("target", ROUTE_FRAGMENT_NOTIFICATION_SETTING)
                .navigation()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The lookup prefers the VisitorFragmentEx that is attached under childFragmentManager. After
     * a state restore, that instance may not be the object held in the list, so the list entry is
     * used only as a fallback.
     */
    fun showVisitor() {
        // Before its view exists (home just opened by a push click) the radar opens on the
        // visitor list and loads it by itself.
        (view ?: return).findViewById<ViewPager2>(R.id.vp2RadarContainer).setCurrentItem(0)
        (childFragmentManager.fragments.filterIsInstance<VisitorFragmentEx>().firstOrNull()
            ?: (fragments[0] as? VisitorFragmentEx))?.refresh()
    }

    // preset routes
    val ROUTE_FRAGMENT_NOTIFICATION_SETTING: String by constant()
    val ROUTE_FRAGMENT_DATA_EXCEL: String by constant()
    /**
     * Page count follows the fragments list, and createFragment returns the prebuilt instance
     * rather than a new one.
     */
    private inner class RadarContainerViewPager(fragment: Fragment): FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int {
            return fragments.size
        }

        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }

    }
}
