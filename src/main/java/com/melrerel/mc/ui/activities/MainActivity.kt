/*
 * Hosts the app's four-tab home screen: a ViewPager of fragments tied to a TabLayout with custom
 * tab views, whose text style and status bar mode follow the selected tab. On creation it starts a
 * batch of CloudRepository loads (card detail, website detail, share configuration, user info,
 * notification settings, organization) and observes view-model LiveData to store the results or
 * schedule retries on a shared handler. It also registers a connectivity receiver, schedules a
 * periodic report job when none is pending, replays pending IM blacklist changes whenever the IM
 * client connects, and routes intents that carry a tab extra to a page. onDestroy unregisters the
 * receiver and cancels any pending handler work.
 */
package com.melrerel.mc.ui.activities

import android.Manifest
import android.app.Application
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.startup.AppInitializer
import androidx.viewpager.widget.ViewPager
import com.melrerel.mc.R
import com.melrerel.mc.cardDetailActivityModel
import com.melrerel.mc.getShareConfigViewModel
import com.melrerel.mc.mainModule
import com.melrerel.mc.modules.CardDetailData
import com.melrerel.mc.modules.GetShareConfigureEntity
import com.melrerel.mc.modules.NotificationConfig
import com.melrerel.mc.modules.Role
import com.melrerel.mc.modules.UserInfoEntity
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.repository.remote.response.CloudLiveData
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import com.melrerel.mc.startup.StartAppInitializer
import com.melrerel.mc.startup.UpdateVersionInitializer
import com.melrerel.mc.ui.adapters.MainPagerAdapter
import com.melrerel.mc.ui.fragments.CustomerContainerFragment
import com.melrerel.mc.ui.fragments.MainFragment
import com.melrerel.mc.ui.fragments.MineFragment
import com.melrerel.mc.ui.fragments.RadarFragment
import com.melrerel.mc.ui.service.NetStateReceiver
import com.melrerel.mc.ui.service.TaskReportJobService
import com.melrerel.mc.ui.viewmodels.GetCardDetailViewModel
import com.melrerel.mc.ui.viewmodels.GetShareConfigViewModel
import com.melrerel.mc.ui.viewmodels.GetUserInfoViewModel
import com.melrerel.mc.utils.AppUtil
import com.melrerel.module_common.AppManager
import com.melrerel.module_common.extensions.log
import com.melrerel.module_common.extensions.logd
import com.melrerel.module_common.extensions.observer
import com.melrerel.module_common.extensions.toast
import com.melrerel.module_common.utils.CONST_COMPANY_NAME
import com.melrerel.module_common.view.activity.BaseActivity
import com.google.android.material.tabs.TabLayout
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient
import kotlinx.android.synthetic.main.layout_activity_main.*
import kotlinx.android.synthetic.main.layout_tab.view.*
import org.kodein.di.Kodein
import org.kodein.di.LazyKodein
import org.kodein.di.generic.constant
import org.kodein.di.generic.instance
import org.kodein.di.named
import com.melrerel.sm.data.wx.WxApiImpl
import java.util.HashMap
import com.alibaba.android.arouter.facade.annotation.Route
import com.melrerel.module_common.utils.ROUTE_MAIN_HOME

