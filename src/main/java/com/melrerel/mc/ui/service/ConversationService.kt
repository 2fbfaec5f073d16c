/*
 * Handles an intent carrying a sender user id by fetching that customer's details from the
 * repository and then opening a private RongIM conversation screen with them. The fetch is
 * launched on the main dispatcher and its result is observed. On success with a non-empty union
 * id, nickname and avatar, the RongIM user cache is refreshed and the conversation is titled with
 * the nickname. A failed lookup still opens it, titled "unknown". The cache refresh and the screen
 * launch each happen only while RongIM reports a connected status.
 */
package com.melrerel.mc.ui.service

import android.app.IntentService
import android.content.Intent
import android.net.Uri
import android.util.Log
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.module_common.extensions.log
import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.UserInfo
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance

class ConversationService : IntentService("conversation"), KodeinAware {
    override val kodein by closestKodein()
    private val repository by instance<CloudRepository>()

    override fun onHandleIntent(intent: Intent?) {
        if(intent == null) return
        // Intents without a senderUserId extra are dropped; this id is both the repository lookup
        // key and the conversation target.
        val senderUserId = intent.getStringExtra("senderUserId")?:return
        GlobalScope.launch(Dispatchers.Main) {
            repository.getCustomerDetailInfo(
                mutableMapOf(
                    "unionId" to senderUserId
                )
            )
                .observeForever {
                    onSuccess {
                        it.data?.let {
                            // If any of the three fields is null or empty, the details are only
                            // logged and no conversation is opened.
                            if(it["union_id"].isNullOrEmpty() || it["wechat_nickname"].isNullOrEmpty() || it["wechat_avatar"].isNullOrEmpty()) {
                                log("customer", "union_id = ${it["union_id"]} \n wechat_nickname = ${it["wechat_nickname"]} \n wechat_avatar = ${it["wechat_avatar"]}", Log.ERROR)
                            }else {
                                if (RongIM.getInstance()
                                        .currentConnectionStatus == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED
                                ) {
                                    // Caches the sender's name and avatar under their id so the
                                    // conversation screen can show them.
                                    RongIM.getInstance().refreshUserInfoCache(
                                        UserInfo(
                                            senderUserId,
                                            it["wechat_nickname"], Uri.parse(it["wechat_avatar"])
                                        )
                                    )
                                }
                                checkAndStartConversation(
                                    senderUserId,
                                    it["wechat_nickname"] ?: "unknown"
                                )
                            }
                        }
                    }
                    // Both failure callbacks still open the conversation, falling back to the
                    // title "unknown".
                    onFailed {
                        log("error", "获取会话对象信息失败")
                        checkAndStartConversation(senderUserId,"unknown")
                    }
                    onRequestFailed { code: Int, message: String ->
                        log("error", "获取会话对象信息失败 $code, $message")
                        checkAndStartConversation(senderUserId,"unknown")
                    }
                }
        }

    }

    private fun checkAndStartConversation(senderUserId: String, title: String) {
        if (RongIM.getInstance()
                .currentConnectionStatus == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED
        ) {
            val build =
                Uri.parse("rong://" + applicationInfo.processName).buildUpon().appendPath("conversation")
                    .appendPath(
                        Conversation.ConversationType.PRIVATE.getName().toLowerCase(
                            Locale.US
                        )
                    ).appendQueryParameter("targetId", senderUserId)
                    .appendQueryParameter("title", title).build()
            val  intent = Intent("android.intent.action.VIEW", build)
            // NEW_TASK is required because the activity is started from a service context rather
            // than an activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
    }

}
