/*
 * Turns system connectivity broadcasts into local app broadcasts, remembering the last network
 * type seen so it can tell a lost network, a regained network and a plain type change apart.
 */
package com.melrerel.mc.ui.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.melrerel.module_common.extensions.logd
import com.melrerel.module_common.utils.NetType
import com.melrerel.module_common.utils.Utils

class NetStateReceiver : BroadcastReceiver() {
    /**
     * Starts as AUTO, so the first broadcast is never treated as a recovery: it sends UNAVAILABLE
     * if there is no network and TYPE_CHANGE otherwise.
     */
    private var lastNetType: NetType = NetType.AUTO
    override fun onReceive(context: Context?, intent: Intent?) {
        context?.let {
            logd("netState", "net change, ${Utils.networkType(it)}")
            when {
                Utils.networkType(it) == NetType.NONE && lastNetType != NetType.NONE -> {
                    LocalBroadcastManager.getInstance(context)
                        .sendBroadcast(Intent("tanma.ACTION.NETWORK_UNAVAILABLE"))
                }
                Utils.networkType(it) != NetType.NONE && lastNetType == NetType.NONE -> {
                    LocalBroadcastManager.getInstance(context)
                        .sendBroadcast(Intent("tanma.ACTION.NETWORK_AVAILABLE"))
                }
                else -> {
                    // Also reached when the type goes from NONE to NONE, since neither earlier
                    // branch matches.
                    LocalBroadcastManager.getInstance(context)
                        .sendBroadcast(Intent("tanma.ACTION.NETWORK_TYPE_CHANGE").apply {
                            putExtra("type", Utils.networkType(context))
                        })
                }
            }
            // Recorded after dispatch so the next broadcast compares against this one; the type is
            // queried again here rather than reused.
            lastNetType = Utils.networkType(it)
        }
    }

}
