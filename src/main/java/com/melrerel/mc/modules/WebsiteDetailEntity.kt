package com.melrerel.mc.modules

/**
 * Gson parses the nested "content" object into a WebsiteContent.
 */
class WebsiteDetailEntity(var salesId: Long, var id: String, var snapshotId: String, var content: WebsiteContent)
