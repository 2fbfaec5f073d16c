/*
 * Hosts one of several screens in a single container, chosen by the target string that ARouter
 * injection fills before initData runs. initData compares target with two fixed names and five
 * Kodein constants. It sets up the toolbar for the matching screen and adds one fragment in a
 * transaction committed at the end. Branches that store the fragment in currentFragment let
 * toolbar buttons and the back key hand work to it through onBack and onRightImageClick. finish
 * can open the home route first when backHome was set.
 */
package com.melrerel.mc.ui.activities

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.melrerel.mc.R
import com.melrerel.mc.modules.MemberEntity
import com.melrerel.mc.modules.SearchType
import com.melrerel.mc.simpleActivityModel
import com.melrerel.mc.ui.fragments.DataExcelFragment
import com.melrerel.mc.ui.fragments.MemberSearchFragment
import com.melrerel.mc.ui.fragments.NotificationSettingsFragment
import com.melrerel.mc.ui.fragments.SelectVisitorFragment
import com.melrerel.mc.ui.fragments.ShieldFragment
import com.melrerel.mc.ui.fragments.TaskStatusFilterFragment
import com.melrerel.module_common.extensions.isNotNullAndNotBlank
import com.melrerel.module_common.extensions.log
import com.melrerel.module_common.view.activity.BaseActivity
import com.melrerel.module_common.view.fragment.BaseFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.kodein.di.Kodein
import org.kodein.di.generic.constant
import com.alibaba.android.arouter.facade.annotation.Route
import com.melrerel.module_common.utils.ROUTE_SIMPLE_ACTIVITY

@Route(path = ROUTE_SIMPLE_ACTIVITY)
class SimpleActivity : BaseActivity() {

    /**
     * initData reads this before any other check, so if the extra was absent the lateinit access
     * throws UninitializedPropertyAccessException.
     */
    lateinit var target: String

    @JvmField
    var tId: Long = 0

    /**
     * An intent without searchType keeps this organization code.
     */
    @JvmField
    var searchType: Int = SearchType.ORGANIZATION.code()

    /**
     * Holds a JSON array of MemberEntity that only the MemberSearchFragment branch parses.
     */
    @JvmField
    var members: String? = null

    @JvmField
    var backHome: Boolean = false

    /**
     * The graph is built lazily, inherits parentKodein's bindings and adds simpleActivityModel,
     * which supplies the route constants below.
     */
    override val kodein: Kodein by Kodein.lazy {
        extend(parentKodein)
        import(simpleActivityModel)
    }

    /**
     * Each constant is looked up in the graph by its property name. A target that matches none of
     * these or the two literal names adds no fragment.
     */
    val ROUTE_FRAGMENT_SHIELD: String by constant()
    val ROUTE_FRAGMENT_NOTIFICATION_SETTING: String by constant()
    val ROUTE_FRAGMENT_ADD_SHIELD: String by constant()
    val ROUTE_FRAGMENT_SELECT_VISITOR: String by constant()
    val ROUTE_FRAGMENT_DATA_EXCEL: String by constant()

    override fun getLayoutId(): Int {
        return R.layout.avtivity_simple
    }

    override fun initView(savedInstanceState: Bundle?) {
        configStatusBar(false)
    }

