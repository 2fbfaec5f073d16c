/*
 * Sets up the application process: onCreate runs the Kodein container, Stetho, a local broadcast
 * receiver, push registration, notification channel cleanup and the web view kernel, in that
 * order. Dependencies come from the container lazily, so properties declared below onCreate are
 * resolved only when first used. Activity callbacks keep AppManager's activity list and foreground
 * flag current, and the same foreground changes drive this class's own LifecycleRegistry.
 * Separately, schedulerJobs and cancelSchedulerJobs manage one periodic token job, and
 * removeInvalidReminder prunes stored reminders whose jobs are no longer pending.
 */
package com.melrerel.mc

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.melrerel.mc.push.CloudMessageHandler
import com.melrerel.mc.push.CloudNotificationClickHandler
import com.melrerel.mc.push.GlobalBroadcastReceiver
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.repository.remote.response.CloudErrorHandle
import com.melrerel.mc.service.CloudServiceManager
import com.melrerel.mc.ui.service.CheckRemindService
import com.melrerel.mc.utils.AppUtil
import com.melrerel.module_common.AppManager
import com.melrerel.module_common.extensions.log
import com.melrerel.module_common.extensions.logd
import com.melrerel.module_common.utils.Utils
import com.alibaba.android.arouter.launcher.ARouter
import com.facebook.stetho.Stetho
import com.tencent.smtt.sdk.QbSdk
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.IUmengRegisterCallback
import com.umeng.message.MsgConstant
import com.umeng.message.PushAgent
import org.android.agoo.huawei.HuaWeiRegister
import org.android.agoo.mezu.MeizuRegister
import org.android.agoo.oppo.OppoRegister
import org.android.agoo.vivo.VivoRegister
import org.android.agoo.xiaomi.MiPushRegistar
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.LazyKodein
import org.kodein.di.generic.constant
import org.kodein.di.generic.instance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Serves as its own LifecycleOwner and activity lifecycle listener, so process-wide observers can
 * follow foreground state through getLifecycle.
 */
class App : Application(), KodeinAware, Application.ActivityLifecycleCallbacks, LifecycleOwner
{

    // The container is built on first access by extending the graph that kodeinSetup returns for
    // this instance; every by-instance and by-constant property below resolves through it.
    override val kodein: LazyKodein by Kodein.lazy { extend(kodeinSetup(this@App)) }

    private fun initWebView()
    {
        // These loader flags go to initTbsSettings before initX5Environment starts the kernel;
        // both init callbacks are empty, so the outcome of kernel setup is not acted on here.
        val mapCfg = hashMapOf<String, Any>()
        mapCfg["use_speedy_classloader"] = true
        mapCfg["use_dexloader_service"] = true
        QbSdk.initTbsSettings(mapCfg)
        QbSdk.initX5Environment(this, object : QbSdk.PreInitCallback
        {
            override fun onCoreInitFinished()
            {
            }

            override fun onViewInitFinished(isX5: Boolean)
            {
            }
        }) //x5内核初始化接口
    }

    private fun initOnce()
    {
        // onCreate runs once in each process of the app; ARouter is set up only when the current
        // process name equals the package name, while the error handler below is initialized in
        // every process.
        if (applicationInfo.packageName == Utils.currentProcessName(this))
        {
            initARouter()
        }
        errorHandle.apply {
            init(this@App)
            observeErrorLiveData()
        }
    }

