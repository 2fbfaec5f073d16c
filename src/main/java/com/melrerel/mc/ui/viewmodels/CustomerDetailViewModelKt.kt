/*
 * Integer ids 1 to 10 that stand for the customer detail fields each constant is named after.
 */
@file:JvmName("CustomerDetailViewModelKt")

package com.melrerel.mc.ui.viewmodels

const val PHONE_DEFAULT_FIELD_ID = 1

const val COMPANY_DEFAULT_FIELD_ID = 2

const val DESCRIPTION_DEFAULT_FIELD_ID = 3

const val NAME_DEFAULT_FIELD_ID = 4

const val SALES_LEVEL_DFI = 5

const val INTENT_DFI = 6

const val CLIENT_FROM_DFI = 7

const val GENDER_DEFAULT_FIELD_ID = 8

const val CLEW_DEFAULT_FIELD_ID = 9

const val AREA_DFI = 10
