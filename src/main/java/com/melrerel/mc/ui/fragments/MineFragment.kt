/*
 * Shows the user's own page: the company name, the user's card (name, avatar, position and a
 * completion bar), a service status line, and entries to the card, message push settings and
 * system settings screens. The Kodein container binds this fragment as IMineFragmentView and
 * imports the view-model module, so the view model it supplies reports back to this fragment.
 * observeLiveData in initData registers the card observer. loadCard runs on every resume and asks
 * the repository for the local card. Accepted changes come back through updateCardInfo.
 */
package com.melrerel.mc.ui.fragments

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.melrerel.mc.R
import com.melrerel.mc.modules.CardDetailData
import com.melrerel.mc.service.CloudServiceManager
import com.melrerel.mc.ui.view.iview.IMineFragmentView
import com.melrerel.mc.mineFragmentViewModel
import com.melrerel.module_common.extensions.isNotNullAndNotBlank
import com.melrerel.module_common.extensions.loadCircular
import com.melrerel.module_common.extensions.log
import com.melrerel.module_common.utils.BarUtils
import com.melrerel.module_common.utils.ClickUtils
import com.melrerel.module_common.view.fragment.BaseFragment
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.android.synthetic.main.layout_mine_fragment.*
import org.kodein.di.Kodein
import org.kodein.di.LazyKodein
import org.kodein.di.bindings.WeakContextScope
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.scoped
import org.kodein.di.generic.singleton

class MineFragment : BaseFragment(), IMineFragmentView, View.OnClickListener {

    companion object {
        fun newInstance() = MineFragment()
    }

    override fun getLayoutId(): Int = R.layout.layout_mine_fragment

    override val owner: LifecycleOwner = this

    /**
     * The child container extends the parent's bindings. It binds this fragment, weakly scoped to
     * it, as the view that the view model from mineFragmentViewModel receives.
     */
    override val kodein: LazyKodein by Kodein.lazy {
        extend(parentKodein)
        bind<IMineFragmentView>() with scoped(WeakContextScope.of<Fragment>()).singleton {
            this@MineFragment
        }
        import(mineFragmentViewModel)
    }

    /**
     * Resolved lazily from kodein on first access, together with cloudServiceManager below.
     */
    private val vm: MineFragmentViewModel by instance()

    private val cloudServiceManager: CloudServiceManager by instance()

    override fun initView(savedInstanceState: Bundle?) {
        // Adds a top margin equal to the status bar height so the top area is not drawn under the
        // status bar.
        BarUtils.addMarginTopEqualStatusBarHeight(context, mineTop)
        setListener()
    }


    private fun setListener() {
        // Single debouncing means rapid repeated taps on these views do not open the target screen
        // more than once.
        ClickUtils.applySingleDebouncing(clTopInfo, this)
        ClickUtils.applySingleDebouncing(tvMessagePushSetting, this)
        ClickUtils.applySingleDebouncing(tvSystemSetting, this)
    }

    override fun initData(savedInstanceState: Bundle?) {

        //公司名
        tvCompany.text = vm.cropName
        //监听
        vm.observeLiveData()

    }

    override fun onResume() {
        super.onResume()
        // Refreshed on every resume. If checkStaleService or its data returns null, the text is
        // set to null.
        tvOrderStatus.text = cloudServiceManager.checkStaleService()?.data?.disTrailStr()
        vm.loadCard()
    }

    override fun updateCardInfo(cardDetailData: CardDetailData?) {
        "MineCard".log(cardDetailData.toString())
        // When the card or its content is missing, the name and avatar fall back to the values the
        // repository stores for the sales user.
        tvName.text = cardDetailData?.content?.name ?: vm.salesName
        val avatarUrl = cardDetailData?.content?.avatar ?: vm.salesAvatar
        if (avatarUrl.isNotNullAndNotBlank()) {
            ivAvatar.loadCircular(avatarUrl)
        } else {
            ivAvatar.setImageResource(R.drawable.member_default_icon)
        }
        if (cardDetailData?.content?.position.isNotNullAndNotBlank()) {
            tvPosition.text = cardDetailData?.content?.position
            tvPosition.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the position row's space, so the rest of the header
            // does not shift.
            tvPosition.visibility = View.INVISIBLE
        }

        // infoPercent is treated as a fraction. For example, 0.456 shows "45.6%", and the bar is
        // animated over one second up to 45.6, which is truncated to 45 on each frame.
        val progress = cardDetailData?.infoPercent() ?: 0f
        if (progress != 0f) {
            tvCardPercent.text = String.format("%.1f%s", progress * 100, "%")
            val progressAnimator = ValueAnimator.ofFloat(progress * 100)
            progressAnimator.duration = 1000
            progressAnimator.addUpdateListener {
                pbInfoPercent.progress = (it.animatedValue as Float).toInt()
            }
            progressAnimator.start()
        } else {
            // A zero or missing percent shows "0.0%" and sets the bar directly, with no animation.
            tvCardPercent.text = String.format("%.1f%s", progress * 100, "%")
            pbInfoPercent.progress = progress.toInt()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.clTopInfo -> {
                // With no accepted card yet, the tap opens the template screen. Otherwise it opens
                // the detail screen flagged as the user's own card.
                if (vm.cardDetailData == null) {
                    ARouter.getInstance().build("/main/card/template").navigation()
                } else {
                    ARouter.getInstance().build("/main/card/detail")
                        .withBoolean("isCard", true).withBoolean("isMine", true)
                        .navigation()
                }
            }
            R.id.tvMessagePushSetting -> {
                ARouter.getInstance().build("/main/mine/message_setting").navigation()
            }

            R.id.tvSystemSetting -> {
                ARouter.getInstance().build("/main/mine/system_setting").navigation()
            }
        }

    }

}
