/*
 * Robolectric tests that drive the customer list, its search and filters, the customer detail
 * screen and the shield screens against a `Backend` whose stub server holds seeded customers. They
 * check both the text on screen and the JSON the server stores. Each test logs in with
 * `backend.login`, taps views or calls screen callbacks directly, and follows each newly started
 * screen with `Host.next`. Screens started for a result are answered by hand through
 * `returnResult`. Tests that need extra customers add them to the server's `"customers"` array
 * before logging in, so the first load already includes them.
 */
package com.melrerel.mc

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonParser
import com.melrerel.mc.modules.CustomerInfoField
import com.melrerel.mc.modules.CustomerInfoLabelAdd
import com.melrerel.mc.modules.CustomerType
import com.melrerel.mc.ui.activities.CustomerDetailActivity
import com.melrerel.mc.ui.adapters.baseadapter.CloudMultiBaseAdapter
import com.melrerel.mc.ui.fragments.CustomerContainerFragment
import com.melrerel.mc.ui.fragments.CustomerListFragment
import com.melrerel.mc.ui.fragments.FilterCustomerLabelFragment
import com.melrerel.mc.ui.fragments.RadarFragment
import com.melrerel.module_common.utils.ClickUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.rong.imkit.RongIM
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import com.melrerel.mc.ui.activities.SearchCustomerActivity
import com.melrerel.mc.ui.fragments.FilterContentLabelFragment

@RunWith(RobolectricTestRunner::class)
class CustomerListTest {
    /**
     * A new backend is made for every test, since JUnit builds a fresh instance of the class for
     * each test method; its server holds the data that the assertions read back.
     */
    private val backend = Backend()

    @After
    fun stop() {
        backend.stop()
        // ARouter keeps one instance for the whole process, so it is destroyed here to keep
        // routing state from carrying into the next test.
        ARouter.getInstance().destroy()
    }


    /** The row of [list] showing [text], once laid out; clicks it, or its child [child]. */
    private fun clickRow(list: RecyclerView, text: String, child: Int = View.NO_ID) {
        // Declared outside the lambda so the row found inside `waitUntil`'s polling is still
        // available after it returns.
        var row: View? = null
        try {
            // Each poll lays the window out again, because rows exist as children only after
            // layout; a row matches only if one of its texts equals `text` exactly, not as a
            // substring, and the first such child is used.
            waitUntil {
                layOutWindow(list)
                row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { r -> Host.texts(r).any { it == text } }
                row != null
            }
        } catch (e: IllegalStateException) {
            // If `waitUntil` gives up with an `IllegalStateException`, the failure message lists
            // every text in the list, so the missing row can be seen.
            error("no row '$text' in " + Host.texts(list))
        }
        (if (child == View.NO_ID) row!! else row!!.findViewById(child)).performClick()
    }

    /** Hands the result [screen] finished with to [caller], which started it for a result (as Android would). */
    private fun returnResult(screen: Activity, caller: Activity) =
        shadowOf(caller).receiveResult(Intent(screen, screen.javaClass), shadowOf(screen).resultCode, shadowOf(screen).resultIntent)

    /** The customer tab's list of customers (its first page; leads are the second). */
    private fun customerList(home: Activity): CustomerListFragment {
        // `home.fragment<...>()` gives the customer tab's container, whose child pages are
        // searched below.
        val container = home.fragment<CustomerContainerFragment>()
        // The container's child fragments appear after the container itself; without this wait,
        // `first()` below could run on an empty list and throw.
        waitUntil { container.childFragmentManager.fragments.isNotEmpty() }
        // The two pages are told apart only by their `isCustomer` argument, and the ordinal of
        // `CustomerType.CUSTOMER` picks the customers page.
        return container.childFragmentManager.fragments.filterIsInstance<CustomerListFragment>()
            .first { it.requireArguments().getInt("isCustomer") == CustomerType.CUSTOMER.ordinal }
    }

    /**
     * Logs in as the default user and opens the detail screen for `id` directly by intent. It
     * returns only once the waited-for name shows, so in this file it is called with `9001` only.
     */
    private fun detail(id: String): CustomerDetailActivity {
        val home = backend.login()
        // The cast is needed because the tests call `CustomerDetailActivity`'s own `onItemClick`
        // and `onItemChildClick`.
        val detail = Host.start(Intent(home, CustomerDetailActivity::class.java).putExtra("customerId", id)) as CustomerDetailActivity
        waitShows({ detail.window.decorView }, "Wang Wei")
        return detail
    }

