/*
 * Runs the card and update flows end to end against a stub server: each test edits the server's
 * stored JSON before logging in, taps from screen to screen through Host, then checks what the
 * server stored or what the app handed to the outside. JUnit builds a new instance for every test,
 * so the backend field gives each test its own server and points the app's base URL at it before
 * any test body runs. stop() then closes the screens and the server. No real picker or activity
 * stack runs, so picked images go straight into onActivityResult and returnTo delivers child
 * results by hand.
 */
package com.melrerel.mc

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.startup.AppInitializer
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.services.FileDownloadService
import com.luck.picture.lib.entity.LocalMedia
import com.melrerel.mc.ui.activities.CardAndWebsiteDetailActivity
import com.melrerel.mc.ui.activities.CardBaseInfomationActivity
import com.melrerel.mc.ui.activities.CardCreateOrEditActivity
import com.melrerel.mc.ui.activities.CardImageUploadActivity
import com.melrerel.mc.ui.activities.CardTemplateSelectActivity
import com.melrerel.mc.ui.fragments.MainFragment
import com.melrerel.mc.ui.fragments.MineFragment
import com.melrerel.module_common.utils.ClickUtils
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.wework.api.model.WWMediaLink
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Jobs 9 (update check, download, install) and 43–45 (create, edit, view and share the business card). */
@RunWith(RobolectricTestRunner::class)
class CardUpdateTest {
    private val backend = Backend()
    /**
     * A getter, so each access reads the server's document again, reflectively, at that moment.
     */
    private val root get() = backend.server.field("db")!!.field("root") as JsonObject
    /**
     * single throws if no card or more than one card has salesId 1002, so read it only while
     * exactly one such card is stored.
     */
    private val card get() = backend.server.objs("cards").single { it["salesId"].asLong == 1002L }

    @Before
    fun router() = routeFromThisApp()

    /**
     * Also clears Backend.current, so the next test's backend starts alone.
     */
    @After
    fun stop() = backend.stop()


