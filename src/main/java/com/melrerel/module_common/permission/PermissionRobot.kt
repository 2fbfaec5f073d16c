package com.melrerel.module_common.permission

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.melrerel.module_common.permission.annotation.OnMPermissionDenied
import com.melrerel.module_common.permission.annotation.OnMPermissionGranted
import com.melrerel.module_common.permission.annotation.OnMPermissionNeverAskAgain
import com.melrerel.module_common.view.activity.BaseActivity
import java.lang.reflect.Method

/**
 * Asks for runtime permissions on behalf of target (an Activity, a Fragment, or a Context that
 * wraps an Activity) and, when the answer comes, calls target's no-argument methods annotated with
 * requestCode: @OnMPermissionGranted when all were granted, else @OnMPermissionNeverAskAgain when
 * some denial can no longer be asked again, else @OnMPermissionDenied. A method carrying more
 * than one of the matching annotations is called once.
 */
class PermissionRobot(private val target: Any, private val requestCode: Int, private val permissions: Array<out String>) {

    constructor(target: Any, requestCode: Int, vararg permissions: CharSequence) :
            this(target, requestCode, Array(permissions.size) { permissions[it].toString() })

    /**
     * Asks for the permissions not yet granted, through target's activity. When none are missing
     * the granted methods run at once. The activity, when a BaseActivity, keeps this robot, and
     * its onRequestPermissionsResult hands the answer back here.
     */
    fun request(): PermissionRobot {
        val context = contextOf(target) ?: return this
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            invoke(receiverOf(target), requestCode, OnMPermissionGranted::class.java)
            return this
        }
        val activity = activityOf(target) ?: return this
        (activity as? BaseActivity)?.permissionRobot = this
        ActivityCompat.requestPermissions(activity, missing.toTypedArray(), requestCode)
        return this
    }

    /**
     * Hands a permission answer to the annotated methods: those of this robot's own target (which
     * may be a fragment of host) for its request code, else those of host.
     */
    fun onRequestPermissionsResult(host: Any, requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        dispatch(if (requestCode == this.requestCode) receiverOf(target) else host, requestCode, permissions, grantResults)
    }

    /** Logs, for each permission, whether it is granted (preRequest tells whether this is before asking). */
    fun printMPermissionResult(preRequest: Boolean, activity: Activity, permissions: Array<out String>) {
        Log.i(TAG, "----- MPermission result " + (if (preRequest) "before" else "after") + " request -----")
        for (p in permissions) {
            val granted = ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED
            Log.i(TAG, "$p ${if (granted) "granted" else "denied"}")
        }
    }

    companion object {
        private const val TAG = "PermissionRobot"

        private fun dispatch(target: Any, requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            val denied = permissions.filterIndexed { i, _ ->
                i >= grantResults.size || grantResults[i] != PackageManager.PERMISSION_GRANTED
            }
            if (permissions.isNotEmpty() && denied.isEmpty()) {
                invoke(target, requestCode, OnMPermissionGranted::class.java)
                return
            }
            val activity = activityOf(target)
            val neverAsk = activity != null && denied.any { !ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
            if (!neverAsk || !invoke(target, requestCode, OnMPermissionNeverAskAgain::class.java)) {
                invoke(target, requestCode, OnMPermissionDenied::class.java)
            }
        }

        /** Calls target's methods carrying annotation with value requestCode; true when any ran. */
        private fun invoke(target: Any, requestCode: Int, annotation: Class<out Annotation>): Boolean {
            val methods = LinkedHashSet<Method>()
            var type: Class<*>? = target.javaClass
            while (type != null && type != Any::class.java) {
                type.declaredMethods.filterTo(methods) { m ->
                    m.parameterTypes.isEmpty() && m.getAnnotation(annotation)?.let { codeOf(it) } == requestCode &&
                            methods.none { it.name == m.name }
                }
                type = type.superclass
            }
            for (m in methods) {
                try {
                    m.isAccessible = true
                    m.invoke(target)
                } catch (e: Exception) {
                    Log.e(TAG, "calling ${m.name} failed", e)
                }
            }
            return methods.isNotEmpty()
        }

        private fun codeOf(a: Annotation): Int = when (a) {
            is OnMPermissionGranted -> a.value
            is OnMPermissionDenied -> a.value
            is OnMPermissionNeverAskAgain -> a.value
            else -> -1
        }

        private fun contextOf(target: Any): Context? = when (target) {
            is Fragment -> target.context
            is Context -> target
            else -> null
        }

        /** Whose methods answer: a fragment itself, else the activity behind a context. */
        private fun receiverOf(target: Any): Any = if (target is Fragment) target else activityOf(target) ?: target

        private fun activityOf(target: Any): Activity? {
            var c: Any? = if (target is Fragment) target.activity else target
            while (c is ContextWrapper && c !is Activity) c = c.baseContext
            return c as? Activity
        }
    }
}