    private fun registerGlobalBroadcast()
    {
        // Only these five actions reach GlobalBroadcastReceiver, and LocalBroadcastManager
        // delivers them only within this process; the registration callbacks in registerPush send
        // two of them.
        val intentFilter = IntentFilter().apply {
            addAction("login_success")
            addAction("logout_success")
            addAction("push_register_success")
            addAction("push_register_failed")
            addAction("push_new_msg")
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(GlobalBroadcastReceiver(), intentFilter)
    }

    private val csm by instance<CloudServiceManager>()
    val repository by instance<CloudRepository>()

    // 注册推送
    private fun registerPush()
    {
        UMConfigure.setLogEnabled(false)
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET")
        val pushAgent = PushAgent.getInstance(this)
        pushAgent.notificationPlaySound = MsgConstant.NOTIFICATION_PLAY_SDK_ENABLE
        pushAgent.notificationChannelName = "访客雷达"
        pushAgent.setNotificaitonOnForeground(true)
        pushAgent.messageHandler = CloudMessageHandler()
        pushAgent.notificationClickHandler = CloudNotificationClickHandler()
        // pushRegisterService may return null, in which case the agent is not handed on and
        // registration still goes ahead.
        csm.pushRegisterService()?.apply {
            registerPushAgent(pushAgent)
        }
        // Registration results are sent as local broadcasts: success carries the token in the
        // deviceToken extra, while failure carries no extras.
        pushAgent.register(object : IUmengRegisterCallback
        {
            override fun onSuccess(deviceToken: String?)
            {
                "PushRegister".log("Push register in App 成功：deviceToken:$deviceToken")
                val intent = Intent().apply {
                    action = "push_register_success"
                    putExtra("deviceToken", deviceToken)
                }
                LocalBroadcastManager.getInstance(this@App).sendBroadcast(intent)
            }

            override fun onFailure(s0: String?, s1: String?)
            {
                "PushRegister".log("Push register is App 失败：s0:$s0   s1:$s1")
                val intent = Intent().apply {
                    action = "push_register_failed"
                }
                LocalBroadcastManager.getInstance(this@App).sendBroadcast(intent)
            }

        })
        //各种平台的推送注册
        MiPushRegistar.register(this, "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY")
        HuaWeiRegister.register(this)
        MeizuRegister.register(this, "YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY")
        OppoRegister.register(this, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET")
        VivoRegister.register(this)
    }

    private fun initARouter()
    {
        ARouter.init(this) // 尽可能早，推荐在Application中初始化
    }

    override fun onCreate()
    {
        super.onCreate()
        // Marks the custom lifecycle CREATED; after this it moves only through the activity
        // callbacks below and onTerminate.
        lifecycleRegistry.currentState = Lifecycle.State.CREATED

        AppUtil.default.context = this
        //初始化Stetho来调试SQLite数据库
        Stetho.initializeWithDefaults(this)

        //注册ActivityLifecycleCallBacks
        setApplication(this)

        // The receiver is registered before registerPush so the registration broadcasts sent from
        // its callbacks already have a listener.
        registerGlobalBroadcast()

        initOnce()

        registerPush()

        deleteNotCloudNotification()

        initWebView()
    }

    // 删除系统消息通道
    private fun deleteNotCloudNotification()
    {
        val nm = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // On API 26 and later every channel whose id does not start with cloud is deleted; an
        // exception ends the loop, leaving any channels not yet visited in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            val notificationChannels = nm.notificationChannels
            try
            {
                for (notificationChannel in notificationChannels)
                {
                    "PushLog".logd("channel:$notificationChannel")
                    if (!notificationChannel.id.startsWith("cloud"))
                        nm.deleteNotificationChannel(notificationChannel.id)
                }
            } catch (e: Exception)
            {
                "PushLog".logd("delete channel error")
            }
        }
    }

    private val errorHandle by instance<CloudErrorHandle>()

    //程序模拟的前后台
    private var topForegroundActivity: Activity? = null
    // Built when the instance is constructed, since property initializers run then, so it exists
    // before onCreate sets its first state.
    private val lifecycleRegistry = LifecycleRegistry(this)
    override fun onTerminate()
    {
        super.onTerminate()
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }

    private val appManager by instance<AppManager>()
    // Each call registers this object again, so it is called once, from onCreate.
    @Synchronized
    fun setApplication(application: Application)
    {
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?)
    {
        appManager.addActivity(activity)
    }

    override fun onActivityDestroyed(activity: Activity)
    {
        appManager.removeActivity(activity)
    }

    override fun onActivityPaused(activity: Activity)
    {
    }

    // Only the resume that finds no tracked activity counts as entering the foreground; later
    // resumes just replace the tracked activity.
    override fun onActivityResumed(activity: Activity)
    {
        // store the top activity in the application
        if (topForegroundActivity == null)
        {
            // This activity is in front
            "App".logd("in Foreground")
            appManager.isForeground = true
            if (lifecycle is LifecycleRegistry)
                (lifecycle as LifecycleRegistry).handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        }
        topForegroundActivity = activity
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle)
    {
    }

    override fun onActivityStarted(activity: Activity)
    {
    }

    // Background is entered only when the tracked activity itself stops. If A resumes and then B
    // resumes before A stops, the field holds B, A's stop does not match, and the app stays
    // foreground until B stops.
    override fun onActivityStopped(activity: Activity)
    {
        // remove activity from "foreground"
        if (topForegroundActivity == activity)
        {
            "App".logd("in Background")
            appManager.isForeground = false
            topForegroundActivity = null
            if (lifecycle is LifecycleRegistry)
                (lifecycle as LifecycleRegistry).handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        }
    }

    val jobScheduler by instance<JobScheduler>()
    // Reminder jobs use ids in the inclusive range from JOB_REMINDER_ID_MIN to
    // JOB_REMINDER_ID_MAX, and the token refresh job uses its own id; all three values are bound
    // in the container.
    val JOB_REFRESH_TOKEN_ID: Int by constant()
    val JOB_REMINDER_ID_MIN: Int by constant()
    val JOB_REMINDER_ID_MAX: Int by constant()

    fun schedulerJobs()
    {
        // True when no job with the token id is pending, so an existing periodic job is not
        // replaced; API 24 and later query it directly, older versions scan every pending job.
        val isJobCreate: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            jobScheduler.getPendingJob(JOB_REFRESH_TOKEN_ID) == null
        } else
        {
            var b = true
            jobScheduler.allPendingJobs.forEach {
                if (it.id == JOB_REFRESH_TOKEN_ID)
                {
                    b = false
                }
            }
            b
        }
        if (isJobCreate)
        {
            "jobs".logd("job scheduled")
            val builder = JobInfo.Builder(JOB_REFRESH_TOKEN_ID, ComponentName(this, CheckRemindService::class.java))
            // The period is the platform minimum on API 24 and later, and a fixed ten minutes
            // before that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                builder.setPeriodic(JobInfo.getMinPeriodMillis())
            else
                builder.setPeriodic(10 * 60 * 1000L)
            jobScheduler.schedule(builder.build())
        } else
        {
            "jobs".logd("job has been scheduled skip this time")
        }
        // Reminder cleanup runs whether or not a new job was scheduled.
        removeInvalidReminder()
    }

