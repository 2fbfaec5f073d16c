/*
 * Hosts two CustomerListFragment pages, customer and clew, in a ViewPager2 and keeps the pager,
 * the radio tabs and a "responsible members" label in step. A tab click moves the pager, and each
 * page change calls updateCheckStyle, which records currentFragmentKey and restyles the tabs. Only
 * when isLeader matches Role.MASTER is the member picker stub inflated. That picker is started for
 * a result, and the chosen members are stored per type in clewMembers or customerMembers.
 * selectMembers then pushes those members to the matching child page. Children report back through
 * updateStat, which flags both pages to reload on their next onResume.
 */
package com.melrerel.mc.ui.fragments

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.ViewStub
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.melrerel.mc.R
import com.melrerel.mc.modules.CustomerType
import com.melrerel.mc.modules.MemberEntity
import com.melrerel.mc.modules.Role
import com.melrerel.mc.ui.activities.SimpleActivity
import com.melrerel.mc.utils.Preference
import com.melrerel.module_common.extensions.isNotNullAndNotBlank
import com.melrerel.module_common.utils.BarUtils
import com.melrerel.module_common.utils.ClickUtils
import com.melrerel.module_common.view.fragment.BaseFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import org.kodein.di.Kodein
import org.kodein.di.LazyKodein

class CustomerContainerFragment : BaseFragment() {

