package com.melrerel.mc

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import android.widget.EditText
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.melrerel.mc.ui.activities.MaterialDetailActivity
import com.melrerel.mc.ui.activities.MaterialEditActivity
import com.melrerel.mc.ui.activities.PosterAddTitleActivity
import com.melrerel.mc.ui.activities.PosterCreateActivity
import com.melrerel.mc.ui.activities.PosterEditActivity
import com.melrerel.mc.ui.activities.PosterOperateActivity
import com.tencent.wework.api.model.WWMediaImage
import com.melrerel.mc.ui.fragments.MaterialListFragment
import com.tencent.wework.api.model.WWMediaText
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.Base64
import com.melrerel.mc.ui.activities.NewsDetailActivity
import com.melrerel.mc.ui.activities.NewsHistoryActivity
import com.melrerel.mc.ui.activities.PosterDetailActivity
import com.melrerel.mc.ui.fragments.NewsListFragment
import com.melrerel.mc.utils.RouteUtils
import com.melrerel.module_common.utils.ClickUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Jobs 21–28: daily news, moments material and posters, from the content library (/main/list/main). */
@RunWith(RobolectricTestRunner::class)
class NewsMaterialPosterTest {
    /** The seed's news is dated the day the server starts: it starts clear of midnight, so that is still the app's day. */
    private val backend = run { awayFromMidnight(); Backend() }

    /** The app's debounce is static: a tap here must not swallow the next test's first click. */
    @After
    fun stop() {
        backend.stop()
        clearClickDebounce()
    }

    /** The server's stored records of one content type. */
    private fun content(type: String) =
        (backend.server.field("db")!!.field("root") as JsonObject).getAsJsonObject("content").getAsJsonArray(type)

    /** The fragment of type [F] somewhere under [activity], once it is there. */
    private fun all(fs: List<Fragment>): List<Fragment> = fs + fs.flatMap { all(it.childFragmentManager.fragments) }

    private inline fun <reified F : Fragment> fragment(activity: Activity): F {
        var f: F? = null
        waitUntil { all((activity as FragmentActivity).supportFragmentManager.fragments).filterIsInstance<F>().firstOrNull()?.also { f = it } != null }
        return f!!
    }


    /** Taps row [position] of [list] once it is laid out (or its view [id], where the row's listener sits). */
    private fun tapRow(list: RecyclerView, position: Int, id: Int? = null) {
        layOutWindow(list)
        waitUntil { list.findViewHolderForAdapterPosition(position) != null }
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        tap(if (id == null) row else row.findViewById(id))
    }

    /** The address the X5 web view under [view] (a system WebView inside, here) was last told to load. */
    private fun loadedUrl(view: View): String? = when (view) {
        is android.webkit.WebView -> shadowOf(view).lastLoadedUrl
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { loadedUrl(view.getChildAt(it)) }
        else -> null
    }

    private val PNG = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="

    /** What the picture picker hands back for one small PNG file it picked. */
    private fun pickedPicture(): Intent {
        val png = File(RuntimeEnvironment.getApplication().cacheDir, "picked.png").apply {
            writeBytes(Base64.getDecoder().decode(PNG.substringAfter(",")))
        }
        return PictureSelector.putIntentResult(arrayListOf(LocalMedia().apply { path = png.path; androidQToPath = png.path; mimeType = "image/png" }))
    }

    /** The picker's result, delivered to [activity] as Android would. */
    private fun result(activity: Activity, requestCode: Int, data: Intent) {
        Activity::class.java.getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, Intent::class.java)
            .apply { isAccessible = true }.invoke(activity, requestCode, Activity.RESULT_OK, data)
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun todaysNewsAndTheHistory() {
        val list = backend.library("3")
        val news = fragment<NewsListFragment>(list)
        waitUntil { news.newsData != null }
        assertEquals("n1", news.newsData!!.id)
        assertTrue(loadedUrl(news.requireView().findViewById(R.id.wv_news))!!.contains("n1"))
        tapLabel(news.requireView(), "历史早报")
        val history = Host.next(list)
        assertTrue(history is NewsHistoryActivity)
        waitShows(history, "Good morning") // today's paper first
        history.findViewById<RecyclerView>(R.id.rc_news_history).scrollToPosition(1)
        waitShows(history, "Last week's news") // the seed's older paper
    }

