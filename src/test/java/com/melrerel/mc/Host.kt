package com.melrerel.mc

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.melrerel.module_common.utils.ClickUtils
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

/** The host's part under Robolectric: starts activities the way Android would, and reads what a screen shows. */
object Host {
    /** Runs the main looper (and ARouter's worker threads) until [activity] starts another activity, and starts it. */
    fun next(activity: Activity, timeoutMs: Long = 10_000): Activity {
        val end = System.currentTimeMillis() + timeoutMs
        val app = shadowOf(activity.application)
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            val intent: Intent? = app.nextStartedActivity
            // An intent with no component (a permission request, a view intent) is the system's to handle.
            if (intent?.component != null) return start(intent)
            Thread.sleep(20)
        }
        error("${activity.javaClass.simpleName} started no activity")
    }

    /**
     * Starts [intent]'s activity as Android does: what it asks the server for is answered after its first frame
     * (Robolectric's setup() runs the looper between its steps, so a fast answer could find a ViewPager with no pages).
     */
    fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        val started = { Robolectric.buildActivity(cls, intent).also { controllers += it }.setup().get() }
        return (Backend.current?.server?.holding(started) ?: started()).also { ShadowLooper.idleMainLooper() }
    }

    /** The screens started in this test, oldest first. */
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    /** Makes [activity] again as the system does after a rotation, and returns the new one. */
    fun recreate(activity: Activity): Activity = controllers.first { it.get() === activity }.recreate().get()

    /**
     * Closes the test's screens, newest first, as Android would in the end: answers that the app's threads hand in
     * after the test (to shared LiveData) then reach none of its views, which would lay out in the next test's set-up.
     */
    fun closeAll() {
        controllers.asReversed().forEach { c -> runCatching { c.pause() }; runCatching { c.stop() }; runCatching { c.destroy() } }
        controllers.clear()
    }

    /** The texts and hints of the visible text views, in layout order. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() } ?: view.hint?.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}

/** The app's one-second click debounce is static, so a test's first tap would fall within the last test's second. */
fun clearClickDebounce() = ClickUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)

/** A tap as a user makes it, more than a second after the last one. */
fun tap(view: View) {
    clearClickDebounce()
    view.performClick()
    ShadowLooper.idleMainLooper()
}

inline fun <reified F : Fragment> Activity.fragment(): F =
    (this as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<F>().first()

fun shows(view: View?, text: String) = view != null && Host.texts(view).any { text in it }

fun waitShows(view: () -> View?, vararg texts: String) = try {
    waitUntil { texts.all { shows(view(), it) } }
} catch (e: IllegalStateException) {
    error("${texts.toList()} not in " + view()?.let { Host.texts(it) })
}

fun waitShows(activity: Activity, vararg texts: String) = waitShows({ activity.window.decorView }, *texts)

/** Lays [root] out at a phone's width, as its window would. */
fun layOutWindow(root: View) {
    root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    root.layout(0, 0, 1080, 4000)
}

/** The first shown view under [root] that reads [label]: its text, or its content description. */
fun labelled(root: View, label: String): View? = when {
    root.visibility != View.VISIBLE -> null
    root is TextView && root.text.toString().trim() == label -> root
    root.contentDescription?.toString() == label -> root
    root is ViewGroup -> (0 until root.childCount).asSequence().mapNotNull { labelled(root.getChildAt(it), label) }.firstOrNull()
    else -> null
}

/** A user's tap on what reads [label]: it must be shown and have a size; the tap goes to the clickable view around it. */
fun tapLabel(root: View, label: String) {
    var v: View? = null
    try {
        waitUntil { layOutWindow(root); v = labelled(root, label); v != null }
    } catch (e: IllegalStateException) {
        error("no shown view reads $label in ${Host.texts(root)}")
    }
    check(v!!.width > 0 && v!!.height > 0) { "$label is shown with no size" }
    // A clickable view takes the touch even with no listener of its own (a tab, a radio button), as on a device.
    while (v != null && !v!!.hasOnClickListeners() && !v!!.isClickable) v = v!!.parent as? View
    tap(v ?: error("nothing clickable around $label"))
}

fun tapLabel(activity: Activity, label: String) = tapLabel(activity.window.decorView, label)
