/*
 * Route path constant for the case create screen.
 */
@file:JvmName("CaseCreateActivityKt")

package com.melrerel.mc.ui.activities

const val ROUTE_CASE_CREATE = "/main/case/create"
