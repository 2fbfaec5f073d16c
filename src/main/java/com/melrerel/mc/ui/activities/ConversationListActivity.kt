package com.melrerel.mc.ui.activities

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.melrerel.mc.R
import com.melrerel.module_common.view.activity.BaseActivity

import io.rong.imkit.fragment.ConversationListFragment
import io.rong.imlib.model.Conversation

import org.kodein.di.Kodein
import com.alibaba.android.arouter.facade.annotation.Route
import com.melrerel.module_common.utils.ROUTE_CONVERSATION_LIST_ACTIVITY

/**
 * 描述：会话列表
 */
@Route(path = ROUTE_CONVERSATION_LIST_ACTIVITY)
class ConversationListActivity : BaseActivity() {
    /**
     * Extends the parent container without adding any bindings of its own, so this screen resolves
     * only what the parent provides.
     */
    override val kodein: Kodein by
        Kodein.lazy { extend(parentKodein) }


    override fun getLayoutId() = R.layout.activity_conversation
    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.toolBarTitle).apply {
            text = getText(R.string.im_toolbar_title)
        }
        // The close and details views of the shared toolbar layout are hidden, which leaves the
        // navigation icon as the only way to leave the screen.
        findViewById<ImageView>(R.id.close).visibility = View.GONE
        findViewById<TextView>(R.id.details).visibility = View.GONE
        findViewById<Toolbar>(R.id.toolBar).apply {
            navigationIcon = ContextCompat.getDrawable(
                this@ConversationListActivity,
                R.drawable.icon_back_left
            )
            // Tapping the back arrow finishes the activity, which returns the user to whatever
            // screen launched it.
            setNavigationOnClickListener {
                finish()
            }
        }
        supportFragmentManager.beginTransaction().apply {
            val uri = Uri.parse("rong://" + applicationInfo.packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")//设置群组会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.PUBLIC_SERVICE.getName(),"false")//设置公众号会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.APP_PUBLIC_SERVICE.getName(),"false")//设置应用号会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(),"true")//设置系统会话聚合显示
                .build()
            val conversationListFragment = ConversationListFragment()
            conversationListFragment.setUri(uri)
            // replace rather than add keeps a single list fragment in the container, even if
            // initView runs again. commit only schedules the transaction, so the fragment is
            // attached after this method returns.
            replace(R.id.container, conversationListFragment)
            commit()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {

    }
}
