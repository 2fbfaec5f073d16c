/*
 * Builds a task, either new or loaded for editing, on one form screen and then hands it to a
 * separate publish screen. State lives in the lateinit taskAddEntity plus loose fields for the
 * linked content (contentType, contentId, contentTitle, newsType, originalContentId) and the
 * chosen members. Each row (members, content, time, target) opens its own picker screen for a
 * result. onActivityResult folds that result back into taskAddEntity, redraws the row's summary
 * text and re-runs checkNull, which alone decides whether the next button is enabled. In edit mode
 * taskAddEntity only exists once the detail request answers, so code touching it must wait for
 * that or check isInitialized.
 */
package com.melrerel.mc.ui.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.melrerel.mc.R
import com.melrerel.mc.addTaskActivityModel
import com.melrerel.mc.taskEditModel
import com.melrerel.mc.modules.CardDetailData
import com.melrerel.mc.modules.LinkItem
import com.melrerel.mc.modules.MainItem
import com.melrerel.mc.modules.MasterTaskDetailsEntity
import com.melrerel.mc.modules.MemberEntity
import com.melrerel.mc.modules.SearchType
import com.melrerel.mc.modules.SendCache
import com.melrerel.mc.modules.TaskAddEntity
import com.melrerel.mc.modules.WebsiteDetailEntity
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.repository.remote.response.RequestRunningException
import com.melrerel.mc.repository.remote.response.ResponseResult
import com.melrerel.mc.ui.view.MainTypeBottomDialog
import com.melrerel.mc.ui.viewmodels.GetWebsiteViewModel
import com.melrerel.mc.ui.viewmodels.TaskEditDetailViewModel
import com.melrerel.mc.utils.CustomerDetailUtil
import com.melrerel.module_common.extensions.isNotNullAndNotBlank
import com.melrerel.module_common.extensions.log
import com.melrerel.module_common.extensions.logd
import com.melrerel.module_common.extensions.observer
import com.melrerel.module_common.extensions.toast
import com.melrerel.module_common.utils.ClickUtils
import com.melrerel.module_common.utils.DateUtils
import com.melrerel.module_common.utils.MAX_LINK_COUNT
import com.melrerel.module_common.view.TitleView
import com.melrerel.module_common.view.activity.BaseActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import org.kodein.di.Kodein
import org.kodein.di.LazyKodein
import org.kodein.di.generic.instance

import java.lang.reflect.Type
import com.alibaba.android.arouter.facade.annotation.Route
import com.melrerel.module_common.utils.ROUTE_ADD_TASK

/**
 * Registered as a routed destination, so other screens open it by path through ARouter rather than
 * by class.
 */