    /** The detail screen's info list: its adapters for fields (0), manual labels (1) and auto labels (2). */
    private fun infoAdapter(detail: Activity, index: Int): CloudMultiBaseAdapter<*> {
        // Depth-first search for the first `RecyclerView` whose adapter is a `ConcatAdapter`; any
        // other `RecyclerView` is only descended into, like any other `ViewGroup`.
        fun find(v: View): RecyclerView? = if (v is RecyclerView && v.adapter is ConcatAdapter) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // The `!!` fails the test if no such list exists, and an `index` beyond the number of
        // adapters throws.
        return (find(detail.window.decorView)!!.adapter as ConcatAdapter).adapters[index] as CloudMultiBaseAdapter<*>
    }

    /** Opens [list]'s filter, picks [labels] in the label grid of filter page [page] ([F]) and applies the filter. */
    private inline fun <reified F : Fragment> filterBy(home: Activity, list: CustomerListFragment, page: Int, vararg labels: String) {
        // The filter screen is opened by tapping the label's text and is then picked up as the
        // next started activity.
        tapLabel(list.requireView(), "筛选")
        val filter = Host.next(home)
        // `page` must be the pager page that holds `F`: the callers pair 3 with
        // `FilterCustomerLabelFragment` and 2 with `FilterContentLabelFragment`.
        filter.findViewById<ViewPager>(R.id.vpFilter).currentItem = page
        // `reified` lets the `is F` check work inside this inline function; `first` throws if no
        // fragment of that type is attached.
        val grid = (filter as FragmentActivity).supportFragmentManager.fragments.first { it is F }.requireView().findViewById<RecyclerView>(R.id.rvLabel)
        // Each label is clicked as a row of the grid, matched by its exact text, in the order
        // given.
        labels.forEach { clickRow(grid, it) }
        filter.findViewById<View>(R.id.btnDone).performClick()
        // Waiting until the filter is finishing ensures its result code and intent are set before
        // `returnResult` reads them.
        waitUntil { filter.isFinishing }
        // The list's screen receives the chosen filter as if Android had delivered the result.
        returnResult(filter, home)
    }

    /** The IM stand-in's blacklist (the IM service's, for this user). */
    private fun imBlacklist() = RongIM.getInstance().field("blacklist") as MutableSet<*>

    @Test
    fun aManagerNarrowsTheCustomerListToAResponsibleMember() {
        // This extra customer belongs to sales id 1001. Picking a member below must remove it from
        // the list while customer 9001 stays.
        backend.server.arr("customers").add(JsonParser.parseString("""{"customerId": "9003", "unionId": "union-9003", "wechatNickname": "Liu",
            "isCustomer": 1, "shield": false, "salesId": 1001, "createTime": "2026-12-02 09:00:00", "values": {"4": "Liu Yang"}, "tagIds": []}"""))
        // Logged in as the manager, whose list shows both customers, so the total text expects 2.
        val home = backend.login(Backend.MANAGER, Backend.MANAGER_PASSWORD)
        val list = customerList(home)
        // The supplier lays the view out before its texts are read, because rows appear only after
        // layout.
        waitShows({ list.view?.also(::layOutWindow) }, "Wang Wei", "Liu Yang", "共2人")
        // Opens the member picker from the container's responsible-member entry.
        tap(home.fragment<CustomerContainerFragment>().requireView().findViewById(R.id.llMyResponsible))
        val pick = Host.next(home)
        // Opens the department row through its `subDept` child. The member row is searched only
        // afterwards, and `clickRow` waits for it to appear.
        clickRow(pick.findViewById(R.id.recyclerView), "Sales", R.id.subDept)
        clickRow(pick.findViewById(R.id.recyclerView), "Zhang Sales", R.id.memberCyt)
        pick.findViewById<View>(R.id.finishBtn).performClick()
        // The picker was started for a result, so its choice is handed back to the home screen
        // here.
        returnResult(pick, home)
        // The test waits for the other customer to disappear before checking that 9001 remains, so
        // the list from before the change cannot pass the check.
        waitUntil { !shows(list.view, "Liu Yang") }
        waitShows({ list.view }, "Wang Wei")
        // The label shows the first chosen name cut to three characters plus a count: "Zhang
        // Sales" with one member chosen gives "Zha...等1人".
        assertEquals("Zha...等1人", home.findViewById<TextView>(R.id.tvMyResponsible).text.toString())
    }

