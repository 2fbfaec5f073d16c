/*
 * Receives what the WeChat SDK sends back after a share or login request. initView hands the
 * launching intent to the shared API object with this activity as the handler, so the SDK's reply
 * arrives in onResp, which logs the error code, message and transaction and then closes the
 * screen. Separately, initData watches two event streams of the injected EventViewModel and shows
 * a toast when either reports a non-zero code; a zero code on the first stream clears ShareCache.
 */
package com.melrerel.mc.wxapi

import android.os.Bundle
import android.util.Log
import android.widget.TextView
import android.widget.Toast
import com.melrerel.mc.R
import com.melrerel.mc.eventModel
import com.melrerel.mc.modules.ShareCache
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.ui.viewmodels.EventViewModel
import com.melrerel.module_common.extensions.observer
import com.melrerel.module_common.view.activity.BaseActivity
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import org.kodein.di.Kodein
import org.kodein.di.generic.instance
import com.melrerel.sm.data.wx.WxApiImpl

class WXEntryActivity : BaseActivity(), IWXAPIEventHandler {
    /**
     * Builds a child container that inherits every binding of parentKodein and adds the eventModel
     * module built for this activity; the lazy delegate defers this until the first injected
     * property is read.
     */
    override val kodein by Kodein.lazy {
        extend(parentKodein)
        import(eventModel(this@WXEntryActivity))
    }
    private val reportViewModel by instance<EventViewModel>()
    private val repository by instance<CloudRepository>()
    override fun onResp(resp: BaseResp?) {
        Log.e("tag_share", "${resp!!.errCode} ${resp.errStr} ${resp.transaction}")
        finish()
    }

    override fun getLayoutId(): Int = R.layout.activity_share_result_layout

    override fun onReq(req: BaseReq?) {
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_close).setOnClickListener {
            finish()
        }
        WxApiImpl.getInstance(this).api.handleIntent(intent, this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        observer(reportViewModel.eventLivedata) { entity ->
            if (entity.code == 0) {
                ShareCache.removeCache()
            } else {
                Toast.makeText(this@WXEntryActivity, entity.message, Toast.LENGTH_SHORT).show()
            }
        }
        observer(reportViewModel.taskEventventLivedata) { entity ->
            if (entity.code != 0) {
                Toast.makeText(this@WXEntryActivity, entity.message, Toast.LENGTH_SHORT).show()
            }
        }
    }

}