    /** The picture picker's answer for [request]: one picked (and cropped) image, a real small file named [name]. */
    private fun Activity.picked(request: Int, name: String) {
        // A real 8×8 JPEG in the app's cache, so the upload code finds readable image bytes at the
        // path.
        val file = File(cacheDir, name).apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        // All three path fields name the same file, so the screen gets this image whichever of
        // them it reads.
        val media = LocalMedia().apply { path = file.path; cutPath = file.path; androidQToPath = file.path }
        val data = Intent().putParcelableArrayListExtra("extra_result_media", arrayListOf(media))
        // onActivityResult is protected, hence the reflective call; [request] picks which picker
        // slot the screen fills, for example 1001 for the avatar and 1002 for the QR code on the
        // info screen.
        Activity::class.java.getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, Intent::class.java)
            .apply { isAccessible = true }.invoke(this, request, Activity.RESULT_OK, data)
    }

    /** Hands [from] the result its child screen [child] set on finishing. */
    private fun returnTo(from: Activity, child: Activity) {
        // Waiting for isFinishing gives the child time to finish its work, so the result code and
        // intent read from its shadow are final.
        waitUntil { child.isFinishing }
        val c = shadowOf(child)
        // receiveResult finds the request that started the child by its intent and calls from's
        // onActivityResult with that request's code.
        shadowOf(from).receiveResult(child.intent, c.resultCode, c.resultIntent)
        // Runs the work this posts, so from's labels are updated before the caller asserts on
        // them.
        ShadowLooper.idleMainLooper()
    }

    /** Android binds FileDownloader's download service when the app asks (in this process, as a local binder). */
    private fun bindDownloadService() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, FileDownloadService.SeparateProcessService::class.java)
        // Builds the service in this process and registers its binder for the intent, so a bind
        // from FileDownloader gets a working binder.
        val service = Robolectric.buildService(FileDownloadService.SeparateProcessService::class.java, intent).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.component, service.onBind(intent))
        // its UI messages are batched on a static queue that an earlier test's looper reset may have left waiting
        FileDownloader.disableAvoidDropFrame()
    }

    /** 我的 → 名片完善度, once the tab shows the card (its position) if [hasCard]: before that, the tap opens the templates. */
    private fun mineCard(home: Activity, hasCard: Boolean = true): Activity {
        // first() throws if home has not yet added a MineFragment.
        val mine = (home as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<MineFragment>().first()
        // the tab reads the card from the device as it opens: a read before home has stored the card hides it
        if (hasCard) waitUntil { (home.application as App).repository.hasCard }
        tapLabel(home, "我的")
        // The position line becoming visible is the sign that the tab has loaded the card; without
        // a card this wait is skipped and the tap goes straight to the templates.
        if (hasCard) waitUntil { mine.requireView().findViewById<TextView>(R.id.tvPosition).visibility == View.VISIBLE }
        tapLabel(mine.requireView(), "名片完善度")
        return Host.next(home)
    }

    @Test
    fun aNewerVersionIsDownloadedAndOfferedForInstall() {
        // the startup library keeps its components (and the first test's app) in a static
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        root.getAsJsonObject("version").apply {
            addProperty("version", "1.1.0"); addProperty("versionCode", 2); addProperty("changeLog", "Faster sharing")
            addProperty("packagePath", backend.server.baseUrl() + "index.html")
        }
        // Must come before login, because the update check and download start after login.
        bindDownloadService()
        backend.login()
        // Twice the default timeout, to leave room for the check on network threads before the
        // dialog with this title shows.
        waitUntil(20_000) { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_title)?.text?.toString() == "版本更新" }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(Host.texts(dialog.window!!.decorView).any { "1.1.0" in it && "Faster sharing" in it })
        dialog.findViewById<View>(R.id.positive).performClick()
        // Robolectric records started activities rather than launching them, so the install intent
        // is read from that record.
        val install = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("com.melrerel.mc.provider", install.data!!.authority)
        assertTrue(install.data!!.path!!.endsWith("update@2.apk"))
    }

    @Test
    fun aCardIsCreatedFromTheChosenTemplate() {
        // arr returns the server's live list, so this removal changes what the server answers; no
        // request can be in flight yet, since login has not started.
        backend.server.arr("cards").remove(0) // this salesperson has no card yet
        // With hasCard false, mineCard skips the waits for a card that will never load.
        val templates = mineCard(backend.login(), hasCard = false)
        assertTrue(templates is CardTemplateSelectActivity)
        tapLabel(templates, "模板B")
        tapLabel(templates, "使用模板")
        // The cast fails the test if the tap opened any other screen.
        val create = Host.next(templates) as CardCreateOrEditActivity
        assertEquals("模板B", create.findViewById<TextView>(R.id.tv_template).text.toString())

        tapLabel(create, "未完善")
        val info = Host.next(create) as CardBaseInfomationActivity
        info.findViewById<EditText>(R.id.et_name).setText("Wang")
        info.findViewById<EditText>(R.id.et_position).setText("Buyer")
        info.findViewById<EditText>(R.id.et_phone).setText("13900000005")
        // Avatar through request 1001, QR code through 1002, each a separate picked file.
        info.picked(1001, "avatar_1700000000001.jpg")
        info.picked(1002, "qrcode_1700000000002.jpg")
        tapLabel(info, "完成")
        returnTo(create, info)
        assertEquals("已完善", create.findViewById<TextView>(R.id.tv_info_edit).text.toString())

        tapLabel(create, "保存")
        // inTurn reads the cards on the server's own thread, so a save still in progress is never
        // seen half done; the screen finishing shows that the app has handled the reply.
        waitUntil { backend.server.inTurn { objs("cards").isNotEmpty() } && create.isFinishing }
        // The new card must carry salesId 1002, or the card getter finds nothing.
        val content = card.getAsJsonObject("content")
        assertEquals("Wang", content["name"].asString)
        assertEquals("B", content["templateType"].asString)
        // The cover must be an upload to the stub's files/ route, not the local path.
        assertTrue(card["cover"].asString.startsWith(backend.server.baseUrl() + "files/"))
        assertTrue(Host.next(create) is CardAndWebsiteDetailActivity)
    }

    @Test
    fun editingTheCardUploadsItsPhotos() {
        val detail = mineCard(backend.login())
        // cardData is read reflectively from the detail screen; editing before it loads would
        // start from no card.
        waitUntil { detail.field("cardData") != null }
        tapLabel(detail, "编辑")
        val edit = Host.next(detail) as CardCreateOrEditActivity
        tapLabel(edit, "图片")
        tapLabel(edit, "未上传")
        val photos = Host.next(edit) as CardImageUploadActivity
        photos.findViewById<EditText>(R.id.et_show_title).setText("My work")
        photos.picked(1001, "photo_1700000000003.jpg")
        tapLabel(photos, "完成")
        returnTo(edit, photos)
        assertEquals("已上传", edit.findViewById<TextView>(R.id.tv_photo_edit).text.toString())
        // Edit is never saved here: the server already holds the photos once the upload screen has
        // finished.
        val pic = card.getAsJsonObject("content").getAsJsonObject("pic")
        assertEquals("My work", pic["title"].asString)
        assertEquals(1, pic["flag"].asInt)
        assertTrue(pic["source"].asJsonArray.single().asString.startsWith(backend.server.baseUrl() + "files/"))
    }

    @Test
    fun myCardIsShownAndSharedToWechat() {
        val detail = mineCard(backend.login()) as CardAndWebsiteDetailActivity
        waitUntil { detail.field("cardData") != null }
        assertTrue(detail.findViewById<com.tencent.smtt.sdk.WebView>(R.id.webView).url.contains("content_id=card1"))
        // Created before the share tap, so sent collects what the share sends.
        val sdk = Sdk()
        tapLabel(detail, "分享")
        tapLabel(ShadowDialog.getLatestDialog().window!!.decorView, "微信好友")
        // The share sends asynchronously, hence the wait.
        waitUntil { sdk.sent.isNotEmpty() }
        val req = sdk.sent.single() as SendMessageToWX.Req
        assertEquals("Zhang Sales的个人名片", req.message.title)
        assertTrue((req.message.mediaObject as WXWebpageObject).webpageUrl.contains("card1"))
    }

    @Test
    fun theCompanyWebsiteIsShownAndSentToWecom() {
        val home = backend.login() as FragmentActivity
        val main = home.supportFragmentManager.fragments.filterIsInstance<MainFragment>().first()
        tap(main.requireView().findViewById(R.id.webArea))
        val site = Host.next(home) as CardAndWebsiteDetailActivity
        // and home's share settings: with no WeChat app id yet, WeCom gets a short link as text
        waitUntil { site.websiteData != null && site.getSharedPreferences("cloud", 0).getString("appid", "") != "" }
        assertTrue(site.findViewById<com.tencent.smtt.sdk.WebView>(R.id.webView).url.contains("content_id=corp1"))
        val sdk = Sdk()
        // Called directly rather than through the dialog; sent is read with no wait, so this path
        // sends synchronously.
        site.shareToCompanyWx(0, false, false, false, false, false)
        val link = sdk.sent.single() as WWMediaLink
        assertEquals("Demo Trading Co.的官网", link.title)
        assertTrue(link.webpageUrl.contains("site1-1002"))
    }

    /** With the card screen still open, the list's title menu opens the company website (MaterialListActivity's route). */
    @Test
    fun theWebsiteOpensOverTheOpenCardScreen() {
        val home = backend.login() as FragmentActivity
        tapLabel(home.supportFragmentManager.fragments.filterIsInstance<MainFragment>().first().requireView(), "名片")
        val card = Host.next(home) as CardAndWebsiteDetailActivity
        waitUntil { card.field("cardData") != null }
        // Navigates by route while the card screen is on top; the site must open over it as a
        // second detail screen with isCard false.
        ARouter.getInstance().build("/main/card/detail").withBoolean("isCard", false).navigation()
        val site = Host.next(card) as CardAndWebsiteDetailActivity
        // The wait is the check: it throws if the site's data does not load within 10 s.
        waitUntil { site.websiteData != null }
    }

    /** A card stored with no video section and template C opens for editing on C; a photo section switched on needs its pictures. */
    @Test
    fun aCardWithNoVideoOpensOnItsTemplateAndItsPhotoSectionNeedsPictures() {
        // Written before login, so the app's first load of the card sees the cover, no video,
        // template C and a photo title.
        card.addProperty("cover", backend.server.baseUrl() + "files/avatar.jpg")
        card.getAsJsonObject("content").apply {
            add("video", JsonNull.INSTANCE); addProperty("templateType", "C")
            getAsJsonObject("pic").addProperty("title", "My photos")
        }
        val detail = mineCard(backend.login())
        waitUntil { detail.field("cardData") != null }
        tapLabel(detail, "编辑")
        val edit = Host.next(detail) as CardCreateOrEditActivity
        tapLabel(edit, "模板C")
        val templates = Host.next(edit) as CardTemplateSelectActivity
        // The template screen opens with the card's stored template, C, already chosen.
        assertTrue(templates.findViewById<RadioButton>(R.id.template_C).isChecked)
        assertEquals("(模板C)", templates.findViewById<TextView>(R.id.tv_submit_text).text.toString())

        // Switches the photo section on while it has no pictures.
        tapLabel(edit, "图片")
        tapLabel(edit, "保存")
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast())
        assertFalse(edit.isFinishing)
        // The refused save left the stored pic flag at 0.
        assertEquals(0, card.getAsJsonObject("content").getAsJsonObject("pic")["flag"].asInt)
    }

    /** A picked photo deleted before saving is not waited for: the card is saved with the one left. */
    @Test
    fun aPhotoDeletedBeforeSavingLeavesTheOtherSaved() {
        val detail = mineCard(backend.login())
        waitUntil { detail.field("cardData") != null }
        tapLabel(detail, "编辑")
        val edit = Host.next(detail) as CardCreateOrEditActivity
        tapLabel(edit, "图片")
        tapLabel(edit, "未上传")
        val photos = Host.next(edit) as CardImageUploadActivity
        photos.findViewById<EditText>(R.id.et_show_title).setText("My work")
        photos.picked(1001, "photo_1700000000005.jpg")
        // Same request code again: a second photo is added beside the first.
        photos.picked(1001, "photo_1700000000006.jpg")
        tapLabel(photos, "删除")
        tapLabel(photos, "完成")
        returnTo(edit, photos)
        // Exactly one uploaded URL remains after the delete.
        val source = card.getAsJsonObject("content").getAsJsonObject("pic")["source"].asJsonArray
        assertTrue(source.single().asString.startsWith(backend.server.baseUrl() + "files/"))
    }
}
