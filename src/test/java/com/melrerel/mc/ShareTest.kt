package com.melrerel.mc

import android.content.Intent
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.melrerel.mc.ui.activities.ArticleDetailActivity
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.wework.api.IWWAPI
import com.tencent.wework.api.model.WWMediaLink
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer
import unnamed.WxApiImpl
import java.lang.reflect.Proxy

/** What the app hands the WeChat SDK (sendReq) and the WeCom stand-in (sendMessage), in order. */
class Sdk {
    val sent = mutableListOf<Any>()

    init {
        WxApiImpl.instance = null
        val impl = WxApiImpl.getInstance(RuntimeEnvironment.getApplication())
        for ((field, type) in listOf("api" to IWXAPI::class.java, "iwwapi" to IWWAPI::class.java)) {
            val proxy = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, a ->
                if (m.name == "sendReq" || m.name == "sendMessage") sent.add(a[0])
                if (m.returnType == java.lang.Boolean.TYPE) true else null
            }
            WxApiImpl::class.java.getDeclaredField("$field\$delegate").apply { isAccessible = true }.set(impl, lazyOf(proxy))
        }
    }
}

/** One of the stub server's stored lists (its state, read through its package-private store). */
fun StubServer.arr(name: String): JsonArray {
    val db = StubServer::class.java.getDeclaredField("db").apply { isAccessible = true }.get(this)
    return db.javaClass.getDeclaredMethod("arr", String::class.java).apply { isAccessible = true }.invoke(db, name) as JsonArray
}

/** ARouter keeps the context of the first test's application; later tests' routes start from their own. */
fun routeFromThisApp() = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
    .apply { isAccessible = true }.set(null, RuntimeEnvironment.getApplication())

fun Any.field(name: String): Any? = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)

fun StubServer.objs(name: String): List<JsonObject> = arr(name).map { it.asJsonObject }

@RunWith(RobolectricTestRunner::class)
class ShareTest {
    private val backend = Backend()

    @Before
    fun router() = routeFromThisApp()

    @After
    fun stop() = backend.stop()

    private fun article(): ArticleDetailActivity {
        backend.login()
        val intent = Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity::class.java).putExtra("contentId", "a1")
        val detail = Host.start(intent) as ArticleDetailActivity
        waitUntil { detail.field("articleDetailData") != null }
        return detail
    }

    @Test
    fun shareLinkToWechatCreatesSnapshotAndReportsEvent() {
        val detail = article()
        val sdk = Sdk()
        detail.shareToWx(0, true, true, false, false, false)
        waitUntil { sdk.sent.isNotEmpty() && backend.server.objs("events").size > 3 }
        val snapshot = backend.server.objs("snapshots").single()
        assertEquals("a1", snapshot["contentId"].asString)
        val req = sdk.sent.single() as SendMessageToWX.Req
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene)
        assertEquals("Spring launch", req.message.title)
        assertTrue((req.message.mediaObject as WXWebpageObject).webpageUrl.contains(snapshot["snapshotId"].asString))
        val event = backend.server.objs("events").last()
        assertEquals(snapshot["snapshotId"].asString, event["snapshotId"].asString)
        assertEquals("a1", event["contentId"].asString)
    }

    @Test
    fun shareToEnterpriseWechatSendsLinkCard() {
        val detail = article()
        val sdk = Sdk()
        detail.shareToCompanyWx(0, false, false, false, false, false)
        waitUntil { sdk.sent.isNotEmpty() }
        val link = sdk.sent.single() as WWMediaLink
        val snapshot = backend.server.objs("snapshots").single()
        assertEquals("Spring launch", link.title)
        assertEquals("wx_demo_appid", link.appId)
        assertTrue(link.webpageUrl.contains(snapshot["snapshotId"].asString))
    }
}
