/*
 * Shows and edits the user's push-notification switches: two toggle buttons for radar and consult,
 * plus a dialog with three team-task switches, each keyed by an integer push type. Kodein binds
 * this activity as the IMessagePushSettingView and imports the view model module, so the view
 * model can report back through loadSuccess, loadFailed, updateSuccess and updateFailed. While a
 * persisted first-sync flag is true, initData asks the view model to load settings. Otherwise the
 * values the view model already holds drive the buttons. A tap flips its button at once and sends
 * the change; a failure flips it back, and a success stores the value in the view model.
 */
package com.melrerel.mc.ui.activities

import android.os.Bundle
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.melrerel.mc.R
import com.melrerel.mc.messagePushActivityViewModel
import com.melrerel.mc.modules.PushSetting
import com.melrerel.mc.ui.dialog.TeamTaskPushSettingDialog
import com.melrerel.mc.ui.view.iview.IMessagePushSettingView
import com.melrerel.mc.ui.view.status.CloudStatusType
import com.melrerel.mc.ui.view.status.ICloudStatusView
import com.melrerel.mc.ui.viewmodels.MessagePushActivityViewModel
import com.melrerel.mc.utils.Preference
import com.melrerel.module_common.extensions.launchNotification
import com.melrerel.module_common.extensions.log
import com.melrerel.module_common.extensions.toast
import com.melrerel.module_common.view.TitleView
import kotlinx.android.synthetic.main.activity_message_setting.*
import org.kodein.di.Kodein
import org.kodein.di.bindings.WeakContextScope
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.scoped
import org.kodein.di.generic.singleton
import com.alibaba.android.arouter.facade.annotation.Route
import com.melrerel.module_common.utils.ROUTE_ACTIVITY_MESSAGE_SETTING

