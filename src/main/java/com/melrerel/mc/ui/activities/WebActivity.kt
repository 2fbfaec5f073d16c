/*
 * Hosts a WebView built in code from the application context, added to web_content to fill its
 * parent, and torn down in onDestroy.
 */
package com.melrerel.mc.ui.activities

import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.melrerel.mc.R
import kotlinx.android.synthetic.main.activity_web.*

class WebActivity : AppCompatActivity() {
    var webView: WebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)

        webView = WebView(application)
        // 设置布局
        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // 添加webview
        web_content.addView(webView, params)
    }

    // Detaches the WebView from its container before clearing and destroying it, then drops the
    // reference.
    override fun onDestroy() {
        super.onDestroy()
        if (webView != null) {
            web_content.removeView(webView)
            webView!!.removeAllViews()
            webView!!.destroy()
        }
        webView = null
    }
}
