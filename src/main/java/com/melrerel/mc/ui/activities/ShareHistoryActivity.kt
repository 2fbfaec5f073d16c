/*
 * Shows the share history for one content type inside a routed screen. The route extra "mainType"
 * is injected into the field before initView, which passes it to a hosted ShareHistoryFragment and
 * turns it into the title suffix. A per-activity Kodein container extends the parent one and adds
 * a share-history view model bound to this activity.
 */
package com.melrerel.mc.ui.activities

import android.os.Bundle
import com.melrerel.mc.R
import com.melrerel.mc.shareHistoryDetailViewModel
import com.melrerel.mc.ui.fragments.ShareHistoryFragment
import com.melrerel.mc.utils.CustomerDetailUtil
import com.melrerel.module_common.view.TitleView
import com.melrerel.module_common.view.activity.BaseActivity
import com.alibaba.android.arouter.facade.annotation.Autowired
import org.kodein.di.Kodein
import com.alibaba.android.arouter.facade.annotation.Route
import com.melrerel.module_common.utils.ROUTE_SHARE_HISTORY

@Route(path = ROUTE_SHARE_HISTORY)
class ShareHistoryActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_share_history_layout
    override val kodein: Kodein by Kodein.lazy(false) {
        extend(parentKodein)
        import(shareHistoryDetailViewModel(this@ShareHistoryActivity))
    }

    /**
     * Stays "1" when the route carries no "mainType" extra.
     */
    @Autowired
    @JvmField
    var mainType: String = "1"


    override fun initView(savedInstanceState: Bundle?) {
        configStatusBar()
        findViewById<TitleView>(R.id.title_view).addOnclickListener(this)
        val shareHistoryFragment = ShareHistoryFragment.newInstance(mainType, false)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.container, shareHistoryFragment)
        transaction.commit()

        // mainType must be an integer string, for example "1"; anything else makes toInt() throw.
        findViewById<TitleView>(R.id.title_view).setTitleText("历史分享-"+CustomerDetailUtil.transformContentTypeToString(mainType.toInt()))
    }

    override fun initData(savedInstanceState: Bundle?) {}
}