    /**
     * Created in initView after the fragments list has been reconciled with any restored children.
     */
    private lateinit var mViewPageAdapter: CustomerContainerViewPager
    /**
     * Kodein.lazy(false) builds a child container that only extends the parent's bindings.
     */
    override val kodein: LazyKodein by Kodein.lazy(false) {
        extend(this@CustomerContainerFragment.parentKodein)
    }
    /**
     * Tracks the visible page; it picks the request code, member list and label in the picker
     * click handler and in inflateViewStubText.
     */
    private var currentFragmentKey = CustomerType.CUSTOMER
    private val customerSelectRequest = 200
    private val clewSelectRequest = 100
    private var clewMembers: List<MemberEntity>? = null
    private var customerMembers: List<MemberEntity>? = null
    /**
     * Preference-backed flag that is compared with the string form of Role.MASTER.ordinal, so a
     * master stores its ordinal as text here.
     */
    private val isLeader: String by Preference("is_leader", "")
    /**
     * Index 0 is the customer page and index 1 the clew page; onPageSelected, updateCheckStyle,
     * selectMembers and updateStat all rely on this order.
     */
    private val fragments = mutableListOf<CustomerListFragment>(
        CustomerListFragment.instance(CustomerType.CUSTOMER.ordinal, ::updateStat), CustomerListFragment.instance(CustomerType.CLEW.ordinal, ::updateStat)
    )
    override fun getLayoutId() = R.layout.fragment_customer_container_layout

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.addMarginTopEqualStatusBarHeight(context, view!!.findViewById<ConstraintLayout>(R.id.clCustomerContainer))
        // FragmentStateAdapter tags its fragments "f" plus the item id, which by default is the
        // position. After recreation the manager's restored instances replace the fresh ones, so
        // later calls reach the fragments that are actually shown.
        for (i in fragments.indices) {
            (childFragmentManager.findFragmentByTag("f$i") as? CustomerListFragment)?.let { fragments[i] = it }
        }
        mViewPageAdapter = CustomerContainerViewPager(this)
        view!!.findViewById<ViewPager2>(R.id.vp2CustomerContainer).adapter = mViewPageAdapter
        // A limit of 1 keeps the neighbouring page alive, so both list fragments have views when
        // selectMembers or updateStat reach them.
        view!!.findViewById<ViewPager2>(R.id.vp2CustomerContainer).offscreenPageLimit = 1
        view!!.findViewById<ViewPager2>(R.id.vp2CustomerContainer).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Positions match the fragments list order. false means the change came from the
                // pager, so only the tabs are updated.
                when (position) {
                    0 -> {
                        updateCheckStyle(CustomerType.CUSTOMER, false)

                    }
                    1 -> {
                        updateCheckStyle(CustomerType.CLEW, false)
                    }
                }
            }

        })
        if (Role.MASTER.ordinal.toString() == isLeader) {
            // A ViewStub loses its parent once inflated, so this check keeps a repeated initView
            // from inflating it twice.
            if ((view!!.findViewById<ViewStub>(R.id.viewStubCustomerContainer)).parent != null) {
                view!!.findViewById<ViewStub>(R.id.viewStubCustomerContainer).inflate()
            }
            ClickUtils.applySingleDebouncing(view!!.findViewById<LinearLayout>(R.id.llMyResponsible)) {
                val intent = Intent(requireContext(), SimpleActivity::class.java)
                intent.putExtra("target", "MemberSearchFragment")
                val requestCode: Int
                // The request code tells onActivityResult which list to update, and the picker
                // receives the current selection for that page as JSON.
                if (currentFragmentKey == CustomerType.CLEW) {
                    intent.putExtra("members", Gson().toJson(clewMembers))
                    requestCode = clewSelectRequest
                } else {
                    intent.putExtra("members", Gson().toJson(customerMembers))
                    requestCode = customerSelectRequest
                }
                startActivityForResult(intent, requestCode)
            }
        }

        setListener()
    }


    private fun setListener() {
        // Tab clicks pass true so updateCheckStyle moves the pager. The pager's callback then
        // calls back with false to apply the checked state and typefaces.
        view!!.findViewById<RadioGroup>(R.id.customerTabRG).setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rbCustomer -> {
                    updateCheckStyle(CustomerType.CUSTOMER, true)
                }
                R.id.rbClew -> {
                    updateCheckStyle(CustomerType.CLEW, true)
                }
            }
        }
    }

    /**
     * Clicks from the tabs set the pager item; changes from the pager set the radio check and make
     * the active tab bold and the other normal.
     */
    private fun updateCheckStyle(type: CustomerType, isCheckChange: Boolean) {
        currentFragmentKey = type
        inflateViewStubText(type)
        if (isCheckChange) {
            view!!.findViewById<ViewPager2>(R.id.vp2CustomerContainer).currentItem = if (type == CustomerType.CLEW) 1 else 0

        } else {
            when (type) {
                CustomerType.CUSTOMER -> {
                    view!!.findViewById<RadioButton>(R.id.rbCustomer).isChecked = true
                    view!!.findViewById<RadioButton>(R.id.rbCustomer).setTypeface(null, Typeface.BOLD)
                    view!!.findViewById<RadioButton>(R.id.rbClew).setTypeface(null, Typeface.NORMAL)
                }
                CustomerType.CLEW -> {
                    view!!.findViewById<RadioButton>(R.id.rbClew).isChecked = true
                    view!!.findViewById<RadioButton>(R.id.rbClew).setTypeface(null, Typeface.BOLD)
                    view!!.findViewById<RadioButton>(R.id.rbCustomer).setTypeface(null, Typeface.NORMAL)

                }
            }
        }
    }

    /**
     * Sets the responsible-members label for type. It shows the default text when type is not the
     * visible page or nothing is selected, and otherwise the first member's name plus the member
     * count.
     */
    private fun inflateViewStubText(type: CustomerType) {
        val members: List<MemberEntity>?
        val text: String
        if (type == CustomerType.CLEW) {
            members = clewMembers
        } else {
            members = customerMembers
        }
        // tvMyResponsible exists only after the leader-only stub is inflated, so for other roles
        // this does nothing.
        if (view!!.findViewById<TextView>(R.id.tvMyResponsible) != null) {
            if (currentFragmentKey != type || members.isNullOrEmpty()) {
                text = "我负责的"
            } else {
                val name = members.first().name
                // Names longer than three characters are cut to three and end with "..."
                val name1 = if (name?.length ?: 0 > 3) name?.replaceRange(3 until name.length, "...") else name
                // For example, first name "Alexander" with 5 members becomes "Ale..." and then
                // "Ale...等5人".
                text = "${name1}等${members.size}人"
            }
            view!!.findViewById<TextView>(R.id.tvMyResponsible).text = text
        }

    }

    override fun initData(savedInstanceState: Bundle?) {


    }

    private inner class CustomerContainerViewPager(fragment: Fragment) : FragmentStateAdapter(fragment) {

        /**
         * Both sizes and instances come from the shared fragments list, so the adapter never
         * builds new pages itself.
         */
        override fun getItemCount() = fragments.size

        override fun createFragment(position: Int): Fragment = fragments[position]
    }

    /**
     * Passed to each child as its callback; a true value from a detail screen marks both pages so
     * each reloads in onResume.
     */
    private fun updateStat(isHasClewTrans: Boolean) {
        if (isHasClewTrans) {
            try {
                fragments[0].refreshIfNeed = true
                fragments[1].refreshIfNeed = true
            } catch (e: Exception) {
            }
        }
    }

    companion object {
        fun newInstance(): CustomerContainerFragment {
            return CustomerContainerFragment()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the two picker request codes are handled and the result code is not checked, so any
        // returned Intent with members JSON is applied.
        if ((requestCode == customerSelectRequest || requestCode == clewSelectRequest) && null != data) {
            val type = object : TypeToken<List<MemberEntity>>() {}.type
            val json = data?.getStringExtra("members")
            // A missing or blank extra yields null, which later clears the member filter on the
            // child page.
            val members: List<MemberEntity>? = if (json.isNotNullAndNotBlank()) {
                Gson().fromJson<List<MemberEntity>>(json, type).toMutableList()
            } else null
            selectMembers(requestCode == customerSelectRequest, members)
        }

    }

    /**
     * Stores the selection for its type, refreshes the label, then filters the child page at index
     * 0 for customers or 1 for clews.
     */
    private fun selectMembers(isCustomer: Boolean, memebers: List<MemberEntity>?) {
        if (isCustomer) {
            customerMembers = memebers
            inflateViewStubText(CustomerType.CUSTOMER)
            fragments[0].updateByResponsible(memebers)

        } else {
            clewMembers = memebers
            inflateViewStubText(CustomerType.CLEW)
            fragments[1].updateByResponsible(memebers)


        }
    }
}
