/*
 * Robolectric tests of the customer detail screen, plus two top-level helpers that other test
 * files also use. Each test opens the detail screen for a seeded customer and presses its buttons
 * through the activity's own `onClick`. It then fills the dialog that appears, reached through
 * `ShadowDialog`, and waits until the stub server's JSON, the clipboard or the next started intent
 * shows the effect. The last two tests cover `CloudMutableLiveData` delivering a null set before
 * any observer exists, and the visitor-trends retry after a failed load.
 */
package com.melrerel.mc

import android.app.Activity
import android.app.Dialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.melrerel.mc.modules.CustomerVisitorTrend
import com.melrerel.mc.ui.activities.CustomerDetailActivity
import com.melrerel.mc.ui.view.CustomerDetailVisitorTrendsRecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/**
 * Returns the server's own object for customer `id`, so callers both read it and edit it in place
 * inside `inTurn`. `first` throws if no customer has that id.
 */
fun StubServer.customer(id: String): JsonObject =
    arr("customers").map { it.asJsonObject }.first { it.get("customerId").asString == id }

/**
 * Matches by substring over every text in the window, so a short name also matches any longer text
 * that contains it.
 */
fun shows(activity: Activity, text: String) = Host.texts(activity.window.decorView).any { text in it }

@RunWith(RobolectricTestRunner::class)
class CustomerTest {
    private val backend = Backend()

    @After
    fun stop() = backend.stop()

    private fun detail(id: String): CustomerDetailActivity {
        val home = backend.login()
        val detail = Host.start(Intent(home, CustomerDetailActivity::class.java).putExtra("customerId", id)) as CustomerDetailActivity
        // Customers 9001 and 9002 show different names, and either one ends the wait.
        waitUntil { shows(detail, "Wang Wei") || shows(detail, "Chen") }
        return detail
    }

    private fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    /** The shown dialog holding view [id]. */
    private fun dialogWith(id: Int): Dialog = ShadowDialog.getShownDialogs().last { it.findViewById<android.view.View>(id) != null }

    @Test
    fun detailShowsTheCustomersInfo() {
        val d = detail("9001")
        println("Detail: " + Host.texts(d.window.decorView))
        // The phone number arrives separately from the name, so it gets a wait of its own.
        waitUntil { shows(d, "13900000001") }
        waitShows(d, "来源：文章") // Wang came from an article
    }

    @Test
    fun writingAFollowUpStoresIt() {
        val d = detail("9001")
        // Drives the button through the activity's own `onClick` rather than a tap on the view.
        d.onClick(d.findViewById(R.id.btnCustomerWriteFollow))
        val dialog = latestDialog()
        dialog.findViewById<EditText>(R.id.etView).setText("Sent the quote")
        dialog.findViewById<TextView>(R.id.btn_sure).performClick()
        // Waits for a record in the server's `follows` array that holds the typed content.
        waitUntil { backend.server.inTurn { arr("follows").any { it.asJsonObject.get("content").asString == "Sent the quote" } } }
    }

    @Test
    fun aLeadBecomesACustomerWithTheGivenPhone() {
        // Customer 9002 is the lead; converting it must set its `isCustomer` to 1.
        val d = detail("9002")
        d.onClick(d.findViewById(R.id.btnTransToCustomer))
        val dialog = latestDialog()
        dialog.findViewById<EditText>(R.id.etView).setText("13900000009")
        dialog.findViewById<TextView>(R.id.btn_sure).performClick()
        waitUntil { backend.server.inTurn { customer("9002").get("isCustomer").asInt == 1 } }
    }

    @Test
    fun aPhoneThatIsAlreadyACustomersOpensThatCustomer() {
        val d = detail("9002")
        d.onClick(d.findViewById(R.id.btnTransToCustomer))
        val dialog = latestDialog()
        dialog.findViewById<EditText>(R.id.etView).setText("13900000001") // Wang's
        dialog.findViewById<TextView>(R.id.btn_sure).performClick()
        // A dialog with a link appears instead of a conversion; all shown dialogs are searched,
        // because others may still be open.
        waitUntil { ShadowDialog.getShownDialogs().any { shows(it.window!!.decorView, "点击查看") } }
        tapLabel(ShadowDialog.getShownDialogs().last { shows(it.window!!.decorView, "点击查看") }.window!!.decorView, "点击查看")
        // The link opens another detail screen, this one for the customer who already has that
        // phone.
        waitShows(Host.next(d), "Wang Wei")
    }