    /** 24 customers, 20 a page: pulling the list up brings in the rest; a row says once where its visitor came from. */
    @Test
    fun pullingUpPagesInEveryCustomer() {
        // 24 names in all: the seeded customer plus "Client 01" to "Client 23".
        val names = listOf("Wang Wei") + (1..23).map { "Client %02d".format(it) }
        // For list index i, the customer id is 9100 + i and the creation day is i + 1, so i = 0
        // gives id 9100, day 01 and "Client 01".
        names.drop(1).forEachIndexed { i, name -> backend.server.arr("customers").add(JsonParser.parseString("""{"customerId": "${9100 + i}",
            "unionId": "union-${9100 + i}", "isCustomer": 1, "salesId": 1002, "createTime": "2026-11-${"%02d".format(i + 1)} 09:00:00", "values": {"4": "$name"}}""")) }
        val list = customerList(backend.login())
        val rows = list.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The first page holds 20 of the 24 customers.
        waitUntil { rows.adapter!!.itemCount == 20 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the opening refresh settles
        // `autoLoadMore` returns whether the pull-up was started, so the test fails if the layout
        // refuses it.
        assertTrue(list.requireView().findViewById<SmartRefreshLayout>(R.id.refreshLyt).autoLoadMore())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the pull is released
        // 20 from the first page plus the remaining 4 from the second.
        waitUntil { rows.adapter!!.itemCount == 24 }
        // Only laid-out rows are children, so each position is scrolled to and laid out before its
        // texts are collected. Repeated texts in `seen` do no harm, because only containment is
        // checked.
        val seen = (0 until 24).flatMap { rows.scrollToPosition(it); layOutWindow(list.requireView()); Host.texts(rows) }
        assertTrue(names.all { n -> seen.contains(n) })
        // At least one row must show the source prefix, and no row may show it doubled.
        assertTrue(seen.any { it.startsWith("来自文章 · ") })
        assertFalse(seen.any { "来自来自" in it })
    }

    @Test
    fun filteringByAManualLabelKeepsOnlyItsCustomers() {
        val home = backend.login()
        val list = customerList(home)
        waitShows({ list.view }, "Wang Wei")
        // Picks "Intent" then "Low" in the manual-label grid on page 3. Customer 9001 must then
        // leave the list, and the filter count must read 1.
        filterBy<FilterCustomerLabelFragment>(home, list, 3, "Intent", "Low")
        waitUntil { !shows(list.view, "Wang Wei") }
        assertEquals("1", list.requireView().findViewById<TextView>(R.id.tvFilterCount).text.toString())
    }

    /** A content label keeps the customers who opened content that carries it. */
    @Test
    fun filteringByAContentLabelKeepsWhoReadSuchContent() {
        // An untagged customer under the same sales id as the user, which must be dropped by the
        // content-label filter.
        backend.server.arr("customers").add(JsonParser.parseString("""{"customerId": "9003", "unionId": "union-9003", "wechatNickname": "Liu",
            "isCustomer": 1, "shield": false, "salesId": 1002, "createTime": "2026-12-02 09:00:00", "values": {"4": "Liu Yang"}, "tagIds": []}"""))
        val home = backend.login()
        val list = customerList(home)
        waitShows({ list.view?.also(::layOutWindow) }, "Wang Wei", "Liu Yang")
        filterBy<FilterContentLabelFragment>(home, list, 2, "Product", "Features") // Wang read "Spring launch", a Features article
        // Laying out on each poll lets the filtered rows replace the old ones; the removal is
        // awaited first, so the earlier list cannot pass the check that follows.
        waitUntil { !shows(list.view?.also(::layOutWindow), "Liu Yang") }
        waitShows({ list.view?.also(::layOutWindow) }, "Wang Wei")
    }

    @Test
    fun searchingByPhoneFindsTheCustomer() {
        val home = backend.login()
        tapLabel(customerList(home).requireView(), "搜索")
        val search = Host.next(home)
        val field = search.findViewById<EditText>(R.id.etSearchCustomer)
        // The query is one digit short of 13900000001, the phone shown for customer 9001 in
        // `CustomerTest`, so a partial number must still match.
        field.setText("1390000000")
        // Calling `onEditorAction` with `IME_ACTION_SEARCH` stands in for pressing the keyboard's
        // search key.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitShows({ search.findViewById(R.id.rlvSearchCustomer) }, "Wang Wei")
        // The substring check over the results must find no match for the other seeded visitor.
        assertFalse(shows(search.findViewById<View>(R.id.rlvSearchCustomer), "Chen"))
    }

    @Test
    fun aSecondSearchPageBringsTheNextHits() {
        // `format(n, n)` fills both `%02d` slots with n, so n = 7 gives creation day 07 and the
        // name "Zhou 07"; ids run from 9101 to 9125.
        for (n in 1..25) backend.server.arr("customers").add(JsonParser.parseString("""{"customerId": "${9100 + n}", "unionId": "u$n", "wechatNickname": "",
            "isCustomer": 1, "shield": false, "salesId": 1002, "createTime": "2026-11-%02d 09:00:00", "values": {"4": "Zhou %02d"}, "tagIds": []}""".format(n, n)))
        val home = backend.login()
        // This test opens search through its button, while the phone search above taps its label.
        tap(customerList(home).requireView().findViewById(R.id.btnSearch))
        val search = Host.next(home)
        search.findViewById<EditText>(R.id.etSearchCustomer).apply { setText("Zhou"); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        val hits = search.findViewById<RecyclerView>(R.id.rlvSearchCustomer)
        waitShows({ hits }, "Zhou 25") // the newest twenty first
        (search as SearchCustomerActivity).onLoadMore(search.findViewById<SmartRefreshLayout>(R.id.srlSearchCustomer)) // pulled up past the last hit
        // 20 hits on the first page plus 5 on the second.
        waitUntil { hits.adapter!!.itemCount == 25 }
        // Position 24 is the last, oldest hit, which becomes a child only after it is scrolled to
        // and laid out.
        hits.scrollToPosition(24)
        waitShows({ layOutWindow(search.window.decorView); hits }, "Zhou 01")
    }

    @Test
    fun editingANameFieldStoresItOnTheServer() {
        val d = detail("9001")
        val fields = infoAdapter(d, 0)
        // The name field's position is found by model type and field name, not by a fixed index.
        val name = fields.data.indexOfFirst { it is CustomerInfoField && it.fieldName == "Name" }
        // Calls the screen's item-click handler directly, with the decor view standing in for the
        // clicked row.
        d.onItemClick(fields, d.window.decorView, name)
        val edit = Host.next(d)
        edit.findViewById<EditText>(R.id.etSingleLine).setText("Wang Wu")
        tapLabel(edit, "完成")
        // Key `"4"` of `values` holds the name in the seeded records; the server is read inside
        // `inTurn`, as every server check here is.
        waitUntil { backend.server.inTurn { customer("9001").getAsJsonObject("values")["4"].asString == "Wang Wu" } }
    }

    /** A select field (seed type 2) opens the option list; the chosen option's id is stored. */
    @Test
    fun choosingAnOptionStoresItsId() {
        val d = detail("9001")
        val fields = infoAdapter(d, 0)
        d.onItemClick(fields, d.window.decorView, fields.data.indexOfFirst { it is CustomerInfoField && it.fieldName == "Gender" })
        val edit = Host.next(d)
        // Depth-first search for the `CheckBox` whose text is "Female".
        fun box(v: View): CheckBox? = if (v is CheckBox && v.text == "Female") v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { box(g.getChildAt(it)) } }
        box(edit.window.decorView)!!.performClick()
        tapLabel(edit, "完成")
        // The chosen option is stored under key `"8"` as its id, `"2"`.
        waitUntil { backend.server.inTurn { customer("9001").getAsJsonObject("values")["8"].asString == "2" } }
    }

    @Test
    fun labelsAddedAndRemovedReachTheServer() {
        val d = detail("9001")
        val labels = infoAdapter(d, 1)
        // The add entry appears only after the labels load; without this wait, `indexOfFirst`
        // would return -1.
        waitUntil { labels.data.any { it is CustomerInfoLabelAdd } }
        d.onItemClick(labels, d.window.decorView, labels.data.indexOfFirst { it is CustomerInfoLabelAdd })
        val add = Host.next(d)
        val grid = add.findViewById<RecyclerView>(R.id.rvLabel)
        clickRow(grid, "Intent")
        clickRow(grid, "Low")
        add.findViewById<View>(R.id.tv_right1).let(::tap)
        // After the two clicks, tag ids 11 and 12 must be stored; they are sorted first, so the
        // order in which the server keeps them does not matter.
        waitUntil { backend.server.inTurn { customer("9001")["tagIds"].asJsonArray.map { it.asString }.sorted() == listOf("11", "12") } }

        // A bare `View` carrying the sub-section button's id stands in for the real child view;
        // position 0 is the first item of the manual-label adapter.
        d.onItemChildClick(labels, View(d).apply { id = R.id.iv_btn_sub_section }, 0)
        val manage = Host.next(d)
        // Deletes the label shown as "Intent:High" through its row's delete icon, which must leave
        // only tag 12.
        clickRow(manage.findViewById(R.id.rv_label_manager_recycler), "Intent:High", R.id.iv_label_delete)
        manage.findViewById<View>(R.id.tv_right1).let(::tap)
        waitUntil { backend.server.inTurn { customer("9001")["tagIds"].asJsonArray.map { it.asString } == listOf("12") } }
    }

    @Test
    fun aCustomerShieldedFromTheShieldListCanBeLetBackIn() {
        imBlacklist().clear() // an earlier test's shield from the detail screen (CustomerTest) would already hold Wang
        val home = backend.login()
        tapLabel(home.fragment<RadarFragment>().requireView(), "通知设置")
        val settings = Host.next(home)
        // The row is found by its string resource, so the text matches whatever the app's
        // resources hold.
        clickRow(settings.findViewById(R.id.recyclerView), settings.getString(R.string.setting_shield_visitor))
        val shield = Host.next(settings)
        tapLabel(shield, "添加")
        val add = Host.next(shield)
        clickRow(add.findViewById(R.id.recyclerView), "Wang Wei")
        // Picking the customer shields it on the server at once, before the done button is tapped.
        waitUntil { backend.server.inTurn { customer("9001")["shield"].asBoolean } }
        // Shielding also puts the customer's union id into the IM blacklist.
        assertTrue("union-9001" in imBlacklist())
        tapLabel(add, "完成")
        // back on the shield list, which reloads as it starts again
        with(InstrumentationRegistry.getInstrumentation()) { callActivityOnStop(shield); callActivityOnRestart(shield); callActivityOnStart(shield) }
        tapLabel(shield.findViewById<View>(R.id.recyclerView), "取消屏蔽")
        // The latest dialog is the confirmation opened by the unshield tap; its positive button
        // confirms.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positive).performClick()
        waitUntil { backend.server.inTurn { !customer("9001")["shield"].asBoolean } }
        assertFalse("union-9001" in imBlacklist())
        // The row leaves the list only after the server change, so this is checked after the
        // server and blacklist checks.
        waitUntil { !shows(shield.findViewById<View>(R.id.recyclerView), "Wang") }
    }

    /** The list of customers to shield offers only unshielded ones, also once a filter is applied. */
    @Test
    fun theListToShieldFromKeepsOfferingUnshieldedCustomersAfterAFilter() {
        // Already shielded, so this customer must never be offered for shielding.
        backend.server.arr("customers").add(JsonParser.parseString("""{"customerId": "9003", "unionId": "union-9003", "wechatNickname": "Liu",
            "isCustomer": 1, "shield": true, "salesId": 1002, "createTime": "2026-12-02 09:00:00", "values": {"4": "Liu Yang"}, "tagIds": []}"""))
        val home = backend.login()
        tapLabel(home.fragment<RadarFragment>().requireView(), "通知设置")
        val settings = Host.next(home)
        clickRow(settings.findViewById(R.id.recyclerView), settings.getString(R.string.setting_shield_visitor))
        val shield = Host.next(settings)
        tapLabel(shield, "添加")
        val add = Host.next(shield)
        waitShows({ add.window.decorView.also(::layOutWindow) }, "Wang Wei")
        // a customer added meanwhile shows that the filtered list has loaded
        backend.server.inTurn { arr("customers").add(JsonParser.parseString("""{"customerId": "9004", "unionId": "union-9004",
            "isCustomer": 1, "shield": false, "salesId": 1002, "createTime": "2026-12-03 09:00:00", "values": {"4": "Zhao Lei"}, "tagIds": []}""")) }
        // The filter is applied with nothing chosen; its returned result makes the add screen load
        // the list again.
        tapLabel(add, "筛选")
        val filter = Host.next(add)
        filter.findViewById<View>(R.id.btnDone).performClick()
        waitUntil { filter.isFinishing }
        returnResult(filter, add)
        // "Zhao Lei", added after the first load, shows that the reload happened, so the check
        // below is made on the filtered list.
        waitShows({ add.window.decorView.also(::layOutWindow) }, "Zhao Lei", "Wang Wei")
        assertFalse(shows(add.findViewById<View>(R.id.recyclerView), "Liu Yang"))
    }
}
