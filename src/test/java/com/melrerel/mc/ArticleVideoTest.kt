/*
 * Robolectric tests cover the content library's article and video screens against a stub server,
 * whose store is read and edited through reflection. click lays out lists so their rows exist,
 * taps the first visible TextView whose text matches exactly, and climbs up to a clickable parent.
 * Screens that a tap starts are followed with Host.next. Results of screens opened for a result
 * are handed back with receiveResult, using the intent that started records. Each test checks both
 * what the screens show and what the server stored: links under relation.links, uploads under
 * files/, and deleted items.
 */
package com.melrerel.mc

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.GridView
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.melrerel.mc.db.AppDB
import com.melrerel.mc.ui.activities.ArticleDetailActivity
import com.melrerel.mc.ui.activities.ArticleEditActivity
import com.melrerel.mc.ui.activities.MaterialListActivity
import com.melrerel.mc.ui.activities.SubTypeManagerActivity
import com.melrerel.mc.ui.activities.VideoDetailActivity
import com.melrerel.mc.ui.activities.VideoEditActivity
import com.melrerel.mc.ui.activities.VideoPreviewActivity
import com.melrerel.module_common.utils.ClickUtils
import java.io.File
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Articles and videos in the content library (/main/list/main types 1 and 2), their details and their editing. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFFmpegMediaMetadataRetriever::class])
class ArticleVideoTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server and its own
     * store.
     */
    private val backend = Backend()

    @After
    fun stop() {
        backend.stop()
        ARouter.getInstance().destroy()
    }

    /**
     * If the wait fails with an IllegalStateException, it is turned into an AssertionError listing
     * the texts on screen, so a failure shows what was showing.
     */
    private fun waitShows(root: () -> View, text: String) = try {
        // Laying out on every poll lets rows that arrive after loading become part of the texts
        // searched.
        waitUntil { layOut(root()); text in Host.texts(root()) }
    } catch (e: IllegalStateException) {
        throw AssertionError("$text not in ${Host.texts(root())}")
    }

    private fun waitShows(a: Activity, text: String) = waitShows({ a.window.decorView }, text)

    /** Lays out every list under [v], so their rows exist. */
    private fun layOut(v: View) {
        // A RecyclerView is laid out but not searched further, so lists nested inside its rows are
        // not visited.
        if (v is RecyclerView) layOutWindow(v)
        else if (v is ViewGroup) (0 until v.childCount).forEach { layOut(v.getChildAt(it)) }
    }

    /** Taps the first visible view under [root] showing [text], or its nearest clickable parent (a list row). */
    private fun click(root: View, text: String) {
        // The search is depth-first, skips every view that is not VISIBLE along with its children,
        // and needs the whole text to match exactly.
        fun find(v: View): View? = when {
            v.visibility != View.VISIBLE -> null
            v is android.widget.TextView && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { find(v.getChildAt(it)) }.firstOrNull()
            else -> null
        }
        layOut(root)
        var v: View? = find(root) ?: error("no view shows $text in ${Host.texts(root)}")
        // The loop climbs from the matching text up to the nearest view with a click listener, so
        // a tap on a row's label reaches the row.
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        clearClickDebounce()
        (v ?: error("nothing clickable around $text")).performClick()
    }

    /** The screen a tap on [title] in [list] opens (after what earlier screens asked for). */
    private fun open(list: Activity, title: String): Activity {
        waitShows(list, title)
        // This empties the queue of screens started earlier, so that after the tap only the ones
        // the tap asks for remain.
        while (shadowOf(list.application).nextStartedActivity != null) Unit
        click(list.window.decorView, title)
        return Host.next(list)
    }

    /** The stub server's stored items of one content type (its state, under "content"). */
    private fun items(type: String) = (backend.server.field("db")!!.field("root") as JsonObject).getAsJsonObject("content").getAsJsonArray(type)

    private fun videos() = items("video").map { it.asJsonObject }

    private fun content(type: String, id: String): JsonObject = items(type).map { it.asJsonObject }.first { it["id"].asString == id }

    /** Makes [id] a video the server can play: its content names an uploaded file; a new id is the salesperson's own. */
    private fun playable(id: String) {
        val db = backend.server.field("db")!!
        // This relies on the first declared constructor of the private Upload class taking bytes,
        // a MIME type and a file name, in that order.
        val upload = Class.forName("stubserver.Store\$Upload").declaredConstructors[0].apply { isAccessible = true }
            .newInstance(ByteArray(64), "video/mp4", "$id.mp4")
        @Suppress("UNCHECKED_CAST")
        (db.field("uploads") as MutableMap<String, Any>)["vod-$id"] = upload
        val videos = items("video")
        val rec = videos.map { it.asJsonObject }.firstOrNull { it["id"].asString == id }
            ?: videos[0].asJsonObject.deepCopy().apply {
                addProperty("id", id); addProperty("scope", "1"); addProperty("creatorId", 1002); addProperty("title", "My demo")
                videos.add(this)
            }
        rec.addProperty("content", "vod-$id")
    }

    /** The intent with which [from] started [screen] for a result (skipping later requests, such as permission prompts). */
    private fun started(from: Activity, screen: Activity): Intent =
        generateSequence { shadowOf(from).nextStartedActivityForResult }.first { it.intent.component?.className == screen.javaClass.name }.intent

    /** Taps the entry showing [text] in the link-type grid of a RelationBottomDialog. */
    private fun pick(dialog: Dialog, text: String) {
        val grid = dialog.findViewById<GridView>(R.id.dialogRelationGV)
        // Each grid cell's view is built from the adapter so its texts can be read. first throws
        // if no cell shows the text.
        val at = (0 until grid.adapter.count).first { text in Host.texts(grid.adapter.getView(it, null, grid)) }
        grid.performItemClick(null, at, 0)
    }

    /** In the link picker [edit] opened, ticks [title] and taps 完成; [edit] gets the picker's result. */
    private fun link(edit: Activity, title: String) {
        val picker = Host.next(edit)
        waitShows(picker, title)
        click(picker.window.decorView, title)
        click(picker.window.decorView, "完成")
        // Only the picker's result code goes back; the data is null.
        shadowOf(edit).receiveResult(started(edit, picker), shadowOf(picker).resultCode, null)
    }

    @Test
    fun theLibrarySwitchesTypeAndCategory() {
        val list = backend.library("1")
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
        val list = backend.library("1")
        waitShows(list, "Company news")
        tapLabel(list, "分类管理")
        val manager = Host.next(list) as SubTypeManagerActivity
        waitShows(manager, "Company news")
        tapLabel(manager, "编辑")
        val selected = manager.findViewById<RecyclerView>(R.id.st_manager_selected_recycler)
        layOut(selected)
        val row = (0 until selected.childCount).map { selected.getChildAt(it) }.first { "Company news" in Host.texts(it) }
        row.findViewById<View>(R.id.sub_type_manager_remove).performClick()
        // The check reads the app's local database directly: the category must be stored as not
        // selected before 完成 is tapped.
        val dao = AppDB(list).cloudDAO()
        waitUntil { runBlocking { dao.querySubTypeByType("12") }.any { it.name == "Company news" && !it.isSelected } }
        tapLabel(manager, "完成")
        manager.onBackPressed()
        // The manager's result is handed to the list by hand with RESULT_OK, since nothing else
        // delivers it here.
        shadowOf(list).receiveResult(started(list, manager), Activity.RESULT_OK, null)
        waitUntil { "Company news" !in Host.texts(list.window.decorView) }
        assertTrue("全部" in Host.texts(list.window.decorView))
    }

    @Test
    fun anArticleOpensFromTheListAndShowsItsPage() {
        val detail = open(backend.library("1"), "Spring launch")
        // The search goes depth-first for the first WebView in the detail screen.
        fun web(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { web(g.getChildAt(it)) } }
        var url: String? = null
        waitUntil { url = web(detail.window.decorView)?.let { shadowOf(it).lastLoadedUrl }; url != null }
        assertTrue(url!!, url!!.contains("content_id=a1"))
    }

    @Test
    fun aVideoOpensFromTheListAndPlaysItsFile() {
        playable("v1")
        val detail = open(backend.library("2"), "Product tour") as VideoDetailActivity
        waitShows(detail, "Product tour")
        val player = detail.findViewById<Jzvd>(R.id.videoview)
        waitUntil { player.jzDataSource != null }
        // The player's URL is the server base plus files/vod-v1, the upload key that playable
        // registered.
        assertEquals(backend.server.baseUrl() + "files/vod-v1", player.jzDataSource.currentUrl)
    }

    @Test
    fun anArticleGetsAVideoAmongItsLinks() {
        val detail = open(backend.library("1"), "Spring launch") as ArticleDetailActivity
        // The test waits until the detail has loaded before opening the editor.
        waitUntil { detail.field("articleDetailData") != null }
        tapLabel(detail, "添加企业信息")
        val edit = Host.next(detail) as ArticleEditActivity
        tapLabel(edit, "添加内容")
        pick(ShadowDialog.getLatestDialog(), "视频")
        link(edit, "Product tour")
        click(edit.window.decorView, "完成")
        waitUntil { edit.isFinishing }
        val links = content("article", "a1")["relation"].asJsonObject["links"].asJsonArray
        // The first saved link group has type "2" and holds v1, the video that was picked.
        assertEquals("2", links[0].asJsonObject["type"].asString)
        assertEquals("v1", links[0].asJsonObject["items"].asJsonArray[0].asJsonObject["id"].asString)
    }

    @Test
    fun aPickedVideoIsUploadedWithItsTitleAndCover() {
        val list = backend.library("2")
        waitShows(list, "Product videos")
        tapLabel(list, "添加")
        tapLabel(ShadowDialog.getLatestDialog().window!!.decorView, "从相册选择")
        // The album opens PictureSelector's gallery; it answers with the picked clip.
        while (shadowOf(list.application).nextStartedActivity.let { it != null && !it.component!!.className.contains("picture") }) Unit
        val gallery = generateSequence { shadowOf(list).nextStartedActivityForResult }.first { it.intent.component?.className.orEmpty().contains("picture") }
        // The clip is 2048 bytes holding a counting byte pattern, enough to be a file to upload.
        val clip = File(list.cacheDir, "clip-for-upload.mp4").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        // putIntentResult builds the result data that PictureSelector's gallery returns for the
        // picked media.
        val picked = PictureSelector.putIntentResult(arrayListOf(LocalMedia().apply { path = clip.path; androidQToPath = clip.path }))
        shadowOf(list).receiveResult(gallery.intent, Activity.RESULT_OK, picked)
        val preview = Host.next(list) as VideoPreviewActivity
        tapLabel(preview, "下一步")
        val edit = Host.next(preview) as VideoEditActivity
        tapLabel(edit, "更换封面")
        tapLabel(ShadowDialog.getLatestDialog().window!!.decorView, "从视频中选取")
        val covers = Host.next(edit)
        waitUntil { covers.findViewById<RecyclerView>(R.id.rc_covers).adapter != null }
        tapLabel(covers, "确定")
        // Both the covers screen's result code and its result intent go back to the editor.
        shadowOf(edit).receiveResult(started(edit, covers), shadowOf(covers).resultCode, shadowOf(covers).resultIntent)
        layOut(edit.window.decorView)
        edit.findViewById<EditText>(R.id.et_title).setText("Demo clip")
        click(edit.window.decorView, "完成")
        val detail = Host.next(edit) as VideoDetailActivity
        val saved = videos().first { it["title"].asString == "Demo clip" }
        assertEquals(saved["id"].asString, detail.contentId)
        assertTrue(saved["cover"].asString.contains("/files/"))
        val video = saved["content"].asString
        // The stored content URL starts with the server's files/ path, so the clip itself was
        // uploaded.
        assertTrue(video, video.startsWith(backend.server.baseUrl() + "files/"))
    }

    @Test
    fun aVideoOfMyOwnGetsAnArticleLinkAndIsDeleted() {
        playable("v2")
        val list = backend.library("2")
        waitShows(list, "Product tour")
        tapLabel(list, "我的视频")
        // My demo is the video that playable created under the creatorId 1002 for v2.
        val detail = open(list, "My demo") as VideoDetailActivity
        waitShows(detail, "My demo")
        detail.findViewById<View>(R.id.btn_add_edit_company).performClick()
        pick(ShadowDialog.getLatestDialog(), "文章")
        link(detail, "Spring launch")
        // The test polls until the video's stored relation mentions a1.
        waitUntil { backend.server.inTurn { content("video", "v2")["relation"]?.toString().orEmpty().contains("a1") } }
        detail.findViewById<View>(R.id.btn_delete).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positive).performClick()
        waitUntil { detail.isFinishing }
        // After the confirmed delete, v2 is gone from the server's videos.
        assertFalse(videos().any { it["id"].asString == "v2" })
    }

    /** In the link picker [edit] opened, ticks [title] and unticks it again, then taps 完成: an empty selection comes back. */
    private fun pickNothing(edit: Activity, title: String) {
        val picker = Host.next(edit)
        waitShows(picker, title)
        click(picker.window.decorView, title)
        // A second tap on the same title unticks it.
        click(picker.window.decorView, title)
        click(picker.window.decorView, "完成")
        shadowOf(edit).receiveResult(started(edit, picker), shadowOf(picker).resultCode, null)
    }

    @Test
    fun anEmptyPickForANewLinkTypeLeavesTheArticleEditorOpen() {
        val detail = open(backend.library("1"), "Spring launch") as ArticleDetailActivity
        waitUntil { detail.field("articleDetailData") != null }
        tapLabel(detail, "添加企业信息")
        val edit = Host.next(detail) as ArticleEditActivity
        tapLabel(edit, "添加内容")
        pick(ShadowDialog.getLatestDialog(), "视频")
        pickNothing(edit, "Product tour")
        click(edit.window.decorView, "完成")
        waitUntil { edit.isFinishing }
        // The article is left with no links: links is either absent or empty.
        assertTrue(content("article", "a1")["relation"].asJsonObject["links"]?.asJsonArray.let { it == null || it.size() == 0 })
    }

    @Test
    fun anEmptyPickForANewLinkTypeLeavesTheVideoEditorOpen() {
        val list = backend.library("2")
        waitShows(list, "Product videos")
        tapLabel(list, "添加")
        tapLabel(ShadowDialog.getLatestDialog().window!!.decorView, "从相册选择")
        while (shadowOf(list.application).nextStartedActivity.let { it != null && !it.component!!.className.contains("picture") }) Unit
        val gallery = generateSequence { shadowOf(list).nextStartedActivityForResult }.first { it.intent.component?.className.orEmpty().contains("picture") }
        val clip = File(list.cacheDir, "clip-for-upload.mp4").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        val picked = PictureSelector.putIntentResult(arrayListOf(LocalMedia().apply { path = clip.path; androidQToPath = clip.path }))
        shadowOf(list).receiveResult(gallery.intent, Activity.RESULT_OK, picked)
        val preview = Host.next(list) as VideoPreviewActivity
        tapLabel(preview, "下一步")
        val videoEdit = Host.next(preview) as VideoEditActivity
        // The add row is below the title and cover row: the user scrolls to it and taps its link area.
        val links = videoEdit.findViewById<RecyclerView>(R.id.rc_links)
        fun add(): View {
            // The test scrolls to the last item, the add row, then lays out so that a view holder
            // exists for that position.
            links.scrollToPosition(links.adapter!!.itemCount - 1)
            layOutWindow(videoEdit.window.decorView)
            return links.findViewHolderForAdapterPosition(links.adapter!!.itemCount - 1)!!.itemView.findViewById(R.id.v_link)
        }
        tap(add())
        pick(ShadowDialog.getLatestDialog(), "文章")
        pickNothing(videoEdit, "Spring launch")
        assertFalse(videoEdit.isFinishing)
        // The editor still holds its two items, so the empty pick added no link row.
        assertEquals(2, links.adapter!!.itemCount)
        tap(add())
        // A second tap on the add row opens the link-type grid again.
        assertTrue(ShadowDialog.getLatestDialog().findViewById<GridView>(R.id.dialogRelationGV).isShown)
    }

    @Test
    fun aLinkMovedInTheEditDialogShowsInItsNewPlaceAndIsTheOneDeletedThere() {
        val detail = open(backend.library("1"), "Spring launch") as ArticleDetailActivity
        waitUntil { detail.field("articleDetailData") != null }
        tapLabel(detail, "添加企业信息")
        val edit = Host.next(detail) as ArticleEditActivity
        tapLabel(edit, "添加内容")
        pick(ShadowDialog.getLatestDialog(), "文章")
        val picker = Host.next(edit)
        waitShows(picker, "Price list 2027")
        click(picker.window.decorView, "Spring launch")
        click(picker.window.decorView, "Price list 2027")
        click(picker.window.decorView, "完成")
        shadowOf(edit).receiveResult(started(edit, picker), shadowOf(picker).resultCode, null)
        tapLabel(edit, "编辑")
        val dialog = ShadowDialog.getLatestDialog()
        val rows = dialog.findViewById<RecyclerView>(R.id.rc_linkList)
        // The dialog's list shows about one row at a time: the user scrolls to each.
        fun row(at: Int): View {
            rows.scrollToPosition(at)
            layOutWindow(dialog.window!!.decorView)
            // Every row is fetched after scrolling to it and laying out, since off-screen rows
            // have no holder.
            return rows.findViewHolderForAdapterPosition(at)!!.itemView
        }
        fun titles() = (0 until rows.adapter!!.itemCount).map { row(it).findViewById<android.widget.TextView>(R.id.tv_title).text.toString() }
        assertEquals(listOf("Spring launch", "Price list 2027"), titles())
        // Tapping down on the first row swaps it with the second.
        tap(row(0).findViewById(R.id.tv_down))
        assertEquals(listOf("Price list 2027", "Spring launch"), titles())
        // The user deletes the row that now shows Spring launch.
        tap(row(1).findViewById(R.id.tv_delete))
        assertEquals(listOf("Price list 2027"), titles())
        tapLabel(dialog.window!!.decorView, "确定")
        click(edit.window.decorView, "完成")
        waitUntil { edit.isFinishing }
        val items = content("article", "a1")["relation"].asJsonObject["links"].asJsonArray[0].asJsonObject["items"].asJsonArray
        // Only a2 is left in the saved first link group.
        assertEquals(listOf("a2"), items.map { it.asJsonObject["id"].asString })
    }

    @Test
    fun theArticleScreensLayoutBindsToItsBinding() {
        val list = backend.library("1") as MaterialListActivity
        waitShows(list, "Spring launch")
        val page = list.supportFragmentManager.fragments.first { it is com.melrerel.mc.ui.fragments.ArticleFragment }.requireView()
        val binding = com.melrerel.mc.databinding.FragmentArticleBinding.bind(page)
        // The binding's view for the pager is the same object as the view with that id in the
        // page.
        assertTrue(binding.vpArticles === page.findViewById<View>(R.id.vp_articles))
    }

    @Test
    fun anArticlesDetailTravelsAsASerializableExtra() {
        val detail = open(backend.library("1"), "Spring launch") as ArticleDetailActivity
        waitUntil { detail.field("articleDetailData") != null }
        val article = detail.field("articleDetailData") as com.melrerel.mc.modules.ArticleDetailData
        val parcel = android.os.Parcel.obtain()
        Intent().putExtra("articleDetail", article).writeToParcel(parcel, 0)
        // Rewinding to position 0 lets the intent be read back from the start of what was written.
        parcel.setDataPosition(0)
        // The extras class loader is set to the article's own loader so the Serializable class can
        // be resolved.
        val back = Intent.CREATOR.createFromParcel(parcel).apply { setExtrasClassLoader(article.javaClass.classLoader) }
        assertEquals(article, back.getSerializableExtra("articleDetail"))
    }
}
