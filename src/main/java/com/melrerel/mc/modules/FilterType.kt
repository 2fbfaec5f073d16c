package com.melrerel.mc.modules

/**
 * The task list's content filter is the shared content type (code, bit and checkbox text).
 */
typealias FilterType = SharedContentType
