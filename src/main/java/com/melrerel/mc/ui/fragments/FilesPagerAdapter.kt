/*
 * Supplies one or two FileItemFragment pages for a ViewPager2: enterprise always at position 0
 * and, only when hasPersonal is true, personal at 1, both built with the same mode. The pages are
 * created once in the constructor.
 */
package com.melrerel.mc.ui.fragments

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class FilesPagerAdapter(fragment: Fragment, mode: String, hasPersonal: Boolean = false) :
    FragmentStateAdapter(fragment) {

    val fragments = arrayListOf<FileItemFragment>(FileItemFragment.newInstance(ShowType.SHOW_TYPE_ENTERPRISE.ordinal,mode))

    init {
        if (hasPersonal)
            fragments.add(FileItemFragment.newInstance(ShowType.SHOW_TYPE_PERSONAL.ordinal,mode))
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    /**
     * Returns the instance built up front rather than a new fragment for each call.
     */
    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }
}
