/*
 * Logs the user out by clearing repository state, opening the login route, cancelling pending
 * scheduled jobs whose ids fall in 33001..33050, and then clearing reminders in a background
 * coroutine.
 */
package com.melrerel.mc.service.impl

import android.app.job.JobScheduler
import android.content.Context
import com.melrerel.mc.App
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.service.ILogoutService
import com.melrerel.mc.service.ServiceState
import com.melrerel.mc.utils.AppUtil
import com.melrerel.module_common.extensions.logd
import com.alibaba.android.arouter.launcher.ARouter
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.KodeinContext
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance
import org.kodein.di.generic.kcontext
import com.alibaba.android.arouter.facade.annotation.Route
import com.melrerel.mc.service.ROUTE_SERVICE_LOGOUT

@Route(path = ROUTE_SERVICE_LOGOUT)
class LogoutServiceImpl : ILogoutService, KodeinAware {
    override val kodeinContext: KodeinContext<App> = kcontext(AppUtil.default.context)
    override val kodein: Kodein by closestKodein(AppUtil.default.context)

    private val repository: CloudRepository by instance()
    private val jobService: JobScheduler by instance()


    override var currentState = AtomicReference(ServiceState.INITIALIZE)

    override fun init(context: Context) {
    }


    override fun logout() {
        jumpToLogin()
    }

    /**
     * Everything runs on the caller's thread up to the launch, so clearRemind may still be running
     * after the login screen has opened.
     */
    private fun jumpToLogin() {
        repository.logout()

        ARouter.getInstance()
            .build("/main/login")
            .navigation()

        val allPendingJobs = jobService.allPendingJobs
        allPendingJobs.forEach {
            // The range is inclusive, 50 ids in all; pending jobs with any other id stay
            // scheduled.
            if (it.id in 33001..33050) {
                logd("reminder", "cancel job ${it.id}")
                jobService.cancel(it.id)
            }
        }
        // Dispatchers.IO keeps repository.clearRemind off the caller's thread; the launched job is
        // not awaited.
        GlobalScope.launch(Dispatchers.IO) {
            logd("reminder", "clear remind")
            repository.clearRemind()
        }
    }
}
