/*
 * Handles a tap on a Umeng push notification: it parses the message JSON from the "body" extra,
 * opens one screen and then closes itself. A taskId in the message extras leads to
 * DispatchActivity. Otherwise a stored "tanma_token" leads to the home screen, unless the
 * repository flags a required password change, and having no token leads to login.
 */
package com.melrerel.mc.push

import android.content.Intent
import android.content.SharedPreferences
import android.util.Log
import com.melrerel.mc.R
import com.melrerel.mc.modules.LoginEntity
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.ui.activities.DispatchActivity
import com.melrerel.module_common.extensions.isNotNullAndNotBlank
import com.melrerel.module_common.extensions.log
import com.melrerel.module_common.extensions.logd
import com.alibaba.android.arouter.launcher.ARouter
import com.umeng.message.UmengNotifyClickActivity
import com.umeng.message.entity.UMessage
import org.json.JSONObject
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.kodein
import org.kodein.di.generic.instance

class CloudPushActivity : UmengNotifyClickActivity(), KodeinAware {

    val parentKodein: Kodein by kodein()

    /**
     * Child container extending the parent container; sp and repository below are resolved lazily
     * from it.
     */
    override val kodein: Kodein by Kodein.lazy {
        extend(parentKodein)
    }

    private val sp: SharedPreferences by instance()

    private val repository: CloudRepository by instance()

    override fun onMessage(intent: Intent?) {
        super.onMessage(intent)
        // A null intent skips everything, including finish().
        if (intent != null) {
            val body = intent.getStringExtra("body")
            Log.d("PushLog", "MiPush body:$body")
            try {
                val json = JSONObject(body)
                val msg = UMessage(json)
                val extra = msg.extra
                // Logs "null" when the message has no extras map, otherwise "true" or "false".
                logd("PushLog", extra?.containsKey("taskId").toString())
                if (extra != null && extra.containsKey("taskId")) {
                    logd("PushLog", "jump login dispatch")
                    startActivity(Intent(this, DispatchActivity::class.java))
                } else if (sp.getString("tanma_token", "").isNotNullAndNotBlank()) {
                    if (repository.isNeedModifyPass) {
                        logd("PushLog", "jump login need modify pass")
                        // The saved user is replaced with a default LoginEntity before routing to
                        // login.
                        repository.saveUser(LoginEntity())
                        ARouter.getInstance().build("/main/login")
                            .withTransition(R.anim.window_enter_anim, R.anim.window_exit_anim)
                            .navigation()
                    } else {
                        logd("PushLog", "jump main home")
                        ARouter.getInstance().build("/main/home")
                            .withString("tab", "")
                            .withTransition(R.anim.window_enter_anim, R.anim.window_exit_anim)
                            .navigation()
                    }
                } else {
                    logd("PushLog", "jump login home")
                    ARouter.getInstance().build("/main/login")
                        .withTransition(R.anim.window_enter_anim, R.anim.window_exit_anim)
                        .navigation()
                }
            } catch (e: Exception) {
                // Any exception, such as a body that JSONObject cannot parse, is logged and falls
                // back to DispatchActivity.
                log("PushLog", e, "parse message body error")
                startActivity(Intent(this, DispatchActivity::class.java))
            } finally {
                // finish() runs after every routing outcome and after a failure, so this activity
                // does not stay open.
                finish()
            }

        }
    }

}