    @Test
    fun readANewsItemFromTheHistory() {
        val history = Host.start(Intent(backend.login(), NewsHistoryActivity::class.java))
        waitShows(history, "Good morning")
        tapLabel(history, "Good morning")
        val detail = Host.next(history)
        assertTrue(detail is NewsDetailActivity)
        waitUntil { loadedUrl(detail.findViewById(R.id.wv_news)) != null }
        assertTrue(loadedUrl(detail.findViewById(R.id.wv_news))!!.contains("n1"))
    }

    @Test
    fun momentsMaterialListAndDetail() {
        val list = backend.library("11")
        waitShows(list, "Weekend promo", "20% off this weekend.")
        RouteUtils.dealDetailClick(list, "m1", "", "11", "")
        val detail = Host.next(list)
        assertTrue(detail is MaterialDetailActivity)
        waitShows(detail, "Weekend promo", "20% off this weekend.")
    }

    @Test
    fun aSharedMaterialOpensFromItsShareHistory() {
        backend.server.arr("snapshots").add(com.google.gson.JsonParser.parseString("""{"id": 1, "snapshotId": "s1", "contentId": "m1", "contentType": "11",
            "contentTitle": "Weekend promo", "salesId": 1002, "shareTime": "2026-12-15 10:00:00"}"""))
        val list = backend.library("11")
        tapLabel(list, "历史分享")
        val history = Host.next(list)
        tapLabel(history, "Weekend promo")
        val share = Host.next(history)
        tap(share.findViewById(R.id.tv_entrance))
        val detail = Host.next(share)
        assertTrue(detail is MaterialDetailActivity)
        waitShows(detail, "20% off this weekend.") // the material the share was made from, loaded by the snapshot's id
    }

