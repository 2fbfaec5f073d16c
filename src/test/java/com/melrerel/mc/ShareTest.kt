/*
 * Robolectric tests that share content to WeChat and WeCom and check what reaches each SDK and the
 * stub server. Sdk swaps the lazily made api and iwwapi inside WxApiImpl for reflective proxies
 * that record every sendReq or sendMessage argument in sent. A test logs in, copies this app's
 * share settings into shared Preferences, opens a detail screen and starts a share, either from
 * the share sheet or by calling shareToWx directly. Sends, snapshots and events all arrive
 * asynchronously, so each test waits on both the recorded message and the server's stored records
 * before asserting.
 */
package com.melrerel.mc

import android.content.Intent
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.melrerel.mc.ui.activities.ArticleDetailActivity
import com.melrerel.mc.ui.activities.CaseDetailActivity
import com.melrerel.mc.ui.activities.FormDetailActivity
import com.melrerel.mc.ui.activities.NewsDetailActivity
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.wework.api.IWWAPI
import com.tencent.wework.api.model.WWMediaLink
import android.content.ClipboardManager
import android.net.ConnectivityManager
import android.view.View
import com.melrerel.mc.ui.activities.ShareContentPosterActivity
import com.melrerel.mc.ui.view.share.IShareContentPosterView
import com.melrerel.mc.ui.service.TaskReportJobService
import com.melrerel.mc.wxapi.WeChatUtils
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import com.melrerel.mc.utils.GetMiniProgramUtils
import com.melrerel.mc.utils.H5Utils
import com.melrerel.mc.utils.Preference
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer
import com.melrerel.sm.data.wx.WxApiImpl
import java.lang.reflect.Proxy

/** What the app hands the WeChat SDK (sendReq) and the WeCom stand-in (sendMessage), in order. */
class Sdk {
    /**
     * Each argument handed to sendReq or sendMessage, in call order; tests read it only after
     * waitUntil sees it non-empty.
     */
    val sent = mutableListOf<Any>()
    /**
     * Runs right after each recorded send, on the calling thread, so a test can change the world
     * at the moment a share leaves the app.
     */
    var onSend: () -> Unit = {}

    init {
        // WeChat and WeCom are installed, as the share sheet checks before it shares
        for (app in listOf("com.tencent.mm", "com.tencent.wework"))
            shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(android.content.pm.PackageInfo().apply { packageName = app })
        // The shared instance is cleared first, so the one fetched next is not one left over from
        // an earlier test's application.
        WxApiImpl.instance = null
        val impl = WxApiImpl.getInstance(RuntimeEnvironment.getApplication())
        // A Kotlin `by lazy` property named api is stored in a field api$delegate holding a Lazy;
        // replacing it with lazyOf(proxy) makes every later read of api or iwwapi return the
        // proxy, whether or not it was read before.
        for ((field, type) in listOf("api" to IWXAPI::class.java, "iwwapi" to IWWAPI::class.java)) {
            val proxy = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, a ->
                if (m.name == "sendReq" || m.name == "sendMessage") { sent.add(a[0]); onSend() }
                // Any boolean query answers true, so the app sees success; every other method
                // returns null.
                if (m.returnType == java.lang.Boolean.TYPE) true else null
            }
            WxApiImpl::class.java.getDeclaredField("$field\$delegate").apply { isAccessible = true }.set(impl, lazyOf(proxy))
        }
    }
}

/**
 * H5Utils and GetMiniProgramUtils read their settings through Preferences made once per JVM, on the
 * first test's app: write this test's server and login into those.
 */
@Suppress("UNCHECKED_CAST")
fun shareSettingsWithThisApp() {
    val sp = RuntimeEnvironment.getApplication().getSharedPreferences("cloud", 0)
    // For a Kotlin object the property backing fields are static, which is why get(null) reads
    // them; only fields typed Preference are rewritten.
    for (owner in listOf(GetMiniProgramUtils, H5Utils)) for (f in owner.javaClass.declaredFields) if (f.type == Preference::class.java) {
        val p = f.apply { isAccessible = true }.get(null) as Preference<Any?>
        // Each preference takes the value this app's "cloud" preferences hold under its name, or
        // its default when the key is absent.
        p.setValue(null, Backend::server, sp.all[p.name] ?: p.default)
    }
}