@Route(path = ROUTE_ADD_TASK)
class TaskAddActivity : BaseActivity(),
    MainTypeBottomDialog.DialogItemClick {

    /**
     * Every findViewById in this class expects its view id to exist in this layout.
     */
    override fun getLayoutId(): Int = R.layout.activity_add_task_layout

    /**
     * Lazy container that extends the parent container and adds the two modules, so repository,
     * editTaskModel and websiteModel below are resolved from it on first access.
     */
    override val kodein: LazyKodein by Kodein.lazy {
        extend(parentKodein)
        import(addTaskActivityModel)
        import(
            taskEditModel(this@TaskAddActivity)
        )
    }
    private val repository: CloudRepository by instance()

    /**
     * lateinit with no default. A new task gets it in initData; an edited task only gets it when
     * the edit-detail response arrives, and is later replaced wholesale by the time and target
     * pickers.
     */
    lateinit var taskAddEntity: TaskAddEntity
    private val editTaskModel: TaskEditDetailViewModel by instance()

    private val websiteModel: GetWebsiteViewModel by instance()
    var websiteData: WebsiteDetailEntity? = null
    /**
     * True while the website lookup is in flight. checkNull returns false during that time so the
     * next button stays disabled.
     */
    private var websiteFetching: Boolean = false
    var cardData: CardDetailData? = null
    var linkItem: LinkItem? = null
    var task: MasterTaskDetailsEntity? = null
    var members: ArrayList<MemberEntity>? = null
    /**
     * Holds at most the current selected link. When the same content type is chosen again, the
     * picker is opened with this entry preselected.
     */
    var linkList: ArrayList<LinkItem>? = null

    /**
     * Set only when an existing task was passed in. It changes checkNull's content rules and is
     * forwarded to the publish screen.
     */
    var isEdit: Boolean = false
    /**
     * Kept as text but turned into an Int with toInt() in several places, so once it is non-empty
     * it must hold digits.
     */
    var contentType: String = ""
    var contentId: String = ""
    var contentTitle: String = ""
    var newsType: String = ""
    var originalContentId: String = ""
    /**
     * Distinct request codes that onActivityResult uses to tell which picker returned; they must
     * stay unique among themselves.
     */
    private val memberSearchRequestCode = 1001
    private val getLinkRequestCode = 1002
    private val getTimeRequestCode = 1003
    private val getTargetRequestCode = 1004
    private val publishTaskRequestCode = 1005

    override fun initView(savedInstanceState: Bundle?) {
        // A task passed as JSON means edit mode; initData checks task to choose between loading it
        // and building a blank entity.
        val taskStr = intent.getStringExtra("task")
        logd("task",taskStr)
        if(isNotNullAndNotBlank(taskStr)) {
            task = Gson().fromJson(taskStr,object :TypeToken<MasterTaskDetailsEntity>(){}.type)
            logd("task","task ${task?.taskContent}")
        }


        configStatusBar()
        findViewById<TitleView>(R.id.title_view).addOnclickListener(this)
        dealListener()
        val nextButton=findViewById<Button>(R.id.btn_next)
        // Starts disabled; only the checkNull calls made after each change can enable it.
        nextButton.isEnabled=false
        // When content was fixed before the form opened, the share box is locked on, the selector
        // icon is hidden and the link row stops reacting, so the user cannot change the content.
        if (contentId.isNotEmpty()){
            findViewById<CheckBox>(R.id.cb_share_content).isEnabled=false
            findViewById<ImageView>(R.id.iv_select_content).visibility=View.INVISIBLE
            findViewById<CheckBox>(R.id.cb_share_content).setBackgroundResource(
                R.drawable.icon_selected_fixed)
            findViewById<CheckBox>(R.id.cb_share_content).isChecked=true
            // The label is the type name, a bar and the title, cut by textSubstring to 12
            // characters plus an ellipsis.
            findViewById<TextView>(R.id.tv_links).text=textSubstring(CustomerDetailUtil.transformContentTypeToString(contentType.toInt())+"|"+contentTitle,12)
            findViewById<TextView>(R.id.tv_links).isClickable =false
        }
        // Sends the current taskAddEntity and isEdit to the publish screen. Its RESULT_OK is
        // handled under publishTaskRequestCode, which closes this screen.
        ClickUtils.applySingleDebouncing(findViewById<Button>(R.id.btn_next)) {
            ARouter.getInstance().build("/main/task/publish")
                .withBoolean("isEdit", isEdit)
                .withObject("taskAddEntity", taskAddEntity)
                .navigation(this@TaskAddActivity, publishTaskRequestCode)
        }
    }

    /**
     * Reached when the screen is brought back with content chosen elsewhere. It needs
     * taskAddEntity to be initialized, because it writes to it whenever contentType is non-empty.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        contentType = intent?.getStringExtra("contentType")?: ""
        contentId = intent?.getStringExtra("contentId")?: ""
        contentTitle = intent?.getStringExtra("contentTitle")?: ""
        newsType = intent?.getStringExtra("newsType")?: ""
        originalContentId = intent?.getStringExtra("originalContentId")?: ""

        if (contentType.isNotEmpty()) {
            taskAddEntity.contentType = contentType.toInt()

            taskAddEntity.contentId = contentId

            taskAddEntity.contentTitle = contentTitle

            taskAddEntity.morningPaperType = newsType

            taskAddEntity.originalContentId = originalContentId
            findViewById<TextView>(R.id.tv_links).text=textSubstring(CustomerDetailUtil.transformContentTypeToString(contentType.toInt())+"|"+contentTitle,12)
            // Reads the links stored for this content type before clearCache below empties the
            // shared cache.
            linkList = SendCache.getLinks(contentType)
            findViewById<Button>(R.id.btn_next).isEnabled = checkNull()
            dealTarget()
        }
        // Runs whether or not contentType was present, so no stale links are left in the cache.
        SendCache.clearCache()
    }
    /**
     * Cuts to len characters and appends an ellipsis only when the text is longer. With len 12, a
     * 12-character string stays as it is and a 13-character one becomes its first 12 plus "...".
     */
    private fun textSubstring(str:String,len:Int):String{
        var newStr=str
        if (str.length>len){
            newStr=  str.substring(0,len)+"..."
        }
        return newStr
    }
    private fun dealListener() {
        // Current members go out as JSON, so the search screen can show them as already chosen.
        // The new choice comes back under memberSearchRequestCode.
        ClickUtils.applySingleDebouncing(findViewById<TextView>(R.id.tv_members)) {
            //            任务人员
            ARouter.getInstance().build("/main/SimpleActivity")
                .withString("target", "MemberSearchFragment")
                .withInt(
                    "searchType", SearchType.ORGANIZATION.code()
                )
                .withString("members", Gson().toJson(members))
                .navigation(this@TaskAddActivity, memberSearchRequestCode)
        }
        // Both the link text and the icon next to it open the same type dialog with the same list.
        // The ids are the content type codes that onMainItemClick branches on, and the chosen item
        // comes back through onMainItemClick because this activity is passed as the click
        // listener.
        ClickUtils.applySingleDebouncing(findViewById<TextView>(R.id.tv_links)) {
             val types: ArrayList<MainItem> =
                 arrayListOf(
                                   MainItem("1", "文章"),
                                   MainItem("10", "海报"),
                                   MainItem("2", "视频"),
                                   MainItem("11", "素材"),
                                   MainItem("3", "早报"),
                                   MainItem("5", "案例"),
                                   MainItem("6", "宣传册"),
                                   MainItem("8", "表单"),
                                   MainItem("7","文件"),
                                   MainItem("9","官网"),
                                )

            MainTypeBottomDialog(this)
                .list(types)
                .addClickListener(this)
                .show()
        }
        ClickUtils.applySingleDebouncing(findViewById<ImageView>(R.id.iv_select_content)) {
            val types: ArrayList<MainItem> =
                arrayListOf(
                   MainItem("1", "文章"),
                   MainItem("10", "海报"),
                   MainItem("2", "视频"),
                    MainItem("11", "素材"),
                    MainItem("3", "早报"),
                    MainItem("5", "案例"),
                    MainItem("6", "宣传册"),
                    MainItem("8", "表单"),
                     MainItem("7","文件"),
                     MainItem("9","官网"),
                )

            MainTypeBottomDialog(this)
                .list(types)
                .addClickListener(this)
                .show()
        }
        // The time picker receives the whole entity and returns an edited copy, which replaces
        // taskAddEntity in onActivityResult. checkContent blocks this step while sharing is on but
        // no content id is set.
        ClickUtils.applySingleDebouncing(findViewById<TextView>(R.id.tv_time)) {
//            任务时间

            if (checkContent())
                ARouter.getInstance().build("/main/task/time")
                    .withObject("taskAddEntity", taskAddEntity)
                    .navigation(this@TaskAddActivity, getTimeRequestCode)
        }
        // Same contract as the time row, but the returned copy is re-rendered with dealTarget.
        ClickUtils.applySingleDebouncing(findViewById<TextView>(R.id.tv_target)) {
//            任务目标

            if (checkContent())
                ARouter.getInstance().build("/main/task/target")
                    .withObject("taskAddEntity", taskAddEntity)
                    .navigation(this@TaskAddActivity, getTargetRequestCode)
        }
        // The share box shows or hides the divider and the links block. It copies its state into
        // withContent only when the entity exists, because in edit mode it can change before the
        // detail response arrives.
        findViewById<CheckBox>(R.id.cb_share_content).setOnCheckedChangeListener { _, isChecked ->

            findViewById<View>(R.id.tv_share_line).visibility = if (isChecked) {
                View.VISIBLE
            } else {
                View.GONE
            }
            findViewById<LinearLayout>(R.id.ll_links).visibility = if (isChecked) {
                View.VISIBLE
            } else {
                View.GONE
            }

            if (this::taskAddEntity.isInitialized) {
                taskAddEntity.withContent =isChecked

            }
            findViewById<Button>(R.id.btn_next).isEnabled = checkNull()

        }
    }


    @SuppressLint("SetTextI18n")
    override fun initData(savedInstanceState: Bundle?) {

        // Edit mode shows a loading state and requests the full task; the entity is filled later
        // in the observer below.
        if (task != null) {
            showLoading()
            editTaskModel.getEditTaskDetail(task!!.taskId)
            isEdit = true
            findViewById<TitleView>(R.id.title_view).setTitleText("修改任务")
        } else {
            // Default entity for a new task. contentType falls back to -1 when no type was given,
            // and the list arguments start empty so later code can add to them.
            taskAddEntity = TaskAddEntity(
                null, 1, null, null, ArrayList(), null, null,
                if (contentType.isEmpty()) -1 else contentType.toInt(),
                newsType,
                originalContentId,
                contentId,
                contentTitle,
                null, null, null, null, "", null,
                false, 1, "", "", "08:00", "20:00", "", "",
                ArrayList(), true, false
            )
        }

        // Pre-selected content counts as shared from the start.
        if (contentId.isNotEmpty()) {
             taskAddEntity.withContent =true
        }
        // Handles the edit-detail response; each path ends the loading state first.
        observer(this, editTaskModel.taskEditDetail) {
            dismissLoading()
            if (it.code == 0) {
                if (it.data != null) {
                     val typeToken: Type =
                         object : TypeToken<ArrayList<Int>>() {}.type
                    // The server copy replaces the local entity. The fields below are then derived
                    // from it, because the pickers and dealTime read them rather than the raw
                    // times.
                    taskAddEntity = it.data!!

                    // repeatDay arrives as a JSON array of ints; for example "[1,3]" becomes
                    // repeatArray [1, 3], which dealTime renders.
                    taskAddEntity.repeatArray =
                        Gson().fromJson(taskAddEntity.repeatDay, typeToken)
                    // startTime and endTime are split into HH:mm and yyyy-MM-dd parts for the time
                    // row and the time picker.
                    taskAddEntity.startHour = DateUtils.format(taskAddEntity.startTime, "HH:mm")
                    taskAddEntity.endHour = DateUtils.format(taskAddEntity.endTime, "HH:mm")
                    taskAddEntity.startDay = DateUtils.format(taskAddEntity.startTime, "yyyy-MM-dd")
                    taskAddEntity.endDay = DateUtils.format(taskAddEntity.endTime, "yyyy-MM-dd")
                    // A missing repeat cut-off time is read as a repeat that never ends.
                    if (taskAddEntity.repeatCutOfTime.isNullOrEmpty()) {
                        taskAddEntity.isNever = true
                    }


                    // When the task already links content, the activity's own content fields are
                    // synced from the entity. This lets checkNull and the link picker see it as
                    // the current selection.
                    if (!taskAddEntity.contentId.isNullOrEmpty()) {
                        contentId = taskAddEntity.contentId!!
                        contentType = taskAddEntity.contentType.toString()
                        contentTitle = taskAddEntity.contentTitle!!
                    // morningPaperType falls back to "0" when absent.
                    newsType = taskAddEntity.morningPaperType?:"0"
                        originalContentId = taskAddEntity.originalContentId?:""
                         findViewById<CheckBox>(R.id.cb_share_content).isChecked=true
                        taskAddEntity.withContent=true
                        dealContent()

                    }
                    // Members, time and target rows are redrawn from the loaded data, then the
                    // button state is computed once for the complete entity.
                    dealMembers()
                    dealTime()
                    dealTarget()

                    findViewById<Button>(R.id.btn_next).isEnabled = checkNull()
                } else {
                    // A success code with no data is handled like a failure: the user is told and
                    // the screen closes.
                    toast( "未能获取任务详情")
                    supportFinishAfterTransition()
                }
            } else {
                log("addTask", "message = ${it.message}")
                toast(it.message)

                supportFinishAfterTransition()
            }
        }
    }


    /**
     * Besides the label, it builds a one-entry linkList from the original content id and title.
     * This is what lets the link picker preselect the existing content when the same type is
     * picked again.
     */
    private fun dealContent() {
        findViewById<TextView>(R.id.tv_links).text =textSubstring(CustomerDetailUtil.transformContentTypeToString(contentType.toInt())+"|"+contentTitle,12)

        val item = LinkItem(
            originalContentId,
            contentTitle,
            "", "", 0L, 0, "", null, null, ""
        )

        linkList = arrayListOf(item)
    }

    @SuppressLint("SetTextI18n")
    private fun dealTime() {
        val builder = StringBuilder()
        // Type 1 shows one day with a start and end hour, type 2 shows a date range with an end
        // hour, and any other type is treated as repeating and described by repeatType.
        when (taskAddEntity.taskType) {
            1 -> {

                builder.append("单日考核|")
                builder.append(
                    format(
                        taskAddEntity.startDay,
                        "yyyy-MM-dd",
                        "MM/dd"
                    )
                )
                builder.append(" ")
                // substring(0, 5) keeps HH:mm, for example "08:00:00" becomes "08:00". It needs
                // the hour text to be at least 5 characters long.
                builder.append(taskAddEntity.startHour!!.substring(0, 5))
                builder.append("~")
                builder.append(taskAddEntity.endHour!!.substring(0, 5))

            }
            2 -> {
                builder.append("阶段考核|")
                builder.append(
                    format(
                        taskAddEntity.startDay,
                        "yyyy-MM-dd",
                        "MM/dd"
                    )
                )
                builder.append("-")
                builder.append(
                    format(
                        taskAddEntity.endDay,
                        "yyyy-MM-dd",
                        "MM/dd"
                    )
                )
                builder.append(" 截止")
                builder.append(taskAddEntity.endHour!!.substring(0, 5))
            }
            else -> {
                // Repeat type 1 is daily, 2 weekly over repeatArray and 3 monthly over
                // repeatArray. Each ends with either the never-ending text or the cut-off date
                // reformatted from yyyy-MM-dd HH:mm:ss to yyyy-MM-dd.
                when (taskAddEntity.repeatType) {
                    1 -> {
                        builder.append("每天|")
                        if (taskAddEntity.isNever) {
                            builder.append("永不截止")
                        } else {
                            builder.append("截止到")
                            builder.append(
                                format(
                                    taskAddEntity.repeatCutOfTime, "yyyy-MM-dd HH:mm:ss",
                                    "yyyy-MM-dd"
                                )
                            )
                        }
                    }
                    2 -> {
                        builder.append("每周|")
                        val list = taskAddEntity.repeatArray
                        if (list != null) {
                            // Each weekday 1..7 is mapped to its name by day2Week. Values outside
                            // that range are skipped, and the last index gets no separator.
                            list.forEachIndexed { index, day ->
                                if (day in 1..7) {
                                    builder.append(
                                        day2Week(
                                            day,
                                            index == list.size - 1
                                        )
                                    )
                                }
                            }
                        }
                        if (taskAddEntity.isNever) {
                            builder.append(" 永不截止")
                        } else {
                            builder.append(" 截止到")
                            builder.append(
                                format(
                                    taskAddEntity.repeatCutOfTime, "yyyy-MM-dd HH:mm:ss",
                                    "yyyy-MM-dd"
                                )
                            )
                        }
                    }
                    3 -> {
                        builder.append("每月|")
                        val list = taskAddEntity.repeatArray
                        if (list != null) {
                            // Month days 1..31 are written as numbers joined by the list
                            // separator. For example [1, 15] renders as 1、15.
                            list.forEachIndexed { index, day ->
                                if (day in 1..31) {
                                    if (index == list.size - 1) {
                                        builder.append(day)
                                    } else {
                                        builder.append(day)
                                        builder.append("、")
                                    }

                                }
                            }
                        }
                        if (taskAddEntity.isNever) {
                            builder.append(" 永不截止")
                        } else {
                            builder.append(" 截止到")
                            builder.append(
                                format(
                                    taskAddEntity.repeatCutOfTime, "yyyy-MM-dd HH:mm:ss",
                                    "yyyy-MM-dd"
                                )
                            )
                        }
                    }

                }
            }
        }

        // The final summary is cut to 12 characters plus an ellipsis by subString.
        findViewById<TextView>(R.id.tv_time).text = subString(builder.toString())
        findViewById<TextView>(R.id.tv_time).setTextColor(
            ContextCompat.getColor(
                this,
                R.color.gray_585F6E)
        )
    }

    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results count; a cancelled picker leaves the entity unchanged. Each
        // branch ends by re-running checkNull.
        if (requestCode == memberSearchRequestCode && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                val typeToken: Type =
                    object : TypeToken<ArrayList<MemberEntity>>() {}.type
                val membersStr =
                    data.getStringExtra("members")
                // Member ids go to toSalesId and names are joined with "/". For example Ann, Bob,
                // Carol and Dave give an 18-character string, which is longer than 10, so the
                // label becomes "Ann/Bob/Ca..." followed by the count suffix for 4 people.
                if (!membersStr.isNullOrEmpty()) {
                    this.members = Gson().fromJson(
                        membersStr, typeToken
                    )
                    val ids = ArrayList<Long>()
                    val stringBuilder = StringBuilder()
                    members?.forEachIndexed { index, memberEntity ->
                        ids.add(memberEntity.id)
                        if (index == 0) {
                            stringBuilder.append(memberEntity.name)
                        } else {
                            stringBuilder.append("/" + memberEntity.name)
                        }
                    }
                    taskAddEntity.toSalesId = ids
                    findViewById<TextView>(R.id.tv_members).setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.gray_585F6E)
                    )
                    if (stringBuilder.length > 10) {
                        findViewById<TextView>(R.id.tv_members).text =
                            textSubstring(stringBuilder.toString(), 10) + "等" + this.members?.size + "人"
                    } else {
                        findViewById<TextView>(R.id.tv_members).text = stringBuilder.toString()
                    }
                } else {

                    // An empty result clears both the local list and toSalesId and puts back the
                    // placeholder and its gray color. checkNull then keeps the button disabled.
                    members = ArrayList()
                    taskAddEntity.toSalesId = ArrayList()
                    findViewById<TextView>(R.id.tv_members).text = "请选择"
                    findViewById<TextView>(R.id.tv_members).setTextColor(
                        ContextCompat.getColor(
                            this,
                             R.color.gray_9DA1AA)
                    )
                }
            }
            findViewById<Button>(R.id.btn_next).isEnabled = checkNull()
        } else if (requestCode == getLinkRequestCode && resultCode == Activity.RESULT_OK) {

            // The link is read from the cache slot of the current contentType; only the first link
            // is used, because the pickers are opened with MAX_LINK_COUNT = 1.
            val mLinks = SendCache.getLinks(
                contentType
            )
            if (!mLinks.isNullOrEmpty()) {
                linkItem = mLinks[0]
                contentTitle =  linkItem?.name!!
                taskAddEntity.contentType = contentType.toInt()
                taskAddEntity.contentId = linkItem?.id!!

                taskAddEntity.contentTitle = linkItem?.name!!
                taskAddEntity.morningPaperType = linkItem?.extInfo
                findViewById<TextView>(R.id.tv_links).text = textSubstring(CustomerDetailUtil.transformContentTypeToString(contentType.toInt())+"|"+contentTitle,12)
            }
            // The cache is cleared even when no link came back.
            SendCache.clearCache()
            findViewById<Button>(R.id.btn_next).isEnabled = checkNull()

        } else if (requestCode == getTimeRequestCode && resultCode == Activity.RESULT_OK) {
            // The picker returns a serialized TaskAddEntity; when the cast fails, the current
            // entity is kept.
            val taskEntity =
                data!!.extras!!.getSerializable("taskAddEntity") as? TaskAddEntity
            if (taskEntity != null) {
                taskAddEntity = taskEntity
                dealTime()
            }
            findViewById<Button>(R.id.btn_next).isEnabled = checkNull()
        } else if (requestCode == getTargetRequestCode && resultCode == Activity.RESULT_OK) {
            val taskEntity =
                data!!.extras!!.getSerializable("taskAddEntity") as? TaskAddEntity
            if (taskEntity != null) {
                taskAddEntity = taskEntity
                dealTarget()
            }
            findViewById<Button>(R.id.btn_next).isEnabled = checkNull()
        } else if (requestCode == publishTaskRequestCode && resultCode == Activity.RESULT_OK) {
            // RESULT_OK goes back to the opener only in edit mode. In both modes the form closes
            // once publishing succeeds.
            if (isEdit) {
                setResult(Activity.RESULT_OK)
            }
            finish()
        }
    }

    /**
     * Joins the set target counts in a fixed order (shares, visitors, new clues, new customers)
     * with " | ". Null or zero counts are skipped, and the row is left as it is when none are set.
     */
    @SuppressLint("SetTextI18n")
    private fun dealTarget() {
        val builder = StringBuilder()
        if (taskAddEntity.shareNums != null && taskAddEntity.shareNums!! > 0L) {
            builder.append("分享次数 ${taskAddEntity.shareNums}")

        }
        if (taskAddEntity.visitorsNums != null && taskAddEntity.visitorsNums!! > 0L) {
            if (builder.isNotEmpty()) {
                builder.append(" | ")
            }
            // Content types 10 and 11, and type 3 with morningPaperType "1", use the scan label;
            // every other type uses the visitor label.
            if (taskAddEntity.contentType=="10".toInt()||taskAddEntity.contentType=="11".toInt()||(taskAddEntity.contentType=="3".toInt()&&taskAddEntity.morningPaperType=="1")){
                builder.append("扫码人数 ${taskAddEntity.visitorsNums}")
            } else{
                builder.append("访客人数 ${taskAddEntity.visitorsNums}")
            }

        }
        if (taskAddEntity.newClueNums != null && taskAddEntity.newClueNums!! > 0L) {
            if (builder.isNotEmpty()) {
                builder.append(" | ")
            }
            builder.append("新增线索 ${taskAddEntity.newClueNums}")

        }

        if (taskAddEntity.customerNewNums != null && taskAddEntity.customerNewNums!! > 0L) {
            if (builder.isNotEmpty()) {
                builder.append(" | ")
            }
            builder.append("新增客户 ${taskAddEntity.customerNewNums}")

        }

        if (builder.isNotEmpty()) {
            findViewById<TextView>(R.id.tv_target).setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.gray_585F6E)
            )
            // Longer summaries are cut to 12 characters with no ellipsis. For example a share
            // count of 5 and a visitor count of 20 give a 16-character string, and only its first
            // 12 characters are shown.
            val target = if (builder.length > 12) builder.substring(0, 12) else builder

            findViewById<TextView>(R.id.tv_target).text = target
        }
    }

    /**
     * Rebuilds members from the loaded task's executor list so the member search screen can later
     * show them as already chosen. toSalesId is reset to those ids.
     */
    @SuppressLint("SetTextI18n")
    private fun dealMembers() {

        val ids = ArrayList<Long>()
        val stringBuilder = StringBuilder()
        // Always starts from a fresh list, so a second call never duplicates entries.
        members = ArrayList()
        if (task != null) {
            if (task?.executorSituationList != null) {

                task?.executorSituationList?.forEachIndexed { index, executorSituation ->
                    ids.add(executorSituation.id)
                    members?.add(
                        MemberEntity(
                            index.toLong(), repository.cropId, null, null,
                            1, executorSituation.id, 0, null,
                            executorSituation.name, repository.salesId.toString(),
                            executorSituation.avatar, true
                        )
                    )
                    if (index == 0) {
                        stringBuilder.append(executorSituation.name)
                    } else {
                        stringBuilder.append("/" + executorSituation.name)
                    }

                }
            }

        }
        taskAddEntity.toSalesId = ids

        // Same label rule as after member search: more than 10 characters of joined names get cut
        // and a count suffix based on ids.size.
        if (stringBuilder.length > 10) {
            findViewById<TextView>(R.id.tv_members).text = textSubstring( stringBuilder.toString(), 10)+"等"+ids.size + "人"
        } else {
            findViewById<TextView>(R.id.tv_members).text = stringBuilder.toString()
        }
    }

    /**
     * A null or empty date gives an empty string. Otherwise the date is parsed with the source
     * pattern and printed with the dest pattern, for example yyyy-MM-dd into MM/dd.
     */
    private fun format(date: String?, source: String, dest: String): String {
        return if (date.isNullOrEmpty()) {
            return ""
        } else {
            DateUtils.format(
                DateUtils.parse(
                    date,
                    source
                ), dest
            )
        }

    }

    /**
     * Maps 1..7 to weekday names; other values give an empty name. The separator is appended
     * unless isLast is true.
     */
    private fun day2Week(day: Int, isLast: Boolean): String {
        val week = when (day) {
            1 -> {
                "一"
            }
            2 -> {
                "二"
            }
            3 -> {
                "三"
            }
            4 -> {
                "四"
            }
            5 -> {
                "五"
            }
            6 -> {
                "六"
            }
            7 -> {
                "日"
            }
            else -> {
                ""
            }
        }
        return if (isLast) {
            week
        } else {
            "$week、"
        }
    }

    /**
     * Used only as a gate before opening the time and target pickers. While sharing is on, each
     * content type needs taskAddEntity.contentId to be set, and a toast explains why the picker
     * did not open.
     */
    private fun checkContent(): Boolean {
        if (findViewById<CheckBox>(R.id.cb_share_content).isChecked){
            when {
                (contentType == "4")  -> {

                    if (taskAddEntity.contentId.isNullOrEmpty()) {

                        Toast.makeText(this, "请先选择关联信息", Toast.LENGTH_SHORT).show()
                        return false
                    }
                }
                (contentType == "9") -> {

                    if (taskAddEntity.contentId.isNullOrEmpty()) {

                        Toast.makeText(this, "请先选择关联信息", Toast.LENGTH_SHORT).show()
                        return false
                    }
                }
                else -> {

                    if (taskAddEntity.contentId.isNullOrEmpty()) {

                        Toast.makeText(this, "请先选择关联信息", Toast.LENGTH_SHORT).show()
                        return false
                    }
                }
            }
        }
        return true
    }

    /**
     * Same cut as textSubstring with the length fixed at 12.
     */
    private fun subString(str: String): String {
        var newStr = str
        if (str.length > 12) {
            newStr = str.substring(0, 12) + "..."
        }
        return newStr
    }

    /**
     * Returns false at the first rule that fails; it must be called after every change that could
     * affect these rules.
     */
    private fun checkNull(): Boolean {
//        1、任务人员[toSalesId]不能为空
//        2、可选择分享内容，如果分享任意内容，则所选内容必须[contentType] 和[contentId]不能为空
//        3、单日考核或阶段考核时，开始时间[startTime]和结束时间[endTime]不能为空
        if (websiteFetching) {
            // A website lookup still in progress blocks the button whatever the other fields hold.
            return false
        }
        if (this::taskAddEntity.isInitialized) {
            if (!taskAddEntity.toSalesId.isNullOrEmpty()) {
                if (findViewById<CheckBox>(R.id.cb_share_content).isChecked) {
                    // With sharing on, type 4 needs cardData and type 9 needs websiteData, but
                    // only for new tasks. Every other type needs the activity's contentId field,
                    // not the entity's.
                    if (contentType == "") {
                        return false
                    } else {
                        if (!isEdit && contentType == "4") {
                            if (cardData == null) {
                                return false
                            }
                        } else if (contentType == "9") {
                            if (!isEdit && websiteData == null) {
                                return false
                            }
                        } else {
                            if (contentId.isEmpty()) {
                                return false
                            }
                        }
                    }
                }

                // Single-day and staged tasks need both times. Weekly and monthly repeats need
                // repeatDay instead, and daily repeats need neither.
                if (taskAddEntity.taskType == 2 || taskAddEntity.taskType == 1) {
                    if (taskAddEntity.startTime.isNullOrEmpty()) {
                        return false
                    }
                    if (taskAddEntity.endTime.isNullOrEmpty()) {
                        return false
                    }
                } else if (taskAddEntity.repeatType == 3 || taskAddEntity.repeatType == 2) {
                    if (taskAddEntity.repeatDay.isNullOrEmpty()) {
                        return false
                    }

                }

                // At least one target count must be set; a count of zero passes this check,
                // because only null is tested.
                if (taskAddEntity.visitorsNums == null && taskAddEntity.shareNums == null && taskAddEntity.newClueNums == null && taskAddEntity.customerNewNums == null) {
                    return false
                }
                return true
            } else {
                return false
            }
        } else {
            return false
        }
    }

    /**
     * isNew is true when the picked type differs from the current contentType. Only when it is
     * false is the existing link handed to the picker as a preselection.
     */
    override fun onMainItemClick(position: Int, item: MainItem) {
        val isNew = contentType != item.id
        when (item.id) {
            "9" -> {
                // The website is fetched in place rather than picked from a list. The label shows
                // progress, and the button is held disabled through websiteFetching.
                findViewById<TextView>(R.id.tv_links).text = "正在获取官网信息..."
                websiteFetching = true
                findViewById<Button>(R.id.btn_next).isEnabled = false
                websiteModel.fetchWebsiteDetail()
                val result = websiteModel.result
                if (result != null) {
                    // The observer stays registered across in-flight states and removes itself
                    // once a final success or error arrives. This prevents later emissions from
                    // rerunning this block.
                    observer(this, result) {
                        if (it is ResponseResult.Success<*>) {
                            websiteFetching = false
                            val website = it.data as? WebsiteDetailEntity
                            // Success with empty content is treated as no website being set up:
                            // the label goes back to the prompt and no content fields are changed.
                            if (website?.content != null) {
                                websiteData =
                                    it.data
                                findViewById<TextView>(R.id.tv_links).text =
                                    "${repository.cropName}的官网"
                                contentType = "9"

                                // The website's snapshotId becomes the content id, and the title
                                // is built from the company name in repository.
                                taskAddEntity.contentType = "9".toInt()
                                taskAddEntity.contentId = websiteData?.snapshotId!!
                                taskAddEntity.contentTitle = "${repository.cropName}的官网"


                                findViewById<Button>(R.id.btn_next).isEnabled = checkNull()
                            } else {
                                findViewById<TextView>(R.id.tv_links).text =
                                    this@TaskAddActivity.getString(R.string.poster_select)
                                toast( "没有获取到官网，请检查是否已配置")
                            }

                            websiteModel.result?.removeObservers(this)
                        } else if (it is ResponseResult.Error) {
                            // An error of this type means the request is still running, so it is
                            // ignored and observing continues.
                            if (it.error is RequestRunningException) {
                                return@observer
                            }
                            websiteFetching = false

                            websiteModel.result?.removeObservers(this)

                            findViewById<TextView>(R.id.tv_links).text =
                                this@TaskAddActivity.getString(R.string.poster_select)
                            toast( it.error.message ?: "未知错误")
                        }
                    }
                }

            }
            "4" -> {

            }
            "3"->{ //"早报"
               // Morning-paper items get their own list route. The cache is cleared and the
               // single-link limit set before the optional preselection is stored.
               SendCache.clearCache()
                MAX_LINK_COUNT=1
                var selectId=0
                // The title argument is "1/1" when the current link is passed as a preselection
                // and "0/1" when nothing is preselected.
                if (!linkList.isNullOrEmpty() && !isNew) {
                    selectId=1

                    SendCache.saveLink(item.id, linkList!![0])
                }
                MAX_LINK_COUNT=1
                ARouter.getInstance().build("/main/list/news")
                    .withString("title", "$selectId/1")
                        .withString("mode","4")
                    .navigation(this, getLinkRequestCode)
            }
            else -> {
                // All remaining types share one list route, which receives the type id. The chosen
                // link comes back through the getLinkRequestCode branch of onActivityResult.
                SendCache.clearCache()
                MAX_LINK_COUNT=1
                var selectId=0
                if (!linkList.isNullOrEmpty() && !isNew) {
                    selectId=1

                    SendCache.saveLink(item.id, linkList!![0])
                }
                ARouter.getInstance().build("/main/list/main")
                    .withString("title", "$selectId/1")
                    .withString("type", item.id)
                        .withString("mode","4")
                    .navigation(this, getLinkRequestCode)
            }
        }
    }

}
