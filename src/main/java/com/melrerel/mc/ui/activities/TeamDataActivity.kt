/*
 * Shows a ranking of team members for one department, data type and period, plus a growth line
 * chart for managers, and lets the user switch departments from a dropdown popup. initData
 * registers LiveData observers and then starts requests that depend on the role. Each department
 * observer fills departmentDataList, belongDepartments, currentId or currentDep, then calls
 * setDepartList, updateData and updateChart, whose ranking and chart requests answer through
 * further observers. Boolean isFetching/isSetting flags are set just before a request and cleared
 * by the matching observer, so emissions this screen did not ask for are dropped. The popup keeps
 * a pending choice in the *Temp fields until its confirm button commits it.
 */
package com.melrerel.mc.ui.activities

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melrerel.mc.R
import com.melrerel.mc.teamDataActivityViewModel
import com.melrerel.mc.modules.DepartmentEntity
import com.melrerel.mc.modules.ExecutorDepartmentEntity
import com.melrerel.mc.modules.Role
import com.melrerel.mc.modules.TeamDataEntity
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.repository.local.DateRegion
import com.melrerel.mc.repository.local.DepartmentDBOperation
import com.melrerel.mc.repository.local.IncreaseDateRegion
import com.melrerel.mc.ui.adapters.TeamDataRankAdapter
import com.melrerel.mc.ui.adapters.TeamPopAdapter
import com.melrerel.mc.ui.fragments.DurationFilter
import com.melrerel.mc.ui.view.BreadCrumbsView
import com.melrerel.mc.ui.view.CustomMarkerView
import com.melrerel.mc.ui.view.RangeDateSelectDialog
import com.melrerel.mc.ui.view.SimpleVerticalDivider
import com.melrerel.mc.ui.viewmodels.DefaultDepartmentViewModel
import com.melrerel.mc.ui.viewmodels.DepartmentViewModel
import com.melrerel.mc.ui.viewmodels.ExecutorDepartmentLiveModel
import com.melrerel.mc.ui.viewmodels.GetDefaultDepartmentViewModel
import com.melrerel.mc.ui.viewmodels.MasterDataIncreaseViewModel
import com.melrerel.mc.ui.viewmodels.TeamDataViewModel
import com.melrerel.mc.utils.RecycleViewScrollHelper
import com.melrerel.module_common.extensions.observer
import com.melrerel.module_common.extensions.log
import com.melrerel.module_common.utils.DateUtils
import com.melrerel.module_common.utils.Utils
import com.melrerel.module_common.view.MediumBoldTextView
import com.melrerel.module_common.view.activity.BaseActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

import java.util.Calendar
import java.util.Date

import kotlinx.android.synthetic.main.activity_team_data.*

import org.kodein.di.Kodein
import org.kodein.di.generic.instance
import com.alibaba.android.arouter.facade.annotation.Route
import com.melrerel.module_common.utils.ROUTE_TEAM_DATA

/**
 * Registered with the router under ROUTE_TEAM_DATA. The activity itself serves as breadcrumb tab
 * listener, range dialog listener and click listener for the popup's two department tabs.
 */
