/*
 * Sets up a task-details screen: a toolbar with a back arrow that finishes the activity, a title
 * and a settings icon, plus a MasterTaskDetailsFragment in the container. On first creation the
 * fragment is built from tId and added. On recreation the fragment the manager restored is reused
 * instead. Tapping the settings icon asks that fragment for popup content and shows it as a
 * dropdown under the icon. tId is read when the fragment is built, so it must be filled in before
 * initData runs.
 */
package com.melrerel.mc.ui.activities

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.melrerel.mc.R
import com.melrerel.mc.ui.fragments.MasterTaskDetailsFragment
import com.melrerel.module_common.view.activity.BaseActivity
import com.melrerel.module_common.view.fragment.BaseFragment

import org.kodein.di.Kodein
import com.alibaba.android.arouter.facade.annotation.Route
import com.melrerel.module_common.utils.ROUTE_MASTER_DETAILS_ACTIVITY

@Route(path = ROUTE_MASTER_DETAILS_ACTIVITY)
class MasterTaskDetailsActivity : BaseActivity() {

    /**
     * Set from the "tId" intent extra by the route injector; stays 0 when no extra is given.
     */
    @JvmField
    var tId: Long = 0

    /**
     * Built on first access, inheriting every binding of parentKodein.
     */
    override val kodein by Kodein.lazy(false) {
        extend(parentKodein)
    }

    private var currentFragment : BaseFragment? = null

    fun getCurrentFragment(): BaseFragment? {
        return currentFragment
    }

    fun setCurrentFragment(currentFragment: BaseFragment?) {
        this.currentFragment = currentFragment
    }

    private var popupMenu : PopupWindow? = null

    fun getPopupMenu(): PopupWindow? {
        return popupMenu
    }

    fun setPopupMenu(popupMenu: PopupWindow?) {
        this.popupMenu = popupMenu
    }

    override fun initView(savedInstanceState: Bundle?) {
        configStatusBar(false)
    }

    override fun getLayoutId(): Int = R.layout.avtivity_simple

    override fun initData(savedInstanceState: Bundle?) {

        findViewById<Toolbar>(R.id.toolBar).let {
            it.navigationIcon = ContextCompat.getDrawable(this, R.drawable.icon_back_left)
            it.setNavigationOnClickListener { this@MasterTaskDetailsActivity.finish() }
        }
        findViewById<TextView>(R.id.toolBarTitle).let {
            it.visibility = View.VISIBLE
            it.text = resources.getText(R.string.task_details)
        }

        findViewById<ImageView>(R.id.toolBarRightImg).run {
            visibility = View.VISIBLE
            setImageResource(R.drawable.icon_settings)
        }

        // After recreation the fragment manager has already put the old fragment back in
        // R.id.container, so it is looked up rather than rebuilt; the safe cast leaves null if it
        // is not a BaseFragment.
        currentFragment = if (savedInstanceState == null) MasterTaskDetailsFragment.newInstance(tId)
            else supportFragmentManager.findFragmentById(R.id.container) as? BaseFragment

        findViewById<ImageView>(R.id.toolBarRightImg).setOnClickListener(object:View.OnClickListener{
            override fun onClick(view: View?) {
                // The fragment gets a callback that dismisses and forgets the popup; a null view
                // from it means no popup is shown.
                currentFragment?.createPopupContentView {
                    popupMenu?.dismiss()
                    popupMenu = null
                }?.let {
                    popupMenu = PopupWindow(it, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true)
                    // Anchored below the icon, shifted 100 px left and 50 px up.
                    popupMenu?.showAsDropDown(view,-100, -50)
                }
            }

        })
        if (savedInstanceState == null) currentFragment?.let {
            supportFragmentManager.beginTransaction().run {
                    add(R.id.container, it)
                    commit()
            }
        }
    }
}