    /**
     * when runs the first matching branch. If none matches, an empty transaction is committed and
     * the container stays empty.
     */
    override fun initData(savedInstanceState: Bundle?) {
        val transaction = supportFragmentManager.beginTransaction()
        when {
            // The data export screen gets a back arrow that just closes the activity.
            target == ROUTE_FRAGMENT_DATA_EXCEL -> {
                findViewById<Toolbar>(R.id.toolBar).apply {
                    navigationIcon = ContextCompat.getDrawable(this@SimpleActivity, R.drawable.icon_back_left)
                    setNavigationOnClickListener {
                        finish()
                    }
                }
                findViewById<TextView>(R.id.toolBarTitle).apply { visibility = View.VISIBLE }
                transaction.add(R.id.container, DataExcelFragment.newInstance())
            }
            target == "MemberSearchFragment" -> {
                var oldMembers: List<MemberEntity>? = null
                // For example, a two-element JSON array yields two entities, each flagged
                // isSelected and added to the fragment's cleared selection list. Null or blank
                // members leaves the selection empty, and malformed JSON makes Gson throw here.
                if (members.isNotNullAndNotBlank()) {
                    val token = object : TypeToken<List<MemberEntity>>() {}.type
                    "members".log("selected $members")
                    oldMembers = Gson().fromJson<List<MemberEntity>>(members, token)
                }
                ( MemberSearchFragment.newInstance()).also { fragment ->
                    fragment.selectedMembers.clear()
                    oldMembers?.forEach {
                        it.isSelected = true
                        fragment.selectedMembers.add(it)
                    }
                }.also { transaction.add(R.id.container, it) }
            }
            // The filter screen shows cancel and finish buttons. Cancel closes the activity, while
            // finishBtn is only made visible here.
            target == "TaskStatusFilterFragment" -> {
                findViewById<TextView>(R.id.toolBarTitle).apply { setText(R.string.task_filter_title) }
                findViewById<TextView>(R.id.toolBarTitle).apply { visibility = View.VISIBLE }
                findViewById<TextView>(R.id.cancelBtn).apply { visibility = View.VISIBLE }
                 findViewById<TextView>(R.id.cancelBtn).setOnClickListener {
                    finish()
                }
                findViewById<TextView>(R.id.finishBtn).apply { visibility = View.VISIBLE }
                transaction.add(R.id.container, TaskStatusFilterFragment.newInstance())
            }
            // The back arrow asks the fragment first: onBack returning true means it handled the
            // press, and otherwise the activity finishes.
            target == ROUTE_FRAGMENT_NOTIFICATION_SETTING -> {
                currentFragment = NotificationSettingsFragment.newInstance()
                findViewById<TextView>(R.id.toolBarTitle).apply { setText(R.string.notification_title) }
                findViewById<TextView>(R.id.toolBarTitle).apply { visibility = View.VISIBLE }
                findViewById<Toolbar>(R.id.toolBar).apply {
                    navigationIcon = ContextCompat.getDrawable(this@SimpleActivity, R.drawable.icon_back_left)
                    setNavigationOnClickListener {
                        if (!currentFragment!!.onBack()) finish()
                    }
                }
                currentFragment!!.also { transaction.add(R.id.container, it) }
            }
            // The add icon forwards clicks to the fragment's onRightImageClick. The back arrow
            // closes the activity without asking the fragment.
            target == ROUTE_FRAGMENT_SHIELD -> {
                currentFragment = ShieldFragment.newInstance()
                findViewById<Toolbar>(R.id.toolBar).apply {
                    navigationIcon = ContextCompat.getDrawable(this@SimpleActivity, R.drawable.icon_back_left)
                    setNavigationOnClickListener {
                        finish()
                    }
                }
                findViewById<TextView>(R.id.toolBarTitle).apply { visibility = View.VISIBLE }
                findViewById<TextView>(R.id.toolBarTitle).apply { text = this@SimpleActivity.resources.getText(R.string.shield_title) }
                findViewById<ImageView>(R.id.toolBarRightImg).apply {
                    visibility = View.VISIBLE
                    setImageResource(R.drawable.icon_add)
                    contentDescription = "添加"
                    setOnClickListener {
                        currentFragment?.onRightImageClick()
                    }
                }
                currentFragment?.also { transaction.add(R.id.container, it) }
            }
            // Both selector branches reuse SelectVisitorFragment with a mode string. Here
            // finishBtn is shown and forwards to onRightImageClick, while the select-visitor
            // branch hides it.
            target == ROUTE_FRAGMENT_ADD_SHIELD -> {
                currentFragment = SelectVisitorFragment.newInstance("add_shield")
                findViewById<Toolbar>(R.id.toolBar).apply {
                    navigationIcon = ContextCompat.getDrawable(this@SimpleActivity, R.drawable.dialog_close_icon)
                    setNavigationOnClickListener {
                        finish()
                    }
                }
                findViewById<TextView>(R.id.toolBarTitle).apply { visibility = View.VISIBLE }
                findViewById<TextView>(R.id.toolBarTitle).apply {
                    text = this@SimpleActivity.resources.getText(R.string.poster_select)
                }

                findViewById<TextView>(R.id.finishBtn).apply {
                 visibility = View.VISIBLE
                    setOnClickListener {
                        currentFragment?.onRightImageClick()
                    }
                }
                currentFragment?.also { transaction.add(R.id.container, it) }
            }
            target == ROUTE_FRAGMENT_SELECT_VISITOR -> {
                currentFragment =
                    SelectVisitorFragment.newInstance("select_visitor")
                findViewById<Toolbar>(R.id.toolBar).apply {
                    navigationIcon = ContextCompat.getDrawable(this@SimpleActivity, R.drawable.dialog_close_icon)
                    setNavigationOnClickListener {
                        finish()
                    }
                }
                findViewById<TextView>(R.id.toolBarTitle).apply { visibility = View.VISIBLE }
                findViewById<TextView>(R.id.toolBarTitle).apply {
                    text = this@SimpleActivity.resources.getText(R.string.poster_select_visitor)
                }

                findViewById<TextView>(R.id.finishBtn).apply {
                    visibility = View.GONE
                }
                currentFragment?.also { transaction.add(R.id.container, it) }
            }
        }

        // The transaction is committed once for whichever branch ran. commit schedules the add
        // rather than performing it immediately.
        transaction.commit()
    }

    /**
     * Only the notification, shield and selector branches set this. It stays null for the other
     * screens, so their back presses go straight to the base handling.
     */
    var currentFragment: BaseFragment? = null

    /**
     * The fragment gets the back press first, and the base behaviour runs only when onBack returns
     * false.
     */
    override fun onBackPress() {
        if (currentFragment == null) {
            super.onBackPress()
        } else {
            currentFragment?.let {
                if (!it.onBack()) {
                    super.onBackPress()
                }
            }
        }
    }

    /**
     * With backHome set, the home route opens before the activity closes, so every toolbar close
     * in this class also returns home.
     */
    override fun finish() {
        if (backHome) {
            ARouter.getInstance().build("/main/home").navigation()
        }
        super.finish()
    }
}
