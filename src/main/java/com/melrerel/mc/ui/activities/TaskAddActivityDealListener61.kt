/*
 * Wraps a given TaskAddActivity as the receiver of a reference to its taskAddEntity property, so
 * get reads the property and set assigns it.
 */
package com.melrerel.mc.ui.activities

import com.melrerel.mc.modules.TaskAddEntity

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class TaskAddActivityDealListener61(activity: TaskAddActivity) : MutablePropertyReference0Impl(activity, TaskAddActivity::class.java, "taskAddEntity", "getTaskAddEntity()Lcom/melrerel/mc/modules/TaskAddEntity;", 0) {
    override fun get(): Any? = (receiver as TaskAddActivity).taskAddEntity

    /**
     * The cast is to the non-null TaskAddEntity type, so a null value throws here.
     */
    override fun set(value: Any?) {
        (receiver as TaskAddActivity).taskAddEntity = value as TaskAddEntity
    }
}
