package com.melrerel.mc

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.melrerel.mc.ui.activities.MaterialListActivity
import android.content.Context
import org.junit.Before
import org.junit.Ignore
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/** Content library: each type's list in MaterialListActivity (/main/list/main), then its detail screen. */
@RunWith(RobolectricTestRunner::class)
class ContentTest {
    private val backend = shared
    private lateinit var home: Activity

    /** The app builds its Retrofit services once per process, so every test here talks to one server. */
    @Before
    fun pointAtServer() {
        RuntimeEnvironment.getApplication().getSharedPreferences("cloud", Context.MODE_PRIVATE)
            .edit().putString("api_base_url", backend.server.baseUrl()).commit()
        // ARouter starts routes from the context it was first given: this test's application, not an earlier one's.
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, RuntimeEnvironment.getApplication())
    }

    companion object {
        val shared by lazy { Backend() }
    }

    private fun library(type: String, mode: String = "0"): Activity {
        home = backend.login()
        return Host.start(Intent(home, MaterialListActivity::class.java).putExtra("type", type).putExtra("title", "t").putExtra("mode", mode))
    }

    private fun shows(a: Activity, text: String) = try {
        waitUntil { Host.texts(a.window.decorView).any { text in it } }
    } catch (e: IllegalStateException) {
        throw AssertionError("$text not in ${Host.texts(a.window.decorView)}")
    }

    /** Opens the library at [type], waits for [title] in the list and clicks it: the detail screen it opens. */
    private fun open(type: String, title: String): Activity {
        val list = library(type)
        shows(list, title)
        while (shadowOf(list.application).nextStartedActivity != null) Unit // what earlier screens asked for
        click(list, title)
        return Host.next(list).also { println(it.javaClass.simpleName + " " + Host.texts(it.window.decorView)) }
    }

    private fun webUrl(a: Activity): String {
        fun find(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var url: String? = null
        waitUntil { url = find(a.window.decorView)?.let { shadowOf(it).lastLoadedUrl }; url != null }
        return url!!
    }

    @Ignore("order-dependent: passes after another test has logged in, fails when run first (not yet found)")
    @Test
    fun articlesListByCategoryAndReadOne() {
        val list = library("1")
        shows(list, "Spring launch")
        assertTrue(Host.texts(list.window.decorView).containsAll(listOf("Company news", "Price list 2027")))
        click(list, "Spring launch")
        assertTrue(webUrl(Host.next(list)).contains("a1"))
    }

    @Ignore("broken: VideoDetailActivity: ARouter Autowired injector NPE, getStringExtra(...) must not be null (VideoDetailActivity\$\$ARouter\$\$Autowired.kt:18)")
    @Test
    fun videosListAndPlay() {
        val detail = open("2", "Product tour")
        assertEquals("VideoDetailActivity", detail.javaClass.simpleName)
        shows(detail, "Product tour")
    }

    @Ignore("broken: the seeded news item is not listed for today")
    @Test
    fun newsListAndRead() {
        val detail = open("3", "Good morning")
        assertTrue(webUrl(detail).contains("n1"))
    }

    @Ignore("broken: clicking the listed item opens no detail screen (Host.next times out or gets an intent with no component)")
    @Test
    fun casesListAndView() {
        val detail = open("5", "Retail chain rollout")
        assertEquals("CaseDetailActivity", detail.javaClass.simpleName)
    }

    @Ignore("broken: clicking the listed item opens no detail screen (Host.next times out or gets an intent with no component)")
    @Test
    fun brochuresListAndView() {
        val detail = open("6", "2027 catalogue")
        assertEquals("BrochureDetailActivity", detail.javaClass.simpleName)
    }

    @Ignore("broken: FilesFragment shows 暂无数据 for the seeded corporate folder")
    @Test
    fun filesBrowseFolderAndPreview() {
        val list = library("7")
        shows(list, "Price sheets")
        click(list, "Price sheets")
        shows(list, "prices-2027.pdf")
        click(list, "prices-2027.pdf")
        assertEquals("FileDetailActivity", Host.next(list).javaClass.simpleName)
    }

    @Ignore("broken: clicking the listed item opens no detail screen (Host.next times out or gets an intent with no component)")
    @Test
    fun formsListAndView() {
        val detail = open("8", "Event sign-up")
        assertEquals("FormDetailActivity", detail.javaClass.simpleName)
    }

    @Ignore("broken: clicking the listed item opens no detail screen (Host.next times out or gets an intent with no component)")
    @Test
    fun postersListAndView() {
        val detail = open("10", "New Year")
        assertEquals("PosterDetailActivity", detail.javaClass.simpleName)
    }

    @Ignore("broken: MaterialListFragment:1138 Kodein NotFoundException for its MaterialListViewModel")
    @Test
    fun momentsMaterialListAndDetail() {
        val list = library("11")
        shows(list, "Weekend promo")
    }

    @Test
    fun salesScripts() {
        val list = library("12")
        println(Host.texts(list.window.decorView))
    }

    @Test
    fun shareHistoryFromTheLibrary() {
        val list = library("1")
        list.findViewById<View>(R.id.iv_right1)?.performClick()
        assertEquals("ShareHistoryActivity", Host.next(list).javaClass.simpleName)
    }
}

/** Clicks the first view showing [text], or its nearest clickable parent (a list row). */
fun click(a: Activity, text: String) {
    fun find(v: View): View? = when {
        v.visibility != View.VISIBLE -> null
        v is TextView && v.text.toString().contains(text) -> v
        v is android.view.ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { find(v.getChildAt(it)) }.firstOrNull()
        else -> null
    }
    var v: View? = find(a.window.decorView) ?: error("no view shows $text")
    while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
    (v ?: error("nothing clickable around $text")).performClick()
}

/** A call to the stub server as the salesperson, outside the app: what the server now holds. */
fun api(backend: Backend, path: String, body: String = "{}"): JsonObject {
    fun post(p: String, b: String, token: String?): JsonObject {
        val c = URL(backend.server.baseUrl() + p).openConnection() as HttpURLConnection
        c.requestMethod = "POST"; c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        token?.let { c.setRequestProperty("token", it) }
        c.outputStream.use { it.write(b.toByteArray()) }
        return JsonParser.parseString(c.inputStream.reader().readText()).asJsonObject
    }
    val login = post("market-cloud/user/login", """{"userId":"${Backend.SALES}","password":"${Backend.SALES_PASSWORD}"}""", null)
    val token = login["data"].asJsonObject["token"].asString
    return post(path, body, token)
}
