package com.melrerel.mc

import android.app.Activity
import android.content.Intent
import android.view.View
import com.melrerel.mc.ui.activities.MaterialListActivity
import android.content.Context
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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

    companion object {
        val shared by lazy { Backend() }
    }

    @Test
    fun shareHistoryFromTheLibrary() {
        val list = backend.library("1")
        list.findViewById<View>(R.id.iv_right1)?.performClick()
        assertEquals("ShareHistoryActivity", Host.next(list).javaClass.simpleName)
    }
}
