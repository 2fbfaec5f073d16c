/*
 * Sets up the Rong instant-messaging SDK and links it to the app's repository. Building the class
 * sets the push config, initialises the SDK and adds a listener. For each incoming message that
 * the repository has not yet cached, the listener may post a notification and then stores a
 * record. configIM connects with a locally saved token, asks for a fresh one and reconnects when
 * the repository emits a token for the current sales user; it also installs a user-info provider.
 * checkImStatus re-runs configIM while the client is not connected.
 */
package com.melrerel.mc.startup

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.Observer

import com.melrerel.mc.App
import com.melrerel.mc.R
import com.melrerel.mc.modules.RongMessageEntity
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.ui.service.ConversationService
import com.melrerel.mc.utils.AppUtil
import com.melrerel.module_common.extensions.log
import com.melrerel.module_common.extensions.logd
import com.melrerel.module_common.extensions.toast
import com.melrerel.module_common.utils.Utils
import com.google.gson.Gson

import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.UserInfo
import io.rong.message.ImageMessage
import io.rong.message.TextMessage
import io.rong.push.RongPushClient
import io.rong.push.pushconfig.PushConfig

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.kodein.di.KodeinAware
import org.kodein.di.KodeinContext
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance
import org.kodein.di.generic.kcontext

/**
 * The SDK is initialised in init, so an instance must exist before configIM or checkImStatus runs;
 * both call RongIM.getInstance().
 */
class RongIMDependency(val context: Context) : KodeinAware {

    override val kodeinContext: KodeinContext<App> = kcontext(AppUtil.default.context)

    /**
     * Kodein is taken from the application context rather than the constructor's context, so the
     * repository resolves from the app-wide container.
     */
    override val kodein by closestKodein(AppUtil.default.context)


    private val repository: CloudRepository by instance()

    /**
     * Guards configIM so that its two observeForever registrations happen once per instance;
     * without it each call would stack another observer and connect once more per token emission.
     */
    private var imObserversAdded = false

    init {
        RongPushClient.setPushConfig(
            PushConfig.Builder()
                .enableMiPush("MI_PUSH_APP_ID", "MI_PUSH_APP_KEY")
                .enableHWPush(true)
                .setAppKey("RONG_IM_APP_KEY")
                .build()
        )
        RongIM.init(context, "RONG_IM_APP_KEY")
        RongIM.setConnectionStatusListener {
            logd("RongIM", "rong im status change >>>> $it")
        }


        RongIM.setOnReceiveMessageListener { message, left ->
            logd("RongIM", "rong im message receive >>>>$left    $message")

            // A message counts as already cached only when both its messageId and its senderUserId
            // match a stored record.
            val data = repository.hasMessage(message.messageId, message.senderUserId)
            // only messages not yet cached are notified and stored
            val ob = object : Observer<Boolean> {
                override fun onChanged(t: Boolean?) {
                    logd(
                        "messageCache",
                        "has message $t  messageId = ${message.messageId} ${message.senderUserId}"
                    )
                    // A null value is treated like true, so nothing is notified or stored.
                    if (t == false) {
                        Utils.buildRongImChannel(context)
                        // Only the notification depends on this setting; the message is stored
                        // below either way.
                        if (repository.isConsultOpenPush) {
                            RongIM.getInstance().getUnreadCount(
                                Conversation.ConversationType.PRIVATE,
                                message.senderUserId,
                                object : RongIMClient.ResultCallback<Int>() {
                                    override fun onSuccess(p0: Int?) {
                                        createNotification(context, message, p0 ?: 0)
                                    }

                                    override fun onError(p0: RongIMClient.ErrorCode?) {
                                        // If the unread count fails, the notification still goes
                                        // out, with count 0, so its text has no count prefix.
                                        AppUtil.default.context.toast("请求未读数失败 $p0")
                                        createNotification(context, message)
                                    }
                                }
                            )
                        }
                        logd("messageCache", "insert message $message")
                        repository.insertMessage(
                            RongMessageEntity(
                                0,
                                message.messageId,
                                message.targetId,
                                message.senderUserId,
                                null,
                                message.receivedTime,
                                message.sentTime
                            )
                        )
                    }
                    // Removing the observer after its first value makes the check one-shot, so
                    // later changes to the same LiveData, such as the insert above, do not run it
                    // again.
                    data.removeObserver(this)
                }

            }
            // observeForever must be called on the main thread, and the receive listener is not
            // guaranteed to run there, so registration is moved onto Dispatchers.Main.
            GlobalScope.launch(Dispatchers.Main) {
                data.observeForever(ob)
            }

            return@setOnReceiveMessageListener true
        }

    }

