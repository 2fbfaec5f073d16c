package com.melrerel.mc

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.startup.AppInitializer
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.melrerel.mc.push.CloudMessageHandler
import com.melrerel.mc.push.CloudNotificationClickHandler
import com.melrerel.mc.push.CloudPushActivity
import com.melrerel.mc.ui.activities.ConversationActivity
import com.melrerel.mc.ui.activities.ConversationListActivity
import com.melrerel.mc.ui.activities.CustomerDetailActivity
import com.melrerel.mc.ui.activities.DialogActivity
import com.melrerel.mc.ui.activities.DispatchActivity
import com.melrerel.mc.ui.activities.MainActivity
import com.melrerel.mc.ui.service.ConversationService
import com.umeng.message.MessageSharedPrefs
import com.umeng.message.PushAgent
import com.umeng.message.entity.UMessage
import com.umeng.message.provider.MessageProvider
import io.rong.imkit.RongIM
import io.rong.imkit.fragment.ConversationListFragment
import io.rong.imlib.RongIMClient
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus
import io.rong.imlib.model.Message
import io.rong.imlib.model.UserInfo
import io.rong.message.TextMessage
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Jobs 60–63 (IM: connect, chat list, private chat, chat notification) and 69–70 (push token, push received and opened). */
@RunWith(RobolectricTestRunner::class)
class ImPushTest {
    private val backend = Backend()
    private val app get() = RuntimeEnvironment.getApplication()
    private val sp get() = app.getSharedPreferences("cloud", 0)

    /** AndroidX Startup and ARouter keep the first test's components and providers in statics: start both afresh. */
    @Before
    fun fresh() {
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        freshRouter()
        // The IM stand-ins are statics too: no token or cached user of an earlier test
        RongIMClient.getInstance().set("token", null)
        (RongIM.getInstance().field("userInfoCache") as MutableMap<*, *>).clear()
    }

    @After
    fun stop() {
        backend.stop()
        imStatus(ConnectionStatus.DISCONNECTED)
        ARouter.getInstance().destroy()
    }

    private fun Any.set(name: String, value: Any?) = javaClass.getDeclaredField(name).apply { isAccessible = true }.set(this, value)

    /** Plays the IM server's side of the connection the stand-in keeps. */
    private fun imStatus(status: ConnectionStatus) = RongIMClient.getInstance().set("status", status)

    @Suppress("UNCHECKED_CAST")
    private fun cachedUser(id: String) = (RongIM.getInstance().field("userInfoCache") as Map<String, UserInfo>)[id]

    /** Gives customer 9001 the avatar the chat screens need before they show a customer. */
    private fun withAvatar() = backend.server.customer("9001").addProperty("wechatAvatar", backend.server.baseUrl() + "avatar.png")

