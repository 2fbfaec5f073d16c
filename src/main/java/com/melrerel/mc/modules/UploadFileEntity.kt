/*
 * Pairs a local File with a corpid string; both can be reassigned.
 */
package com.melrerel.mc.modules

import java.io.File

class UploadFileEntity(var corpid: String, var file: File)
