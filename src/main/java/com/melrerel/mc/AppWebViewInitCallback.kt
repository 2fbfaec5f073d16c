/*
 * Receives the QbSdk pre-initialization callbacks for core and view setup, and ignores both.
 */
package com.melrerel.mc

import com.tencent.smtt.sdk.QbSdk

class AppWebViewInitCallback : QbSdk.PreInitCallback {
    override fun onCoreInitFinished() {
    }

    override fun onViewInitFinished(isX5Core: Boolean) {
    }
}
