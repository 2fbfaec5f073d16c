/*
 * Drives the library screens under Robolectric against the stub server that Backend runs, and
 * checks what they show and what the server stores. Each test logs in or opens a library list by
 * its type code, taps text or labels the way a user would, and follows each screen it starts with
 * Host.next. The results are checked on the views, on toasts and dialogs, or in the stub server's
 * stored case array, which is read by reflection. Reads and changes to that array go through
 * server.inTurn, and server.holding delays answers so a tap can land while a load is still
 * pending.
 */
package com.melrerel.mc

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.JsonObject
import com.melrerel.mc.modules.LinkItem
import com.melrerel.mc.modules.LinksCache
import com.melrerel.mc.modules.ShareContentEntity
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.ui.activities.CaseCreateActivity
import com.melrerel.mc.ui.activities.CaseDetailActivity
import com.melrerel.mc.ui.activities.LabelAddActivity
import com.melrerel.mc.ui.activities.MaterialListActivity
import com.melrerel.mc.ui.activities.ShareContentPosterActivity
import com.melrerel.module_common.utils.ClickUtils
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import java.nio.file.Paths
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/** Library jobs: cases, brochures, forms, files, scripts, labels, QR poster (MaterialListActivity, /main/list/main). */
@RunWith(RobolectricTestRunner::class)
class LibraryTest {
    /**
     * A new backend for each test, stopped after it so no server or screen carries over to the
     * next test.
     */
    private val backend = Backend()

    @Before
    fun router() = routeFromThisApp()

    @After
    fun stop() = backend.stop()

    private fun library(type: String): Activity {
        val list = backend.library(type)
        // Empties the application's queue of started activities, so the next Host.next returns
        // what the list itself starts and not an intent left over from login.
        while (shadowOf(list.application).nextStartedActivity != null) Unit // what earlier screens asked for
        return list
    }

    /**
     * Matches on a substring of the text, not the trimmed whole text as labelled() does, and
     * ignores content descriptions; a hidden view hides its whole subtree, and the first match is
     * taken depth first.
     */
    private fun find(v: View, text: String): View? = when {
        v.visibility != View.VISIBLE -> null
        v is TextView && v.text.toString().contains(text) -> v
        v is android.view.ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { find(v.getChildAt(it), text) }.firstOrNull()
        else -> null
    }

    /** Lays the screen out, waits for [text] and taps the nearest clickable view around it (a list row). */
    private fun tapText(a: Activity, text: String) = tapText(a.window.decorView, text)

    private fun tapText(root: View, text: String) {
        try {
            // The screen is laid out again on each pass, because rows that load later have no
            // position until a layout.
            waitUntil {
                layOutWindow(root)
                find(root, text) != null
            }
        } catch (e: IllegalStateException) { error("$text not in ${Host.texts(root)}") }
        var v = find(root, text)
        // Unlike tapLabel, a view that is only clickable does not count here: only a view with a
        // click listener takes the tap, and the view's size is not checked.
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        // Without this, a second tap within a second of the last one would be dropped by the app's
        // debounce. The looper is not run after the click, so callers wait for its effects
        // themselves.
        clearClickDebounce()
        (v ?: error("nothing clickable around $text")).performClick()
    }

    private fun caseDetail(): Activity {
        backend.login()
        shareSettingsWithThisApp()
        // as CaseListFragment opens a company case
        val detail = Host.start(Intent(RuntimeEnvironment.getApplication(), CaseDetailActivity::class.java).putExtra("caseId", "cs1").putExtra("type", "2"))
        // The field is set once the detail has loaded, so later taps find its buttons filled in.
        waitUntil { detail.field("caseDetail") != null }
        return detail
    }

    @Test
    fun myCaseOpensFromTheListAndDeletes() {
        val list = library("5")
        waitShows(list, "Retail chain rollout") // the company's cases come first; the tab is tapped once they show
        tapText(list, "我的案例库")
        tapText(list, "My store visit")
        val detail = Host.next(list) as CaseDetailActivity
        waitUntil { detail.field("caseDetail") != null }
        tapLabel(detail, "删除")
        // Confirms the delete in the dialog that the label opens.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positive).performClick()
        waitUntil { detail.isFinishing }
        // Only cs1 remains on the server, so the case opened from the second tab is the one that
        // was deleted.
        assertEquals(listOf("cs1"), caseIds())
    }

