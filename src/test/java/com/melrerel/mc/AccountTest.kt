/*
 * Robolectric tests drive the app's own screens by tapping visible labels, against a stub server
 * that serve() starts from an edited copy of stubs/server/seed.json. Each test checks its results
 * in three places: the "cloud" shared preferences, dialogs and toasts through Robolectric shadows,
 * and the server's in-memory JSON reached by reflection. ARouter is destroyed before and after
 * every test, so each test runs with its own application's providers. reach follows from one
 * activity to the next one it starts, so a test takes a user's path from dispatch to login, then
 * to home, settings and their sub-screens.
 */
package com.melrerel.mc

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.text.Spanned
import android.text.style.URLSpan
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.melrerel.module_common.utils.ClickUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.melrerel.mc.ui.activities.AboutUsActivity
import com.melrerel.mc.ui.activities.ChangePasswordActivity
import com.melrerel.mc.ui.activities.DispatchActivity
import com.melrerel.mc.ui.activities.LoginActivity
import com.melrerel.mc.ui.activities.MainActivity
import com.melrerel.mc.ui.activities.MessagePushSettingActivity
import com.melrerel.mc.ui.activities.SystemSettingActivity
import com.melrerel.mc.ui.activities.TranslucentActivity
import com.melrerel.mc.ui.fragments.MineFragment
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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
import java.nio.file.Files
import java.nio.file.Paths
import java.text.SimpleDateFormat
import java.util.Date

