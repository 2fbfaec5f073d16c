/*
 * Lets the user pick organization members, either by walking through departments with breadcrumb
 * tabs or by text search, and returns them to the calling activity. A view model supplies
 * department and member lists and add or remove operations through LiveData. The fragment marks
 * items that are already in selectedMembers, the one set behind the chip row, the count label and
 * the result. A main-looper Handler debounces search input and gives up waiting for the
 * organization sync after one minute, after which configMode loads the current mode. The fragment
 * also serves as the dismiss callback of the selected-members dialog and replaces the selection
 * with the list that dialog hands back.
 */
package com.melrerel.mc.ui.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.melrerel.mc.R
import com.melrerel.mc.modules.DepartmentEntity
import com.melrerel.mc.modules.MemberEntity
import com.melrerel.mc.modules.SearchItem
import com.melrerel.mc.searchFragmentViewModule
import com.melrerel.mc.ui.adapters.MembersAdapter
import com.melrerel.mc.ui.adapters.SearchAdapter
import com.melrerel.mc.ui.view.BreadCrumbsView
import com.melrerel.mc.ui.view.MemberSelectedBottomDialog
import com.melrerel.mc.ui.viewmodels.SearchItemViewModel
import com.melrerel.module_common.extensions.log
import com.melrerel.module_common.extensions.logd
import com.melrerel.module_common.extensions.observer
import com.melrerel.module_common.extensions.toast
import com.melrerel.module_common.view.fragment.BaseFragment
import com.google.gson.Gson
import kotlinx.android.synthetic.main.fragment_member_search.*
import org.kodein.di.Kodein
import org.kodein.di.generic.instance

const val ROUTE_FRAGMENT_MEMBER_SEARCH = "MemberSearchFragment"

/**
 * Implementing (List<SearchItem>) -> Unit lets the fragment be passed as the dialog's
 * dismissListener. invoke treats the list it receives as the whole new selection.
 */
class MemberSearchFragment : BaseFragment(), SearchAdapter.OnItemSelectedListener, BreadCrumbsView.OnTabListener, TextWatcher, Handler.Callback, (List<SearchItem>) -> Unit {

    /**
     * The container is built lazily on top of the parent one and adds searchFragmentViewModule,
     * from which searchItemViewModel is resolved.
     */
    override val kodein: Kodein = Kodein.lazy {
        extend(parentKodein)
        import(searchFragmentViewModule)
    }
    private lateinit var mAdapter: ConcatAdapter
    private lateinit var mSelectedAdapter: MembersAdapter
    private lateinit var deptAdapter: SearchAdapter
    private lateinit var memberAdapter: SearchAdapter
    private var memberSelectedDialog: MemberSelectedBottomDialog? = null
    private val searchItemViewModel: SearchItemViewModel by instance()
    /**
     * Holds the current selection. Because it is a HashSet, whether a member counts as already
     * present depends on MemberEntity's equals and hashCode.
     */
    val selectedMembers = hashSetOf<MemberEntity>()
    private var mMode = Mode.CHOOSE
    /**
     * Created in onAttach, before initView and initData use it. It runs on the main looper with
     * this fragment as its callback.
     */
    private lateinit var handler: Handler