    /** The stub server's stored cases. */
    private fun caseArray() = (backend.server.field("db")!!.field("root") as JsonObject).getAsJsonObject("content")
        .getAsJsonArray("case")

    private fun cases() = caseArray().map { it.asJsonObject }

    private fun caseIds() = cases().map { it["id"].asString }

    /** Logs in and opens my case cs2's edit screen from its detail. */
    private fun editMyCase(): CaseCreateActivity {
        backend.login()
        val detail = Host.start(Intent(RuntimeEnvironment.getApplication(), CaseDetailActivity::class.java).putExtra("caseId", "cs2").putExtra("type", "1"))
        waitUntil { detail.field("caseDetail") != null }
        tapLabel(detail, "编辑")
        return Host.next(detail) as CaseCreateActivity
    }

    @Test
    fun editingMyCaseSavesTitleAndLinkedArticle() {
        val edit = editMyCase()
        edit.findViewById<EditText>(R.id.case_title).setText("Store visit, week 2")
        tapLabel(edit, "关联内容")
        tapLabel(ShadowDialog.getLatestDialog().window!!.decorView, "文章")
        // The picker is only recorded here and never started, so the test plays the user's pick
        // itself.
        val picker = shadowOf(edit).nextStartedActivityForResult // the library in pick mode (/main/list/main, mode 1)
        assertEquals("1", picker.intent.getStringExtra("mode"))
        // The pick is stored before the result arrives. The result carries no data intent, so the
        // edit screen can only learn of the pick from this cache.
        LinksCache.saveLink("1", LinkItem("a1", "Spring launch", "", createTimestamp = 0, forwardCount = 0)) // the row the user ticks
        shadowOf(edit).receiveResult(picker.intent, Activity.RESULT_OK, null)
        // The linked article's content has to arrive before saving, or the save would not contain
        // it.
        waitUntil { edit.field("caseContent") != null }
        tapLabel(edit, "完成")
        waitUntil { edit.isFinishing }
        val saved = caseRecord("cs2")
        assertEquals("Store visit, week 2", saved["title"].asString)
        // The article's body text is in the saved record, so the save sent the content that was
        // loaded and not just the link's title.
        assertTrue(saved.toString().contains("Our spring line is here."))
    }

    private fun caseRecord(id: String) = cases().first { it["id"].asString == id }

    @Test
    fun brochureListOpensDetail() {
        // The type codes follow the tests: "5" is cases, "6" brochures, "7" files, "8" forms and
        // "12" scripts.
        val list = library("6")
        tapText(list, "2027 catalogue")
        val detail = Host.next(list)
        assertEquals("BrochureDetailActivity", detail.javaClass.simpleName)
        waitUntil { detail.field("brochureDetail") != null }
    }

    @Test
    fun formListOpensDetail() {
        val list = library("8")
        tapText(list, "Event sign-up")
        val detail = Host.next(list)
        assertEquals("FormDetailActivity", detail.javaClass.simpleName)
        waitUntil { detail.field("formDetail") != null }
    }

    @Test
    fun filesBrowseTheCompanyFolderAndPreviewAFile() {
        val list = library("7")
        tapLabel(list, "个人")
        // The first tab label moves the pager to page 1; the second label returns to the page that
        // holds the folder opened next.
        waitUntil { list.findViewById<ViewPager2>(R.id.filePager).currentItem == 1 }
        tapLabel(list, "企业")
        tapText(list, "Price sheets")
        tapText(list, "prices-2027.pdf")
        val detail = Host.next(list)
        assertEquals("FileDetailActivity", detail.javaClass.simpleName)
        waitUntil { detail.field("fileDetail") != null }
    }

