package com.melrerel.mc.repository.local

/**
 * Ten minutes in milliseconds: 10 * 60 * 1000 = 600000.
 */
const val FILE_DEAD_TIME = 10 * 60 * 1000L
