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
import com.melrerel.mc.ui.fragments.RadarFragment
import com.melrerel.mc.ui.fragments.VisitorFragmentEx
import com.melrerel.mc.ui.viewmodels.VisitorRankViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeRadarTest {
    private val backend = Backend()

    @After
    fun stop() = backend.stop()

    /** Clicks row [position] of the list [list] once it is laid out. */
    private fun clickRow(activity: Activity, list: RecyclerView, position: Int) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        try { waitUntil { list.findViewHolderForAdapterPosition(position) != null } } catch (e: IllegalStateException) {
            error("${activity.javaClass.simpleName}: ${list.adapter?.itemCount} rows, ${list.height}px; " + Host.texts(activity.window.decorView))
        }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun homeShowsTheCountersAndTodaysTasks() {
        val home = backend.login()
        val main = home.fragment<MainFragment>().requireView()
        waitUntil { main.findViewById<TextView>(R.id.newCluesNumTxt).text.toString() == "1" }
        assertEquals("1", main.findViewById<TextView>(R.id.newConsumersNumTxt).text.toString())
        println("Home: " + Host.texts(main))
    }

    @Test
    fun managerSeesTheTeamRanking() {
        val home = backend.login(Backend.MANAGER, Backend.MANAGER_PASSWORD)
        home.fragment<MainFragment>().requireView().findViewById<View>(R.id.inc_main_dataView).performClick()
        val team = Host.next(home)
        assertTrue(team is TeamDataActivity)
        waitShows({ team.window.decorView }, "Zhang Sales")
        println("Team: " + Host.texts(team.window.decorView))
    }

    @Test
    fun radarListsWhoViewedMe() {
        val home = backend.login()
        val feed = home.fragment<RadarFragment>().childFragmentManager.fragments.filterIsInstance<VisitorFragmentEx>().first()
        waitShows({ feed.view }, "Wang Wei", "Spring launch")
        println("Radar: " + Host.texts(feed.requireView()))
    }

    @Test
    fun dataReportRanksVisitors() {
        awayFromMidnight()
        backend.server.objs("events").single { it["customerId"].asString == "9002" }.addProperty("datetime", "${java.time.LocalDate.now().minusDays(1)} 12:00:00")
        val home = backend.login()
        home.fragment<RadarFragment>().requireView().findViewById<View>(R.id.radarDataExcelImg).performClick()
        val report = Host.next(home)
        @Suppress("UNCHECKED_CAST")
        val rank = report.fragment<DataExcelFragment>().field("visitorRankViewModel\$delegate") as Lazy<VisitorRankViewModel>
        waitUntil { rank.value.dataLiveData.value != null } // today's ranking, asked for on opening, comes first
        report.findViewById<View>(R.id.yesterdayRB).performClick()
        waitShows({ report.window.decorView }, "Chen")
        println("Report: " + Host.texts(report.window.decorView))
    }

    @Test
    fun switchingOffAVisitNotificationReachesTheServer() {
        val home = backend.login()
        home.fragment<RadarFragment>().requireView().findViewById<View>(R.id.radarNotificationImg).performClick()
        val settings = Host.next(home)
        clickRow(settings, settings.findViewById(R.id.recyclerView), 1)
        waitUntil {
            backend.server.inTurn { arr("push").map { it.asJsonObject }
                .any { it.get("salesId").asLong == 1002L && !it.get("status").asBoolean } }
        }
    }
}
