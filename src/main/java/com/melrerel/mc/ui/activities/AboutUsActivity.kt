/*
 * Shows the app name with its version and two underlined agreement links. Tapping either link
 * inflates a WebView panel from a ViewStub on first use, loads the matching page, and slides the
 * panel up from below the screen. Sliding animates the panel's y between the screen height and 0.
 * isShowWebView changes only when an animation ends, and the back key reads it to slide the panel
 * away instead of leaving. The panel's close button always slides it down.
 */
package com.melrerel.mc.ui.activities

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewStub
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageButton
import android.widget.SeekBar
import android.widget.TextView
import com.melrerel.mc.R
import com.melrerel.mc.utils.SpannableUtil
import com.melrerel.module_common.utils.ClickUtils
import com.melrerel.module_common.view.MediumBoldTextView
import com.melrerel.module_common.view.TitleView
import com.melrerel.module_common.view.activity.BaseActivity
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIPackageHelper
import org.kodein.di.Kodein
import com.alibaba.android.arouter.facade.annotation.Route
import com.melrerel.module_common.utils.ROUTE_ACTIVITY_ABOUT_US

@Route(path = ROUTE_ACTIVITY_ABOUT_US)
class AboutUsActivity : BaseActivity(), View.OnClickListener {

    /**
     * Written only in onAnimationEnd, so during the 300 ms slide it still holds the previous
     * state, and the back key acts on that previous state.
     */
    private var isShowWebView = false
    private var mWebViewContainer: View? = null

    override val kodein by Kodein.lazy {
        extend(parentKodein)
    }

    /**
     * The screen height in pixels, computed once on first use. It serves as the off-screen y
     * position the panel slides from and to.
     */
    private val screenH by lazy {
        QMUIDisplayHelper.getScreenHeight(this).toFloat()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_about_us
    }

    override fun initView(savedInstanceState: Bundle?) {
        configStatusBar(false)
        findViewById<TitleView>(R.id.title_View).addOnclickListener(this@AboutUsActivity)

        // Joins the app name, a literal V and the package version with no spaces between them.
        findViewById<TextView>(R.id.tvAppName).text = "${getString(R.string.app_name)}V${QMUIPackageHelper.getAppVersion(this@AboutUsActivity)}"
        findViewById<TextView>(R.id.tvServiceAgreement).text = SpannableUtil.buildUnderLineSpannable(
                getString(R.string.tanma_service_agreement))
        findViewById<TextView>(R.id.tvUserAgreement).text = SpannableUtil.buildUnderLineSpannable(
                getString(R.string.tanma_intimacy_agreement))

        // Both agreement labels are routed to this activity's onClick, which tells them apart by
        // view id, with the single-click debouncing from ClickUtils applied.
        ClickUtils.applySingleDebouncing(findViewById<TextView>(R.id.tvServiceAgreement), this@AboutUsActivity)
        ClickUtils.applySingleDebouncing(findViewById<TextView>(R.id.tvUserAgreement), this@AboutUsActivity)
    }

    override fun initData(savedInstanceState: Bundle?) {}

    override fun onClick(v: View?) {
        // Only the first tap inflates the ViewStub. The inflated root is kept in
        // mWebViewContainer, so later taps reuse the same WebView and skip setupWebView.
        if (mWebViewContainer == null) {
            mWebViewContainer = findViewById<ViewStub>(R.id.vsWebView).inflate()
            setupWebView()
        }

        when (v?.id) {
            R.id.tvServiceAgreement -> {
                findViewById<MediumBoldTextView>(R.id.webViewTitle).setText(R.string.tanma_service_agreement)
                findViewById<WebView>(R.id.webView)?.loadUrl("https://account.appvendor.example/android/cookies.html")
            }
            R.id.tvUserAgreement -> {
                findViewById<MediumBoldTextView>(R.id.webViewTitle).setText(R.string.tanma_intimacy_agreement)
                findViewById<WebView>(R.id.webView)?.loadUrl("https://account.appvendor.example/android/user.html")
            }
        }

        // The panel slides in after the load starts, for any clicked view, including one whose id
        // matches neither label.
        showOrHindViewAnim(true)
    }

    private fun setupWebView() {
        // Returning true after loading the URL into the same view keeps every link inside this
        // WebView. The page start and finish callbacks show and hide the progress SeekBar, and
        // onProgressChanged moves it.
        findViewById<WebView>(R.id.webView)?.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                view!!.loadUrl(url)
                return true
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                findViewById<SeekBar>(R.id.seek).visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                findViewById<SeekBar>(R.id.seek).visibility = View.GONE
            }
        }

        findViewById<WebView>(R.id.webView)?.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                findViewById<SeekBar>(R.id.seek).progress = newProgress
            }
        }

        // These agreement pages load with JavaScript and DOM storage disabled, unlike the article
        // WebView in ArticleDetailActivity, which enables both.
        val webSettings = findViewById<WebView>(R.id.webView).settings
        webSettings.javaScriptEnabled = false
        webSettings.domStorageEnabled = false

        ClickUtils.applySingleDebouncing(findViewById<ImageButton>(R.id.ibWebViewClose), object : View.OnClickListener {
            override fun onClick(v: View?) {
                showOrHindViewAnim(false)
            }
        })
    }

    /**
     * When isShow is true, y animates from screenH to 0, sliding the panel into view; when false,
     * it animates from 0 to screenH, moving it off-screen. Each call creates and starts a new 300
     * ms animator.
     */
    private fun showOrHindViewAnim(isShow: Boolean) {
        val anim = if (isShow) {
            ValueAnimator.ofFloat(screenH, 0f)
        } else {
            ValueAnimator.ofFloat(0f, screenH)
        }
        anim.duration = 300
        anim.addUpdateListener {
            mWebViewContainer?.y = it.animatedValue as Float
        }
        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {}

            override fun onAnimationEnd(animation: Animator?) {
                isShowWebView = isShow
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }

        })
        anim.start()
    }

    /**
     * Back consumes the key only while the panel is recorded as shown; otherwise the default back
     * handling runs.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK && isShowWebView) {
            showOrHindViewAnim(false)
            true
        } else super.onKeyDown(keyCode, event)
    }
}
