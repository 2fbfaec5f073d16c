/*
 * Keeps a process-wide stack of live activities. Callers push each activity with addActivity and
 * drop it with removeActivity, and the finish methods walk the stack to close one class, all but
 * one activity, or every activity. currentActivity reads the top of the stack, and exitApp
 * finishes everything before ending the process.
 */
package com.melrerel.module_common

import android.app.Activity
import kotlin.LazyThreadSafetyMode
import kotlin.system.exitProcess
import java.util.Stack

/**
 * Activity管理类
 */
class AppManager private constructor() {
    /**
     * The nested object is initialised on first access, so share() returns one lazily created
     * instance per class loader.
     */
    object Holder {
        val instance = AppManager()
    }

    companion object {
        fun share() = Holder.instance
    }


    /**
     * 应用程序是否在前台
     */
    var isForeground: Boolean = false

    /**
     * Activity堆栈管理
     */
    private val activityStack: Stack<Activity> by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        Stack<Activity>()
    }


    /**
     * 添加Activity到堆栈
     */
    fun addActivity(activity: Activity) {
        activityStack.add(activity)
    }

    /**
     * 将Activity从Stack中移除
     */
    fun removeActivity(activity: Activity) {
        activityStack.remove(activity)
    }

    /**
     * Stack中是否还有Activity
     */
    fun hasActivity(): Boolean {
        return activityStack.isNotEmpty()
    }

    /**
     * 获取当前Activity
     * @return 当前栈顶的Activity
     */
    fun currentActivity(): Activity? {
        // lastElement throws on an empty stack; the catch turns that into a null result.
        var activity: Activity? = null
        try {
            activity = activityStack.lastElement()
        } catch (e: Exception) {
        }
        return activity
    }

    /**
     * 结束指定的Activity(重载)
     */
    fun finishActivity(activity: Activity) {
        // Only calls finish; the stack entry stays until removeActivity drops it.
        if (!activity.isFinishing) {
            activity.finish()
        }
    }

    /**
     * 结束指定类名的Activity
     */
    fun finishActivity(clazz: Class<*>) {
        // Compares exact runtime classes, so subclasses of clazz are not matched.
        activityStack.filter { it::class.java == clazz }
            .forEach {
                finishActivity(it)
            }
    }


    /**
     * 结束所有Activity
     */
    fun finishAllActivity() {
        activityStack.forEach {
            finishActivity(it)
        }
        activityStack.clear()
    }


    /**
     * 退出应用程序
     */
    fun exitApp() {
        try {
            finishAllActivity()
            exitProcess(0)
        } catch (e: Exception) {
        } finally {


            activityStack.clear()
        }
    }


    /**
     * 关闭除了activity指的其他Activity,不以哪个Activity为基准
     */
    fun finishActivityWithOut(activity: Activity) {
        activityStack.filter { it != activity }
            .forEach {
                finishActivity(it)
            }
    }

}