    override fun onAttach(context: Context) {
        super.onAttach(context)
        handler = Handler(Looper.getMainLooper(), this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        breadCrumbsView.setOnTabListener(this)
        memberAdapter = requireContext().let {
            SearchAdapter(it, onItemSelectedListener = this)
        }
        deptAdapter = requireContext().let {
            SearchAdapter(it, onItemSelectedListener = this)
        }
        // Departments are listed above members because deptAdapter comes first in the
        // ConcatAdapter.
        mAdapter = ConcatAdapter(deptAdapter, memberAdapter)
        context?.let {
            recyclerView.adapter = mAdapter
            recyclerView.layoutManager = LinearLayoutManager(it, LinearLayoutManager.VERTICAL, false)
        }
        // This is the root tab; onActivated maps its id of -1 to the root query.
        breadCrumbsView.addTab(BreadCrumbsView.Tab(name = "公司", id = -1L))
        mSelectedAdapter = requireContext().let {
            // Seeds the chip list with a snapshot of any members already in selectedMembers.
            val list = if (selectedMembers.isEmpty()) {
                arrayListOf()
            } else {
                ArrayList(selectedMembers)
            }
            MembersAdapter(it, list, isSearch = true)
        }
        requireContext().let {
            val layoutManager = LinearLayoutManager(it, LinearLayoutManager.HORIZONTAL, false)
            selectedMemberRV.apply {
                this.layoutManager = layoutManager
                adapter = mSelectedAdapter
                visibility = View.VISIBLE
            }
        }

        // When a selection is preset, CHOOSE is configured at once, and that also loads the root
        // list.
        if (selectedMembers.isNotEmpty()) {
            configMode(Mode.CHOOSE)
        }
        selectedCountTxt.text = requireContext().resources.getString(R.string.select_number, selectedMembers.size)
        searchEdit.addTextChangedListener(this)
        // Only Enter key events are consumed, by returning true. IME actions that arrive with a
        // null event return false and get default handling.
        searchEdit.setOnEditorActionListener { _, _, event ->
            event != null && event.keyCode == KeyEvent.KEYCODE_ENTER
        }
        // The dialog is built once and reused. Later clicks give it a fresh copy of the selection
        // before showing it. On the first click the let block is skipped because the field is
        // still null.
        bottomCL.setOnClickListener {
            memberSelectedDialog?.let {
                it.list(ArrayList(selectedMembers))
                it.show()
            }
            if (memberSelectedDialog == null) {
                memberSelectedDialog = requireContext().let {
                    MemberSelectedBottomDialog(it, dismissListener = this).list(ArrayList(selectedMembers))
                }
                memberSelectedDialog!!.show()
            }
        }
        // The result is always RESULT_OK. The members extra is present only when something is
        // selected, and it holds the Gson JSON of the set.
        finishBtn.setOnClickListener {
            val intent = Intent()
            if (selectedMembers.isNotEmpty()) {
                val content = Gson().toJson(selectedMembers)
                intent.putExtra("members", content)
                activity?.setResult(Activity.RESULT_OK, intent)
            } else {
                activity?.setResult(Activity.RESULT_OK, intent)
            }
            activity?.finish()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        observer(searchItemViewModel.liveData) {
            // The first value of the pair gives the list kind: 0 for departments, 1 for members.
            when (it.first) {
                0 -> {
                    for (d in it.second) {
                        d as DepartmentEntity
                        // memberIds is a ';'-separated id list. Empty pieces, such as the one
                        // after a trailing ';', are skipped, and a non-numeric piece makes toLong
                        // throw.
                        val membersIds = d.memberIds.split(";")
                        var count = 0
                        for (member in selectedMembers) {
                            for (s in membersIds) {
                                if (s.isNotEmpty()) {
                                    if (member.id == s.toLong()) {
                                        // Counts the selected members listed in the department,
                                        // capped at memberCount. Example: memberIds "3;5;",
                                        // memberCount 2 and selected ids 3 and 5 give count 2, so
                                        // the department is marked selected.
                                        if (count < d.memberCount) {
                                            ++count
                                        }
                                    }
                                }
                            }
                        }
                        d.selectedCount = count
                        // A department with memberCount 0 is never marked. This loop only sets
                        // isSelected to true and never clears it.
                        if (count == d.memberCount && d.memberCount != 0) {
                            d.isSelected = true
                        }
                    }
                    deptAdapter.refresh(it.second)
                }
                1 -> {
                    for (m in it.second) {
                        // Marks members that are already selected so their boxes show as checked.
                        m as MemberEntity
                        for (member in selectedMembers) {
                            if (m.id == member.id) {
                                m.isSelected = true
                            }
                        }
                    }
                    memberAdapter.refresh(it.second)
                }
            }
            selectedMemberRV.visibility = if (selectedMembers.isNotEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            selectedCountTxt.text = requireContext().resources.getString(R.string.select_number, selectedMembers.size)
        }
        observer(searchItemViewModel.operationLiveData) {
            // Operation pairs use -1 to remove the listed members and 1 to add them. The contains
            // check keeps a member from getting a second chip.
            when (it.first) {
                -1 -> {
                    for (m in it.second) {
                        selectedMembers.remove(m)
                        mSelectedAdapter.minus(m)
                    }
                }
                1 -> {
                    for (m in it.second) {
                        m.isSelected = true
                        if (!selectedMembers.contains(m)) {
                            selectedMembers.add(m)
                            mSelectedAdapter.plus(m)
                        }
                    }
                }
            }
            selectedMemberRV.visibility = if (selectedMembers.isNotEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            selectedCountTxt.text = requireContext().resources.getString(R.string.select_number, selectedMembers.size)
        }
        // The loading indicator stays up until the organization sync reports a result or
        // SYNC_TIMEOUT fires.
        showLoading()
        observer(searchItemViewModel.organizationChangeLiveData) {
            log("search", "sync get $it")
            // A null value doesn't count as a sync result. A non-null one ends the wait, cancels
            // the pending timeout and loads the current mode.
            if (it != null) {
                dismissLoading()
                if (handler.hasMessages(SYNC_TIMEOUT)) {
                    handler.removeMessages(SYNC_TIMEOUT)
                }
                configMode(mMode)
            }
        }
        // Give up waiting for the organization sync after a fixed time
        handler.sendEmptyMessageDelayed(SYNC_TIMEOUT, SYNC_MAX_TIME)
        // Starts the sync whose result arrives through organizationChangeLiveData.
        searchItemViewModel.checkOrganization()
    }

    /**
     * CHOOSE sets a back icon and reloads the root list. The icon steps the breadcrumb back one
     * tab, or finishes the activity when at the root (index 0 or less). SEARCH sets a close icon
     * that finishes the activity and hides the breadcrumbs. Both record the mode and pass it on to
     * memberAdapter.
     */
    private fun configMode(mode: Mode) {
        when (mode) {
            Mode.CHOOSE -> {
                activity?.let {
                    it.findViewById<Toolbar?>(R.id.toolBar)?.let { toolbar ->
                        toolbar.navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.icon_back_left)
                        toolbar.setNavigationOnClickListener {
                            logd("index", "${breadCrumbsView.currentIndex}")
                            if (breadCrumbsView.currentIndex <= 0) {
                                activity?.finish()
                            } else {
                                breadCrumbsView.selectAt(breadCrumbsView.currentIndex - 1)
                            }
                        }
                    }
                }
                mMode = Mode.CHOOSE
                memberAdapter.mode = Mode.CHOOSE
                breadCrumbsView.visibility = View.VISIBLE
                searchItemViewModel.root()
            }
            Mode.SEARCH -> {
                activity?.let {
                    it.findViewById<Toolbar?>(R.id.toolBar)?.let { toolbar ->
                        toolbar.navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.icon_poster_close)
                        toolbar.setNavigationOnClickListener {
                            activity?.finish()
                        }
                    }
                }
                mMode = Mode.SEARCH
                memberAdapter.mode = Mode.SEARCH
                breadCrumbsView.visibility = View.GONE
            }
        }
    }

    /**
     * Loads the subdepartment and pushes a breadcrumb tab for it, so the back icon can return one
     * level up.
     */
    override fun onShowSubDept(d: DepartmentEntity) {
        searchItemViewModel.searchEx(d.id)
        breadCrumbsView.addTab(BreadCrumbsView.Tab(name = d.name, id = d.id))
    }

    /**
     * Keeps selectedMembers, the chip row, its visibility and the count label in step with the
     * checkbox.
     */
    override fun onMemberChecked(m: MemberEntity, isChecked: Boolean) {
        if (isChecked) {
            m.isSelected = isChecked
            selectedMembers.add(m)
            mSelectedAdapter.plus(m)
        } else {
            selectedMembers.remove(m)
            mSelectedAdapter.minus(m)
        }
        selectedMemberRV.visibility = if (selectedMembers.isEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        selectedCountTxt.text = requireContext().resources.getString(R.string.select_number, selectedMembers.size)
    }

    override fun onMemberClicked(m: MemberEntity) {

    }

    override fun onDeptClicked(d: DepartmentEntity) {

    }

    /**
     * Department checks are passed to the view model by department id.
     */
    override fun onDeptChecked(d: DepartmentEntity, isChecked: Boolean, position: Int) {
        if (isChecked) {
            searchItemViewModel.selectDeptEx(d.id)
        } else {
            searchItemViewModel.inverseDeptEx(d.id)
        }
    }

    override fun onAdded(tab: BreadCrumbsView.Tab?) {
    }

    /**
     * Selecting a tab reloads its level: id -1 is the root tab and any other id is a department.
     */
    override fun onActivated(tab: BreadCrumbsView.Tab?) {
        tab?.let {
            when (it.id) {
                -1L -> {
                    searchItemViewModel.root()
                }
                else -> {
                    searchItemViewModel.searchEx(it.id)
                }
            }
        }
    }

    override fun onRemoved(tab: BreadCrumbsView.Tab?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // && binds tighter than ||, so the first branch runs whenever the mode is CHOOSE, and in
        // SEARCH mode whenever there is text. Only empty text in SEARCH mode cancels the pending
        // search and returns to CHOOSE, which reloads the root list.
        if (s != null && s.isNotEmpty() || mMode == Mode.CHOOSE) {
            if (mMode != Mode.SEARCH) {
                configMode(Mode.SEARCH)
            }
        } else {
            handler.removeMessages(SEARCH_MSG)
            configMode(Mode.CHOOSE)
        }
        // Empty text never queues a search.
        if (s.isNullOrEmpty()) {
            return
        }
        // Debounce: only the last input within the delay triggers a search
        handler.removeMessages(SEARCH_MSG)
        // The query string travels in msg.obj, and handleMessage casts it back to String.
        val msg = handler.obtainMessage(SEARCH_MSG)
        msg.obj = s.toString()
        handler.sendMessageDelayed(msg, SEARCH_DELAY)
    }

    override fun getLayoutId(): Int = R.layout.fragment_member_search

    override fun onDestroyView() {
        // Dropping every pending message stops a delayed search or sync timeout from touching
        // views after they are destroyed.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    /**
     * Every message is reported as handled, including unknown what codes. After a timeout the
     * current mode is still configured, so browsing can go on without the sync.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            SEARCH_MSG -> {
                searchItemViewModel.searchStringEx(msg.obj as String)
            }
            SYNC_TIMEOUT -> {
                dismissLoading()
                toast("同步失败")
                configMode(mMode)
            }
        }
        return true
    }

    companion object {

        /**
         * These are the handler's what codes. SEARCH_DELAY is 1000 ms, and SYNC_MAX_TIME is 60 *
         * 1000 = 60000 ms, one minute.
         */
        const val SEARCH_MSG = 10
        const val SYNC_TIMEOUT = 30
        const val SEARCH_DELAY = 1000L
        const val SYNC_MAX_TIME = 60 * 1000L
        fun newInstance() = MemberSearchFragment()
    }

    /**
     * Replaces the whole selection with rest. Each item is cast to MemberEntity, and any other
     * type throws ClassCastException. The visible list is then reloaded so its check marks follow
     * the new selection. CHOOSE refreshes the current breadcrumb tab, while SEARCH reruns the
     * query, or empties the member list when the search box is empty.
     */
    override fun invoke(rest: List<SearchItem>) {
        selectedMembers.clear()
        for (item in rest) {
            selectedMembers.add(item as MemberEntity)
        }
        mSelectedAdapter.refresh(ArrayList(selectedMembers))
        when (mMode) {
            Mode.CHOOSE -> {
                breadCrumbsView.refreshCurrent()
            }
            Mode.SEARCH -> {
                if (searchEdit.text.isEmpty()) {
                    memberAdapter.refresh(arrayListOf())
                } else {
                    searchItemViewModel.searchStringEx(searchEdit.text.toString())
                }
            }
        }
    }
}
