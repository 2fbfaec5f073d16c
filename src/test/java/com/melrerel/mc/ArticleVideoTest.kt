package com.melrerel.mc

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd
import com.alibaba.android.arouter.launcher.ARouter
import com.melrerel.module_common.utils.ClickUtils
import com.google.gson.JsonObject
import com.melrerel.mc.db.AppDB
import com.melrerel.mc.ui.activities.MaterialListActivity
import com.melrerel.mc.ui.activities.SubTypeManagerActivity
import com.melrerel.mc.ui.activities.VideoDetailActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Articles and videos in the content library (/main/list/main types 1 and 2), their details and their editing. */
@RunWith(RobolectricTestRunner::class)
class ArticleVideoTest {
    private val backend = Backend()

    @After
    fun stop() {
        backend.stop()
        ARouter.getInstance().destroy()
    }

    private fun library(type: String): Activity {
        val home = backend.login()
        return Host.start(Intent(home, MaterialListActivity::class.java).putExtra("type", type).putExtra("title", "t").putExtra("mode", "0"))
    }

    private fun waitShows(root: () -> View, text: String) = try {
        waitUntil { text in Host.texts(root()) }
    } catch (e: IllegalStateException) {
        throw AssertionError("$text not in ${Host.texts(root())}")
    }

    private fun waitShows(a: Activity, text: String) = waitShows({ a.window.decorView }, text)

    /** Lays out every list under [v], so their rows exist. */
    private fun layOut(v: View) {
        if (v is RecyclerView) {
            v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            v.layout(0, 0, 1080, 4000)
        } else if (v is ViewGroup) (0 until v.childCount).forEach { layOut(v.getChildAt(it)) }
    }

    /** Taps the first visible view under [root] showing [text], or its nearest clickable parent (a list row). */
    private fun click(root: View, text: String) {
        fun find(v: View): View? = when {
            v.visibility != View.VISIBLE -> null
            v is android.widget.TextView && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { find(v.getChildAt(it)) }.firstOrNull()
            else -> null
        }
        layOut(root)
        var v: View? = find(root) ?: error("no view shows $text in ${Host.texts(root)}")
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        ClickUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        (v ?: error("nothing clickable around $text")).performClick()
    }

    /** The screen a tap on [title] in [list] opens (after what earlier screens asked for). */
    private fun open(list: Activity, title: String): Activity {
        waitShows(list, title)
        while (shadowOf(list.application).nextStartedActivity != null) Unit
        click(list.window.decorView, title)
        return Host.next(list)
    }

    private fun content(type: String, id: String): JsonObject = (backend.server.field("db")!!.field("root") as JsonObject)
        .getAsJsonObject("content").getAsJsonArray(type).map { it.asJsonObject }.first { it["id"].asString == id }

    @Test
    fun theLibrarySwitchesTypeAndCategory() {
        val list = library("1")
        waitShows(list, "Spring launch")
        assertTrue(Host.texts(list.window.decorView).containsAll(listOf("全部", "Company news", "Price list 2027")))
        (list as MaterialListActivity).onTitleTextPress()
        click(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView, "视频")
        waitShows(list, "Product videos")
        click(list.window.decorView, "Product videos")
        waitShows(list, "Product tour")
    }

    @Test
    fun aHiddenCategoryTabLeavesTheLibrary() {
        val list = library("1")
        waitShows(list, "Company news")
        list.findViewById<View>(R.id.sub_type_more).performClick()
        val manager = Host.next(list) as SubTypeManagerActivity
        waitShows(manager, "Company news")
        manager.findViewById<View>(R.id.st_manager_edit_done).performClick()
        val selected = manager.findViewById<RecyclerView>(R.id.st_manager_selected_recycler)
        layOut(selected)
        val row = (0 until selected.childCount).map { selected.getChildAt(it) }.first { "Company news" in Host.texts(it) }
        row.findViewById<View>(R.id.sub_type_manager_remove).performClick()
        manager.findViewById<View>(R.id.st_manager_edit_done).performClick()
        manager.onBackPressed()
        shadowOf(list).receiveResult(shadowOf(list).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        val dao = AppDB(list).cloudDAO()
        waitUntil { runBlocking { dao.querySubTypeByType("12") }.any { it.name == "Company news" && !it.isSelected } }
        waitUntil { "Company news" !in Host.texts(list.window.decorView) }
        assertTrue("全部" in Host.texts(list.window.decorView))
    }

    @Test
    fun anArticleOpensFromTheListAndShowsItsPage() {
        val detail = open(library("1"), "Spring launch")
        fun web(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { web(g.getChildAt(it)) } }
        var url: String? = null
        waitUntil { url = web(detail.window.decorView)?.let { shadowOf(it).lastLoadedUrl }; url != null }
        assertTrue(url!!, url!!.contains("content_id=a1"))
    }

    @Test
    fun aVideoOpensFromTheListAndPlaysItsFile() {
        val db = backend.server.field("db")!!
        val upload = Class.forName("stubserver.Store\$Upload").declaredConstructors[0].apply { isAccessible = true }
            .newInstance(ByteArray(64), "video/mp4", "tour.mp4")
        @Suppress("UNCHECKED_CAST")
        (db.field("uploads") as MutableMap<String, Any>)["vod1"] = upload
        content("video", "v1").addProperty("content", "vod1")
        val detail = open(library("2"), "Product tour") as VideoDetailActivity
        waitShows(detail, "Product tour")
        val player = detail.findViewById<Jzvd>(R.id.videoview)
        waitUntil { player.jzDataSource != null }
        assertEquals(backend.server.baseUrl() + "files/vod1", player.jzDataSource.currentUrl)
    }
}
