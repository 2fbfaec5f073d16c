package com.melrerel.mc

import android.app.Activity
import android.content.Intent
import com.melrerel.mc.ui.activities.MaterialListActivity
import android.content.Context
import org.junit.After
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Content library: each type's list in MaterialListActivity (/main/list/main), then its detail screen. */
@RunWith(RobolectricTestRunner::class)
class ContentTest {
    private val backend = shared

    /** The app builds its Retrofit services once per process, so every test here talks to one server. */
    @Before
    fun pointAtServer() {
        RuntimeEnvironment.getApplication().getSharedPreferences("cloud", Context.MODE_PRIVATE)
            .edit().putString("api_base_url", backend.server.baseUrl()).commit()
        routeFromThisApp()
    }

    @After
    fun close() = Host.closeAll()

    companion object {
        val shared by lazy { Backend() }
    }

    /** A shared article, the sharer's own report of the share (no visitor) and Chen's visit of 15 s: one visitor, one visit, its reading time. */
    @Test
    fun shareHistoryFromTheLibrary() {
        backend.server.arr("snapshots").add(JsonParser.parseString("""{"id": 1, "snapshotId": "s1", "contentId": "a1", "contentType": "1",
            "contentTitle": "Spring launch", "salesId": 1002, "shareTime": "2026-12-15 10:00:00"}"""))
        for (visitor in listOf("", "9002")) backend.server.arr("events").add(JsonParser.parseString("""{"eventId": "51$visitor", "salesId": 1002,
            "customerId": "$visitor", "snapshotId": "s1", "contentId": "a1", "contentType": 1, "eventType": ${if (visitor == "") 5 else 1}, "scanTime": 15, "datetime": "2026-12-15 11:00:00"}"""))
        val list = backend.library("1")
        tapLabel(list, "历史分享")
        val history = Host.next(list)
        assertEquals("ShareHistoryActivity", history.javaClass.simpleName)
        waitShows(history, "15秒") // the row's reading time, with its visits and visitors
        tapLabel(history, "Spring launch")
        val share = Host.next(history)
        waitShows({ layOutWindow(share.window.decorView); share.findViewById(R.id.rc_visitor) }, "Chen")
        assertEquals("1", share.findViewById<TextView>(R.id.tv_visitCount).text.toString()) // visitors
        assertEquals("1", share.findViewById<TextView>(R.id.tv_visitTime).text.toString()) // visits, not 扫码次数
        assertEquals("15", share.findViewById<TextView>(R.id.tv_read_second).text.toString())
        assertEquals(1, share.findViewById<RecyclerView>(R.id.rc_visitor).adapter!!.itemCount)
    }

    /** A visit of an hour, two minutes and five seconds reads 62 minutes and 5 seconds, in the history row and the share's detail. */
    @Test
    fun aReadingTimeOverAnHourKeepsItsMinutes() {
        backend.server.arr("snapshots").add(JsonParser.parseString("""{"id": 2, "snapshotId": "s2", "contentId": "a2", "contentType": "1",
            "contentTitle": "Price list 2027", "salesId": 1002, "shareTime": "2026-12-15 10:00:00"}"""))
        backend.server.arr("events").add(JsonParser.parseString("""{"eventId": "529002", "salesId": 1002, "customerId": "9002", "snapshotId": "s2",
            "contentId": "a2", "contentType": 1, "eventType": 1, "scanTime": 3725, "datetime": "2026-12-15 11:00:00"}"""))
        val list = backend.library("1")
        tapLabel(list, "历史分享")
        val history = Host.next(list)
        waitShows(history, "62分05秒")
        tapLabel(history, "Price list 2027")
        val share = Host.next(history)
        waitUntil { share.findViewById<TextView>(R.id.tv_read_second).text.toString() == "05" }
        assertEquals("62", share.findViewById<TextView>(R.id.tv_read_min).text.toString())
    }

    /** A share removed after the history list loaded: its detail says the share record no longer exists. */
    @Test
    fun aRemovedShareSaysSoInItsDetail() {
        backend.server.arr("snapshots").add(JsonParser.parseString("""{"id": 3, "snapshotId": "s3", "contentId": "a1", "contentType": "1",
            "contentTitle": "Launch recap", "salesId": 1002, "shareTime": "2026-12-15 10:00:00"}"""))
        val list = backend.library("1")
        tapLabel(list, "历史分享")
        val history = Host.next(list)
        waitShows(history, "Launch recap")
        backend.server.inTurn { arr("snapshots").removeAll { it.asJsonObject.get("snapshotId").asString == "s3" } }
        tapLabel(history, "Launch recap")
        Host.next(history)
        waitUntil { ShadowToast.getTextOfLatestToast() == "分享记录不存在" }
    }
}
