/*
 * Drives the task features end to end under Robolectric, against an HTTP backend that each test
 * starts and stops. Tests log in, tap screens by their visible labels and take the screen each
 * step opens through Host.next. They then poll with waitUntil until lists, dialogs or server
 * records reach the expected state. Background work is run by hand: job services get JobParameters
 * built by reflection, and queued service starts are replayed into one NotifyTaskHandleService
 * whose worker looper is then idled. Scheduled jobs, notifications and toasts are read back from
 * Robolectric's shadows, while server data is seeded, read and made to fail through the backend's
 * server object.
 */
package com.melrerel.mc

import android.app.Activity
import android.app.Notification
import android.app.IntentService
import android.app.NotificationManager
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.os.Looper
import android.os.PersistableBundle
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.CheckBox
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.melrerel.mc.ui.activities.ArticleDetailActivity
import com.melrerel.mc.ui.activities.TaskAddActivity
import com.melrerel.mc.ui.activities.TaskTimeTargetActivity
import com.melrerel.mc.ui.fragments.MainFragment
import com.melrerel.mc.ui.fragments.TaskByStatusFragment
import com.google.gson.JsonParser
import com.melrerel.mc.ui.service.AlarmJobService
import com.melrerel.mc.ui.service.CheckRemindService
import com.melrerel.mc.ui.service.NotifyTaskHandleService
import com.melrerel.module_common.utils.ClickUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class TaskTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own backend and server data,
     * and stop() shuts it down afterwards.
     */
    private val backend = Backend()

    @After
    fun stop() = backend.stop()

    /** Lays [list] out on a tall screen so its rows bind. */
    private fun laidOut(list: RecyclerView): RecyclerView = list.also(::layOutWindow)

    /** Taps the task row of [list] titled [title], once it is laid out. */
    private fun tapTask(list: RecyclerView, title: String) {
        // Lays the list out again on every poll, since rows only exist once bound, and gives the
        // first child whose texts include the title, or null.
        val row = { (0 until laidOut(list).childCount).map { list.getChildAt(it) }.firstOrNull { title in Host.texts(it) } }
        // If the row never shows, the timeout is replaced by an error listing every text the list
        // does show.
        try { waitUntil { row() != null } } catch (e: IllegalStateException) { error("$title not in " + Host.texts(list)) }
        tapLabel(list, title)
    }

    /**
     * A missing dialog or window counts as not yet: the safe calls give null, and null == true is
     * false.
     */
    private fun latestDialogShows(text: String) = waitUntil {
        ShadowDialog.getLatestDialog()?.window?.decorView?.let { text in Host.texts(it) } == true
    }

    @Test
    fun aToDoOpensItsContentToShare() {
        val home = backend.login()
        val main = (home as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<MainFragment>().first().requireView()
        tapLabel(main, "更多")
        val tasks = Host.next(home)
        tapTask(tasks.findViewById(R.id.recyclerView), "Share the spring launch")
        latestDialogShows("Send it to ten customers")
        // The share button sits in the dialog's own window, not the activity's, so the label is
        // looked up under the dialog's decor view.
        tapLabel(ShadowDialog.getLatestDialog().window!!.decorView, "分享")
        val article = Host.next(tasks)
        // The article screen must open on the task's content a1 and be told it serves a task
        // share.
        assertEquals("a1", article.intent.getStringExtra("contentId"))
        assertEquals("task_share", article.intent.getStringExtra("type"))
    }

    /**
     * Looks home's view up anew on each call from the MainFragment in the fragment manager;
     * requireView throws if that fragment has no view yet.
     */
    private fun home(activity: Activity): View =
        (activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<MainFragment>().first().requireView()

    /** Rows of [list] once laid out and loaded, as their texts. */
    private fun rows(list: RecyclerView) = Host.texts(laidOut(list))

    /** The manager's task screen, reached from home's dispatched switch. */
    private fun dispatched(): Activity {
        val home = backend.login(Backend.MANAGER, Backend.MANAGER_PASSWORD)
        val main = home(home)
        // The switch is tapped before 更多, so the list that opens is the dispatched one.
        tapLabel(main, "我派发的")
        tapLabel(main, "更多")
        return Host.next(home)
    }

    /** Picks [item] of the master's task menu and confirms it. */
    private fun menu(details: Activity, item: Int) {
        tapLabel(details, "更多")
        // The menu is a popup window, outside the activity's views, so it is reached through the
        // application's shadow and its latest popup.
        val items = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.popupRV)
        // The popup list must be laid out before a holder exists for the position; !! fails at
        // once if the menu has fewer items.
        laidOut(items).findViewHolderForAdapterPosition(item)!!.itemView.performClick()
        // Each menu item asks for confirmation first, and the dialog's positive button carries it
        // out.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positive).performClick()
    }

    @Test
    fun theMasterSeesProgressThenStopsAndDeletesATask() {
        val tasks = dispatched()
        tapTask(tasks.findViewById(R.id.recyclerView), "Share the spring launch")
        val details = Host.next(tasks)
        // Both the executor row and the task's description must be on the details screen before
        // the menu is used.
        waitUntil { laidOut(details.findViewById(R.id.recyclerView)); shows(details, "Zhang Sales") && shows(details, "Send it to ten customers") }
        // Reads task 3001 inside inTurn and copies it, so the checks below look at a snapshot;
        // gives null once the task is gone.
        val task = { backend.server.inTurn { arr("tasks").map { it.asJsonObject }.firstOrNull { it.get("taskId").asLong == 3001L }?.deepCopy() } }
        // Item 1 is the one expected to stop the task: the next wait needs the server's stopped
        // flag to be set.
        menu(details, 1)
        waitUntil { task()?.get("stopped")?.asBoolean == true }
        // The screen must follow the server and show the stopped state.
        waitUntil { shows(details, "已停止") }
        // Item 2 deletes: the task must vanish from the server and the details screen must close.
        menu(details, 2)
        waitUntil { task() == null && details.isFinishing }
    }

    @Test
    fun theMasterSearchesATasksExecutorsByName() {
        // Seeded before any screen loads: executor 1001 (Li Manager) joins the first task, so the
        // details list holds a second name that the search for Zha must leave out.
        backend.server.arr("tasks")[0].asJsonObject.getAsJsonArray("toSalesId").add(1001)
        val tasks = dispatched()
        tapTask(tasks.findViewById(R.id.recyclerView), "Share the spring launch")
        val details = Host.next(tasks)
        waitUntil { "Li Manager" in rows(details.findViewById(R.id.recyclerView)) }
        tapLabel(details, "搜索成员")
        val search = Host.next(details)
        search.findViewById<EditText>(R.id.etSearchCustomer).setText("Zha")
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS) // the typing pauses
        // Only Zhang Sales matches the typed prefix, and its row carries its share progress.
        waitUntil { rows(search.findViewById(R.id.rlvSearchCustomer)).let { "Zhang Sales" in it && "分享0/3" in it && "Li Manager" !in it } }
    }

    @Test
    fun dispatchedTasksByDateAndByFilteredStatus() {
        val tasks = dispatched()
        // Both seeded tasks must list by date before the view is switched.
        waitUntil { rows(tasks.findViewById(R.id.recyclerView)).containsAll(listOf("Share the spring launch", "Daily morning paper")) }
        // the view switch: by status
        tapLabel(tasks, "按日期")
        // The view choices open in a popup, so its list is found through the application's latest
        // popup window.
        val views = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.ryTasks)
        tapLabel(views, "按状态")
        // Lets the fragment switch run before TaskByStatusFragment is looked up.
        ShadowLooper.idleMainLooper()
        val byStatus = (tasks as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<TaskByStatusFragment>().first().requireView()
        waitUntil { "Share the spring launch" in rows(byStatus.findViewById(R.id.recyclerView)) }
        tapLabel(byStatus, "筛选")
        val filter = Host.next(tasks)
        // Keeps only single repeat tasks. A box is tapped only when its state differs from the
        // wanted one, since a tap toggles it.
        mapOf(R.id.singleCB to false, R.id.multiCB to false, R.id.singleRepeatCB to true).forEach { (id, want) ->
            val box = filter.findViewById<CheckBox>(id)
            if (box.isChecked != want) tapLabel(filter, box.text.toString())
        }
        tapLabel(filter, "确定")
        // Confirming must close the filter screen.
        assertTrue(filter.isFinishing)
        // Robolectric does not hand a result back by itself, so the filter's result code and data
        // are delivered to the task screen here.
        shadowOf(tasks).receiveResult(filter.intent, shadowOf(filter).resultCode, shadowOf(filter).resultIntent)
        // The filter must keep the repeat task and drop the share task.
        waitUntil { rows(byStatus.findViewById(R.id.recyclerView)).let { "Daily morning paper" in it && "Share the spring launch" !in it } }
    }

    /** What the job scheduler hands a job: [extras] and defaults for the rest. */
    private fun jobParams(extras: PersistableBundle = PersistableBundle()): JobParameters {
        // Takes the constructor with the most parameters and fills each parameter by type. The
        // bundle gets the extras, booleans get false, ints get 0 and every other type gets null,
        // so only the extras carry meaning for the job.
        val c = JobParameters::class.java.declaredConstructors.maxByOrNull { it.parameterCount }!!.apply { isAccessible = true }
        return c.newInstance(*c.parameterTypes.map {
            when (it) { PersistableBundle::class.java -> extras; java.lang.Boolean.TYPE -> false; Integer.TYPE -> 0; else -> null }
        }.toTypedArray()) as JobParameters
    }

    @Test
    fun aTaskStartingSoonIsRemindedBeforeItStarts() {
        backend.login()
        // today's to-do lists it: it starts in ten minutes, or half a minute before the day ends (once a minute is
        // left), so it is still ahead when the app reads it
        awayFromMidnight()
        // Example: at 23:55 the first bound is 00:05 tomorrow, so the day's end less 30 s,
        // 23:59:29.999, is taken instead; at noon the start is 12:10.
        val start = minOf(System.currentTimeMillis() + 10 * 60_000, cn.hutool.core.date.DateUtil.endOfDay(java.util.Date()).time - 30_000)
        val fmt = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        backend.server.inTurn { arr("tasks").add(JsonParser.parseString("""{"taskId": 3010, "taskType": 1, "taskTitle": "Call the new leads",
            "startTime": "${fmt.format(start)}", "endTime": "${fmt.format(start + 3600_000)}", "toSalesId": [1002], "creatorId": 1001, "crtTime": "${fmt.format(start - 3600_000)}"}""")) }
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Runs the check job directly with empty extras. The services it starts are only queued in
        // the shadow application, not run.
        Robolectric.setupService(CheckRemindService::class.java).onStartJob(jobParams())
        // peek leaves the start in the queue for the replay below.
        waitUntil { app.peekNextStartedService()?.component?.className == NotifyTaskHandleService::class.java.name }
        // One start per task to remind (the seeded repeat task too), all to the one instance Android keeps: the
        // IntentService handles them in turn on its thread (each takes the next free job id), all done once it idles.
        val notify = Robolectric.buildService(NotifyTaskHandleService::class.java).create()
        // Drains the queue until it is empty, giving start ids that count from 1.
        generateSequence { app.nextStartedService }.forEachIndexed { i, it -> notify.withIntent(it).startCommand(0, i + 1) }
        // The worker looper is private to IntentService, so it is read by reflection.
        shadowOf(IntentService::class.java.getDeclaredField("mServiceLooper").apply { isAccessible = true }.get(notify.get()) as Looper).idle()
        val jobs = RuntimeEnvironment.getApplication().getSystemService(JobScheduler::class.java)
        // single fails if no reminder job, or more than one, was scheduled for task 3010.
        val alarm = jobs.allPendingJobs.single { it.service.className == AlarmJobService::class.java.name && it.extras.getLong("taskId") == 3010L }
        // The alarm job runs with the scheduled job's own extras, so it sees the task id.
        val alarmJob = Robolectric.setupService(AlarmJobService::class.java).apply { onStartJob(jobParams(alarm.extras)) }
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        // A notification without text counts as empty rather than breaking the match.
        val reminder = { notifications.allNotifications.firstOrNull { "Call the new leads" in (it.extras.getCharSequence(Notification.EXTRA_TEXT) ?: "") } }
        waitUntil { reminder() != null }
        // The job must also call jobFinished once the reminder is posted.
        assertTrue("the reminder job is not finished", shadowOf(alarmJob).isJobFinished)
        // tapping it shows the task in the dialog screen
        Host.start(shadowOf(reminder()!!.contentIntent).savedIntent)
        latestDialogShows("Call the new leads")
    }

    /** Hands [screen] what the screen it just opened for a result gives back. */
    private fun answer(screen: Activity, data: Intent) {
        // a permission request has no component: it is the system's
        val asked = generateSequence { shadowOf(screen).nextStartedActivityForResult }.first { it.intent.component != null }
        // The answer goes back on the request that was made, with RESULT_OK.
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, data)
        // Consumes every activity still queued as started, so none is left over for the next
        // screen read.
        generateSequence { shadowOf(screen.application).nextStartedActivity }.count() // not started here
    }

    @Test
    fun aManagerPublishesATaskOnAnArticle() {
        val home = backend.login(Backend.MANAGER, Backend.MANAGER_PASSWORD)
        val article = Host.start(Intent(home, ArticleDetailActivity::class.java).putExtra("contentId", "a1"))
        // The task action needs the loaded article, so the test waits for the screen's data field
        // to be filled.
        waitUntil { article.field("articleDetailData") != null }
        tapLabel(article, "任务") // the title's task action snapshots the article and opens the task screen
        val add = Host.next(article) as TaskAddActivity
        tapLabel(add, "选择执行人员")
        // The chosen member 1002 must end up as the task's only executor.
        answer(add, Intent().putExtra("members", """[{"id": 1002, "name": "Zhang Sales"}]"""))
        tapLabel(add, "设置任务时间")
        val day = java.text.SimpleDateFormat("yyyy-MM-dd").format(java.util.Date())
        // The time screen answers with the same entity, set to run from 00:00 to 23:59 today.
        answer(add, Intent().putExtra("taskAddEntity", add.taskAddEntity.apply {
            taskType = 2; startDay = day; endDay = day; startTime = "$day 00:00:00"; endTime = "$day 23:59:00" }))
        tapLabel(add, "设置任务目标")
        // The target screen answers with a goal of two shares.
        answer(add, Intent().putExtra("taskAddEntity", add.taskAddEntity.apply { shareNums = 2 }))
        tapLabel(add, "下一步")
        val publish = Host.next(add)
        publish.findViewById<EditText>(R.id.et_title).setText("Share it twice")
        tapLabel(publish, "提交")
        val details = Host.next(publish)
        // The new task is found on the server by the title typed on the publish screen.
        val task = backend.server.arr("tasks").map { it.asJsonObject }.first { it.get("taskTitle").asString == "Share it twice" }
        assertEquals(listOf(1002L), task.getAsJsonArray("toSalesId").map { it.asLong })
        // The task must point at the snapshot the article action made, not at the article id a1;
        // single also requires exactly one snapshot.
        assertEquals(backend.server.objs("snapshots").single()["snapshotId"].asString, task.get("contentId").asString)
        // The details screen opened after submit must carry the new task's id; 0 would mean the
        // extra is missing.
        assertEquals(task.get("taskId").asLong, details.intent.getLongExtra("tId", 0))
    }

    @Test
    fun homeListsTodaysToDos() {
        val home = backend.login()
        val main = (home as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<MainFragment>().first().requireView()
        val list = main.findViewById<RecyclerView>(R.id.recyclerView)
        try {
            // Both seeded to-dos must show; on timeout, the error lists what home shows instead.
            waitUntil { "Daily morning paper" in Host.texts(laidOut(list)) && "Share the spring launch" in Host.texts(list) }
        } catch (e: IllegalStateException) { error("home: " + Host.texts(list)) }
        tapTask(list, "Share the spring launch")
        // Tapping a to-do on home must open its content in a dialog.
        latestDialogShows("Send it to ten customers")
    }

    /** The rows of the task reports the app keeps in its database to send later. */
    private fun storedTaskReports(): List<Long> {
        val db = com.melrerel.mc.db.AppDB(RuntimeEnvironment.getApplication())
        // runBlocking waits for the query. The database is opened on each call and closed in
        // finally, even when the query throws.
        try { return kotlinx.coroutines.runBlocking { db.cloudDAO().queryTaskReport().map { it.rowId } } } finally { db.close() }
    }

    @Test
    fun aShareReportKeptOfflineIsSentByTheReportJobAndThenDropped() {
        backend.login()
        val repository = (RuntimeEnvironment.getApplication() as App).repository
        // a share of the task's article whose report did not get through is kept, as the share screens keep it
        val row = System.currentTimeMillis()
        repository.saveLocalTaskReport(com.melrerel.mc.modules.TaskReportEntity(row, "a1"))
        waitUntil { row in storedTaskReports() }
        // Executor 1002's share count on task 3001, or 0 while the server holds no progress for
        // it.
        val shares = { backend.server.inTurn { arr("tasks").map { it.asJsonObject }.first { it.get("taskId").asLong == 3001L }
            .getAsJsonObject("progress")?.getAsJsonObject("1002")?.get("share")?.asInt ?: 0 } }
        // The report job runs once, with empty extras.
        Robolectric.setupService(com.melrerel.mc.ui.service.TaskReportJobService::class.java).onStartJob(jobParams())
        waitUntil { shares() == 1 }
        // once the server took it, the report is no longer kept, so the next run does not send it again
        waitUntil { row !in storedTaskReports() }
        // The count is still 1 after the row is dropped, so the report was counted only once.
        assertEquals(1, shares())
    }

    @Test
    fun aMultiDayTaskUnderWayIsRemindedBeforeItsStartTimeToday() {
        backend.login()
        // a push assigns a task of several days that began two days ago at ten minutes past this time of day, and
        // runs two days more: today's reminder is due five minutes from now
        val now = System.currentTimeMillis()
        val fmt = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        // Example: at 09:00 the task began two days ago at 09:10 and ends two days from now at
        // 09:00, so today's start is 09:10.
        val push = com.umeng.message.entity.UMessage(org.json.JSONObject("""{"msg_id":"m2","display_type":"notification",
            "body":{"title":"Task","text":"Staff the expo stand","ticker":"Staff the expo stand","after_open":"go_app"},
            "extra":{"taskId":"3020","actionType":"1","taskType":"2","taskName":"Staff the expo stand",
            "startTime":"${fmt.format(now + 10 * 60_000 - 2 * 86_400_000L)}","endTime":"${fmt.format(now + 2 * 86_400_000L)}"}}"""))
        // The handler is called directly with the parsed message.
        com.melrerel.mc.push.CloudMessageHandler().dealWithNotificationMessage(RuntimeEnvironment.getApplication(), push)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val notifyName = NotifyTaskHandleService::class.java.name
        waitUntil { app.peekNextStartedService()?.component?.className == notifyName }
        val notify = Robolectric.buildService(NotifyTaskHandleService::class.java).create()
        // Other services started meanwhile are drained and dropped; only NotifyTaskHandleService
        // starts are replayed.
        generateSequence { app.nextStartedService }.filter { it.component?.className == notifyName }
            .forEachIndexed { i, it -> notify.withIntent(it).startCommand(0, i + 1) }
        shadowOf(IntentService::class.java.getDeclaredField("mServiceLooper").apply { isAccessible = true }.get(notify.get()) as Looper).idle()
        val jobs = RuntimeEnvironment.getApplication().getSystemService(JobScheduler::class.java)
        // (the app's earlier instances in this run keep their push receivers in the shared LocalBroadcastManager)
        val alarms = jobs.allPendingJobs.filter { it.service.className == AlarmJobService::class.java.name && it.extras.getLong("taskId") == 3020L }
        assertTrue("no reminder scheduled for the task", alarms.isNotEmpty())
        // Every alarm found must fire after more than 0 ms and within 10 minutes, so no later than
        // today's start time.
        assertTrue("reminders in ${alarms.map { it.minLatencyMillis }} ms", alarms.all { it.minLatencyMillis in 1..10 * 60_000L })
    }

    @Test
    fun aMonthlyTaskWhoseHoursAreOverTodayFirstRunsOnTheNextChosenDay() {
        val home = backend.login(Backend.MANAGER, Backend.MANAGER_PASSWORD)
        // The add screen is started directly, not through home.
        val add = Host.start(Intent(home, TaskAddActivity::class.java)) as TaskAddActivity
        // today's hours, 00:00 to 00:01, are over (once the day's first minute is), and the day does not end meanwhile
        awayFromMidnight()
        // Polls for up to 61 s, just over a minute, until the clock is past 00:00.
        waitUntil(61_000) { java.util.Calendar.getInstance().let { it[java.util.Calendar.HOUR_OF_DAY] > 0 || it[java.util.Calendar.MINUTE] > 0 } }
        add.taskAddEntity.apply { startHour = "00:00"; endHour = "00:01" }
        tapLabel(add, "设置任务时间")
        val time = Host.next(add) as TaskTimeTargetActivity
        tapLabel(time, "请选择")
        // The repeat choices are in a dialog, so its decor view is searched for the labels.
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        tapLabel(dialog, "重复")
        tapLabel(dialog, "每月")
        // every month on the 1st and on today: the next run is the 1st of next month
        val today = java.util.Calendar.getInstance()[java.util.Calendar.DAY_OF_MONTH]
        tapLabel(dialog, "1")
        // On the 1st, that day is not tapped a second time.
        if (today != 1) tapLabel(dialog, "$today")
        tapLabel(dialog, "确定")
        // Example: on 15 March this gives 1 April.
        val next = java.util.Calendar.getInstance().apply { set(java.util.Calendar.DAY_OF_MONTH, 1); this.add(java.util.Calendar.MONTH, 1) }.time
        // The first run must be next month's 1st at 00:00:00.
        assertEquals("${java.text.SimpleDateFormat("yyyy-MM-dd").format(next)} 00:00:00", time.taskAddEntity!!.repeatStartTime)
    }

    @Test
    fun aWeeklyTaskWhoseHoursAreOverTodayFirstRunsAWeekLater() {
        val home = backend.login(Backend.MANAGER, Backend.MANAGER_PASSWORD)
        val add = Host.start(Intent(home, TaskAddActivity::class.java)) as TaskAddActivity
        awayFromMidnight()
        waitUntil(61_000) { java.util.Calendar.getInstance().let { it[java.util.Calendar.HOUR_OF_DAY] > 0 || it[java.util.Calendar.MINUTE] > 0 } }
        add.taskAddEntity.apply { startHour = "00:00"; endHour = "00:01" }
        tapLabel(add, "设置任务时间")
        val time = Host.next(add) as TaskTimeTargetActivity
        tapLabel(time, "请选择")
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        tapLabel(dialog, "重复")
        tapLabel(dialog, "每周")
        // every week on today's weekday (周一 is day 1): today's hours are over, so the first run is a week from today
        val today = java.util.Calendar.getInstance()
        // DAY_OF_WEEK runs from Sunday 1 to Saturday 7. (d + 5) % 7 maps Monday 2 to index 0 (一),
        // Saturday 7 to 5 (六) and Sunday 1 to 6 (日).
        tapLabel(dialog, "周" + "一二三四五六日"[(today[java.util.Calendar.DAY_OF_WEEK] + 5) % 7])
        tapLabel(dialog, "确定")
        // Example: on Wednesday the 10th, the expected first run is Wednesday the 17th.
        today.add(java.util.Calendar.DAY_OF_MONTH, 7)
        assertEquals("${java.text.SimpleDateFormat("yyyy-MM-dd").format(today.time)} 00:00:00", time.taskAddEntity!!.repeatStartTime)
    }

    @Test
    fun aTargetTypedTooLongIsCutToFiveDigits() {
        val home = backend.login(Backend.MANAGER, Backend.MANAGER_PASSWORD)
        val add = Host.start(Intent(home, TaskAddActivity::class.java)) as TaskAddActivity
        tapLabel(add, "设置任务目标")
        val target = Host.next(add)
        val shares = target.findViewById<EditText>(R.id.et_shareCount)
        shares.setText("12345678901234567890") // beyond a Long
        // The field keeps only the first five digits.
        assertEquals("12345", shares.text.toString())
        tapLabel(target, "下一步")
        // The entity sent back on 下一步 must carry 12345 as the share target.
        assertEquals(12345L, (shadowOf(target).resultIntent.getSerializableExtra("taskAddEntity") as com.melrerel.mc.modules.TaskAddEntity).shareNums)
    }

    @Test
    fun anEmptyDayClearsTheTasksShownBeforeOnAListOutsideHome() {
        // The adapter is built on its own, outside any screen.
        val adapter = com.melrerel.mc.ui.adapters.TaskAdapter(RuntimeEnvironment.getApplication())
        val day = java.util.Calendar.getInstance()
        adapter.updateTaskList(mutableListOf(com.melrerel.mc.modules.TaskEntity(taskId = 3001L)), com.melrerel.mc.modules.ListType.TO_DO, day)
        // An empty list for the same day and type must clear the earlier row, not keep it.
        adapter.updateTaskList(mutableListOf(), com.melrerel.mc.modules.ListType.TO_DO, day)
        assertEquals(0, adapter.itemCount)
    }

    @Test
    fun aTaskByDateRequestTheServerFailsIsReported() {
        val home = backend.login(Backend.MANAGER, Backend.MANAGER_PASSWORD)
        tapLabel(home(home), "我派发的")
        // The dispatched list loads before the failure is set, so only later requests fail.
        waitUntil { "Share the spring launch" in rows(home(home).findViewById(R.id.recyclerView)) }
        failing("/hairdown/task/list/bydate")
        tapLabel(home(home), "更多")
        // The task screen opened by 更多 must report the failure.
        failureShown(Host.next(home))
    }

    @Test
    fun twoTasksRemindedInTurnEachOpenTheirOwnTask() {
        backend.login()
        val repository = (RuntimeEnvironment.getApplication() as App).repository
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        val fmt = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val start = System.currentTimeMillis() + 10 * 60_000
        listOf(3010L to "Call the new leads", 3011L to "Visit the expo").forEach { (id, title) ->
            kotlin.concurrent.thread { repository.addRemind(com.melrerel.mc.modules.ReminderEntity(taskId = id, taskType = 1, remindRequest = title,
                startTime = fmt.format(start), endTime = fmt.format(start + 3600_000), nextDate = start, status = 1)) }.join()
            // The alarm job gets only the task id in its extras.
            Robolectric.setupService(AlarmJobService::class.java).onStartJob(jobParams(PersistableBundle().apply { putLong("taskId", id) }))
            // The notification id is the task id, so each reminder is awaited by its id.
            waitUntil { notifications.getNotification(id.toInt()) != null }
        }
        // The later reminder's tap must open task 3011, not the task reminded first.
        assertEquals("3011", shadowOf(notifications.getNotification(3011).contentIntent).savedIntent.getStringExtra("tId"))
    }

    @Test
    fun aToDoRequestTheServerFailsIsReported() {
        val home = backend.login()
        waitUntil { "Daily morning paper" in rows(home(home).findViewById(R.id.recyclerView)) }
        // Set after home's to-dos have loaded, so only the list opened by 更多 gets the 500.
        failing("/task/excutor/list")
        tapLabel(home(home), "更多")
        failureShown(Host.next(home))
    }

    /** Has the stub server answer [path] with a 500. */
    private fun failing(path: String) = (stubserver.StubServer::class.java.getDeclaredField("http").apply { isAccessible = true }.get(backend.server) as com.sun.net.httpserver.HttpServer)
        .createContext(path) { ex -> ex.sendResponseHeaders(500, -1); ex.close() }

    /** The task screen's by-date list closes its loading and shows the failure. */
    private fun failureShown(tasks: Activity) {
        // loadingDialog is private to BaseFragment, so its field is read by reflection.
        val loading = com.melrerel.module_common.view.fragment.BaseFragment::class.java.getDeclaredField("loadingDialog").apply { isAccessible = true }
        val byDate = tasks.fragment<com.melrerel.mc.ui.fragments.TaskByDateFragment>()
        // Both must hold: the toast shows the 500's status text, and the loading dialog exists and
        // is no longer showing; a null dialog does not pass.
        waitUntil { ShadowToast.getTextOfLatestToast() == "Internal Server Error" && (loading.get(byDate) as android.app.Dialog?)?.isShowing == false }
    }
}
