/*
 * Supplies a fixed list of fragments and their titles to a view pager, with a title matched to
 * each page by index. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the
 * resumed state. The page count follows fs, so title needs at least as many entries.
 */
package com.melrerel.mc.ui.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class MainPagerAdapter : FragmentPagerAdapter {

    var fs: ArrayList<Fragment>
    val title: Array<String>
    constructor(fs:ArrayList<Fragment>,title: Array<String>, manager: FragmentManager): super(manager,
    BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
    ){
      this.fs=fs;
      this.title=title
    }
    override fun getItem(position: Int): Fragment {
        return fs[position];

    }

    override fun getCount(): Int {
        return fs.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return title.get(position)
    }

}
