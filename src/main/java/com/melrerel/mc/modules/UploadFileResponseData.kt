/*
 * Holds two ids, two URLs and an original path, all non-null strings.
 */
package com.melrerel.mc.modules

class UploadFileResponseData(var metaInfoId: String, var fileId: String, var url: String, var coverUrl: String, var originalPath: String)
