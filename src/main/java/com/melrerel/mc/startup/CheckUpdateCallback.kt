/*
 * Receives update-check results and finished APK downloads from
 * UpdateVersionInitializer.CheckUpdateVersion.
 */
package com.melrerel.mc.startup

import com.melrerel.mc.modules.UpdateVersion

interface CheckUpdateCallback {
    fun checkUpdateVersion(checkUpdate: UpdateVersionInitializer.CheckUpdateVersion, version: UpdateVersion)
    fun downloadComplete(checkUpdate: UpdateVersion?, filePath: String?)
}