    /**
     * Any failure while building or posting is caught and logged, so a bad message never throws
     * back into the receive listener.
     */
    fun createNotification(context: Context, msg: Message,count:Int = 0) {
        try {
            val message = msg.content
            var messageText = "未知类型消息"
            // Only image and text content get their own text; every other content type keeps the
            // default label set above.
            when (message) {
                is ImageMessage -> {
                    messageText = "[图片]"
                }

                is TextMessage -> {
                    messageText = message.content
                }
            }

            // extra is read as a UserInfo JSON object to refresh the SDK's user cache; malformed
            // JSON is ignored and the notification is still built.
            if (msg.extra != null) {
                try {
                    val userInfo = Gson().fromJson(msg.extra, UserInfo::class.java)
                    if (userInfo != null) {
                        log("RongIM", "userInfo = $userInfo")
                        RongIM.getInstance().refreshUserInfoCache(
                            userInfo
                        )
                    }
                } catch (ignore: java.lang.Exception) {

                }
            }

            val conversationIntent = Intent(context, ConversationService::class.java).apply {
                putExtra("senderUserId", msg.senderUserId)
            }

            // Extras do not count when matching PendingIntents, so the request code is the
            // notification id: each sender's notification keeps its own senderUserId.
            val pendingIntent = PendingIntent.getService(
                context,
                msg.senderUserId.hashCode(),
                conversationIntent,
                PendingIntent.FLAG_CANCEL_CURRENT
            )

            log("RongIM", "build notification")
            val builder = NotificationCompat.Builder(context, "cloud_im_message")
                .setContentTitle("新消息")
                .setShowWhen(true)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setGroup("com.cloud.im_message")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(context.getDrawable(R.mipmap.ic_launcher)?.toBitmap())
                .setContentText(if(count > 1) "[${count}条]" + " " + messageText else messageText)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setContentIntent(pendingIntent)
            // Using the sender's hash as the notification id means a newer message from the same
            // sender replaces that sender's earlier notification.
            NotificationManagerCompat.from(context)
                .notify(msg.senderUserId.hashCode(), builder.build())
        } catch (ignore: Exception) {
            log("RongIM", "notify message error")
        }
    }


    fun configIM() {
        // A token emission whose key matches the current "sale_<cropId>_<salesId>" drops a live
        // connection and reconnects with the new token.
        if (!imObserversAdded) {
            imObserversAdded = true
            repository.imTokenLiveData().observeForever { (saleId, imToken) ->
                logd("RongIM", "get token $saleId")
                // With cropId 7 and salesId 42 the key must be "sale_7_42"; tokens for any other
                // key are ignored.
                if (saleId == "sale_${repository.cropId}_${repository.salesId}") {
                    // A live connection is closed first so the new token does not meet an existing
                    // session; in any other state it connects straight away.
                    if (RongIM.getInstance().currentConnectionStatus == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
                        RongIM.getInstance().disconnect()
                    }
                    connectToIM(imToken.token)
                }
            }
            repository.imErrorLiveData().observeForever { (saleId, message) ->
                if (saleId == "sale_${repository.cropId}_${repository.salesId}") {
                    AppUtil.default.context.toast(message)
                }
            }
        }
        // A saved token lets the client connect at once, before the fresh token requested below
        // arrives through the observer above.
        val localToken = repository.getImTokenFromLocal(repository.salesId)
        if (localToken != null) {
            connectToIM(localToken)
        }

        repository.registryImToken()

        // Ids starting with "sale_" are answered at once with the current user's name and avatar.
        // Any other id returns null at first; the customer's details are fetched, and the SDK
        // cache is filled later through refreshUserInfoCache.
        RongIM.setUserInfoProvider(object : RongIM.UserInfoProvider {
            override fun getUserInfo(p0: String?): UserInfo? {
                log("userProvider", "is = $p0")
                if (p0 == null) return null
                if (p0.startsWith("sale_")) {
                    return io.rong.imlib.model.UserInfo(
                        p0, repository.name, Uri.parse(repository.avatar)
                    )
                } else {
                    GlobalScope.launch(Dispatchers.Main) {
                        repository.getCustomerDetailInfo(mutableMapOf("unionId" to p0))
                            .observeForever {
                                onSuccess {
                                    if (it.data != null) {
                                        log("userProvider", "map = ${it.data}")
                                        val data = it.data
                                        // If any one of the three fields is null or empty, the
                                        // cache is not updated and the fields are logged as an
                                        // error.
                                        if (data["union_id"].isNullOrEmpty() || data["wechat_nickname"].isNullOrEmpty() || data["wechat_avatar"].isNullOrEmpty()) {
                                            log(
                                                "customer",
                                                "union_id = ${data["union_id"]} \n" +
                                                        " wechat_nickname = ${data["wechat_nickname"]} \n" +
                                                        " wechat_avatar = ${data["wechat_avatar"]}", Log.ERROR
                                            )
                                            return@onSuccess
                                        }
                                        RongIM.getInstance().refreshUserInfoCache(
                                            io.rong.imlib.model.UserInfo(
                                                p0,
                                                data["wechat_nickname"],
                                                Uri.parse(data["wechat_avatar"])
                                            )
                                        )
                                    }
                                }
                            }
                    }
                }
                return null
            }

        }, false)

    }

    /**
     * The callbacks other than onTokenIncorrect only log; a failed connect is not retried from
     * here.
     */
    private fun connectToIM(token: String) {
        RongIM.connect(
            token,
            object : RongIMClient.ConnectCallbackEx() {
                override fun onSuccess(p0: String?) {
                    logd("RongIM", "success p0 = $p0")
                }

                override fun OnDatabaseOpened(p0: RongIMClient.DatabaseOpenStatus?) {
                    logd("RongIM", "db status $p0")
                }

                override fun onError(p0: RongIMClient.ErrorCode?) {
                    logd("RongIM", "connect error $p0")
                }

                override fun onTokenIncorrect() {
                    // A rejected token leads to a new token request, and the answer reaches the
                    // token observer in configIM; this works because connectToIM is only called
                    // from configIM, after those observers are added.
                    repository.registryImToken()
                }

            })
    }

    /**
     * Each call to configIM adds another token request; the forever-observers are added only once.
     */
    fun checkImStatus() {
        // Any status other than CONNECTED, including connecting, runs configIM again, which
        // reconnects with the saved token and asks for a new token.
        if (RongIM.getInstance().currentConnectionStatus != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            configIM()
        }
    }

}
