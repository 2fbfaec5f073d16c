/*
 * Serves a list of fragments to a pager, one page per entry, resuming only the visible page;
 * updatedatas swaps the list and forces a rebuild.
 */
package com.melrerel.mc.ui.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.melrerel.module_common.view.fragment.BaseFragment

class SubPageAdapter(
        var fragments: ArrayList<BaseFragment>,
        manager: FragmentManager
) : FragmentStatePagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    /**
     * Reporting every page as gone makes notifyDataSetChanged drop and recreate all pages.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE;
    }
    fun updatedatas(fragments: java.util.ArrayList<BaseFragment>){
        this.fragments = fragments
        notifyDataSetChanged()
    }
}