    @Test
    fun scriptsBrowseAFolderAndOpenAScript() {
        val home = backend.login()
        val repo: CloudRepository by (RuntimeEnvironment.getApplication() as KodeinAware).instance()
        // The words are fetched again on each pass until the LiveData holds some, so the list
        // opened next has folders to show.
        waitUntil { runBlocking { repo.getChildWords("") }; !repo.wordsLiveData().value.isNullOrEmpty() } // home fetched them
        val list = Host.start(Intent(home, MaterialListActivity::class.java).putExtra("type", "12").putExtra("title", "t").putExtra("mode", "0"))
        tapText(list, "Opening lines")
        tapText(list, "First call")
        val script = Host.next(list)
        assertEquals("TransparentActivity", script.javaClass.simpleName)
        waitShows(script, "Hello, this is Zhang")
    }

    @Test
    fun labelAddedToACaseReachesTheServer() {
        val detail = caseDetail()
        tapLabel(detail, "标签")
        val dialog = ShadowDialog.getLatestDialog()
        // The dialog's item starts LabelAddActivity, and Host.next takes it from the queue of the
        // whole application.
        tapText(dialog.window!!.decorView, "添加标签")
        val add = Host.next(detail) as LabelAddActivity
        tapText(add.window.decorView, "Pricing")
        // Calls the toolbar's right-hand action directly instead of tapping it.
        add.onRight1TextPress()
        // The check runs in turn with the server, so the array is not read while a request is
        // changing it.
        waitUntil { backend.server.inTurn { caseTags().contains("t11") } }
        // t21 is still present after the add, so the save did not replace the case's other tags.
        assertTrue(caseTags().contains("t21"))
    }

    private fun caseTags() = caseRecord("cs1").getAsJsonArray("tags").map { it.asJsonObject["id"].asString }

    @Test
    fun qrPosterShowsTheCodeAndSendsTheImage() {
        // a company with a mini program that shares posters (read at login)
        backend.server.objs("corps")[0].getAsJsonObject("shareConfig").apply { addProperty("appletOriginId", "gh_demo"); addProperty("sharedBill", true) }
        val detail = caseDetail() as CaseDetailActivity
        val repo = (RuntimeEnvironment.getApplication() as App).repository
        // Both flags have to be set before sharing, or the dialog's poster route below would be
        // missing.
        waitUntil { repo.hasCard && repo.isSharePoster } // the card and share settings home asked for at login
        val sdk = Sdk()
        tapLabel(detail, "分享")
        tapLabel(ShadowDialog.getLatestDialog().window!!.decorView, "微信好友") // the route dialog offers link or QR poster
        tapLabel(ShadowDialog.getLatestDialog().window!!.decorView, "海报")
        val poster = Host.next(detail)
        assertEquals("ShareContentPosterActivity", poster.javaClass.simpleName)
        val qr = poster.findViewById<ImageView>(R.id.imageQrCode)
        waitUntil { qr.drawable != null }
        assertEquals(View.GONE, poster.findViewById<View>(R.id.btnQrCodeError).visibility)
        tapLabel(poster, "分享")
        waitUntil { sdk.sent.isNotEmpty() }
        // One request is sent, and it carries an image, which is the poster, not a link.
        assertTrue((sdk.sent.single() as SendMessageToWX.Req).message.mediaObject is WXImageObject)
    }

    @Test
    fun qrPosterOffersARetryWhenTheCodeServiceIsUnreachable() {
        backend.login()
        // Port 0 takes a free port, and the server is stopped at once, so the address it had
        // points at nothing that answers.
        val down = StubServer.start(0, Paths.get("stubs/server/seed.json")).also { it.stop() }.baseUrl()
        // commit() writes the preference at once, so the screen started next reads the unreachable
        // address.
        RuntimeEnvironment.getApplication().getSharedPreferences("cloud", 0).edit().putString("api_base_url", down).commit()
        shareSettingsWithThisApp()
        val poster = Host.start(Intent(RuntimeEnvironment.getApplication(), ShareContentPosterActivity::class.java).putExtra("type", "5")
            .putExtra("scenes", "s1").putExtra("shareContent", ShareContentEntity("Retail chain rollout", "", "", "Zhang Sales", "", null, null)))
        // Only the retry button is checked; the test waits until the failed request makes it
        // visible.
        waitUntil { poster.findViewById<View>(R.id.btnQrCodeError).visibility == View.VISIBLE }
    }

