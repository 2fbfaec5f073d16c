/*
 * Hosts an IM conversation fragment, set up from the query parameters of the intent's data URI.
 * The "title" parameter fills the toolbar, and "targetId" is passed as "unionId" when opening the
 * customer detail route.
 */
package com.melrerel.mc.ui.activities

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.melrerel.module_common.extensions.logd
import com.melrerel.module_common.view.activity.BaseActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.melrerel.mc.R
import io.rong.imkit.fragment.ConversationFragment
import org.kodein.di.Kodein

class ConversationActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_conversation
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override val kodein: Kodein by Kodein.lazy {
        extend(parentKodein)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Without a data URI, both title and userId are null, leaving the toolbar text empty and
        // sending a null unionId.
        val data = intent.data
        val title = data?.getQueryParameter("title")
        val userId = data?.getQueryParameter("targetId")
        findViewById<TextView>(R.id.toolBarTitle).text = title
        findViewById<ImageView>(R.id.close).setOnClickListener{finish()}
        findViewById<TextView>(R.id.details).setOnClickListener {
            ARouter.getInstance().build("/main/customer/detail").withString("unionId", userId).navigation()
        }
        logd("im", "title = $title; userId = $userId")
        supportFragmentManager.beginTransaction().apply {
            // Uses replace rather than add, so after recreation the container holds only the newly
            // created ConversationFragment.
            replace(R.id.container, ConversationFragment())
        }.commit()
    }
}
