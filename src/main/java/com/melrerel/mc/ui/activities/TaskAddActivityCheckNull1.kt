/*
 * Binds a mutable property reference to one TaskAddActivity instance: get returns that instance's
 * current taskAddEntity, and set writes a value back into it.
 */
package com.melrerel.mc.ui.activities

import com.melrerel.mc.modules.TaskAddEntity

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class TaskAddActivityCheckNull1(activity: TaskAddActivity) : MutablePropertyReference0Impl(activity, TaskAddActivity::class.java, "taskAddEntity", "getTaskAddEntity()Lcom/melrerel/mc/modules/TaskAddEntity;", 0) {
    override fun get(): Any? = (receiver as TaskAddActivity).taskAddEntity

    /**
     * A null or non-TaskAddEntity value fails the cast and throws.
     */
    override fun set(value: Any?) {
        (receiver as TaskAddActivity).taskAddEntity = value as TaskAddEntity
    }
}