/** Jobs 1–10 and 69–72: account, session, licence check, settings, push switches and the "mine" tab. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    /**
     * serve() sets this so that stop() can shut down the server of the test that started one. It
     * stays null in a test that never serves.
     */
    private var backend: Backend? = null
    /**
     * This is a getter, not a stored value, so it always reads the preferences of the current
     * test's application.
     */
    private val sp get() = RuntimeEnvironment.getApplication().getSharedPreferences("cloud", Context.MODE_PRIVATE)

    /** An earlier test class leaves its providers (the expiry check, log out) in ARouter too: start it afresh first. */
    @Before
    fun router() = freshRouter()

    /** ARouter keeps the first test's application (and its providers) in statics: start it afresh for the next test. */
    @After
    fun stop() {
        backend?.stop()
        ARouter.openDebug()
        ARouter.getInstance().destroy()
    }

    /** A copy of the seed changed by [edit]; the stub server is started on it. */
    private fun serve(edit: (JsonObject) -> Unit = {}): Backend {
        // The seed path is resolved against the working directory of the test run.
        val root = JsonParser.parseString(String(Files.readAllBytes(Paths.get("stubs/server/seed.json")))).asJsonObject
        edit(root)
        // The edited copy goes to a temporary file that is deleted at JVM exit, so one test's
        // edits never reach the seed or another test.
        val f = File.createTempFile("seed", ".json").apply { deleteOnExit(); writeText(root.toString()) }
        return Backend(f.path).also { backend = it }
    }

    /** The server's record of a user (its in-memory state). */
    private fun Backend.user(salesId: Long): JsonObject {
        // The private field "db" of the server, and its "root" below, are read by reflection.
        // first throws if no user has that salesId.
        val db = server.javaClass.getDeclaredField("db").apply { isAccessible = true }.get(server)
        val root = db.javaClass.getDeclaredField("root").apply { isAccessible = true }.get(db) as JsonObject
        return root.getAsJsonArray("users").map { it.asJsonObject }.first { it["salesId"].asLong == salesId }
    }

    private fun dialog(): Dialog = ShadowDialog.getLatestDialog()
    private fun Dialog.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Starts activities [from] asks for until one of [cls] appears. */
    private fun reach(from: Activity, cls: Class<*>): Activity {
        val app = shadowOf(from.application)
        var intent: Intent? = null
        // This polls the application's queue of started intents and discards any whose class
        // differs, such as screens passed on the way. It stops when one naming cls appears, so
        // intent is set by then.
        waitUntil { app.nextStartedActivity?.takeIf { it.component?.className == cls.name }?.also { intent = it } != null }
        return Host.start(intent!!)
    }

    /**
     * The dispatch screen is built through setup(); the screen it leads to is returned, and the
     * tests use it as the login screen.
     */
    private fun openLogin(): Activity = Host.next(Robolectric.buildActivity(DispatchActivity::class.java).setup().get())

    private fun Activity.type(phone: String, pass: String) {
        findViewById<EditText>(R.id.phoneET).setText(phone)
        findViewById<EditText>(R.id.passET).setText(pass)
        tapLabel(this, "登录")
    }

    /**
     * first throws if no MineFragment has been added yet.
     */
    private fun mine(home: Activity): MineFragment =
        (home as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<MineFragment>().first()


    /** The tab 我的, as a user opens it; taps within it are looked for in its own page. */
    private fun mineTab(home: Activity): View {
        // The tap comes before the lookup, so the fragment and its view exist when requireView
        // runs.
        tapLabel(home, "我的")
        return mine(home).requireView()
    }

    private fun settings(home: Activity): Activity {
        // The search for 设置 stays inside the mine page's view, so the same label elsewhere on home
        // is not tapped.
        tapLabel(mineTab(home), "设置")
        return reach(home, SystemSettingActivity::class.java)
    }

    private fun Dialog.tapLabel(label: String) = tapLabel(window!!.decorView, label)

    @Test
    fun firstRunAsksForTheAgreementOnce() {
        // With nothing stored yet, opening login shows the agreement dialog. Agreeing closes it
        // and stores is_first_show_agreement as false, which is what keeps it from asking again.
        serve()
        openLogin()
        val d = dialog()
        assertEquals("服务协议和隐私政策", d.text(R.id.tv_title))
        // its 《用户协议》 opens the page that About's 用户协议 opens
        val msg = d.findViewById<TextView>(R.id.tv_message).text as Spanned
        val link = msg.getSpans(0, msg.length, URLSpan::class.java).first { msg.substring(msg.getSpanStart(it), msg.getSpanEnd(it)) == "《用户协议》" }
        val about = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        tapLabel(about, "用户协议")
        // The agreement link in the dialog must point at exactly the URL the About screen's 用户协议
        // loads into its WebView.
        assertEquals(shadowOf(about.findViewById<WebView>(R.id.webView)).lastLoadedUrl, link.url)
        d.tapLabel("同意")
        assertFalse(d.isShowing)
        assertFalse(sp.getBoolean("is_first_show_agreement", true))
    }

    @Test
    fun aPhoneInTwoCompaniesAsksForTheCompanyId() {
        // The first corp is copied as corp2 and users[1] is copied into corp2 with salesId 2002.
        // The copy keeps the same phone and password, so one sign-in matches two companies.
        serve { root ->
            root.getAsJsonArray("corps").add(root.getAsJsonArray("corps")[0].asJsonObject.deepCopy().apply { addProperty("corpid", "corp2") })
            root.getAsJsonArray("users").add(root.getAsJsonArray("users")[1].asJsonObject.deepCopy().apply {
                addProperty("corpid", "corp2"); addProperty("salesId", 2002)
            })
        }
        val login = openLogin()
        login.type(Backend.SALES, Backend.SALES_PASSWORD)
        waitShows({ dialog().window?.decorView }, "请输入企业ID", "企业ID")
        dialog().findViewById<EditText>(R.id.etView).setText("corp2")
        dialog().tapLabel("确定")
        assertTrue(reach(login, MainActivity::class.java) is MainActivity)
        // After corp2 is entered, the saved session belongs to the copy: corp2 with salesId 2002.
        assertEquals("corp2", sp.getString("corp_id", ""))
        assertEquals(2002L, sp.getLong("sales_id", 0))
    }

    @Test
    fun theDefaultPasswordMustBeChangedBeforeHome() {
        // This seeds users[1] with the password 123456, which the test signs in with and expects
        // to be forced to change.
        val b = serve { it.getAsJsonArray("users")[1].asJsonObject.addProperty("password", "123456") }
        val login = openLogin()
        login.type(Backend.SALES, "123456")
        waitShows(login, "请输入新密码", "请再次输入新密码")
        login.findViewById<EditText>(R.id.newPass).setText("Abc12345")
        login.findViewById<EditText>(R.id.passConfirm).setText("Abc12345")
        // Idling the main looper runs the work posted by the two text changes before 确定 is tapped.
        ShadowLooper.idleMainLooper()
        tapLabel(login, "确定")
        assertTrue(reach(login, MainActivity::class.java) is MainActivity)
        // The server's own record holds the new password, so the change reached the server and was
        // not only kept on the device.
        assertEquals("Abc12345", b.user(1002)["password"].asString)
    }

    @Test
    fun changingThePasswordChecksTheOldOneFirst() {
        val b = serve()
        val settings = settings(b.login())
        tapLabel(settings, "修改密码")
        val screen = reach(settings, ChangePasswordActivity::class.java)
        tapLabel(screen, "忘记密码")
        // 忘记密码 only shows this toast; the old password must still be entered to go on.
        assertEquals("请联系管理员修改重置", ShadowToast.getTextOfLatestToast())
        screen.findViewById<EditText>(R.id.etPassword).setText(Backend.SALES_PASSWORD)
        tapLabel(screen, "下一步")
        waitShows(screen, "请输入新密码")
        screen.findViewById<EditText>(R.id.newPass).setText("Xyz98765")
        screen.findViewById<EditText>(R.id.passConfirm).setText("Xyz98765")
        ShadowLooper.idleMainLooper()
        tapLabel(screen, "确定")
        // The screen finishing is the sign that the change completed.
        waitUntil { screen.isFinishing }
        assertEquals("Xyz98765", b.user(1002)["password"].asString)
    }

    @Test
    fun aSavedSessionOpensHomeAndAPendingPasswordChangeOpensLogin() {
        // Signing in once leaves a saved session in the preferences for dispatch to find.
        serve().login()
        assertTrue(Host.next(Robolectric.buildActivity(DispatchActivity::class.java).setup().get()) is MainActivity)
        // commit() writes synchronously, so the next dispatch already sees need_modify set.
        sp.edit().putBoolean("need_modify", true).commit()
        assertTrue(Host.next(Robolectric.buildActivity(DispatchActivity::class.java).setup().get()) is LoginActivity)
        // Being sent to login also clears the saved token.
        assertEquals("", sp.getString("tanma_token", ""))
    }

    @Test
    fun logOutEndsTheSessionHereAndOnTheServer() {
        val b = serve()
        // The token is taken before logging out, so the test can later check that the server
        // dropped it.
        val token = b.login().let { sp.getString("tanma_token", "")!! }
        val settings = settings(Host.next(Robolectric.buildActivity(DispatchActivity::class.java).setup().get()))
        tapLabel(settings, "退出登录")
        dialog().tapLabel("确定")
        assertTrue(reach(settings, LoginActivity::class.java) is LoginActivity)
        assertEquals("", sp.getString("tanma_token", ""))
        // The server's private token map, reached by reflection, must no longer hold the old
        // token.
        val db = b.server.javaClass.getDeclaredField("db").apply { isAccessible = true }.get(b.server)
        val tokens = db.javaClass.getDeclaredField("tokens").apply { isAccessible = true }.get(db) as Map<*, *>
        assertFalse(tokens.containsKey(token))
    }

    @Test
    fun anExpiredAccountIsLockedOut() {
        // An expiry date in the past makes the first corp's account expired at sign-in.
        serve { it.getAsJsonArray("corps")[0].asJsonObject.addProperty("expiresAt", "2020-01-01 00:00:00") }
        val home = backend!!.login()
        val lock = reach(home, TranslucentActivity::class.java)
        // The test waits for the dialog to be showing and its title view to be present before
        // reading it.
        waitUntil { dialog().isShowing && dialog().findViewById<View>(R.id.tv_title) != null }
        val d = dialog()
        assertEquals("账号已过期", d.text(R.id.tv_title))
        // With the negative button gone, 我知道了 is the only way out of the dialog.
        assertEquals(View.GONE, d.findViewById<View>(R.id.negative).visibility)
        d.tapLabel("我知道了")
        assertTrue(reach(lock, LoginActivity::class.java) is LoginActivity)
        assertEquals("", sp.getString("tanma_token", ""))
    }

    @Test
    fun anAccountEndingWithinAWeekIsWarnedAndCanSilenceTheWarning() {
        // The expiry is set three days (3 × 86,400,000 ms) from now, inside the one-week warning
        // window.
        val soon = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(System.currentTimeMillis() + 3 * 86_400_000L))
        serve { it.getAsJsonArray("corps")[0].asJsonObject.addProperty("expiresAt", soon) }
        reach(backend!!.login(), TranslucentActivity::class.java)
        waitUntil { dialog().findViewById<View>(R.id.tv_title) != null }
        assertEquals("到期提醒", dialog().text(R.id.tv_title))
        dialog().tapLabel("不再提示")
        // The silence flag is stored per user, under a key that ends with the salesId 1002.
        assertFalse(sp.getBoolean("show_order_status_1002", true))
    }

    @Test
    fun homeLoadsTheSessionDataAndTheMineTabShowsTheCard() {
        serve()
        val home = backend!!.login()
        // The appid appearing in the preferences shows that the session data has loaded.
        waitUntil { sp.getString("appid", "") == "wx_demo_appid" }
        val view = mine(home).requireView()
        waitUntil { view.findViewById<TextView>(R.id.tvName).text.toString() == "Zhang Sales" }
        assertEquals("Account Executive", view.findViewById<TextView>(R.id.tvPosition).text.toString())
        assertTrue(view.findViewById<TextView>(R.id.tvCardPercent).text.endsWith("%"))
    }

    @Test
    fun clearingTheCacheEmptiesItAndAboutOpens() {
        serve()
        val settings = settings(backend!!.login())
        val size = settings.findViewById<TextView>(R.id.tvClear)
        // The test waits until the size has been worked out and shown.
        waitUntil { size.text.startsWith("当前缓存") }
        // Nothing cached yet (no WebView folder): a size, not an error
        assertTrue(size.text.toString(), size.text.matches(Regex("当前缓存[\\d.]+[KMG]?B")))
        // A 4096-byte file in cacheDir gives the clearing step something to delete.
        val junk = File(settings.cacheDir, "junk.bin").apply { writeBytes(ByteArray(4096)) }
        tapLabel(settings, "清除缓存")
        dialog().tapLabel("确定")
        // The test waits for exactly the text 当前缓存0K after clearing.
        waitUntil { size.text.toString() == "当前缓存0K" }
        assertFalse(junk.exists())
        tapLabel(settings, "关于我们")
        assertTrue(Host.next(settings) is AboutUsActivity)
    }

    @Test
    fun teamTaskSwitchesAreSavedAndReadBack() {
        val b = serve()
        val home = b.login()
        // Each call opens a new push-setting screen and its dialog, so the second call reads the
        // saved state back fresh.
        val teamTask = {
            tap(mine(home).requireView().findViewById(R.id.tvMessagePushSetting))
            val screen = reach(home, MessagePushSettingActivity::class.java)
            waitUntil { !sp.getBoolean("first_sync_push_setting", true) }
            tap(screen.findViewById(R.id.rlTeamTask))
            dialog().window!!.decorView.also { layOutWindow(it) }
        }
        val box = teamTask()
        tap(labelled(box, "待办")!!) // the boxes untick on a tap of their own
        tap(labelled(box, "任务开始前")!!)
        tapLabel(box, "确定")
        waitUntil { ShadowToast.getTextOfLatestToast() == "设置成功" }
        val off = b.server.arr("push").map { it.asJsonObject }.filter { it["salesId"].asLong == 1002L && !it["status"].asBoolean }
        // Exactly the two unticked switches are stored as off for salesId 1002, as push types 5
        // and 6.
        assertEquals(listOf(5, 6), off.map { it["pushType"].asInt }.sorted())
        val again = teamTask()
        // In the reopened dialog, neither box is ticked.
        assertFalse(again.findViewById<CheckBox>(R.id.cbUpComing).isChecked || again.findViewById<CheckBox>(R.id.cbTaskBefore).isChecked)
    }

    @Test
    fun aPushSwitchIsSavedOnTheServer() {
        val b = serve()
        val home = b.login()
        tapLabel(mineTab(home), "消息提醒设置")
        val screen = reach(home, MessagePushSettingActivity::class.java)
        val consult = screen.findViewById<View>(R.id.btnConsult)
        waitUntil { !sp.getBoolean("first_sync_push_setting", true) }
        tapLabel(screen, "咨询")
        // The expected value is read after the tap, so the test holds whether the switch started
        // on or off.
        val want = consult.isSelected
        // The test polls the server's push records until one for salesId 1002 and push type 7 has
        // the status the button now shows.
        waitUntil { b.server.inTurn {
            val db = b.server.javaClass.getDeclaredField("db").apply { isAccessible = true }.get(b.server)
            val root = db.javaClass.getDeclaredField("root").apply { isAccessible = true }.get(db) as JsonObject
            root.getAsJsonArray("push").map { it.asJsonObject }
                .any { it["salesId"].asLong == 1002L && it["pushType"].asInt == 7 && it["status"].asBoolean == want }
        } }
    }

    /** A key other than back (the volume key) pressed on the password screen neither closes it nor stops the change. */
    @Test
    fun aVolumeKeyDoesNotCloseThePasswordChange() {
        val b = serve()
        val settings = settings(b.login())
        tapLabel(settings, "修改密码")
        val screen = reach(settings, ChangePasswordActivity::class.java)
        // A full press is sent as a key-down followed by a key-up, the way the system delivers it.
        screen.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN))
        screen.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_DOWN))
        ShadowLooper.idleMainLooper()
        assertFalse(screen.isFinishing)
        screen.findViewById<EditText>(R.id.etPassword).setText(Backend.SALES_PASSWORD)
        tapLabel(screen, "下一步")
        // The change still goes on to the new-password step after the key press.
        waitShows(screen, "请输入新密码")
    }

    /** The back arrow of the new password step goes back to the old password step; the screen stays open. */
    @Test
    fun backFromTheNewPasswordReturnsToTheOldOne() {
        val b = serve()
        val settings = settings(b.login())
        tapLabel(settings, "修改密码")
        val screen = reach(settings, ChangePasswordActivity::class.java)
        screen.findViewById<EditText>(R.id.etPassword).setText(Backend.SALES_PASSWORD)
        tapLabel(screen, "下一步")
        waitShows(screen, "请输入新密码")
        val toolbar = screen.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        // This taps the first ImageButton child of the toolbar.
        tap((0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is android.widget.ImageButton })
        assertFalse(screen.isFinishing)
        // The new-password prompt must be gone while the screen stays open.
        assertFalse(shows(screen.window.decorView, "请输入新密码"))
    }

    /** The password screen turned (made again by the system) before the old password is checked still goes on to the new one. */
    @Test
    fun thePasswordChangeGoesOnAfterTheScreenIsTurned() {
        val b = serve()
        val settings = settings(b.login())
        tapLabel(settings, "修改密码")
        val first = reach(settings, ChangePasswordActivity::class.java)
        val screen = Host.recreate(first)
        // After recreation exactly one ChangePasswordFragment is attached, not one per creation.
        assertEquals(1, (screen as FragmentActivity).supportFragmentManager.fragments.count { it is com.melrerel.mc.ui.fragments.ChangePasswordFragment })
        screen.findViewById<EditText>(R.id.etPassword).setText(Backend.SALES_PASSWORD)
        tapLabel(screen, "下一步")
        waitShows(screen, "请输入新密码")
    }
}
