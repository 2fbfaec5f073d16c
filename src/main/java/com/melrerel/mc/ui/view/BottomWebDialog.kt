/*
 * Shows a bottom sheet that holds a WebView with JavaScript enabled. A downward drag on its top
 * bar closes the sheet. onCreate runs during construction, builds the WebView in code and adds it
 * below the bar with a 10.5dp top margin. After that, load passes a URL straight to the WebView. A
 * touch listener on the top bar records the press position and dismisses the dialog once the
 * finger has moved far enough down.
 */
package com.melrerel.mc.ui.view

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout

import com.melrerel.mc.R
import com.melrerel.module_common.utils.Utils

class BottomWebDialog(context: Context): BaseBottomDialog(context, R.style.bottomWebDialogStyle) {

    var webView: WebView? = null
    /**
     * Holds the y coordinate from the latest ACTION_DOWN on the top bar. Later move and up events
     * measure against it.
     */
    var eventY: Float = 0f

    override fun onCreate() {
        setContentView(R.layout.fragment_bottom_sheet)

        findViewById<LinearLayout>(R.id.ll_top).setOnTouchListener(object :
            View.OnTouchListener {
            // The dialog closes when the finger is more than 50 pixels below where it pressed. For
            // example, a press at y=10 that moves to y=70 gives 60 and dismisses. Returning true
            // consumes every touch on the bar.
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when(event.action){
                    MotionEvent.ACTION_DOWN -> eventY = event.y
                    MotionEvent.ACTION_MOVE ->{
                        if(event.y-eventY>50){
                            this@BottomWebDialog.dismiss()
                        }
                    }
                    MotionEvent.ACTION_UP -> {
                        if(event.y-eventY>50){
                            this@BottomWebDialog.dismiss()
                        }
                    }
                }
                return true
            }
        })

        webView=WebView(context)

        webView!!.settings.apply {
            javaScriptEnabled = true
        }
        webView!!.webChromeClient=WebChromeClient()

        webView!!.run {
            webViewClient = object : WebViewClient(){

                // Returning false lets the WebView load clicked links itself instead of handing
                // them to another app.
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    return false
                }
            }
        }

        findViewById<LinearLayout>(R.id.dialogContainer)
            .addView(webView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT).also {
                it.topMargin = Utils.dipToPx(webView!!.context, 10.5F)
            })

        webView!!.settings.apply {
            javaScriptEnabled = true
        }
    }

    fun load(string:String){
        // webView is set in onCreate during construction, so it is already present whenever a
        // caller can reach this method.
        webView?.loadUrl(string)
    }

}
