/*
 * Runtime-retained function annotation carrying an Int value that reflection can read.
 */
package com.melrerel.module_common.permission.annotation

@Retention(value = AnnotationRetention.RUNTIME)
@Target(
    AnnotationTarget.FUNCTION
)
annotation class OnMPermissionDenied(val value:Int)
