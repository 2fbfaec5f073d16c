/*
 * Marks parameters that take visitor trend event type codes; kept only in source.
 */
package com.melrerel.mc.utils

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER)
annotation class VisitorTrendEventTypeCode {

}
