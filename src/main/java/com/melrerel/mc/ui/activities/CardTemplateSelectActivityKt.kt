/*
 * Route path and the three template codes the selector stores and passes on.
 */
@file:JvmName("CardTemplateSelectActivityKt")

package com.melrerel.mc.ui.activities

const val ROUTE_CARD_TEMPLATE = "/main/card/template"
const val TEMPLATE_A = "A"
const val TEMPLATE_B = "B"
const val TEMPLATE_C = "C"