    fun cancelSchedulerJobs()
    {
        // Only the token refresh job is cancelled; reminder jobs in the reminder id range stay
        // scheduled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            jobScheduler.getPendingJob(JOB_REFRESH_TOKEN_ID)
            jobScheduler.cancel(JOB_REFRESH_TOKEN_ID).apply {
                "jobs".logd("cancel jobs $this")
            }
        } else
        {
            jobScheduler.allPendingJobs.forEach {
                if (it.id == JOB_REFRESH_TOKEN_ID)
                {
                    jobScheduler.cancel(JOB_REFRESH_TOKEN_ID).apply {
                        "jobs".logd("cancel jobs $this")
                    }
                }
            }
        }
    }

    /**
     * 去掉数据库中没有对应调度任务的提醒
     */
    fun removeInvalidReminder()
    {
        // Runs on the IO dispatcher in GlobalScope, so the database call stays off the main thread
        // and is not tied to any screen's lifetime.
        GlobalScope.launch(Dispatchers.IO)
        {
            val importantIds = arrayListOf<Int>().apply {
                add(-1)
                //收集仍在调度中的提醒任务ID
                jobScheduler.allPendingJobs.forEach {
                    if (it.id in JOB_REMINDER_ID_MIN..JOB_REMINDER_ID_MAX) add(it.id)
                }
            }
            // The list always holds the -1 placeholder, so with no reminder job pending every
            // stored reminder except those at -1 is removed. For example, pending reminder ids 5
            // and 7 give [-1, 5, 7], and every stored reminder except -1, 5 and 7 is removed.
            repository.removeRemindByRemindNotEquals(importantIds)
        }
    }

    // Exposes the registry that onCreate, the activity callbacks and onTerminate drive.
    override fun getLifecycle(): Lifecycle = lifecycleRegistry
}
