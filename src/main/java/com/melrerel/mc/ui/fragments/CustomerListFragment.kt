package com.melrerel.mc.ui.fragments

/**
 * Kept distinct from the container's request codes 100 and 200.
 */
const val REQUEST_CUSTOMER_DETAIL = 104
const val REQUEST_FILTER_CODE = 103
