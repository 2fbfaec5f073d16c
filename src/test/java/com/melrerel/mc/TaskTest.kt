package com.melrerel.mc

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.melrerel.mc.ui.fragments.MainFragment
import com.melrerel.mc.ui.view.ExecutorTaskDetailsBottomDialog
import org.junit.After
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

    @Test
    fun homeListsTodaysToDos() {
        val home = backend.login()
        val main = (home as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<MainFragment>().first().requireView()
        val list = main.findViewById<RecyclerView>(R.id.recyclerView)
        try {
            waitUntil { "Daily morning paper" in Host.texts(laidOut(list)) && "Share the spring launch" in Host.texts(list) }
        } catch (e: IllegalStateException) { error("home: " + Host.texts(list)) }
        // rows: calendar, the repeat task, the multi-day task
        list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.taskItemLyt).performClick()
        waitUntil { ShadowDialog.getLatestDialog() is ExecutorTaskDetailsBottomDialog }
        val details = ShadowDialog.getLatestDialog()
        waitUntil { "Send it to ten customers" in Host.texts(details.window!!.decorView) }
    }
}