/**
 * getDeclaredField looks only at the runtime class's own fields, private ones included, so a field
 * declared in a superclass is not found.
 */
fun Any.field(name: String): Any? = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)

/**
 * Every element of the named array must be a JSON object, or asJsonObject throws.
 */
fun StubServer.objs(name: String): List<JsonObject> = arr(name).map { it.asJsonObject }

@RunWith(RobolectricTestRunner::class)
class ShareTest {
    /**
     * JUnit makes a new test instance per test, so each test gets its own server, stopped in stop.
     */
    private val backend = Backend()

    @Before
    fun router() = routeFromThisApp()

    @After
    fun stop() = backend.stop()

    /** The company's mini program as its share settings name it (before login reads them). */
    private fun withMiniProgram() =
        backend.server.objs("corps")[0].getAsJsonObject("shareConfig").addProperty("appletOriginId", "gh_demo")

    /**
     * An empty type opens the article as a plain share; "send" opens it as content sent to a
     * customer.
     */
    private fun article(type: String = ""): ArticleDetailActivity {
        backend.login()
        // Runs after login, since the copied settings include this login.
        shareSettingsWithThisApp()
        val intent = Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity::class.java)
            .putExtra("contentId", "a1").putExtra("type", type)
        val detail = Host.start(intent) as ArticleDetailActivity
        // The share needs the loaded article's title and link, so nothing is tapped before it is
        // there.
        waitUntil { detail.field("articleDetailData") != null }
        return detail
    }

    @Test
    fun shareLinkToWechatCreatesSnapshotAndReportsEvent() {
        val detail = article()
        assertFalse(shows(detail.window.decorView, "任务分享")) // only a task's share shows it
        val sdk = Sdk()
        tapLabel(detail, "分享")
        tapLabel(ShadowDialog.getLatestDialog().window!!.decorView, "微信好友")
        // The last event is taken as the share's report, so the wait holds until more than three
        // events are stored.
        waitUntil { sdk.sent.isNotEmpty() && backend.server.inTurn { objs("events").size > 3 } }
        val snapshot = backend.server.objs("snapshots").single()
        assertEquals("a1", snapshot["contentId"].asString)
        val req = sdk.sent.single() as SendMessageToWX.Req
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene)
        assertEquals("Spring launch", req.message.title)
        // The shared page's address carries the snapshot id, tying each opened link to the
        // snapshot made for this share.
        assertTrue((req.message.mediaObject as WXWebpageObject).webpageUrl.contains(snapshot["snapshotId"].asString))
        val event = backend.server.objs("events").last()
        assertEquals(snapshot["snapshotId"].asString, event["snapshotId"].asString)
        assertEquals("a1", event["contentId"].asString)
    }

    @Test
    fun shareToEnterpriseWechatSendsLinkCard() {
        val detail = article()
        val sdk = Sdk()
        tapLabel(detail, "分享")
        tapLabel(ShadowDialog.getLatestDialog().window!!.decorView, "企业微信好友")
        waitUntil { sdk.sent.isNotEmpty() }
        val link = sdk.sent.single() as WWMediaLink
        val snapshot = backend.server.objs("snapshots").single()
        assertEquals("Spring launch", link.title)
        assertEquals("wx_demo_appid", link.appId)
        assertTrue(link.webpageUrl.contains(snapshot["snapshotId"].asString))
    }

    @Test
    fun shareAsMiniProgramCardCarriesShortLinkScene() {
        // Must run before article(), because login reads the company's share settings.
        withMiniProgram()
        // a cover, from which the card's thumbnail is made
        ((backend.server.field("db")!!.field("root") as JsonObject).getAsJsonObject("content").getAsJsonArray("article")[0] as JsonObject)
            .addProperty("cover", "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==")
        val detail = article()
        val sdk = Sdk()
        // Calling shareToWx skips the share sheet; a first argument of 0 sends to a chat session.
        detail.shareToWx(0, false, false, false, false, false)
        waitUntil { sdk.sent.isNotEmpty() }
        val mini = (sdk.sent.single() as SendMessageToWX.Req).message.mediaObject as WXMiniProgramObject
        assertEquals("gh_demo", mini.userName)
        // The card's path carries the scene value 0 as its query.
        assertEquals("pages/flash/flash?scene=0", mini.path)
        assertTrue(mini.webpageUrl.contains(backend.server.objs("snapshots").single()["snapshotId"].asString))
    }

    @Test
    fun shareEventReportedOfflineIsUploadedByRetryJob() {
        val detail = article()
        val sdk = Sdk()
        val network = shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java))
        // The network drops inside the proxy, after the message is sent and before the app reports
        // the share.
        sdk.onSend = { network.setDefaultNetworkActive(false) } // the connection drops as the share goes out
        detail.shareToWx(0, false, false, false, false, false)
        waitUntil { sdk.sent.isNotEmpty() }
        val sid = backend.server.objs("snapshots").single()["snapshotId"].asString
        fun reported() = backend.server.inTurn { objs("events").count { it["snapshotId"].asString == sid } }
        val dao = com.melrerel.mc.db.AppDB(detail).cloudDAO()
        // The unsent report sits in the local database until the retry job runs.
        waitUntil { kotlinx.coroutines.runBlocking { dao.queryEventReport() }.isNotEmpty() } // the app keeps the report for the retry job
        assertEquals(0, reported())
        network.setDefaultNetworkActive(true)
        // The job is started by hand with no parameters, standing in for the system's scheduler.
        Robolectric.buildService(TaskReportJobService::class.java).create().get().onStartJob(null)
        waitUntil { reported() == 1 }
    }

    @Test
    fun contentSentToCustomerCopiesTheirWechatName() {
        val detail = article("send")
        val sdk = Sdk()
        // Set before sharing, since the share copies this name to the clipboard.
        WeChatUtils.wechatNickName = "Wang Customer" // as the customer's detail screen sets it
        detail.shareToWx(0, false, false, false, false, false)
        waitUntil { sdk.sent.isNotEmpty() }
        val clip = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java).primaryClip!!
        assertEquals("Wang Customer", clip.getItemAt(0).text.toString())
    }

    /** A case, a form and a news article with no cover go to moments as links with no thumbnail. */
    @Test
    fun contentWithoutACoverIsSharedToMomentsAsALink() {
        (backend.server.field("db")!!.field("root") as JsonObject).getAsJsonObject("content").getAsJsonArray("morning-paper")[0]
            .asJsonObject.addProperty("type", "2") // an article paper
        backend.login()
        shareSettingsWithThisApp()
        val app = RuntimeEnvironment.getApplication()
        val sdk = Sdk()
        val case = Host.start(Intent(app, CaseDetailActivity::class.java).putExtra("caseId", "cs1")) as CaseDetailActivity
        waitUntil { case.field("caseDetail") != null }
        // The first argument 1 sends to moments; the assertion below expects scene 1 for the case
        // and the form and 0 for the news.
        case.shareToWx(1, false, false, false, false, false)
        val form = Host.start(Intent(app, FormDetailActivity::class.java).putExtra("formId", "fm1")) as FormDetailActivity
        // Waiting for the previous send before each next share keeps the recorded order case,
        // form, news.
        waitUntil { sdk.sent.size == 1 && form.field("formDetail") != null }
        form.shareToWx(1, false, false, false, false, false)
        val news = Host.start(Intent(app, NewsDetailActivity::class.java).putExtra("contentId", "n1")) as NewsDetailActivity
        waitUntil { sdk.sent.size == 2 && news.field("newsDetail") != null }
        news.shareToWx(0, false, false, false, false, false)
        waitUntil { sdk.sent.size == 3 }
        val reqs = sdk.sent.map { it as SendMessageToWX.Req }
        assertEquals(listOf("Retail chain rollout", "Event sign-up", "Good morning"), reqs.map { it.message.title })
        assertEquals(listOf(1, 1, 0), reqs.map { it.scene })
        // With no cover there is nothing to make a thumbnail from, so each goes as a plain webpage
        // link with thumbData null.
        assertTrue(reqs.all { it.message.mediaObject is WXWebpageObject && it.message.thumbData == null })
    }
}