    /** Runs the looper until the app asks to start [cls], and starts it. */
    private fun started(cls: Class<*>): Activity {
        var intent: Intent? = null
        waitUntil { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == cls.name }?.also { intent = it } != null }
        return Host.start(intent!!)
    }

    /** Runs the looper until a rong:// conversation is asked for, and starts the activity the system resolves it to. */
    private fun chat(): Activity {
        var intent: Intent? = null
        waitUntil { shadowOf(app).nextStartedActivity?.takeIf { it.data?.scheme == "rong" }?.also { intent = it } != null }
        return Host.start(Intent(intent).setClassName(app, app.packageManager.resolveActivity(intent!!, 0)!!.activityInfo.name))
    }

    /** A text message as the IM SDK hands it to the receive listener. */
    private fun message(id: Int, sender: String, text: String) = Message().apply {
        set("messageId", id); set("senderUserId", sender); set("targetId", sender); set("sentTime", 1L)
        set("content", TextMessage().apply { set("content", text) })
    }

    /** Starts the chat service with [intent] as Android would once its notification is tapped. */
    private fun startService(intent: Intent) = Robolectric.buildService(ConversationService::class.java, intent).create().startCommand(0, 1)

    private fun push(extra: String) = UMessage(JSONObject("""{"msg_id":"m1","display_type":"notification",
        "body":{"title":"Visitor","text":"Wang is reading","ticker":"Visitor","after_open":"go_app"},"extra":$extra}"""))

    @Test
    fun homeRegistersWithTheImServerAndConnectsWithTheToken() {
        backend.login()
        waitUntil {
            val token = sp.getString("sale_corp1_1002", null)
            token != null && RongIMClient.getInstance().field("token") == token &&
                backend.server.inTurn { objs("imUsers").any { it["userId"].asString == "sale_corp1_1002" && it["token"].asString == token } }
        }
        assertEquals("Zhang Sales", backend.server.objs("imUsers").last()["name"].asString)
    }

    @Test
    fun theChatListRouteShowsTheConversationList() {
        ARouter.getInstance().build("/main/im/list").navigation()
        val list = started(ConversationListActivity::class.java) as FragmentActivity
        assertTrue(shows(list, app.getString(R.string.im_toolbar_title)))
        val uri = list.supportFragmentManager.fragments.filterIsInstance<ConversationListFragment>().single().field("uri") as Uri
        assertEquals(listOf("false", "true"), listOf(uri.getQueryParameter("private"), uri.getQueryParameter("system")))
    }

    @Test
    fun privateMessageOpensTheChatAndTheCustomerIsNamedInIt() {
        withAvatar()
        val home = backend.login()
        imStatus(ConnectionStatus.CONNECTED)
        val detail = Host.start(Intent(home, CustomerDetailActivity::class.java).putExtra("customerId", "9001")) as CustomerDetailActivity
        waitUntil { shows(detail, "Wang Wei") }
        detail.onClick(detail.findViewById(R.id.btnCustomerPrivateMsg))
        val chat = chat()
        assertTrue(chat is ConversationActivity)
        assertEquals("union-9001", chat.intent.data!!.getQueryParameter("targetId"))
        assertTrue(shows(chat, "Wang Wei"))
        // The chat asks the app's user provider who the customer is; the answer refreshes the IM cache.
        (RongIM.getInstance().field("userInfoProvider") as RongIM.UserInfoProvider).getUserInfo("union-9001")
        waitUntil { cachedUser("union-9001")?.name == "Wang" }
    }

    @Test
    fun aChatMessageNotifiesOnceAndTappingItOpensTheChat() {
        withAvatar()
        backend.login()
        imStatus(ConnectionStatus.CONNECTED)
        val listener = RongIM.getInstance().field("receiveListener") as RongIMClient.OnReceiveMessageListener
        val manager = app.getSystemService(NotificationManager::class.java)
        val nm = shadowOf(manager)
        val msg = message(7, "union-9001", "Is the quote ready?")
        listener.onReceived(msg, 0)
        waitUntil { nm.allNotifications.isNotEmpty() }
        val n = nm.allNotifications.single()
        assertEquals("Is the quote ready?", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        val saved = (app as App).repository.hasMessage(7, "union-9001")
        var stored = false
        saved.observeForever(Observer { stored = it == true })
        waitUntil { stored }
        // The same message delivered again is found in Room and not notified again.
        manager.cancelAll()
        listener.onReceived(msg, 0)
        waitUntil { org.robolectric.shadows.ShadowLog.getLogsForTag("messageCache").count { it.msg.startsWith("has message") } == 2 }
        assertTrue(nm.allNotifications.isEmpty())

        // A later sender's notification leaves the earlier one's tap intact.
        listener.onReceived(message(8, "union-9002", "Hello"), 0)
        waitUntil { nm.allNotifications.isNotEmpty() }
        n.contentIntent.send()
        startService(shadowOf(app).nextStartedService)
        val chat = chat()
        assertTrue(chat is ConversationActivity)
        assertEquals("union-9001", chat.intent.data!!.getQueryParameter("targetId"))
        assertTrue(shows(chat, "Wang"))
    }

    @Test
    fun aChatFromASenderTheServerDoesNotKnowStillOpens() {
        backend.login()
        imStatus(ConnectionStatus.CONNECTED)
        startService(Intent(app, ConversationService::class.java).putExtra("senderUserId", "union-unknown"))
        val chat = chat()
        assertEquals("union-unknown", chat.intent.data!!.getQueryParameter("targetId"))
        assertTrue(shows(chat, "unknown"))
    }

    @Test
    fun theDeviceTokenUmengRegistersReachesTheServer() {
        App::class.java.getDeclaredMethod("registerPush").apply { isAccessible = true }.invoke(app)
        backend.login()
        val token = "umeng-" + System.nanoTime()
        // Umeng registers the device: it keeps the token in its provider (merged from its manifest on a build) and
        // calls the app back.
        Robolectric.setupContentProvider(MessageProvider::class.java, app.packageName + ".umeng.message")
        MessageSharedPrefs.getInstance(app).setDeviceToken(token)
        waitUntil { PushAgent.getInstance(app).registrationId == token }
        PushAgent.getInstance(app).registerCallback.onSuccess(token)
        waitUntil { backend.server.inTurn { objs("users").any { it["salesId"].asLong == 1002L && it["deviceNum"]?.asString == token } } }
    }

    @Test
    fun aPushIsReportedAndItsClickOpensTheTaskOrElseTheRadar() {
        backend.login()
        val task = push("""{"taskId":"5001","actionType":"1","startTime":"2026-12-16 09:00:00","UnionId":"push-1","sendtime":"1765875600000"}""")
        CloudMessageHandler().dealWithNotificationMessage(app, task)
        waitUntil { backend.server.inTurn { objs("pushReceipts").any { it["push_id"].asString == "push-1" } } }

        CloudNotificationClickHandler().launchApp(app, task)
        var intent: Intent? = null
        waitUntil { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == DialogActivity::class.java.name }?.also { intent = it } != null }
        assertEquals("5001", intent!!.getStringExtra("tId"))
        // Through a vendor channel the click opens CloudPushActivity with the message as its body: a task goes to the launch screen.
        Robolectric.buildActivity(CloudPushActivity::class.java).create().get().onMessage(Intent().putExtra("body", task.raw.toString()))
        started(DispatchActivity::class.java)

        CloudNotificationClickHandler().launchApp(app, push("""{"UnionId":"push-2"}"""))
        val home = started(MainActivity::class.java)
        waitUntil { home.findViewById<ViewPager>(R.id.main_pager).currentItem == 1 }
    }
}