@Route(path = ROUTE_TEAM_DATA)
class TeamDataActivity : BaseActivity(), BreadCrumbsView.OnTabListener,
    RangeDateSelectDialog.OnRangeSelectedListener, View.OnClickListener {

    private val layoutId = R.layout.activity_team_data

    /**
     * Cache window in milliseconds (30 s). While the last save is at most this old, updateData()
     * reads the locally cached ranking of a preset period instead of the network.
     */
    private val UPDATE_DURATION = 30 * 1000
    /**
     * Tags for where the pending ranking request goes. Only a FROM_NET result of a preset period is
     * saved locally and restamps the update time, so a local read never extends the cache window.
     */
    private val FROM_NET = "0"
    private val FROM_LOCAL = "1"

    override fun getLayoutId(): Int {
        return layoutId
    }

    /**
     * Extends the parent container with the teamDataActivityViewModel module. The instance()
     * delegates below resolve lazily from this container on first access.
     */
    override val kodein by Kodein.lazy {
        extend(parentKodein)
        import(teamDataActivityViewModel)
    }

    /**
     * Source of role, salesId, the team data cache and every fetch call. The calls made here use
     * no return value; their outcomes are read only through the observers registered in initData.
     */
    internal val repository by instance<CloudRepository>()
    private val mDepartmentViewModel by instance<DepartmentViewModel>()
    private val mGetDefaultDepartmentViewModel by instance<GetDefaultDepartmentViewModel>()
    private val mTeamDataViewModel by instance<TeamDataViewModel>()
    private val mMasterDataIncreaseViewModel by instance<MasterDataIncreaseViewModel>()
    private val mDefaultDepartmentViewModel by instance<DefaultDepartmentViewModel>()

    private val mExecutorDepartmentLiveModel by instance<ExecutorDepartmentLiveModel>()

    /**
     * Gate for the mDepartmentViewModel.liveData observer. onActivated sets it before a breadcrumb
     * search, and the observer ignores every emission until then. It is cleared again once a BY_ID
     * or SEARCH_BROTHER result is taken.
     */
    internal var isFetchManagerDep = false

    /**
     * Department highlighted in the popup but not yet confirmed. The confirm button copies it into
     * currentDep, and setDepartList also sets it whenever it resolves currentId.
     */
    var currentDeptTemp: ExecutorDepartmentEntity? = null

    /**
     * These five views live in the popup layout and are assigned only in initPop. Reading any of
     * them, as onClick and the confirm button do, needs the popup to have been built first.
     */
    lateinit var tv_manager_depart: MediumBoldTextView

    lateinit var tv_belong_depart: MediumBoldTextView

    lateinit var v_selected_line_manager: View

    lateinit var v_selected_line_belong: View

    lateinit var select_depart: ConstraintLayout
    private var popUpWindow: PopupWindow? = null

    private var adapter: TeamPopAdapter? = null

    private lateinit var teamDataRankAdapter: TeamDataRankAdapter

    /**
     * Departments listed in the popup's manager tab. Observers clear and refill it in place, and
     * each refill is followed by setDepartList, which pushes it to the adapter. For EXECUTOR the
     * executor observer replaces it with the belongDepartments list object.
     */
    internal var departmentDataList: ArrayList<ExecutorDepartmentEntity>? = ArrayList()

    /**
     * Departments the user belongs to, each with hasAuthority forced to false. That flag makes
     * updateData use the local cache and makes the team data observer look for the user's own row.
     * Stays null until the executor request returns a non-empty list.
     */
    internal var belongDepartments: ArrayList<ExecutorDepartmentEntity>? = null

    /**
     * -1 means not yet known. homeShowDepartId is the default department reported by the server;
     * currentId is the department whose data is on screen.
     */
    private var homeShowDepartId: Long = -1
    /**
     * Candidate default department awaiting the server's reply. The mDefaultDepartmentViewModel
     * observer copies it into homeShowDepartId only when the response code is 0.
     */
    internal var homeShowDepartIdTemp: Long = -1
    /**
     * Index picked in the popup; currentIndex is the confirmed one, and cancel resets the pending
     * index to it. When setDepartList finds the department in belongDepartments, the index refers
     * to that list, not to departmentDataList.
     */
    internal var currentIndexTemp = -1
    private var currentIndex = -1
    private var currentId: Long = -1
    /**
     * Id of the breadcrumb tab last activated in onActivated; 0 denotes the root tab added in
     * initPop.
     */
    internal var searchedDepId: Long = -1
    /**
     * Holds DataType ordinal plus one, so VISITOR is 1, NEWCLUE 2 and NEWCONTACT 3. This 1-based
     * code is passed to the repository, forms part of the cache key and is what the chart observer
     * compares against.
     */
    private var dataType = DataType.VISITOR.ordinal + 1
    /**
     * Both bounds use the same pattern the period listener writes. The initial pair, start of
     * today to now, matches the default TODAY selection.
     */
    private var startDate =
        DateUtils.format(DateUtils.beginOfDay(Calendar.getInstance().time), "yyyy-MM-dd HH:mm:ss")
    private var endDate =
        DateUtils.format(DateUtils.date(Calendar.getInstance().time.time), "yyyy-MM-dd HH:mm:ss")
    /**
     * dateRegion (1-based DateRegion ordinal) is sent with ranking requests and keys the cache.
     * incDateRegion (1-based IncreaseDateRegion ordinal, day or month) is sent only with chart
     * requests.
     */
    private var dateRegion = DateRegion.DAY.ordinal + 1 // 日期范围
    private var incDateRegion = IncreaseDateRegion.DAY.ordinal + 1 // 日期范围
    /**
     * Current period choice. SELF_SET marks a custom range from the dialog, which updateData never
     * serves from the cache and the team data observer never stores.
     */
    private var duration = DurationFilter.TODAY
    private var salesId: String = ""
    private var currentDep: ExecutorDepartmentEntity? = null
    /**
     * Set by updateData just before each ranking request and read when the response arrives, so it
     * describes only the latest request.
     */
    private var getDataFrom = FROM_NET
    internal var isSettingDefaultDep = false
    /**
     * Each of these is set right before its request and cleared by the first matching emission; a
     * response that arrives while its flag is false is ignored.
     */
    private var isFetchingTeamData = false
    private var isFetchingChartData = false
    private var isFetchDefaultDep = false
    private var isFetchExcutor = false

    /**
     * chartVisible tracks whether the chart is expanded, so the scroll callbacks animate only on a
     * real change. chatHeight is the chart height sampled 300 ms after updateChart shows it, and
     * stays 0 before that.
     */
    private var chartVisible = true
    private var chatHeight = 0
    private var isSearchDepBySub = false

    private var homeShowDepartPath: List<DepartmentEntity>? = null
    private var isFetchingDepPath = false

    /**
     * Resolves currentId to a department in up to three steps. It searches departmentDataList,
     * then belongDepartments for MASTER, and finally falls back to the first item of
     * departmentDataList, saving its id through setDefaultDevelopment. The loops do not stop at a
     * match, so with duplicate ids the last one wins. Example: currentId 12 over ids [10, 12]
     * gives currentIndex 1 and department 12's title. While currentId is still -1 nothing is
     * resolved, but the adapter is refreshed all the same.
     */
    private fun setDepartList() {
        // Closes the loading dialog that initData shows for MASTER; this is the first point where
        // department data has arrived.
        loadingDialog.dismiss()
        //已确定当前部门 id 时在列表中查找对应部门
        if (currentId != -1L) {
            // Reset first so the -1 checks below tell whether this pass found a match.
            currentIndex = -1
            departmentDataList?.forEachIndexed { index, department ->
                if (department.id == currentId) {
                    currentIndex = index
                    currentDep = department
                    currentDeptTemp = department
                    //更新右上方的标题
                    team_data_title.setTitleText(department.name)
                }
            }
            //角色身份是经理的情况下从BelongDepartments 中拿数据
            if (repository.role == Role.MASTER && currentIndex == -1) {
                belongDepartments?.forEachIndexed { index, department ->
                    if (department.id == currentId) {
                        currentIndex = index
                        currentDep = department
                        currentDeptTemp = department
                        //更新右上方的标题
                        team_data_title.setTitleText(department.name)
                    }
                }
            }
            //如果没有找到当前的部门直接取第一项
            if (currentIndex == -1) {
                if (!departmentDataList.isNullOrEmpty()) {
                    currentIndex = 0
                    currentDep = departmentDataList!![0]
                    currentDeptTemp = departmentDataList!![0]
                    repository.setDefaultDevelopment(departmentDataList!![0].id)
                }
            }
        }
        departmentDataList?.let {
            adapter?.updateData(it, currentId, homeShowDepartId)
        }
    }

    /**
     * Sets up the static parts of the screen before any data arrives. The default type and period
     * get bold fonts, and the chart and own-rank row stay hidden. MASTER sees the custom-range
     * button and view2 but no update time, EXECUTOR the reverse, and any other role keeps the
     * layout defaults.
     */
    override fun initView(savedInstanceState: Bundle?) {
        configStatusBar()
        team_data_title.isShowTitleImage(true)
        team_data_title.addOnclickListener(this)
        homeShowDepartPath = null

        team_data_visitor_count.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        team_data_today.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        // Kept hidden here; only updateChart shows it, and only for MASTER viewing a department
        // with hasAuthority.
        this.cl_team_data_chat.visibility = View.GONE
        team_data_mine.visibility = View.GONE
        team_data_mine.background = getDrawable(R.color.gray_a6_141E34)
        when {
            repository.role == Role.MASTER -> {
                team_data_update_time.visibility = View.GONE
                team_data_byself.visibility = View.VISIBLE
                view2.visibility = View.VISIBLE
            }
            repository.role == Role.EXECUTOR -> {
                team_data_update_time.visibility = View.VISIBLE
                team_data_byself.visibility = View.GONE
                view2.visibility = View.GONE
            }
        }

        setViewData() //初始化视图数据

        setGestureDetector()

    }

    /**
     * Registers every observer, then starts loading according to role. Responses chain from there.
     * The default department decides currentId, and the department lists fill departmentDataList
     * or belongDepartments. Each observer ends by recomputing the selection and requesting ranking
     * and chart data.
     */
    override fun initData(savedInstanceState: Bundle?) {
        // Kept as a string because it is compared with TeamDataEntity.id to find the user's own
        // row.
        salesId = repository.salesId.toString()
        observer(mDepartmentViewModel.liveData()) { pair ->//侧边栏搜索下级部门返回的数据
            if (!isFetchManagerDep) return@observer
            // Only these two operations are taken; any other tag leaves the flag set, so a later
            // matching result is still accepted. Each department is copied into an
            // ExecutorDepartmentEntity whose final constructor argument is true.
            if (pair.first == DepartmentDBOperation.BY_ID || pair.first == DepartmentDBOperation.SEARCH_BROTHER) {
                isFetchManagerDep = false
                this@TeamDataActivity.departmentDataList?.clear()

                val list = mutableListOf<ExecutorDepartmentEntity>()
                pair.second?.forEach {
                    list.add(
                        ExecutorDepartmentEntity(
                            it.id,
                            it.name,
                            it.parentId,
                            it.hasChild,
                            true
                        )
                    )
                }
                this@TeamDataActivity.departmentDataList?.addAll(list)
                setDepartList()
                updateData()
                updateChart()
            }
        }
        // Turns a department list into the popup list. The map is keyed by parentId, so of several
        // departments under one parent only the last stays in it. Example: A(id 5, parent 0), B(id
        // 7, parent 5) and C(id 8, parent 5) give the map {0: A, 5: C}. parentDept is A, and the
        // list becomes A, B, C, because children are picked from the full list rather than the
        // map. No flag is checked, so every emission rebuilds the list.
        observer(mDepartmentViewModel.deptLiveData) { it ->
            if (it != null) {
                val data = it.map { it.parentId to it }.toMap()
                val parentDept = data[0]
                this@TeamDataActivity.departmentDataList?.clear()
                val list = mutableListOf<ExecutorDepartmentEntity>()
                if (parentDept != null && parentDept.id != 0L) {
                    list.add(
                        ExecutorDepartmentEntity(
                            parentDept.id,
                            parentDept.name,
                            parentDept.parentId,
                            parentDept.hasChild,
                            true
                        )
                    )
                    it.forEach { dept ->
                        if (dept.parentId == parentDept.id) {
                            list.add(
                                ExecutorDepartmentEntity(
                                    dept.id,
                                    dept.name,
                                    dept.parentId,
                                    dept.hasChild,
                                    true
                                )
                            )
                        }
                    }
                } else {
                    it.forEach { dept ->
                        if (data[dept.parentId] == null) {
                            list.add(
                                ExecutorDepartmentEntity(
                                    dept.id,
                                    dept.name,
                                    dept.parentId,
                                    dept.hasChild,
                                    true
                                )
                            )
                        }
                    }
                }
                this@TeamDataActivity.departmentDataList?.addAll(list)

                setDepartList()
                updateData()
                updateChart()
            }
        }

        // Uses only the first department of the list to set currentDep and the title directly.
        // setDepartList then replaces currentDep again if currentId matches an entry of the
        // department lists.
        observer(mDepartmentViewModel.deptMessageLiveData) { list ->
            list?.let {
                val depart = it[0]
                if (depart != null) {
                    currentDep = ExecutorDepartmentEntity(
                        depart.id,
                        depart.name,
                        depart.parentId,
                        depart.hasChild,
                        true
                    )
                    team_data_title.setTitleText(depart.name)
                }
                setDepartList()
                updateData()
                updateChart()
            }
        }
        // Reply to getHomeShowDepart. The returned id becomes both homeShowDepartId and currentId.
        // MASTER first asks for that department's details, so loading continues in the
        // deptMessageLiveData observer; other roles load at once. A reply without data leaves
        // isFetchDefaultDep set, so a later reply is still taken.
        observer(mGetDefaultDepartmentViewModel.liveData()) { pair ->//获取默认首页展示部门
            if (!isFetchDefaultDep) return@observer
            if (pair.first == "defaultDepartment") {
                pair.second?.data?.let {
                    isFetchDefaultDep = false
                    homeShowDepartId = it
                    currentId = homeShowDepartId
                    //调用分管部门的数据请求
                    if (repository.role == Role.MASTER) {
                        mDepartmentViewModel.fetchDefaultDeptMessage(arrayListOf(currentId))
                    } else {
                        setDepartList()
                        updateData()
                        updateChart()
                    }
                }

            }
        }

        // Reply to fetchDepartment. A null or empty result clears the flag and changes nothing
        // else. Otherwise hasAuthority is forced false on every entry, and for EXECUTOR the popup
        // list becomes this same list object. Unlike the other department observers, this one does
        // not call updateChart.
        observer(mExecutorDepartmentLiveModel.liveData()) {//获取所属部门
            if (isFetchExcutor) {
                isFetchExcutor = false
                if (!it.isNullOrEmpty()) {
                    belongDepartments = it as ArrayList<ExecutorDepartmentEntity>?
                    belongDepartments?.forEach {
                        it.hasAuthority = false
                    }
                    if (repository.role == Role.EXECUTOR && belongDepartments != null) departmentDataList =
                        belongDepartments
                    setDepartList()
                    updateData()
                }

            }
        }

        // Handles a ranking response. The flag is cleared before the code check, so a failed
        // response still ends this request. For own departments (hasAuthority false) a network
        // result refreshes the update label. For a preset period it is also stored with the
        // current time, which restarts the cache window. The rows are then sorted, shown and
        // scanned for the user's own entry.
        observer(mTeamDataViewModel.liveData()) { pair ->
            //获取到 团队数据
            if (isFetchingTeamData && pair.first == "teamData") {
                isFetchingTeamData = false
                val response = pair.second?.takeIf { it.code == 0 } ?: return@observer
                response.data?.let { teamDataList ->
                    "TeamDataActivity".log("获取团队数据成功")
                    //设置当前部门更新时间
                    if (!currentDep!!.hasAuthority && getDataFrom == FROM_NET) {
                        team_data_update_time.text = "刚刚更新"
                    }
                    // A custom range is not stored: the cache is keyed by the preset period only.
                    if (!currentDep!!.hasAuthority && getDataFrom == FROM_NET && duration != DurationFilter.SELF_SET) {
                        //储存
                        repository.saveTeamDataUpdateTime(
                            currentDep!!.id,
                            dataType,
                            dateRegion,
                            Date().time
                        )
                        repository.saveTeamDataLocal(
                            currentDep!!.id,
                            dataType,
                            dateRegion,
                            teamDataList
                        )
                    }
                    val data = teamDataList as MutableList<TeamDataEntity>
                    // The rows are sorted in place with TeamDataSortComparator, only when there
                    // are two or more, and after the unsorted list was handed to
                    // saveTeamDataLocal.
                    if (data.size > 1) {
                        data.sortWith(TeamDataSortComparator())
                    }
                    teamDataRankAdapter.refresh(data)
                    if (!currentDep!!.hasAuthority) {
                        //设置自己团队内排名
                        var self = false
                        // Scale for the own-rank bar, taken from the first row after sorting. It
                        // falls back to 1 when the list is empty or that count is 0, so the
                        // division below never divides by zero.
                        val max = if (data.isNotEmpty() && data[0].count != 0) data[0].count else 1
                        team_data_depart_rank.text = getString(R.string.team_data_depart_rank)
                        // The labelled run lets return@breaking leave the forEach at the first row
                        // whose id equals salesId.
                        run breaking@{
                            data.forEach {
                                if (it.id == salesId) {
                                    self = true
                                    Glide.with(this)
                                        .load(it.avatar)
                                        .apply(
                                            RequestOptions.bitmapTransform(CircleCrop())
                                                .error(R.mipmap.icon_default_avatar)
                                                .placeholder(R.mipmap.icon_default_avatar)
                                                .fallback(R.mipmap.icon_default_avatar)
                                        )
                                        .into(team_data_avert)
                                    team_data_name.text = it.name + " (我)"
                                    team_data_rank.text = "${it.index}"
                                    // Ranks 1 to 3 get their own colors and every other rank the
                                    // default. The font shrinks as the rank gains digits: 57 is
                                    // drawn at 18, 250 at 14 and 1200 at 12.
                                    val color = when (it.index) {
                                        1 -> R.color.golden_F0B318
                                        2 -> R.color.silver_9BABBC
                                        3 -> R.color.coppery_C59F76
                                        else -> R.color.black_141E34
                                    }
                                    team_data_rank.setTextColor(ContextCompat.getColor(this, color))
                                    team_data_rank.textSize = when {
                                        it.index >= 1000 -> 12f
                                        it.index >= 100 -> 14f
                                        else -> 18f
                                    }
                                    // Counts above 9999 are capped in the label as "9999+".
                                    team_data_number.text =
                                        if (it.count > 9999) "9999+" else it.count.toString()
                                    //修改bar
                                    val layoutParams =
                                        team_data_bar.layoutParams as ConstraintLayout.LayoutParams
                                    // Width is a 10 dp base plus up to 220 dp in proportion to
                                    // count/max, in integer pixels, with the multiplication done
                                    // before the division. Example at 2 px per dp: max 50 and
                                    // count 20 give 20 + 440 * 20 / 50 = 20 + 176 = 196 px.
                                    layoutParams.width =
                                        Utils.dipToPx(this@TeamDataActivity, 10f) + Utils.dipToPx(
                                            this@TeamDataActivity,
                                            220f
                                        ) * it.count / max
                                    team_data_bar.layoutParams = layoutParams
                                    return@breaking
                                }
                            }
                        }
                        //没找到自己
                        if (!self) team_data_mine.visibility = View.GONE else team_data_mine.visibility =
                            View.VISIBLE
                    } else {
                        // For a department with hasAuthority the header switches to the detail
                        // text, and the own-rank row is hidden without searching for the user.
                        team_data_depart_rank.text = getString(R.string.team_data_detail)
                        team_data_mine.visibility = View.GONE
                    }
                }
            }
        }
        // Handles a chart response; only a response with code 0 gets past the takeIf.
        observer(mMasterDataIncreaseViewModel.liveData()) { pair ->
            if (isFetchingChartData && pair.first == "masterIncreasData") {
                isFetchingChartData = false
                val response = pair.second
                val data = response?.data.takeIf { response != null && response.code == 0 }
                    ?: return@observer
                val yList = mutableListOf<Entry>()
                val xList = mutableListOf<String>()
                // Each point's x value is its index. Its label joins characters 5–6 and 8–9 of
                // time with a slash, so a time in yyyy-MM-dd form gives MM/dd.
                data?.withIndex()?.forEach { (index, value) ->
                    xList.add(value.time!!.substring(5, 7) + "/" + value.time!!.substring(8, 10))
                    // The y value comes from uv, newContact or newClue according to the 1-based
                    // dataType code.
                    if (dataType == DataType.VISITOR.ordinal + 1) {
                        yList.add(Entry(index.toFloat(), value.uv!!.toFloat()))
                    } else if (dataType == DataType.NEWCONTACT.ordinal + 1) {
                        yList.add(Entry(index.toFloat(), value.newContact!!.toFloat()))
                    } else if (dataType == DataType.NEWCLUE.ordinal + 1) {
                        yList.add(Entry(index.toFloat(), value.newClue!!.toFloat()))
                    }
                }
                // An empty result leaves the chart as it was and shows a toast instead.
                if (xList.size != 0 && yList.size != 0) showChart(team_data_lineChart, xList, yList)
                else Toast.makeText(
                    this@TeamDataActivity,
                    "未获取到团队增长数据", Toast.LENGTH_LONG
                ).show()
            }
        }

        // Reply to a change of the default department, handled only while isSettingDefaultDep is
        // set. On code 0 the pending homeShowDepartIdTemp is committed and saved, and the adapter
        // is redrawn with homeShowDepartId for both id arguments. A null or failed response shows
        // a toast and leaves homeShowDepartId as it was.
        observer(mDefaultDepartmentViewModel.liveData()) { pair ->
            if (isSettingDefaultDep && pair.first == "defaultDepartment") {
                isSettingDefaultDep = false
                val response = pair.second?.takeIf { it.code == 0 }
                if (response != null) {
                    homeShowDepartId = homeShowDepartIdTemp
                    repository.saveHomeShowDepart(homeShowDepartId)
                    when (repository.role) {
                        // For MASTER, type 1 means the belong tab is active, so the belong list is
                        // redrawn; otherwise the manager list is.
                        Role.MASTER -> if (type == 1) {
                            belongDepartments?.let { li ->
                                adapter?.updateData(
                                    li,
                                    homeShowDepartId,
                                    homeShowDepartId
                                )
                            }
                        } else {
                            departmentDataList?.let { li ->
                                adapter?.updateData(
                                    li,
                                    homeShowDepartId,
                                    homeShowDepartId
                                )
                            }
                        }
                        else -> departmentDataList?.let { li ->
                            adapter?.updateData(
                                li,
                                homeShowDepartId,
                                homeShowDepartId
                            )
                        }
                    }
                }
                if (response == null) {
                    Toast.makeText(
                        this@TeamDataActivity,
                        "设置默认首页显示失败", Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
        // 先判断客户端身份，如果是管理员，则先获取维护组织对应的基层部门具体id
        when (repository.role) {
            // MASTER waits for checkOrganization, whose reply reaches the
            // organizationChangeLiveData observer below; the loading dialog stays up until
            // setDepartList. Other roles request the default department and their own departments
            // at once, each flag set before its request and the list emptied first.
            Role.MASTER -> {
                mDepartmentViewModel.checkOrganization()
                loadingDialog.show()
            }
            else -> {
                isFetchDefaultDep = true
                //获取到登录用户的首页展示部门
                repository.getHomeShowDepart()
                departmentDataList?.clear()
                isFetchExcutor = true
                //获取用户所属部门，用于 自己的区域
                repository.fetchDepartment() //获取所属部门
            }
        }
        // Each non-null organization value repeats the non-MASTER requests. It also asks for the
        // root department list, which the deptLiveData observer turns into the popup list.
        observer(mDepartmentViewModel.organizationChangeLiveData) { o ->
            if (o != null) {
                // 请求数据
                isFetchDefaultDep = true
                //获取到登录用户的首页展示部门
                repository.getHomeShowDepart()
                departmentDataList?.clear()
                isFetchExcutor = true
                //获取用户所属部门，用于 自己的区域
                repository.fetchDepartment()
                mDepartmentViewModel.fetchDeptWithRootDept()
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Wires the ranking list and every selector. The scroll listener collapses the chart once the
     * first visible item is past position 0, and expands it again when the list reaches the top.
     * chartVisible keeps either direction from re-running while already in that state.
     */
    private fun setViewData() {
        val linearLayoutManager = LinearLayoutManager(this)
        teamDataRankAdapter = TeamDataRankAdapter(this)
        team_data_rank_list.adapter = teamDataRankAdapter
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        team_data_rank_list.layoutManager = linearLayoutManager
        //添加分割线
        val divider = SimpleVerticalDivider(
            this,
            R.drawable.shape_recycler_divider,
            Utils.dipToPx(this, 15f)
        )
        team_data_rank_list.addItemDecoration(divider)
        //列表滚动的时候 团队增长展开 or 折叠
        team_data_rank_list.addOnScrollListener(
            TeamDataScrollListener(this, linearLayoutManager, object :
                RecycleViewScrollHelper.OnScrollPositionChangedListener {
                override fun onScrollToTop() {
                    val next = chartVisible
                    if (!next) {
                        chartVisible = !chartVisible
                        // Expands to chatHeight, the height sampled by updateChart.
                        performAnim(cl_team_data_chat, chatHeight, true)
                    }
                }

                override fun onScrollToBottom() {
                }

                override fun onScrollToUnknown(
                    isTopViewVisible: Boolean,
                    isBottomViewVisible: Boolean
                ) {
                    if (linearLayoutManager.findFirstVisibleItemPosition() > 0 && chartVisible) {
                        chartVisible = !chartVisible
                        performAnim(cl_team_data_chat, chatHeight, false)
                    }
                }
            })
        )
        // Stores the ordinal, then increments it, so dataType ends as ordinal plus one; NEWCLUE,
        // ordinal 1, becomes 2. All three labels are reset to normal first so only the checked one
        // is bold. A type change reloads both ranking and chart.
        team_data_type.setOnCheckedChangeListener { _, checkedId ->
            team_data_visitor_count.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            team_data_new_clue.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            team_data_new_cantact.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            when (checkedId) {
                R.id.team_data_visitor_count -> {
                    dataType = DataType.VISITOR.ordinal
                    team_data_visitor_count.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                }
                R.id.team_data_new_clue -> {
                    dataType = DataType.NEWCLUE.ordinal
                    team_data_new_clue.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                }
                R.id.team_data_new_cantact -> {
                    dataType = DataType.NEWCONTACT.ordinal
                    team_data_new_cantact.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                }
                else -> {
                    dataType = DataType.VISITOR.ordinal
                    team_data_visitor_count.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                }
            }
            dataType++
            updateData()
            updateChart()
        }
        // Maps the chosen preset to duration, dateRegion and a start/end pair. Today ends now and
        // yesterday at its end of day, while week and month end at the start of today. Only the
        // ranking reloads; the chart has its own day/month switch.
        team_data_radio_group.setOnCheckedChangeListener { _, checkedId ->
            val calendar = Calendar.getInstance()
            team_data_today.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            team_data_yesterday.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            team_data_this_week.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            team_data_this_month.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            team_data_byself.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            when (checkedId) {
                R.id.team_data_today -> {
                    team_data_today.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    duration = DurationFilter.TODAY
                    dateRegion = DateRegion.DAY.ordinal + 1
                    startDate =
                        DateUtils.format(DateUtils.beginOfDay(calendar.time), "yyyy-MM-dd HH:mm:ss")
                    endDate =
                        DateUtils.format(DateUtils.date(calendar.time.time), "yyyy-MM-dd HH:mm:ss")
                }
                R.id.team_data_yesterday -> {
                    team_data_yesterday.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    duration = DurationFilter.YESTERDAY
                    dateRegion = DateRegion.YESTERDAY.ordinal + 1
                    startDate = DateUtils.format(
                        DateUtils.beginOfDay(DateUtils.yesterday()),
                        "yyyy-MM-dd HH:mm:ss"
                    )
                    endDate =
                        DateUtils.format(DateUtils.endOfDay(DateUtils.yesterday()), "yyyy-MM-dd HH:mm:ss")
                }
                R.id.team_data_this_week -> {
                    team_data_this_week.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    duration = DurationFilter.WEEK
                    dateRegion = DateRegion.WEEK.ordinal + 1
                    startDate =
                        DateUtils.format(DateUtils.beginOfWeek(calendar.time), "yyyy-MM-dd HH:mm:ss")
                    endDate =
                        DateUtils.format(DateUtils.beginOfDay(calendar.time), "yyyy-MM-dd HH:mm:ss")
                }
                R.id.team_data_this_month -> {
                    team_data_this_month.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    duration = DurationFilter.MONTH
                    dateRegion = DateRegion.MONTH.ordinal + 1
                    startDate = DateUtils.format(
                        DateUtils.beginOfMonth(calendar.time),
                        "yyyy-MM-dd HH:mm:ss"
                    )
                    endDate = DateUtils.format(DateUtils.beginOfDay(calendar.time), "yyyy-MM-dd HH:mm:ss")
                }
                // The custom button only turns bold here and loads nothing. Its click opens the
                // range dialog, and loading happens in onChange once the dialog reports back.
                R.id.team_data_byself -> {
                    team_data_byself.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    return@setOnCheckedChangeListener
                }
            }
            updateData()
        }

        // The dialog reports back through onChange, with this activity as its listener.
        team_data_byself.setOnClickListener {
            val rangeDateSelectDialog = RangeDateSelectDialog(this, this)
            rangeDateSelectDialog.show()
        }
        // The chart's day and month switches change only incDateRegion and the two button styles,
        // then reload the chart alone.
        team_data_chart_day.setOnClickListener {
            incDateRegion = IncreaseDateRegion.DAY.ordinal + 1
            team_data_chart_day.background = getDrawable(R.drawable.shape_team_data_day_blue)
            team_data_chart_day.setTextColor(ContextCompat.getColor(this, R.color.white))
            team_data_chart_month.background = getDrawable(R.drawable.shape_team_data_month_gray)
            team_data_chart_month.setTextColor(ContextCompat.getColor(this, R.color.gray_9DA1AA))
            updateChart()
        }
        team_data_chart_month.setOnClickListener {
            incDateRegion = IncreaseDateRegion.MONTH.ordinal + 1
            team_data_chart_day.background = getDrawable(R.drawable.shape_team_data_day_gray)
            team_data_chart_day.setTextColor(ContextCompat.getColor(this, R.color.gray_9DA1AA))
            team_data_chart_month.background = getDrawable(R.drawable.shape_team_data_month_blue)
            team_data_chart_month.setTextColor(ContextCompat.getColor(this, R.color.white))
            updateChart()
        }
    }


    /**
     * Issues the ranking request for currentDep, and does nothing when there is none. Own
     * departments (hasAuthority false) with a preset period read the local copy while the last
     * save is within UPDATE_DURATION, and go to the network otherwise. Departments with
     * hasAuthority always go to the network and hide the update label. The cache key is department
     * id, dataType and dateRegion.
     */
    private fun updateData() {
        val dep = currentDep ?: return
        val updateTime = repository.getTeamDataUpdateTime(
            dep.id,
            dataType,
            dateRegion
        )//获取上次更新团队数据的时间，
        if (!currentDep!!.hasAuthority) {
            //设置更新时间 在一分钟内 还是 更早
            team_data_update_time.visibility = View.VISIBLE
            //更新时间在30秒内 ：取本地数据
            if (duration != DurationFilter.SELF_SET && System.currentTimeMillis() - updateTime <= UPDATE_DURATION) {
                val during = System.currentTimeMillis() - updateTime
                team_data_update_time.text = if (during < 60 * 1000) {
                    "${during / 1000} 秒前更新"
                } else
                    "${during / 1000 / 60} 分钟前更新"
                getDataFrom = FROM_LOCAL
                isFetchingTeamData = true
                repository.getTeamDataLocal(
                    currentDep!!.id,
                    dataType,
                    dateRegion
                )
            } else {
                //否则 请求网络数据
                getDataFrom = FROM_NET
                // isFetchingTeamData is set before every request so the team data observer accepts
                // its reply.
                isFetchingTeamData = true
                repository.getTeamDataRemote(
                    currentDep!!.id,
                    dataType,
                    dateRegion,
                    startDate,
                    endDate
                )
            }
        } else {
            team_data_update_time.visibility = View.GONE
            getDataFrom = FROM_NET
            isFetchingTeamData = true
            repository.getTeamDataRemote(
                currentDep!!.id,
                dataType,
                dateRegion,
                startDate,
                endDate
            )
        }
    }


    /**
     * The chart is shown only for MASTER on a department with hasAuthority; otherwise it is hidden
     * and nothing is requested.
     */
    private fun updateChart() {
        if (currentDep == null) return
        if (repository.role == Role.MASTER && currentDep!!.hasAuthority) {
            cl_team_data_chat.visibility = View.VISIBLE
            //延迟获取图表区域高度
            cl_team_data_chat.postDelayed({
                chatHeight = cl_team_data_chat.height
            }, 300)
            isFetchingChartData = true
            repository.getMasterIncreasData(
                currentDep!!.id,
                dataType,
                incDateRegion
            )
        } else cl_team_data_chat.visibility = View.GONE
    }

    /**
     * Toggles the department popup, building it on first use; focusable is set after showing.
     */
    private fun showDepartmentChange() {
        if (popUpWindow == null) {
            initPop()
        }
        popUpWindow!!.let {
            if (it.isShowing) {
                it.dismiss()
            } else {
                it.showAsDropDown(team_data_title)
                it.isFocusable = true
            }
        }
    }

    /**
     * Builds the popup once. It spans the display width and the height of root_view minus the
     * title, both measured at this first call, and it drops down below the title. The breadcrumb
     * starts with a root tab of id 0, which onActivated maps to the root department request. The
     * adapter receives the departmentDataList reference current at this moment.
     */
    private fun initPop() {
        if (popUpWindow != null) {
            return
        } else {
            val width = windowManager.defaultDisplay.width
            val height = windowManager.defaultDisplay.height
            popUpWindow = PopupWindow()
            popUpWindow!!.width = width
            // 减去头部 title 高度
            popUpWindow!!.height = root_view.height - team_data_title.height
            val view = layoutInflater.inflate(R.layout.layout_team_title_pop, null)
            popUpWindow!!.contentView = view
            val rc_mainItem = view.findViewById<RecyclerView>(R.id.rc_mainItem)
            breadCrumbsView = view.findViewById(R.id.breadCrumbsView)
            val team_data_title_sure = view.findViewById<MediumBoldTextView>(R.id.team_data_title_sure)
            val team_data_title_cancel = view.findViewById<MediumBoldTextView>(R.id.team_data_title_cancel)
            select_depart = view.findViewById(R.id.select_depart)
            tv_manager_depart = view.findViewById(R.id.tv_manager_depart)
            tv_belong_depart = view.findViewById(R.id.tv_belong_depart)
            v_selected_line_manager = view.findViewById(R.id.v_selected_line_manager)
            v_selected_line_belong = view.findViewById(R.id.v_selected_line_belong)

            rc_mainItem.layoutManager = LinearLayoutManager(this)
            breadCrumbsView.setOnTabListener(this)
            breadCrumbsView.addTab(
                BreadCrumbsView.Tab(
                    false, 0, "企业全体", 0, null
                )
            )

            //当前不是经理角色不显示
            if (repository.role == Role.MASTER) {
                // Only MASTER gets the breadcrumbs and the manager/belong tab bar. The belong tab
                // and its underline are hidden when the user belongs to no department.
                breadCrumbsView.visibility = View.VISIBLE
                select_depart.visibility = View.VISIBLE
                if (belongDepartments == null || belongDepartments!!.isEmpty()) {
                    tv_belong_depart.visibility = View.GONE
                    v_selected_line_belong.visibility = View.GONE
                } else {
                    tv_belong_depart.visibility = View.VISIBLE
                }
            } else {
                breadCrumbsView.visibility = View.GONE
                select_depart.visibility = View.GONE
            }

            tv_manager_depart.setOnClickListener(this)
            tv_belong_depart.setOnClickListener(this)

            //确定按钮
            team_data_title_sure.setOnClickListener {
                // Confirm commits the pending choice: index, department (an entity built from id
                // -1 when none is pending) and currentId. It then sets the title, reloads ranking
                // and chart, and closes the popup.
                currentIndex = currentIndexTemp
                currentDep = currentDeptTemp ?: ExecutorDepartmentEntity(-1)
                currentId = currentDep?.id ?: homeShowDepartId
                //设置标题
                currentDeptTemp?.let {
                    it.name?.let { it1 ->
                        team_data_title.setTitleText(
                            it1
                        )
                    }
                }
                updateData()
                updateChart()
                popUpWindow!!.dismiss()// 点击弹窗的确定按钮之后 隐藏弹窗
            }
            //取消 直接隐藏 弹窗
            team_data_title_cancel.setOnClickListener {
                // Cancel restores the confirmed index and the adapter's highlight to currentId,
                // then closes; currentDeptTemp keeps its pending value.
                currentIndexTemp = currentIndex
                adapter?.setListCurrentPosition(currentId)
                popUpWindow!!.dismiss()
            }

            //适配器
            adapter = TeamPopAdapter(
                this,
                departmentDataList,
                currentId,
                homeShowDepartId,
                repository.role
            )
            rc_mainItem.adapter = adapter
            popUpWindow!!.isOutsideTouchable = true
            // Item clicks go to InitPopItemClick, which is given this activity.
            adapter?.setONItemClickListener(InitPopItemClick(this))
        }
    }

    /**
     * currentX is the underline's x for the active tab, 0 until onClick first reads it; mManagerX
     * is its x under the manager tab.
     */
    private var currentX = 0f
    private var type = 0 //当前选择的是哪个部门 0 代表管理部门 1 代表所属部门
    private var mManagerX = 0f
    private var gestureDetector: GestureDetector? = null
    private fun setGestureDetector() {
        gestureDetector = object : GestureDetector(
            this,
            object : GestureDetector.OnGestureListener {

                private var startY = 0F

                override fun onShowPress(e: MotionEvent?) {

                }

                override fun onSingleTapUp(e: MotionEvent?): Boolean {
                    return false
                }

                override fun onDown(e: MotionEvent?): Boolean {
                    startY = e!!.rawY
                    return false
                }

                override fun onFling(
                    e1: MotionEvent?,
                    e2: MotionEvent?,
                    velocityX: Float,
                    velocityY: Float
                ): Boolean {

                    if (e1!!.rawY - e2!!.rawY > 20) {
                        cl_team_data_chat.scaleY = 1 - ((e2.rawY - startY) / cl_team_data_chat.height)
                    } else if (e2.rawY - e1.rawY > 20) {
                        cl_team_data_chat.scaleY = ((e2.rawY - startY) / cl_team_data_chat.height)
                    }
                    return true
                }

                override fun onLongPress(e: MotionEvent?) {
                }

                override fun onScroll(
                    e1: MotionEvent?,
                    e2: MotionEvent?,
                    distanceX: Float,
                    distanceY: Float
                ): Boolean {
                    return false
                }
            }
        ) {}
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return super.onTouchEvent(event)
    }

    //向上打开 就把 视图从在距离 底部为 0 的位置 弹出来
    private fun performAnim(view: View, height: Int, show: Boolean) {
        // Runs from 0 to height to expand or from height to 0 to collapse, over 200 ms, handing
        // each value to PerformAnimUpdateListener for the view.
        val valueAnimator = if (show) {
            ValueAnimator.ofInt(0, height)
        } else {
            ValueAnimator.ofInt(height, 0)
        }
        valueAnimator.addUpdateListener(
            PerformAnimUpdateListener(
                view
            )
        )
        valueAnimator.duration = 200
        valueAnimator.start()
    }

    /**
     * Taps on the title image and on the title text both open or close the department popup.
     */
    override fun onTitleImagePress() {
        showDepartmentChange()
    }

    override fun onTitleTextPress() {
        showDepartmentChange()
    }

    override fun onBackPress() {
        super.onBackPress()
    }

    /**
     * Loads the children of the activated breadcrumb tab. The root tab (id 0) requests the root
     * department list, which arrives in the deptLiveData observer. Any other id searches its child
     * departments, and isFetchManagerDep lets the liveData observer accept that result.
     */
    override fun onActivated(tab: BreadCrumbsView.Tab?) {
        tab?.let {
            searchedDepId = it.id
            isFetchManagerDep = true
            if (it.id == 0L) {
                mDepartmentViewModel.fetchDeptWithRootDept()// 请求根部门对应的部门信息
            } else {
                repository.searchChildDepartmentById(it.id) // 通过部门id 查询下级部门
            }
        }
    }

    override fun onAdded(tab: BreadCrumbsView.Tab?) {
    }

    override fun onRemoved(tab: BreadCrumbsView.Tab?) {
    }

    lateinit var breadCrumbsView: BreadCrumbsView

    /**
     * Called by the range dialog. A non-null range switches to SELF_SET with its bounds, while
     * dateRegion keeps the last preset value. A null range re-checks the current preset's button;
     * with TODAY active, today is checked again and the custom button loses its check. With
     * SELF_SET already active, nothing is re-checked. The ranking reloads in both cases.
     */
    override fun onChange(range: Pair<String, String>?) {
        range?.let {
            duration = DurationFilter.SELF_SET
            startDate = it.first
            endDate = it.second
        }
        if (range == null) {
            when (duration) {
                DurationFilter.TODAY -> {
                    team_data_today.isChecked = true
                }
                DurationFilter.YESTERDAY -> {
                    team_data_yesterday.isChecked = true
                }
                DurationFilter.WEEK -> {
                    team_data_this_week.isChecked = true
                }
                DurationFilter.MONTH -> {
                    team_data_this_month.isChecked = true
                }
                else -> {
                }
            }
        }
        updateData()
    }

    /**
     * Only ordinal + 1 of these constants is used, so their order fixes the codes sent to the
     * repository and stored in cache keys.
     */
    enum class DataType {
        VISITOR,
        NEWCLUE,
        NEWCONTACT
    }

    /**
     * Draws the chart from one data set. The marker and the x axis formatter both receive
     * xDataList for labels, one label per index through granularity 1. Legend, right axis, left
     * labels and zoom are off, while touch and drag stay on. Later calls override earlier ones, so
     * borders end up off.
     */
    fun showChart(
        lineChart: LineChart, xDataList: List<String>,
        yDataList: List<Entry>
    ) {
        val mv =
            CustomMarkerView(
                this@TeamDataActivity,
                R.layout.layout_team_data_floating,
                xDataList
            )
        lineChart.setMarkerView(mv)
        /*设置数据*/lineChart.data =
            setLineData(yDataList)
        /*没有数据时的提示文本*/lineChart.setNoDataText("未获取到数据")
        /*不显示描述*/lineChart.description = null
        /*边框*/lineChart.setDrawBorders(true)

        //折线图背景网格
        lineChart.setDrawGridBackground(false)
        lineChart.setDrawBorders(false)
        lineChart.setTouchEnabled(true)
        //设置是否可以拖拽
        lineChart.isDragEnabled = true
        //设置是否可以缩放
        lineChart.setScaleEnabled(false)
        lineChart.setPinchZoom(false)

        /*设置图例*/
        val legend: Legend = lineChart.legend
        /*图例形状*/
        legend.form = Legend.LegendForm.SQUARE
        /*图例大小*/
        legend.formSize = 8f
        /*文本颜色*/
        legend.textColor = applicationContext.resources.getColor(R.color.bg_blue)
        /*文本大小*/
        legend.textSize = 12f
        legend.isEnabled = false
        lineChart.axisRight.isEnabled = false

        /*设置X轴*/
        val xAxis: XAxis = lineChart.xAxis
        /*X轴标签位置*/
        xAxis.setDrawLabels(true)
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.textColor = ContextCompat.getColor(this, R.color.gray_9DA1AA)
        xAxis.axisLineColor = ContextCompat.getColor(this, R.color.black_a16_141E34)
        /*X轴间隔*/
        xAxis.granularity = 1f
        /*X轴标签格式化*/
        xAxis.valueFormatter = ShowChartValueFormatter(xDataList)
        /*X轴网格线*/
        xAxis.setDrawGridLines(false)

        /*设置Y轴*/
        val leftAxis: YAxis = lineChart.axisLeft
        /*是否显示左侧Y轴标签*/
        leftAxis.setDrawLabels(false)
        /*Y轴网格线*/
        leftAxis.setDrawGridLines(false)
        leftAxis.axisLineColor = ContextCompat.getColor(this, R.color.black_a16_141E34)
        /*从X轴进入的动画*/lineChart.animateX(0)
    }


    /**
     * 设置连接点的样式
     *
     * @param yDataList
     * @return	lineData 曲线数据集
     */
    fun setLineData(yDataList: List<Entry>): LineData {
        // Builds one unlabeled data set: a 2-wide blue line smoothed as horizontal Bezier, 3-size
        // dots without holes (the later setDrawCircleHole(false) wins), no value text, and a fill
        // under the line with alpha 65 out of 255.
        val dataSets =
            ArrayList<ILineDataSet>()

        /*创建曲线数据集*/
        val lineDataSet = LineDataSet(yDataList, null)
        /*不显示数据*/lineDataSet.setDrawValues(false)
        lineDataSet.setDrawCircleHole(true)
        lineDataSet.isHighlightEnabled = true
        /*曲线宽度*/
        lineDataSet.lineWidth = 2f
        /*圆点大小*/
        lineDataSet.setCircleSize(3f)

        /*曲线颜色(蓝色)*/
        lineDataSet.color = applicationContext.resources.getColor(R.color.bg_blue)
        /*圆点颜色(蓝色)*/
        lineDataSet.setCircleColor(applicationContext.resources.getColor(R.color.bg_blue))
        /*高亮线颜色*/
        lineDataSet.highLightColor =
            ContextCompat.getColor(this, R.color.black_a16_141E34)
        /*填充颜色(蓝色 填色)*/
        lineDataSet.fillColor =
            applicationContext.resources.getColor(R.color.blue_a30_4D7FF3)

        /*点中圆球内是否有小圆形*/
        lineDataSet.setDrawCircleHole(false)
        /*透明度*/lineDataSet.fillAlpha = 65
        /*是否对折线封闭图形进行填充*/
        lineDataSet.setDrawFilled(true)

        lineDataSet.setDrawValues(false)
        /*设置Y轴依赖*/lineDataSet.axisDependency = YAxis.AxisDependency.LEFT
        /*是否绘制数值的描述*/lineDataSet.setDrawValues(false)

        /*曲线平滑度*/
        lineDataSet.cubicIntensity = 0.2f
        /*是否开启贝塞尔*/lineDataSet.mode = LineDataSet.Mode.HORIZONTAL_BEZIER

        dataSets.add(lineDataSet)

        return LineData(dataSets)
    }

    /**
     * Switches the popup between the manager tab (type 0) and the belong tab (type 1); clicking
     * the tab already active does nothing. The first call records the underline's x as both
     * currentX and mManagerX. Each switch moves the underline and restyles both labels. The
     * breadcrumbs show only for the manager tab, and the adapter is redrawn with that tab's list,
     * keeping currentId and homeShowDepartId.
     */
    override fun onClick(v: View?) {
        if (currentX == 0f) {
            currentX = v_selected_line_manager.x
            mManagerX = v_selected_line_manager.x
        }
        when (v!!.id) {
            R.id.tv_manager_depart -> {
                if (type == 1) {
                    animation(v_selected_line_manager, currentX - mManagerX)
                    currentX = mManagerX
                    type = 0
                    tv_manager_depart.setPaintSize(1f)
                    tv_belong_depart.setPaintSize(0f)
                    tv_manager_depart.setTextColor(Color.parseColor("#141E34"))
                    tv_belong_depart.setTextColor(Color.parseColor("#9DA1AA"))
                    tv_manager_depart.textSize = 16f
                    tv_belong_depart.textSize = 14f
                    breadCrumbsView.visibility = View.VISIBLE
                    departmentDataList?.let {
                        adapter?.updateData(
                            it,
                            currentId,
                            homeShowDepartId
                        )
                    }
                }
            }
            R.id.tv_belong_depart -> {
                if (type == 0) {
                    // Example: with the underline at x 40 and the belong label at x 200,
                    // translationX animates to 160, and currentX becomes 200 before the animation
                    // ends.
                    animation(
                        v_selected_line_manager,
                        v_selected_line_belong.x - currentX
                    )
                    currentX = v_selected_line_belong.x
                    type = 1
                    tv_belong_depart.setPaintSize(1f)
                    tv_manager_depart.setPaintSize(0f)
                    tv_belong_depart.setTextColor(Color.parseColor("#141E34"))
                    tv_manager_depart.setTextColor(Color.parseColor("#9DA1AA"))
                    tv_belong_depart.textSize = 16f
                    tv_manager_depart.textSize = 14f
                    breadCrumbsView.visibility = View.GONE
                    belongDepartments?.let {
                        adapter?.updateData(it, currentId, homeShowDepartId)
                    }
                }
            }
        }
    }

    /**
     * Animates translationX to the given value over 200 ms. When it ends, the view's x is set to
     * currentX, which the caller has already moved to the target tab.
     */
    private fun animation(view: View, duration: Float) {
        val animator = ObjectAnimator.ofFloat(view, "translationX", duration)
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                view.x = currentX
            }
        })
        animator.duration = 200
        animator.start()
    }
}
