/*
 * Declares a BaseActivity subclass whose view and data setup hooks do nothing.
 */
package com.melrerel.mc.ui.activities

import android.os.Bundle
import com.melrerel.module_common.view.activity.BaseActivity
import org.kodein.di.Kodein

class VisitHistoryActivity :BaseActivity(){
    override fun getLayoutId(): Int {
        TODO("Not yet implemented")
    }

    override val kodein: Kodein
        get() = TODO("Not yet implemented")

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initData(savedInstanceState: Bundle?) {
    }
}
