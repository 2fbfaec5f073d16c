/*
 * Holds a video file's URL, video id, size, file name and cover URL.
 */
package com.melrerel.mc.modules

class VodEntity(var fileUrl: String, var videoId: String, var size: Long, var fileName: String, var coverUrl: String)
