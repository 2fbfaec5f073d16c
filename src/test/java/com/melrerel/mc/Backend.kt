package com.melrerel.mc

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.melrerel.mc.ui.activities.MaterialListActivity
import android.widget.EditText
import com.melrerel.mc.ui.activities.DispatchActivity
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonArray
import com.sun.net.httpserver.HttpServer
import stubserver.StubServer
import java.net.HttpURLConnection
import java.net.Proxy
import java.net.URL
import java.nio.file.Paths
import java.util.concurrent.CompletableFuture
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import kotlin.concurrent.thread

/** The stub server for a test, with the app's one setting pointed at it (before any service is built). */
class Backend(seed: String = "stubs/server/seed.json") {
    val server: StubServer = StubServer.start(0, Paths.get(seed))

    init {
        current = this
        routeFromThisApp()
        RuntimeEnvironment.getApplication().getSharedPreferences("cloud", Context.MODE_PRIVATE)
            .edit().putString("api_base_url", server.baseUrl()).commit()
    }

    fun stop() {
        Host.closeAll()
        server.stop()
        current = null
    }

    /** Starts the app and logs in through the login screen; returns the screen that login opens. */
    fun login(phone: String = SALES, password: String = SALES_PASSWORD): Activity {
        clearClickDebounce() // a new session: the last test's taps are not this user's
        val login = Host.next(Host.start(Intent(RuntimeEnvironment.getApplication(), DispatchActivity::class.java)))
        login.findViewById<EditText>(R.id.phoneET).setText(phone)
        login.findViewById<EditText>(R.id.passET).setText(password)
        tapLabel(login, "登录")
        return Host.next(login)
    }

    companion object {
        /** The running test's backend, whose answers Host holds while it starts a screen. */
        var current: Backend? = null
        const val MANAGER = "13800000001"
        const val MANAGER_PASSWORD = "manager01"
        const val SALES = "13800000002"
        const val SALES_PASSWORD = "sales002"
    }
}

/** Logs in and opens the content library (MaterialListActivity, /main/list/main) at content [type], as home's tiles do. */
fun Backend.library(type: String, mode: String = "0"): Activity = Host.start(
    Intent(login(), MaterialListActivity::class.java).putExtra("type", type).putExtra("title", "t").putExtra("mode", mode))

/** Runs the main looper (letting network threads answer) until [done] holds. */
fun waitUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        ShadowLooper.idleMainLooper()
        Thread.sleep(20)
    }
}

/** Waits out the day's last minute, so the day a test names is still the app's day when it asks for it. */
fun awayFromMidnight() = waitUntil(61_000) { cn.hutool.core.date.DateUtil.endOfDay(java.util.Date()).time - System.currentTimeMillis() > 60_000 }

/** ARouter keeps an earlier test's providers (the expiry check, log out) in statics: starts it afresh on this test's app. */
fun freshRouter() {
    ARouter.openDebug()
    ARouter.getInstance().destroy()
    ARouter.init(RuntimeEnvironment.getApplication())
}

/** ARouter keeps the context of the first test's application; later tests' routes start from their own. */
fun routeFromThisApp() = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
    .apply { isAccessible = true }.set(null, RuntimeEnvironment.getApplication())

/** One of the stub server's stored lists (its state, read through its package-private store). */
fun StubServer.arr(name: String): JsonArray {
    val db = StubServer::class.java.getDeclaredField("db").apply { isAccessible = true }.get(this)
    return db.javaClass.getDeclaredMethod("arr", String::class.java).apply { isAccessible = true }.invoke(db, name) as JsonArray
}

/**
 * Runs [block] on the stub server's own thread, between two of its requests (its HttpServer answers them one at a time
 * there), so what the test reads or changes of the server's state is never half-way through a request's change.
 */
fun <T> StubServer.inTurn(block: StubServer.() -> T): T {
    val http = StubServer::class.java.getDeclaredField("http").apply { isAccessible = true }.get(this) as HttpServer
    val result = CompletableFuture<T>()
    http.createContext("/in-turn") { ex -> runCatching { block() }.fold(result::complete, result::completeExceptionally); ex.sendResponseHeaders(204, -1); ex.close() }
    try { (URL(baseUrl() + "in-turn").openConnection(Proxy.NO_PROXY) as HttpURLConnection).responseCode } finally { http.removeContext("/in-turn") }
    return try { result.get() } catch (e: ExecutionException) { throw e.cause!! }
}

/**
 * Holds the server's answers while [block] runs: requests wait (its one thread waits here), as on a network that takes
 * longer than a screen's first frame.
 */
fun <T> StubServer.holding(block: () -> T): T {
    val http = StubServer::class.java.getDeclaredField("http").apply { isAccessible = true }.get(this) as HttpServer
    val held = CountDownLatch(1)
    val release = CountDownLatch(1)
    http.createContext("/hold") { ex -> held.countDown(); release.await(); ex.sendResponseHeaders(204, -1); ex.close() }
    val holder = thread { (URL(baseUrl() + "hold").openConnection(Proxy.NO_PROXY) as HttpURLConnection).responseCode }
    held.await()
    try {
        return block()
    } finally {
        release.countDown()
        holder.join()
        http.removeContext("/hold")
    }
}
