/*
 * Holds the ARouter path that CardSummaryActivity registers with @Route.
 */
@file:JvmName("CardSummaryActivityKt")

package com.melrerel.mc.ui.activities

const val ROUTE_CARD_SUMMARY = "/main/card/summary"
