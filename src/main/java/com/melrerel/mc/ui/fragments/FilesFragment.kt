/*
 * Shows file lists in a horizontal ViewPager2 with a RadioGroup of tabs above it, and keeps the
 * two in step both ways: swiping to a page checks its radio button, and checking a button scrolls
 * the pager to its page. initView builds the adapter from the "m" argument, and onBack reads that
 * adapter, so initView has to run first. A back press goes to the visible page first and falls
 * back to the base behavior only when the page does not take it.
 */
package com.melrerel.mc.ui.fragments

import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import com.melrerel.mc.R
import com.melrerel.module_common.view.fragment.BaseFragment
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware

class FilesFragment : BaseFragment(), KodeinAware {

    /**
     * The container is built on first access and inherits every binding from parentKodein.
     */
    override val kodein: Kodein by Kodein.lazy {
        extend(parentKodein)
    }

    lateinit var mAdapter: FilesPagerAdapter

    /**
     * Fixed at true here, so the tab row and divider are visible and the adapter gets both pages;
     * with false only the enterprise page would exist and the tabs would be hidden.
     */
    private var hasPersonal: Boolean = true

    companion object {
        /**
         * The mode travels under the "m" key; initView reads it back and uses "0" when it is
         * missing.
         */
        fun newInstance(mode: String): FilesFragment =
            FilesFragment().apply {
                arguments = Bundle().apply {
                    putString("m", mode)
                }
            }
    }

    override fun initView(savedInstanceState: Bundle?) {
        val mode = arguments?.getString("m") ?: "0"

        val tabGroup = requireView().findViewById<RadioGroup>(R.id.filesTab)
        tabGroup.isVisible = hasPersonal
        val divider = requireView().findViewById<View>(R.id.fileDivider)
        divider.isVisible = hasPersonal
        val pager = requireView().findViewById<ViewPager2>(R.id.filePager)
        // hasPersonal is passed explicitly because the adapter's own default is false.
        mAdapter = FilesPagerAdapter(this,mode,hasPersonal)
        pager.adapter = mAdapter
        pager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Position 0 is the enterprise page and 1 is the personal page, the order the adapter
            // adds them in; any other position leaves the tabs unchanged. Checking a button also
            // fires the group listener set in initData, which then asks the pager for the page it
            // already shows.
            override fun onPageSelected(position: Int) {
                // keep the tab selection in sync with the swiped page
                when(position) {
                    0 -> requireView().findViewById<RadioButton>(R.id.enterprise).isChecked = true
                    1 -> requireView().findViewById<RadioButton>(R.id.personal).isChecked = true
                }
            }
        })
    }

    override fun initData(savedInstanceState: Bundle?) {
        val tabGroup = requireView().findViewById<RadioGroup>(R.id.filesTab)
        tabGroup.setOnCheckedChangeListener { _, checkedId ->
            when(checkedId) {
                // The page index comes from the enum's ordinal, so it lands on the right page only
                // while those ordinals match the order the adapter adds pages.
                R.id.personal -> requireView().findViewById<ViewPager2>(R.id.filePager)
                    .setCurrentItem(ShowType.SHOW_TYPE_PERSONAL.ordinal,true)
                R.id.enterprise -> requireView().findViewById<ViewPager2>(R.id.filePager).
                setCurrentItem(ShowType.SHOW_TYPE_ENTERPRISE.ordinal,true)
            }
        }
    }

    override fun onBack(): Boolean {
        // The visible page gets the back press first. currentItem stays within fragments because
        // the item count is fragments.size. After a restore the pager shows its own restored page
        // (tagged "f" + position), not the adapter's fresh instance.
        val position = requireView().findViewById<ViewPager2>(R.id.filePager).currentItem
        val currentFragment = childFragmentManager.findFragmentByTag("f$position") as? FileItemFragment ?: mAdapter.fragments[position]
        if(currentFragment.onBack()) {
            return true
        }
        // Reached only when the visible page did not handle the press.
        return super.onBack()
    }

    override fun getLayoutId(): Int = R.layout.fragment_files
}
