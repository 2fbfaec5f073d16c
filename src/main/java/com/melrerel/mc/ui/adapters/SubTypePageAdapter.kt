/*
 * Serves fragment pages to a pager with titles taken from a parallel subTypes list, so both lists
 * must line up by position. updateFragments replaces both lists and forces every page to be
 * rebuilt, and findIndex maps a sub-type id back to its page.
 */
package com.melrerel.mc.ui.adapters

import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.melrerel.mc.modules.SubTypeData

/**
 * 二级频道，新闻内容Fragment适配器
 */
class SubTypePageAdapter(manager: FragmentManager, var fragments : List<Fragment> = ArrayList(), var subTypes: List<SubTypeData> = ArrayList()) : FragmentStatePagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }
    override fun getCount(): Int {
        return fragments.size
    }
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        super.destroyItem(container, position, `object`)
    }
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }
    /**
     * Without sub-types every page gets a blank title; otherwise the page index selects the
     * sub-type.
     */
    override fun getPageTitle(position: Int): CharSequence {
        if(subTypes.isEmpty()){
            return ""
        }
        return subTypes.get(position).name
    }

    fun getDataItem(position: Int) : SubTypeData? {
        if(subTypes.isEmpty()){
            return null
        }
        return subTypes.get(position)
    }

    //更新频道
    fun updateFragments(fragments: List<Fragment>, subTypes: List<SubTypeData>){
        // Both lists are assigned before notifying, so rebuilt pages and their titles come from
        // the same update.
        this.subTypes = subTypes
        this.fragments = fragments
        notifyDataSetChanged()
    }

    /**
     * A linear scan returns the first matching page; an unknown id yields 0, the same as the first
     * page.
     */
    fun findIndex(subTypeId: String) : Int{
        var index = 0
        for(t in subTypes){
            if(t.id == subTypeId){
                return index
            }
            index++
        }
        return 0
    }
}
