package com.melrerel.mc.ui.activities

/**
 * Request codes must stay distinct; the label manager also returns 103 as its result code.
 */
const val REQUEST_CODE_EDIT_INFO_FIELD = 101

const val REQUEST_ADD_LABEL_CODE = 102

const val REQUEST_LABEL_MANAGER_CODE = 103