    @Test
    fun myPosterIsListedViewedAndDeleted() {
        content("poster").add(content("poster")[0].asJsonObject.deepCopy().apply {
            addProperty("id", "ps2"); addProperty("title", "My promo"); addProperty("scope", "1"); addProperty("creatorId", 1002)
        })
        val list = backend.library("10")
        waitShows(list, "New Year") // the company's posters come first; the tab is tapped once they show
        tapLabel(list, "我的海报")
        waitShows(list, "My promo")
        tapRow(list.findViewById(R.id.rc_posters), 0)
        val detail = Host.next(list)
        assertTrue(detail is PosterDetailActivity)
        waitShows(detail, "My promo")
        tapLabel(detail, "删除")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positive).performClick()
        waitUntil { detail.isFinishing }
        assertTrue(content("poster").none { it.asJsonObject["id"].asString == "ps2" })
    }

    @Test
    fun momentsMaterialIsCreatedWithAPictureAndOneDeleted() {
        val list = backend.library("11")
        waitShows(list, "Weekend promo")
        tapLabel(list, "添加")
        val edit = Host.next(list) as MaterialEditActivity
        edit.findViewById<EditText>(R.id.et_title).setText("Open day")
        edit.findViewById<EditText>(R.id.et_content).setText("Come and see us.")
        tapLabel(edit, "添加图片")
        assertTrue(labelled(ShadowDialog.getLatestDialog().window!!.decorView, "从相册选取") != null)
        result(edit, 1003, pickedPicture())
        tapLabel(edit, "完成")
        waitUntil { edit.isFinishing }
        val saved = content("material").map { it.asJsonObject }.single { it["title"].asString == "Open day" }.getAsJsonObject("content")
        assertEquals("Come and see us.", saved["text"].asString)
        assertTrue(saved.getAsJsonArray("fileList")[0].asJsonObject["url"].asString.startsWith(backend.server.baseUrl() + "files/"))

        fragment<MaterialListFragment>(list).onMoreClick(0, "m1")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_select_album).performClick() // 删除
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positive).performClick()
        waitUntil { backend.server.inTurn { content("material").none { it.asJsonObject["id"].asString == "m1" } } }
    }

    /** The first shown view [id] under [root]. */
    private fun shown(root: View, id: Int): View? = when {
        root.visibility != View.VISIBLE -> null
        root.id == id -> root
        root is android.view.ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { shown(root.getChildAt(it), id) }
        else -> null
    }

    @Test
    fun myMaterialIsEdited() {
        content("material").add(content("material")[0].asJsonObject.deepCopy().apply {
            addProperty("id", "m2"); addProperty("title", "My note"); addProperty("scope", "1"); addProperty("creatorId", 1002)
        })
        val list = backend.library("11")
        waitShows(list, "Weekend promo")
        tapLabel(list, "我的素材")
        waitShows(list, "My note")
        tap(shown(list.window.decorView, R.id.iv_more)!!) // the row's ⋯
        tapLabel(ShadowDialog.getLatestDialog().window!!.decorView, "编辑")
        val edit = Host.next(list) as MaterialEditActivity
        edit.findViewById<EditText>(R.id.et_title).setText("My note, edited")
        edit.findViewById<EditText>(R.id.et_content).setText("New words.")
        edit.onRight1TextPress()
        waitUntil { edit.isFinishing }
        val saved = content("material").map { it.asJsonObject }.single { it["id"].asString == "m2" }
        assertEquals("My note, edited", saved["title"].asString)
        assertEquals("New words.", saved.getAsJsonObject("content")["text"].asString)
    }

    @Test
    fun momentsTextIsSharedToWeCom() {
        content("material")[0].asJsonObject.getAsJsonObject("content").addProperty("type", "2") // text only
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
        val list = backend.library("11")
        waitShows(list, "Weekend promo")
        val material = fragment<MaterialListFragment>(list)
        val repo = (RuntimeEnvironment.getApplication() as App).repository
        waitUntil { repo.hasCard } // the card home asked for at login: without it 分享 offers to make one
        val sdk = Sdk()
        tapLabel(list, "分享")
        tapLabel(ShadowDialog.getLatestDialog().window!!.decorView, "企业微信好友")
        waitUntil { sdk.sent.isNotEmpty() }
        assertEquals("20% off this weekend.", (sdk.sent.single() as WWMediaText).text)
        assertEquals("m1", backend.server.objs("snapshots").single()["contentId"].asString)
        val clip = RuntimeEnvironment.getApplication().getSystemService(android.content.ClipboardManager::class.java).primaryClip!!
        assertEquals("20% off this weekend.", clip.getItemAt(0).text.toString())
    }

    @Test
    fun posterIsMadeFromAPickedPhoto() {
        val list = backend.library("10")
        tapLabel(list, "添加") // then 从相册选择, whose pick comes back as below
        result(list, 1004, pickedPicture())
        val create = Host.next(list) as PosterCreateActivity
        tapLabel(create, "下一步")
        val title = Host.next(create) as PosterAddTitleActivity
        title.findViewById<EditText>(R.id.poster_title).setText("Launch day")
        tapLabel(title, "完成")
        val detail = Host.next(title)
        assertTrue(detail is PosterDetailActivity)
        val poster = content("poster").map { it.asJsonObject }.single { it["title"].asString == "Launch day" }
        assertTrue(poster.getAsJsonObject("content")["url"].asString.startsWith(backend.server.baseUrl() + "files/"))
        waitShows(detail, "Launch day")
    }

    @Test
    fun posterWithAWebsiteQrIsSharedToWeCom() {
        backend.login()
        val detail = Host.start(Intent(RuntimeEnvironment.getApplication(), PosterDetailActivity::class.java).putExtra("posterId", "ps1").putExtra("type", "2"))
        waitShows(detail, "New Year")
        val posters = (RuntimeEnvironment.getApplication() as App).repository.posterDetailLiveData()
        val shown = posters.value
        tapLabel(detail, "编辑")
        val edit = Host.next(detail) as PosterEditActivity
        // the detail screen's answer is replayed at once; the user picks a link after the edit screen's own one
        waitUntil { edit.field("posterDetail") != null && posters.value !== shown }
        waitShows(edit, "二维码", "展示信息", "下一步") // once the seeded poster's picture has loaded
        tapLabel(edit, "展示信息")
        tapLabel(ShadowDialog.getLatestDialog().window!!.decorView, "公司+二维码")
        tapLabel(ShadowDialog.getLatestDialog().window!!.decorView, "确定")
        assertEquals("(企业Logo+公司+二维码)", edit.findViewById<android.widget.TextView>(R.id.tv_poster_show_sub).text.toString())
        edit.onItemClick("9") // the QR link picker's 官网
        waitUntil { edit.field("isSetQr") == true }
        tapLabel(edit, "下一步")
        val operate = Host.next(edit) as PosterOperateActivity
        waitUntil { backend.server.inTurn { objs("snapshots").isNotEmpty() } }
        val sdk = Sdk()
        operate.window.decorView.apply { // the screen as the device draws it, before it is captured
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED) // where the poster is saved
        operate.shareToCompanyWx(0, false, false, false, false, false)
        val image = sdk.sent.single() as WWMediaImage
        assertEquals("New Year", image.fileName)
        assertTrue(File(image.filePath).length() > 0)
        val snapshot = backend.server.objs("snapshots").single()
        assertEquals("ps1", snapshot["contentId"].asString)
        assertEquals("9", snapshot.getAsJsonObject("content")["linkMainType"].asString)
    }

    /** 21 notes of my own, 20 a page: pulling the list up adds the last note below the first page, and its ⋯ edits that note. */
    @Test
    fun myMaterialsPageInAndTheLastOneIsEdited() {
        val notes = content("material")
        (1..21).forEach { i -> notes.add(notes[0].asJsonObject.deepCopy().apply {
            addProperty("id", "n$i"); addProperty("title", "Note %02d".format(i)); addProperty("scope", "1"); addProperty("creatorId", 1002)
            addProperty("createTime", 1796083200000L - i * 60_000L) // Note 01 newest
        }) }
        val list = backend.library("11")
        waitShows(list, "Weekend promo")
        tapLabel(list, "我的素材")
        waitShows(list, "Note 01")
        // the tab asks for its first page twice at once: the pull below waits until the app holds both answers, so the
        // later one does not land after it
        val remote = (RuntimeEnvironment.getApplication() as App).repository.field("remote")!!
        val retrofit = java.lang.reflect.Proxy.getInvocationHandler(remote.field("services")).field("this$0") as retrofit2.Retrofit
        waitUntil { (retrofit.callFactory() as okhttp3.OkHttpClient).dispatcher.runningCallsCount() == 0 }
        var v: View? = labelled(list.window.decorView, "Note 01")
        while (v !is RecyclerView) v = v!!.parent as View
        val rows: RecyclerView = v
        waitUntil { rows.adapter!!.itemCount == 20 }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // the first load settles
        assertTrue((rows.parent as com.scwang.smart.refresh.layout.SmartRefreshLayout).autoLoadMore())
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // the pull is released
        waitUntil { rows.adapter!!.itemCount == 21 }
        rows.scrollToPosition(20)
        tapRow(rows, 20, R.id.iv_more) // the last note's ⋯
        tapLabel(ShadowDialog.getLatestDialog().window!!.decorView, "编辑")
        val edit = Host.next(list) as MaterialEditActivity
        assertEquals("Note 21", edit.findViewById<EditText>(R.id.et_title).text.toString())
    }

    /** A manager's 任务 on a material makes its snapshot first: the task editor gets the snapshot's id and the material's. */
    @Test
    fun aTaskIsPublishedFromAMaterialWithItsSnapshot() {
        val home = backend.login(Backend.MANAGER, Backend.MANAGER_PASSWORD)
        val detail = Host.start(Intent(home, MaterialDetailActivity::class.java).putExtra("contentId", "m1"))
        waitShows(detail, "Weekend promo")
        tapLabel(detail, "任务")
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var task: Intent? = null
        waitUntil { app.nextStartedActivity?.takeIf { it.getStringExtra("contentType") == "11" }?.also { task = it } != null }
        val snapshot = backend.server.objs("snapshots").single()
        assertEquals("m1", snapshot["contentId"].asString)
        assertEquals(snapshot["snapshotId"].asString, task!!.getStringExtra("contentId"))
        assertEquals("m1", task!!.getStringExtra("originalContentId"))
    }

    /** A poster deleted since the list was shown: its detail says it failed to load and offers a retry, instead of loading on. */
    @Test
    fun aPosterThatFailsToLoadOffersARetry() {
        backend.login()
        backend.server.inTurn { content("poster").remove(content("poster").first { it.asJsonObject["id"].asString == "ps1" }) }
        val detail = Host.start(Intent(RuntimeEnvironment.getApplication(), PosterDetailActivity::class.java).putExtra("posterId", "ps1").putExtra("type", "2"))
        waitUntil { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "海报获取失败" }
        assertTrue(shows(detail.window.decorView, "刷新重试"))
    }

    /** The company posters come to exactly one page: pulling up shows there are no more, asking for no page after it. */
    @Test
    fun aFullPageOfPostersAsksForNoPageAfterIt() {
        val posters = content("poster")
        (1..19).forEach { i -> posters.add(posters[0].asJsonObject.deepCopy().apply { addProperty("id", "pc$i") }) }
        val list = backend.library("10")
        waitShows(list, "New Year")
        val page = fragment<com.melrerel.mc.ui.fragments.PosterListFragment>(list)
        val rows = page.requireView().findViewById<RecyclerView>(R.id.rc_posters)
        waitUntil { rows.adapter!!.itemCount == 20 }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // the first load settles
        assertTrue((rows.parent as com.scwang.smart.refresh.layout.SmartRefreshLayout).autoLoadMore())
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // the pull is released
        assertEquals(1, page.field("pageNo")) // the last page asked for is still the first
    }
}
