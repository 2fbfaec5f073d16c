package com.melrerel.module_common.utils

/** Id of the signed-in user's business card, set once the card detail is loaded. */
var CONST_CARD_ID: String = ""

/** Name of the signed-in user's company, set on the main screen. */
var CONST_COMPANY_NAME: String = ""

/** How many links of the chosen type may be picked at once; the pickers set it per type. */
var MAX_LINK_COUNT: Int = 5

/** How many items may be sent at once. */
var MAX_SEND_COUNT: Int = 1
