/*
 * Robolectric tests of the home tab's counters, the manager's team ranking, the radar feed and its
 * share tab, the data report and the visit-notification settings. Each test logs in through a
 * fresh `Backend`, reaches its screen by tapping labels and following `Host.next`, and waits for
 * shown text or for records in the stub server. The local `clickRow` clicks a row by adapter
 * position and, if it times out, reports why the row could not be found.
 */
package com.melrerel.mc

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.melrerel.mc.ui.activities.TeamDataActivity
import com.melrerel.mc.ui.fragments.DataExcelFragment
import com.melrerel.mc.ui.fragments.MainFragment
import com.melrerel.mc.ui.fragments.NotificationSettingsFragment
import com.melrerel.mc.ui.fragments.RadarFragment
import com.melrerel.mc.ui.fragments.VisitorFragmentEx
import com.melrerel.mc.ui.viewmodels.VisitorRankViewModel
import org.junit.After
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HomeRadarTest {
    private val backend = Backend()

    @After
    fun stop() = backend.stop()

    /** Clicks row [position] of the list [list] once it is laid out. */
    private fun clickRow(activity: Activity, list: RecyclerView, position: Int) {
        // Lays the list out first so view holders can exist for the poll below.
        layOutWindow(list)
        try { waitUntil { list.findViewHolderForAdapterPosition(position) != null } } catch (e: IllegalStateException) {
            // The message gives the screen, row count, list height and every text in the window,
            // which shows whether the list was empty or never measured.
            error("${activity.javaClass.simpleName}: ${list.adapter?.itemCount} rows, ${list.height}px; " + Host.texts(activity.window.decorView))
        }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun homeShowsTheCountersAndTodaysTasks() {
        val home = backend.login()
        val main = home.fragment<MainFragment>().requireView()
        // Waits for the clues counter, after which the consumers counter is read directly.
        waitUntil { main.findViewById<TextView>(R.id.newCluesNumTxt).text.toString() == "1" }
        assertEquals("1", main.findViewById<TextView>(R.id.newConsumersNumTxt).text.toString())
        println("Home: " + Host.texts(main))
    }

    @Test
    fun managerSeesTheTeamRanking() {
        // Only the manager login is used to reach the team data screen.
        val home = backend.login(Backend.MANAGER, Backend.MANAGER_PASSWORD)
        tapLabel(home.fragment<MainFragment>().requireView(), "新增访客")
        val team = Host.next(home)
        assertTrue(team is TeamDataActivity)
        waitShows({ team.window.decorView }, "Zhang Sales")
        println("Team: " + Host.texts(team.window.decorView))
        val ranking = team.findViewById<RecyclerView>(R.id.team_data_rank_list)
        layOutWindow(team.window.decorView)
        // Reads each laid-out row's rank in order: two members are expected, ranked 1 and 2.
        assertEquals(listOf("1", "2"), (0 until ranking.childCount).map { ranking.getChildAt(it).findViewById<TextView>(R.id.team_data_rank).text.toString() })
    }

    /** The radar's feed, then its share tab listing what I shared, each list in its refresh layout. */
    @Test
    fun radarListsWhoViewedMe() {
        // A share by sales id 1002 that the share tab must list.
        backend.server.arr("snapshots").add(JsonParser.parseString("""{"id": 7, "snapshotId": "s7", "salesId": 1002, "contentId": "a1",
            "contentType": "1", "contentTitle": "Autumn offer", "shareTime": "2026-12-09 10:00:00"}"""))
        val radar = backend.login().fragment<RadarFragment>()
        // The feed is the first `VisitorFragmentEx` among the radar's child fragments.
        val feed = radar.childFragmentManager.fragments.filterIsInstance<VisitorFragmentEx>().first()
        waitShows({ feed.view }, "Wang Wei", "Spring launch")
        tapLabel(radar.requireView(), "分享")
        // Lays out on each poll so the share tab's rows are drawn before their texts are read.
        waitUntil { layOutWindow(radar.requireView()); shows(radar.view, "Autumn offer") }
        // The refresh library's empty-content text must not show next to the listed share.
        assertFalse(shows(radar.view, radar.getString(com.scwang.smart.refresh.layout.kernel.R.string.srl_content_empty)))
    }

    @Test
    fun dataReportRanksVisitors() {
        awayFromMidnight()
        // Wang's and Chen's visits, yesterday
        backend.server.objs("events").filter { it["eventType"].asInt == 1 }.forEach { it.addProperty("datetime", "${java.time.LocalDate.now().minusDays(1)} 12:00:00") }
        val home = backend.login()
        tapLabel(home.fragment<RadarFragment>().requireView(), "数据报表")
        val report = Host.next(home)
        @Suppress("UNCHECKED_CAST")
        val rank = report.fragment<DataExcelFragment>().field("visitorRankViewModel\$delegate") as Lazy<VisitorRankViewModel>
        waitUntil { rank.value.dataLiveData.value != null } // today's ranking, asked for on opening, comes first
        tapLabel(report, "昨日")
        waitShows({ report.window.decorView }, "Chen")
        println("Report: " + Host.texts(report.window.decorView))
        val ranked = report.findViewById<RecyclerView>(R.id.recyclerView)
        fun row(name: String) = (0 until ranked.adapter!!.itemCount).asSequence() // scrolled to, one by one
            .map { ranked.scrollToPosition(it); layOutWindow(report.window.decorView); ranked.findViewHolderForAdapterPosition(it)!!.itemView }.first { shows(it, name) }
        assertTrue(shows(row("Wang Wei"), "客户")) // a customer; Chen is a lead
        assertTrue(shows(row("Chen"), "线索"))
    }

    @Test
    fun switchingOffAVisitNotificationReachesTheServer() {
        val home = backend.login()
        tapLabel(home.fragment<RadarFragment>().requireView(), "通知设置")
        val settings = Host.next(home)
        // The settings fragment's config must be loaded before any switch is used.
        waitUntil { settings.fragment<NotificationSettingsFragment>().viewModel.configLiveData.value != null } // the switches' states are in
        tapLabel(settings, "说明") // the first switch's tips
        val tips = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(labelled(tips, "关闭") != null)
        tapLabel(tips, "我知道了")
        // Row 1 is the second row of the settings list.
        clickRow(settings, settings.findViewById(R.id.recyclerView), 1)
        waitUntil {
            // Switching it off must write a push record for sales id 1002 with `status` false.
            backend.server.inTurn { arr("push").map { it.asJsonObject }
                .any { it.get("salesId").asLong == 1002L && !it.get("status").asBoolean } }
        }
        waitShows({ ShadowDialog.getLatestDialog().window!!.decorView }, "我知道了") // the tips on switching it off
        tapLabel(ShadowDialog.getLatestDialog().window!!.decorView, "我知道了")
    }

    @Test
    fun closingTheCustomRangeDialogKeepsThePeriodShown() {
        val home = backend.login()
        tapLabel(home.fragment<RadarFragment>().requireView(), "数据报表")
        val report = Host.next(home)
        tapLabel(report, "昨日")
        tapLabel(report, "自定义")
        // Closes the custom-range dialog without choosing any range.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialogCloseImg))
        assertTrue(report.findViewById<android.widget.RadioButton>(R.id.yesterdayRB).isChecked) // the data shown is still yesterday's
    }
}