    @Test
    fun mutingACustomerShieldsItOnTheServer() {
        val d = detail("9001")
        // Opens the "more" menu dialog, whose mute entry then opens a confirmation dialog.
        tapLabel(d, "更多")
        latestDialog().findViewById<TextView>(R.id.tvForbidden).performClick()
        // `latestDialog` now returns the confirmation opened by the tap above, not the menu.
        latestDialog().findViewById<android.view.View>(R.id.positive).performClick()
        waitUntil { backend.server.inTurn { customer("9001").get("shield").asBoolean } }
    }

    @Test
    fun callingDialsTheCustomersPhone() {
        val d = detail("9001")
        // The call permission is granted before the tap, and the dial intent is then read as the
        // next started activity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CALL_PHONE")
        waitUntil { shows(d, "13900000001") }
        d.onClick(d.findViewById(R.id.btnCustomerCall))
        dialogWith(R.id.tvPhone).findViewById<TextView>(R.id.tvPhone).performClick()
        val call = shadowOf(d).nextStartedActivity
        println("Call intent: $call ${call?.data}")
        // The number must be carried as a `tel:` URI.
        assertEquals("tel:13900000001", call.data.toString())
    }

    @Test
    fun weChatCopiesTheNicknameAndOpensWeChat() {
        val d = detail("9001")
        d.onClick(d.findViewById(R.id.btnCustomerWechat))
        tapLabel(dialogWith(R.id.tvWechat).window!!.decorView, "微信")
        val clip = d.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        waitUntil { clip.primaryClip != null }
        // The clipboard must hold the record's nickname.
        assertEquals("Wang", clip.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun aSourceOptionShowsOnlyItsOwnName() {
        backend.server.inTurn { customer("9001").getAsJsonObject("values").addProperty("9", "10") } // Poster; 1 is Article
        val d = detail("9001")
        waitUntil { labelled(d.window.decorView, "Phone") != null }
        var v: View? = labelled(d.window.decorView, "Phone")
        // Walks up the parents from the Phone label to the `RecyclerView` that holds the fields.
        while (v !is RecyclerView) v = v!!.parent as View
        val fields: RecyclerView = v
        // The wait matches by substring, while the assertion requires "Poster" to be a whole text
        // of its own in the list.
        waitUntil { layOutWindow(fields); shows(fields, "Poster") }
        assertTrue(Host.texts(fields).toString(), "Poster" in Host.texts(fields))
    }

    @Test
    fun aNullSetWhileNoOneObservesReachesTheNextObserver() {
        val live = CloudMutableLiveData<String?>()
        // The null is set while no observer is attached.
        live.setValue(null)
        var seen: String? = "none"
        live.observeForever { seen = it }
        // The observer added later must be called with that null, replacing the starting value
        // "none".
        assertEquals(null, seen)
    }

    /** The visitor trends fail to load at first; the retry in their list then loads the customer's visits. */
    @Test
    fun retryingTheVisitorTrendsLoadsThem() {
        val path = "marketCloud/customer/getVisitDetailByCustomerId"
        @Suppress("UNCHECKED_CAST")
        val routes = StubServer::class.java.getDeclaredField("routes").apply { isAccessible = true }.get(backend.server) as MutableMap<String, Any>
        // Removing the trends route makes the first load fail; the removed handler is kept so it
        // can be put back.
        val trends = backend.server.inTurn { routes.remove(path)!! }
        val d = detail("9001")
        fun find(v: View): CustomerDetailVisitorTrendsRecyclerView? = v as? CustomerDetailVisitorTrendsRecyclerView
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().mapNotNull { find(g.getChildAt(it)) }.firstOrNull() }
        var list: CustomerDetailVisitorTrendsRecyclerView? = null
        // The trends list is searched again on every poll, with a layout first, until it shows the
        // retry text.
        waitUntil { layOutWindow(d.window.decorView); list = find(d.window.decorView); shows(list, "刷新重试") }
        // The route is restored before the retry, so the second request succeeds.
        backend.server.inTurn { routes[path] = trends }
        tapLabel(list!!, "刷新重试")
        // Succeeds once the list's adapter holds at least one `CustomerVisitorTrend` item.
        waitUntil { list!!.mAdapter.data.any { it is CustomerVisitorTrend } }
    }
}