    /** The seed's company case and 19 more fill one page exactly: pulling the list up says there is no more and keeps the cases shown. */
    @Test
    fun pullingUpAFullLastPageOfCasesKeepsTheList() {
        val all = caseArray()
        (2..20).forEach { i -> all.add(caseRecord("cs1").deepCopy().apply { addProperty("id", "cs1-$i"); addProperty("title", "Case %02d".format(i)) }) }
        val list = library("5")
        waitShows(list, "Retail chain rollout")
        var v: View? = find(list.window.decorView, "Retail chain rollout")
        // Climbs from a row's text up to the list that holds it.
        while (v !is androidx.recyclerview.widget.RecyclerView) v = v!!.parent as View
        val rows: androidx.recyclerview.widget.RecyclerView = v
        // One seed case and 19 copies (2..20) make 20 rows, which is one full page.
        waitUntil { rows.adapter!!.itemCount == 20 }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // the first load settles
        // Returns true only if the layout started a load; the second idle lets it finish.
        assertTrue((rows.parent as com.scwang.smart.refresh.layout.SmartRefreshLayout).autoLoadMore())
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // the pull is released
        assertEquals("没有更多了", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        // The rows already shown stay after the empty page.
        assertTrue(shows(list.window.decorView, "Retail chain rollout"))
    }

    /** Save pressed while the article just picked is still loading: the case is saved once, with that article. */
    @Test
    fun aCaseSavedWhileItsPickedArticleLoadsKeepsTheArticle() {
        val edit = editMyCase()
        tapLabel(edit, "关联内容")
        tapLabel(ShadowDialog.getLatestDialog().window!!.decorView, "文章")
        val picker = shadowOf(edit).nextStartedActivityForResult
        LinksCache.saveLink("1", LinkItem("a1", "Spring launch", "", createTimestamp = 0, forwardCount = 0))
        // Answers are held back until the block ends, so the pick's article is still loading when
        // the save is tapped.
        backend.server.holding { // the article's content is still on its way when 完成 is tapped
            shadowOf(edit).receiveResult(picker.intent, Activity.RESULT_OK, null)
            tapLabel(edit, "完成")
        }
        waitUntil { edit.isFinishing }
        // The saved record has the article's text, so the save waited for it or sent it later.
        assertTrue(caseRecord("cs2").toString().contains("Our spring line is here."))
    }

    /** The case was deleted on another device while it was being edited: the refused save keeps the screen open. */
    @Test
    fun aCaseSaveTheServerRefusesKeepsTheEditOpen() {
        val edit = editMyCase()
        edit.findViewById<EditText>(R.id.case_title).setText("Store visit, week 2")
        val all = caseArray()
        // Removes cs2 in turn with the server, as another device's delete would, before saving.
        backend.server.inTurn { all.remove(all.first { it.asJsonObject["id"].asString == "cs2" }) }
        tapLabel(edit, "完成")
        // Waits for either outcome, so a save that closed the screen fails the assertion below and
        // does not end in a timeout.
        waitUntil { edit.isFinishing || org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "内容不存在或已删除" }
        assertFalse(edit.isFinishing)
    }

    /** An open script turned (made again by the system) shows the same script. */
    @Test
    fun anOpenScriptSurvivesTurningTheScreen() {
        val home = backend.login()
        val repo: CloudRepository by (RuntimeEnvironment.getApplication() as KodeinAware).instance()
        waitUntil { runBlocking { repo.getChildWords("") }; !repo.wordsLiveData().value.isNullOrEmpty() }
        val list = Host.start(Intent(home, MaterialListActivity::class.java).putExtra("type", "12").putExtra("title", "t").putExtra("mode", "0"))
        tapText(list, "Opening lines")
        tapText(list, "First call")
        val script = Host.next(list)
        // The new activity is made from the same controller, as after a rotation.
        val turned = Host.recreate(script) as androidx.fragment.app.FragmentActivity
        val f = turned.supportFragmentManager.fragments.filterIsInstance<com.melrerel.mc.ui.fragments.WordDetailFragment>().single()
        // The fragment's view is read afresh on each pass, because it may not exist yet when the
        // wait starts.
        waitShows({ f.view }, "Hello, this is Zhang")
    }
}