@Route(path = ROUTE_MAIN_HOME)
class MainActivity : BaseActivity(), TabLayout.OnTabSelectedListener,
    ViewPager.OnPageChangeListener {
    /**
     * Null until initPager runs; handleRadarIfNeed treats null as a sign that the pages were never
     * built.
     */
    var mAdapter: MainPagerAdapter? = null
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    private var exitTime: Long = 0
    //注册一个网络广播
    lateinit var netStateReceiver: NetStateReceiver

    /**
     * Exposed as a plain Java field so the generated ARouter injector can set it from the
     * fromLogin extra; when true, initView skips the user info refresh.
     */
    @JvmField
    var fromLogin: Boolean = false

    /**
     * Child container of the parent graph: it adds the main bindings plus the card detail, share
     * config and user info view models, and the last two are built with this activity.
     */
    override val kodein: LazyKodein by Kodein.lazy {
        extend(parentKodein)
        import(mainModule)

        import(cardDetailActivityModel)
        import(getShareConfigViewModel(this@MainActivity))
        import(com.melrerel.mc.getUserInfoViewModel(this@MainActivity))

    }

    val repository: CloudRepository by instance()
    private val am: AppManager by instance()

    private val cardDetailViewModel: GetCardDetailViewModel by instance()
    private val shareConfigureViewModel: GetShareConfigViewModel by instance()
    private val getUserInfoViewModel: GetUserInfoViewModel by instance()

    val jobScheduler: JobScheduler by instance()

    /**
     * Id under which the periodic report job is looked up and scheduled; JOB_REPORT_EVENT_STEP
     * below is the period passed to setPeriodic, in milliseconds.
     */
    val JOB_REPORT_EVENT_ID: Int by named.constant()
    val JOB_REPORT_EVENT_STEP: Long by named.constant()

    /**
     * Counts the card detail retries started by the observer in initData; initData resets it to 0,
     * and the retryCount < 6 check caps it.
     */
    var retryCount = 0
    val app: Application by instance()

    /**
     * Shared by the card detail retry (message what 1) and the share config retry (posted
     * runnables), so removeCallbacksAndMessages(null) in onDestroy cancels both. Example: a failed
     * response at retryCount 0 sends message 1 after 60 s, which re-requests and sets the count to
     * 1; once the sixth retry has run the count is 6, and later failures schedule nothing.
     */
    val handler = Handler(Handler.Callback {
        if (it.what == 1) {
            repository.getCardDetail(repository.salesId.toString())
            logd("tag_retry", retryCount.toString())
            retryCount++
        }
        false
    })

    override val basicPermissions: Array<String>? =
        arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_NETWORK_STATE
        )

    override fun getLayoutId(): Int {
        return R.layout.layout_activity_main
    }

    override fun initView(savedInstanceState: Bundle?) {
        //处理沉浸式状态栏
        QMUIStatusBarHelper.translucent(this)
        configStatusBar(true, android.R.color.transparent)

        //自动登陆成功后通知fragment
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("login_success"))

        //检查融云SDK
        val dependency = AppInitializer.getInstance(this).initializeComponent(
            StartAppInitializer::class.java
        )
        // checkImStatus is called only when the IM client is neither connecting nor connected, so
        // a live or in-progress connection is left alone.
        if (RongIM.getInstance().currentConnectionStatus != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTING
            && RongIM.getInstance().currentConnectionStatus != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED
        ) {
            dependency.checkImStatus()
        }

        //检查更新
        AppInitializer.getInstance(this).initializeComponent(UpdateVersionInitializer::class.java)

        //获取组织结构
        if (repository.role == Role.MASTER) {
            // Only the MASTER role loads the organization; every other role gets clearOrganization
            // instead.
            repository.fetchOrganization()
        } else {
            repository.clearOrganization()
        }

        // The scripts screen reads its folders from Room; nothing else fetches them.
        lifecycleScope.launchWhenCreated { repository.fetchWordsList() }

        // Listens for connectivity changes while the activity lives; onDestroy unregisters this
        // same instance.
        val filter = IntentFilter()
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        netStateReceiver = NetStateReceiver()
        registerReceiver(netStateReceiver, filter)

        //获取企业信息
        repository.getCardDetail(repository.salesId.toString())
        repository.getWebsiteDetail(repository.cropId)
        // Copies the repository's company name into the shared CONST_COMPANY_NAME variable from
        // module_common.
        CONST_COMPANY_NAME = repository.cropName

        //主页数据初始化
        initPager()

        //获取分享配置
        getShareConfigure()

        //刷新用户信息
        if (!fromLogin) {
            // Skipped when the activity was opened with fromLogin set, which the ARouter injector
            // reads from the intent.
            refreshUserInfo()
        }

        //上报任务尚未调度时添加
        schedulerReportJobs()

        // Handles the launch intent; later intents arrive through onNewIntent.
        handleRadarIfNeed(intent)

        lifecycleScope.launchWhenStarted {
            AppUtil.default.context.schedulerJobs()
        }
    }

    //更新用户信息
    private fun refreshUserInfo() {
        // Only a response with code 0 and non-null data updates the stored user; every other
        // response is ignored.
        observer(this, getUserInfoViewModel.userInfoLiveData,
            object : Observer<CloudResponseEntity<UserInfoEntity>> {
                override fun onChanged(entity: CloudResponseEntity<UserInfoEntity>) {
                    if (entity.code == 0 && entity.data != null) {
                        logd("tag_http", "getUserInfo===  ${entity.data}")
                        repository.refreshUser(entity.data!!)
                    }
                }

            })
        getUserInfoViewModel.getUserInfo()
    }

    private fun getShareConfigure() {
        observer(this, shareConfigureViewModel.shareConfigLiveData,
            object : Observer<CloudResponseEntity<GetShareConfigureEntity>> {
                override fun onChanged(entity: CloudResponseEntity<GetShareConfigureEntity>) {
                    // A non-zero code re-requests after 10 s on the shared handler with no
                    // counter, so requests repeat every 10 s for as long as failures last, until
                    // onDestroy clears the handler. Code 0 with null data neither saves nor
                    // retries.
                    when {
                        entity.code == 0 -> {
                            if (entity.data != null) {
                                repository.saveShareConfigure(entity.data!!)
                                log("tag_share", entity.data.toString())
                            }
                        }
                        else -> {
                            handler.postDelayed({
                                shareConfigureViewModel.getShareConfig(repository.cropId)
                            }, 10000)
                        }
                    }
                }
            })

        shareConfigureViewModel.getShareConfig(repository.cropId)

    }


    private fun initPager() {
        val list = arrayListOf<Fragment>(
            MainFragment.newInstance(), RadarFragment.newInstance(),
            CustomerContainerFragment.newInstance(), MineFragment.newInstance()
        )
        val tabName = arrayOf("首页", "雷达", "客户", "我的")
        val icons = arrayOf(
            R.drawable.main_icon_selector, R.drawable.radar_icon_selector,
            R.drawable.customer_icon_selector, R.drawable.mine_icon_selector
        )
        mAdapter = MainPagerAdapter(list, tabName, supportFragmentManager)
        main_pager.adapter = mAdapter
        // With four pages, a limit of 3 keeps every fragment alive whichever page is shown.
        main_pager.offscreenPageLimit = 3
        main_tab_layout.setupWithViewPager(main_pager)
        // index is post-incremented when the title is read, so inside the loop index - 1 is the
        // position of the current tab: 0, 1, 2, 3.
        var index = 0
        icons.forEach {
            val view = LayoutInflater.from(this@MainActivity).inflate(R.layout.layout_tab, null, false)
            view.tab_title.text = tabName[index++]
            view.tab_icon.setImageResource(it)
            // The tab-selected listener is attached only after this loop, so the first tab's
            // selected look has to be set by hand here.
            if (index - 1 == 0) {
                view.tab_title.setTextColor(ContextCompat.getColor(this@MainActivity, R.color.blue_407FF3))
                view.tab_title.setTypeface(null, Typeface.BOLD)
            }
            main_tab_layout.getTabAt(index - 1)?.customView = view
        }
        main_tab_layout.addOnTabSelectedListener(this)
        main_pager.addOnPageChangeListener(this)

        //接收从首页跳转时参数
        val tab = intent.getIntExtra("tab", -1)
        // -1 is the default when the intent has no int tab extra; any other value selects that tab
        // and moves the pager to the matching page.
        if (tab != -1) {
            main_tab_layout.getTabAt(tab)?.select()
            main_pager.setCurrentItem(tab, true)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        retryCount = 0

        //注册一个微信分享的监听广播
        WxApiImpl.getInstance(this).registerWxReceiver(this)

        //获取企业信息的回调
        observer(
            this, cardDetailViewModel.liveData(),
            object : Observer<Pair<String, CloudResponseEntity<CardDetailData>>> {
                override fun onChanged(t: Pair<String, CloudResponseEntity<CardDetailData>>?) {
                    // Only responses tagged cardDetail are checked; a failure (non-zero code or
                    // null data) schedules message 1 in 60 s while fewer than 6 retries have run.
                    if (t?.first == "cardDetail") {
                        val result = t!!.second
                        if ((result.code != 0 || result.data == null) && retryCount < 6) {
                            handler.sendEmptyMessageDelayed(1, 60000)
                        }
                    }
                }
            })


        // On every CONNECTED status, replays the pending blacklist changes kept by the repository:
        // ids in blackRollback are removed from the IM blacklist and ids in removeRollback are
        // added back. An id is dropped from its list only on success, so failed ones are tried
        // again at the next connect.
        RongIM.setConnectionStatusListener { status ->
            if (status == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
                val blackRollback = repository.blackRollback()
                val removeRollback = repository.removeRollback()
                if (blackRollback.isNotEmpty()) {
                    blackRollback.forEach {
                        RongIM.getInstance().removeFromBlacklist(it, object : RongIMClient.OperationCallback() {
                            override fun onSuccess() {
                                repository.blackRollbackRemove(it)
                            }

                            override fun onError(errorCode: RongIMClient.ErrorCode?) {
                                log("imBlackRollback", "blackRollback failed $errorCode")
                            }
                        })
                    }
                }

                if (removeRollback.isNotEmpty()) {
                    removeRollback.forEach {
                        RongIM.getInstance().addToBlacklist(it, object:RongIMClient.OperationCallback(){
                            override fun onSuccess() {
                               repository.removeRollbackRemove(it)
                            }

                            override fun onError(errorCode: RongIMClient.ErrorCode?) {
                                log("imBlackRollback","blackRollback failed $errorCode")
                            }

                        })
                    }
                }
            }
        }

        //获取消息推送配置列表
        observer(this, repository.getNotificationConfig(),
            Observer<CloudLiveData.CloudResponse<CloudResponseEntity<List<NotificationConfig>>>> {
                it.onSuccess { entity ->
                    if (entity.data != null && entity.data!!.isNotEmpty()) {
                        val notificationSetting = HashMap<String, Boolean>()
                        entity.data!!.forEach {
                            when (it.pushType) {
                                1 -> {
                                    notificationSetting["explore_start"] = it.status
                                }
                                2 -> {
                                    notificationSetting["explore_finish"] = it.status
                                }
                                3 -> {
                                    notificationSetting["explore_on_going"] = it.status
                                }
                            }
                        }
                        repository.notificationSettings = notificationSetting
                    }
                }
            })
    }

    /**
     * Handles intents delivered to an instance that already exists; a null intent is ignored.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            handleRadarIfNeed(it)
        }
    }

    private fun handleRadarIfNeed(intent: Intent) {
        // Acts only when tab is present as a String extra. It then moves to page 1 and asks the
        // RadarFragment there to show visitors; if the pages were never built, it shows a toast
        // and closes the activity.
        if (intent.getStringExtra("tab") == null) return
        mAdapter?.let { adapter ->
            main_pager.setCurrentItem(1, true)
            (adapter.getItem(1) as? RadarFragment)?.showVisitor()
        }
        if (mAdapter == null) {
            toast("首页未初始化")
            finish()
        }
    }

    /**
     * 调度上报任务
     */
    private fun schedulerReportJobs() {
        // On API 24 and up, getPendingJob looks the job up by id, and older versions scan every
        // pending job. In both cases a job is scheduled only when none with JOB_REPORT_EVENT_ID is
        // pending, so repeated launches do not replace the existing job.
        var shouldScheduleJob = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (jobScheduler.getPendingJob(JOB_REPORT_EVENT_ID) == null) {
                shouldScheduleJob = true
            }
        } else {
            val pendingJobs = jobScheduler.allPendingJobs
            shouldScheduleJob = true
            for (info in pendingJobs) {
                if (info.id == JOB_REPORT_EVENT_ID) {
                    shouldScheduleJob = false
                }
            }
        }
        if (shouldScheduleJob) {
            logd("tag_jobs", "schedule report job")
            val jobInfoBuilder = JobInfo.Builder(
                JOB_REPORT_EVENT_ID,
                ComponentName(this, TaskReportJobService::class.java as Class<*>)
            )
            // Any network connection satisfies the job, and JOB_REPORT_EVENT_STEP sets how often
            // it repeats.
            jobInfoBuilder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
            // 不要求设备处于空闲状态
            jobInfoBuilder.setRequiresDeviceIdle(false)
            jobInfoBuilder.setPeriodic(JOB_REPORT_EVENT_STEP)
            jobScheduler.schedule(jobInfoBuilder.build())
        } else {
            logd("tag_jobs", "report job has been scheduled skip this time")
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        tab?.customView?.findViewById<TextView>(R.id.tab_title)?.let {
            it.setTextColor(ContextCompat.getColor(this, R.color.gray_9DA1AA))
            it.setTypeface(null, Typeface.NORMAL)
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.customView?.findViewById<TextView>(R.id.tab_title)?.let {
            it.setTextColor(ContextCompat.getColor(this, R.color.blue_407FF3))
            it.setTypeface(null, Typeface.BOLD)
        }
        when {
            // Tab 0 gets the same status bar setup as initView; every other tab gets the other
            // mode.
            tab?.position == 0 -> {
                configStatusBar(true, android.R.color.transparent)
            }
            else -> {
                configStatusBar(false, lightColor = android.R.color.transparent)
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed without calling super, so this press does not finish the activity; exit
        // decides whether the app quits.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun exit() {
        // Example: presses at t = 5000 ms and t = 6500 ms are 1500 ms apart, so the second one
        // exits the app. A gap of more than 2000 ms only shows the toast again and starts a new
        // window.
        if (System.currentTimeMillis() - exitTime > 2000) {
            toast("再按一次退出程序")
            exitTime = System.currentTimeMillis()
        } else {
            am.exitApp()
        }
    }

    override fun onDestroy() {
        // Unregisters the receiver that initView registered.
        unregisterReceiver(netStateReceiver)
        // Drops any pending card detail or share config retry so it cannot run after the activity is destroyed.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

}