@Route(path = ROUTE_ACTIVITY_MESSAGE_SETTING)
class MessagePushSettingActivity : BaseTitleActivity(), IMessagePushSettingView,
    View.OnClickListener {
    override fun getSubContentLayoutId(): Int = R.layout.activity_message_setting

    override val kodein by Kodein.lazy {
        extend(parentKodein)
        // The view is bound as a singleton within a weak context scope on the FragmentActivity, so
        // the imported view model module can resolve this activity as its view.
        bind<IMessagePushSettingView>() with scoped<FragmentActivity>(WeakContextScope()).singleton { this@MessagePushSettingActivity }
        import(messagePushActivityViewModel)
    }

    /**
     * Integer push-type codes are matched against PushSetting.pushType and used as keys of the
     * maps sent to updatePushOnOff; every when-branch below dispatches on these values.
     */
    private var visitRadar = 0
    private val teamMyIssued = 4
    private val teamUpComing = 5
    private val teamBefore = 6
    private val visitConsult = 7

    private val vm: MessagePushActivityViewModel by instance()

    override val owner: LifecycleOwner
        get() = this@MessagePushSettingActivity

    override fun initTitleView(titleView: TitleView) {
        super.initTitleView(titleView)
        titleView.setTitleText("消息提醒设置")
    }

    override fun initSubView() {
        statusView.showLoadingView()
        statusView.setStatusViewClick(this::statusViewClick)
        statusView.addIgnoreViewId(R.id.llContent)
        btnRadar.setOnClickListener(this)
        btnConsult.setOnClickListener(this)
        rlTeamTask.setOnClickListener(this)

        // The buttons start from the view model's values before any load returns, which is the
        // only source of their state when no load is made.
        btnRadar.isSelected = vm.isRadarOpen
        btnConsult.isSelected = vm.isConsultOpen
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The flag is cleared only in loadSuccess, so a failed first load leaves it true and the
        // next opening loads again.
        if (isFirstLoadPushSetting) {
            vm.loadPushOnOff()
        } else {
            statusView.showContentView()
        }
    }

    /**
     * Persisted under the key first_sync_push_setting, with a default of true, so it survives
     * restarts.
     */
    private var isFirstLoadPushSetting by Preference("first_sync_push_setting", true)

    /**
     * Retries the load only from the LOADING_FAILED state; taps in any other state do nothing.
     */
    fun statusViewClick(view: ICloudStatusView, status: CloudStatusType) {
        if (status == CloudStatusType.LOADING_FAILED) {
            view.showLoadingView()
            vm.loadPushOnOff()
        }
    }

    /**
     * The buttons were already flipped in onClick, so success only records each requested value in
     * the view model; keys outside the five codes are ignored.
     */
    override fun updateSuccess(params: Map<Int, Boolean>) {
        dismissLoading()
        toast("设置成功")
        for ((key, value) in params) {
            when (key) {
                visitRadar -> {
                    vm.isRadarOpen = value
                }
                visitConsult -> {
                    vm.isConsultOpen = value
                }
                teamMyIssued -> {
                    vm.isIssuedOpen = value
                }
                teamUpComing -> {
                    vm.isUpComingOpen = value
                }
                teamBefore -> {
                    vm.isTaskBeforeOpen = value
                }
            }
        }
    }

    /**
     * Only the two buttons are reverted, by inverting the requested value. For example, a request
     * of {0 to false} sets btnRadar back to selected. Team-task keys need no revert because the
     * view model was never changed for them.
     */
    override fun updateFailed(params: Map<Int, Boolean>) {
        dismissLoading()
        toast("设置失败")
        for ((key, value) in params) {
            when (key) {
                visitRadar -> {
                    btnRadar.isSelected = !value
                }
                visitConsult -> {
                    btnConsult.isSelected = !value
                }
            }
        }
    }

    override fun loadSuccess(pushStatus: List<PushSetting>?) {
        // The flag is cleared before the list is applied, so any successful reply, even an empty
        // one, stops later reloads.
        isFirstLoadPushSetting = false
        statusView.showContentView()
        "PushSetting".log("pushStatus:${pushStatus?.size}   ${pushStatus.isNullOrEmpty()}")
        // A null or empty list counts as every switch on. Otherwise, types missing from the list
        // keep their current view model values.
        if (pushStatus.isNullOrEmpty()) {
            //默认是开启状态
            btnRadar.isSelected = true
            btnConsult.isSelected = true
            vm.isRadarOpen = true
            vm.isConsultOpen = true
            vm.isIssuedOpen = true
            vm.isUpComingOpen = true
            vm.isTaskBeforeOpen = true
        } else {
            for (setting in pushStatus) {
                when (setting.pushType) {
                    visitRadar -> {
                        vm.isRadarOpen = setting.status
                        btnRadar.isSelected = setting.status
                    }
                    visitConsult -> {
                        vm.isConsultOpen = setting.status
                        btnConsult.isSelected = setting.status
                    }
                    teamMyIssued -> {
                        vm.isIssuedOpen = setting.status
                    }
                    teamUpComing -> {
                        vm.isUpComingOpen = setting.status
                    }
                    teamBefore -> {
                        vm.isTaskBeforeOpen = setting.status
                    }
                }
            }
        }
    }

    override fun loadFailed(msg: String?) {
        statusView.showLoadingFailed()
    }

    override fun onResume() {
        super.onResume()
        // The check runs on every resume, so the banner hides once the user returns from system
        // settings with notifications enabled. Its button listener is attached only while the
        // banner shows.
        if (isNotificationEnabled()) {
            clNotificationNoOpen.visibility = View.GONE
        } else {
            clNotificationNoOpen.visibility = View.VISIBLE
            btnOpenMessageSetting.setOnClickListener(this)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnRadar -> {
                // Flipping first makes isSelected the new value that is sent; updateFailed inverts
                // it back on failure.
                btnRadar.isSelected = !btnRadar.isSelected
                showLoading()
                vm.updatePushOnOff(mutableMapOf(visitRadar to btnRadar.isSelected))
            }
            R.id.btnConsult -> {
                btnConsult.isSelected = !btnConsult.isSelected
                showLoading()
                vm.updatePushOnOff(mutableMapOf(visitConsult to btnConsult.isSelected))
            }
            R.id.btnOpenMessageSetting -> {
                launchNotification()
            }
            R.id.rlTeamTask -> {
                // A fresh map per dialog opening collects only the switches the user touches, and
                // the last change per key wins. For example, checking then unchecking cbIssued
                // leaves {4 to false}. Confirming with no changes sends an empty map.
                val pushStatusMap = mutableMapOf<Int, Boolean>()
                TeamTaskPushSettingDialog(this, false).apply {
                    isIssuedOpen = vm.isIssuedOpen
                    isUpcomingOpen = vm.isUpComingOpen
                    isTaskBeforeOpen = vm.isTaskBeforeOpen
                    checkedChangedCallback = { _, checkedId, isChecked ->
                        when (checkedId) {
                            R.id.cbTaskBefore -> {
                                pushStatusMap[teamBefore] = isChecked
                            }
                            R.id.cbIssued -> {
                                pushStatusMap[teamMyIssued] = isChecked
                            }
                            R.id.cbUpComing -> {
                                pushStatusMap[teamUpComing] = isChecked
                            }
                        }
                    }
                    // Cancelling dismisses the dialog without sending anything, so the collected
                    // map is dropped.
                    negative = {
                        it.dismiss()
                    }
                    positive = {
                        it.dismiss()
                        showLoading()
                        vm.updatePushOnOff(pushStatusMap)
                    }
                }.show()
            }
        }
    }

    /**
     * NotificationManagerCompat reports whether the system currently allows this app to post
     * notifications.
     */
    private fun isNotificationEnabled(): Boolean {
        val manager = NotificationManagerCompat.from(this)
        return manager.areNotificationsEnabled()
    }
}
