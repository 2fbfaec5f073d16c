package com.melrerel.mc

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.melrerel.mc.ui.fragments.MainFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class TaskTest {
    private val backend = Backend()

    @After
    fun stop() = backend.stop()

    /** Lays [list] out on a tall screen so its rows bind. */
    private fun laidOut(list: RecyclerView): RecyclerView = list.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
    }

    /** Taps the task row of [list] titled [title], once it is laid out. */
    private fun tapTask(list: RecyclerView, title: String) {
        val row = { (0 until laidOut(list).childCount).map { list.getChildAt(it) }.firstOrNull { title in Host.texts(it) } }
        try { waitUntil { row() != null } } catch (e: IllegalStateException) { error("$title not in " + Host.texts(list)) }
        row()!!.findViewById<View>(R.id.taskItemLyt).performClick()
    }

    private fun latestDialogShows(text: String) = waitUntil {
        ShadowDialog.getLatestDialog()?.window?.decorView?.let { text in Host.texts(it) } == true
    }

    @Test
    fun aToDoOpensItsContentToShare() {
        val home = backend.login()
        val main = (home as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<MainFragment>().first().requireView()
        laidOut(main.findViewById(R.id.recyclerView))
        main.findViewById<View>(R.id.more_arrow_txt).performClick()
        val tasks = Host.next(home)
        tapTask(tasks.findViewById(R.id.recyclerView), "Share the spring launch")
        latestDialogShows("Send it to ten customers")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.shareBtn).performClick()
        val article = Host.next(tasks)
        assertEquals("a1", article.intent.getStringExtra("contentId"))
        assertEquals("task_share", article.intent.getStringExtra("type"))
    }

    @Test
    fun homeListsTodaysToDos() {
        val home = backend.login()
        val main = (home as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<MainFragment>().first().requireView()
        val list = main.findViewById<RecyclerView>(R.id.recyclerView)
        try {
            waitUntil { "Daily morning paper" in Host.texts(laidOut(list)) && "Share the spring launch" in Host.texts(list) }
        } catch (e: IllegalStateException) { error("home: " + Host.texts(list)) }
        tapTask(list, "Share the spring launch")
        latestDialogShows("Send it to ten customers")
    }
}
