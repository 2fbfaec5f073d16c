package com.melrerel.mc.ui.fragments

/**
 * Two distinct mode values; each string must stay unique to its mode.
 */
const val ADD_SHIELD_MODE = "add_shield"
const val SELECT_VISOTOR_MODE = "select_visitor"
