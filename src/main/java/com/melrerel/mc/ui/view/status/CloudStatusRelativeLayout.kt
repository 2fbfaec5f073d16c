/*
 * Loading and status overlay built on RelativeLayout, with the same state switching as
 * CloudStatusLinearLayout. showViewStatus is the single path that changes state: it stores
 * mStatus, hides content children for any non-content state and shows either the loading panel or
 * the status panel. The status panel's image, text and button come from the CloudStatusType value.
 * The isAllHint flag and the two cached stub results are shared between showViewStatus and its
 * private helpers, and the code relies on them to avoid repeated loops and repeated stub
 * inflation.
 */
package com.melrerel.mc.ui.view.status

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewStub
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import com.melrerel.mc.R

/**
 * 加载状态组件
 * */
class CloudStatusRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : RelativeLayout(context, attrs, defStyle), ICloudStatusView {
    /**
     * 缺省模式
     * 加载视图
     * 无数据视图
     * 服务缺省页面
     * 服务忙视图
     * 加载失败视图
     * 无结果页面
     * 无网络页面
     * 服务器主页
     * 内容关闭页面
     * */
    override var mStatus = CloudStatusType.CONTENT
    /**
     * Records whether content children are currently INVISIBLE, so hiding and showing each happen
     * once per change.
     */
    private var isAllHint = false

    /**
     * 加载页面
     * */
    private var mLoadingViewStub: View? = null

    /**
     * 缺省页面
     * */
    private var mStatusViewStub: View? = null

    /**
     * 错误页面按钮点击
     * */
    var errorButtonClick: ((view: CloudStatusRelativeLayout, status: CloudStatusType) -> Unit)? =
        null

    /**
     * 状态页面点击
     * */
    private var statusViewClick: ((view: CloudStatusRelativeLayout, status: CloudStatusType) -> Unit)? =
        null

    /**
     * The listener is called from the root click handler with this view and the current mStatus.
     */
    fun setStatusViewClick(statusViewClick: (view: CloudStatusRelativeLayout, status: CloudStatusType) -> Unit) {
        this.statusViewClick = statusViewClick
    }

    /**
     * Ids of the overlay's own views, which the content loops leave untouched.
     */
    private val defaultViewIds = arrayListOf(
        R.id.LoadingView,
        R.id.ErrorView,
        R.id.loadingViewStub,
        R.id.statusViewStub
    )

    init {
        initView()
    }

    private fun initView() {
        // The overlay layout is attached as direct children of this view while it is being
        // constructed.
        View.inflate(context, R.layout.layout_cloud_empty, this)

        setOnClickListener {
            statusViewClick?.let {
                it(this@CloudStatusRelativeLayout, mStatus)
            }
        }
    }

    override fun showLoadingView() {
        showViewStatus(CloudStatusType.LOADING)
    }

    override fun showNoDataView() {
        showViewStatus(CloudStatusType.NO_DATA)
    }

    override fun showServerBusy() {
        showViewStatus(CloudStatusType.SERVER_BUSY)
    }

    override fun showLoadingFailed() {
        showViewStatus(CloudStatusType.LOADING_FAILED)
    }

    override fun showNoMatchResult() {
        showViewStatus(CloudStatusType.NO_MATCH_RESULT)
    }

    override fun showNetworkError() {
        showViewStatus(CloudStatusType.NO_NETWORK)
    }

    override fun showServerMain() {
        showViewStatus(CloudStatusType.SERVER_MAIN)
    }

    override fun showContentClosed() {
        showViewStatus(CloudStatusType.CONTENT_CLOSED)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // After the XML children are attached, showContentView is used to put them in the content
        // state.
        showContentView()
    }

    /**
     * 显示内容
     * */
    override fun showContentView() {
        // Skips showViewStatus whenever isContentView() reports true.
        if (isContentView()) {
            return
        }

        showViewStatus(CloudStatusType.CONTENT)
    }

    /**
     * 设置显示状态
     * */
    fun showViewStatus(status: CloudStatusType) {
        // Updated first, so a click during any state reports that state.
        mStatus = status

        when (status) {
            CloudStatusType.LOADING -> {
                hindAllContentView()

                // 隐藏缺省页面
                if (mStatusViewStub != null && mStatusViewStub?.isVisible!!) {
                    mStatusViewStub?.visibility = View.GONE
                }
                // 显示加载锁
                if (null == mLoadingViewStub) {
                    // Inflated only on first use; later calls reuse the cached root because a stub
                    // cannot be inflated twice.
                    mLoadingViewStub = findViewById<ViewStub>(R.id.loadingViewStub).inflate()
                }
                // LoadingView is made visible again here because returning to content sets it to
                // GONE.
                findViewById<ConstraintLayout>(R.id.LoadingView).visibility = View.VISIBLE

                val operatingAnim = AnimationUtils.loadAnimation(context, R.anim.loading)
                findViewById<ImageView>(R.id.ivLoading).startAnimation(operatingAnim)
            }
            CloudStatusType.CONTENT -> {
                // Clears whichever panels exist, then un-hides content if it had been hidden.
                hindOtherStatusView()

                // 显示内容
                showAllContentView()
            }
            else -> {
                // Content is hidden once; moving between two status types skips the loop because
                // isAllHint is already true.
                hindAllContentView()

                // 隐藏加载锁
                if (mLoadingViewStub != null && mLoadingViewStub!!.isVisible) {
                    mLoadingViewStub!!.visibility = View.GONE
                }

                // 显示缺省页面
                if (null == mStatusViewStub) {
                    // Same one-time inflate rule as the loading stub, cached in mStatusViewStub.
                    mStatusViewStub = findViewById<ViewStub>(R.id.statusViewStub).inflate()
                }

                findViewById<RelativeLayout>(R.id.ErrorView).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.ivStatus).setImageResource(status.imageRes)
                findViewById<TextView>(R.id.tvStatusDes).text = status.des
                // The button is shown only for a status whose buttonTitle has non-blank text.
                if (status.buttonTitle.isBlank()) {
                    findViewById<Button>(R.id.btnStatus).visibility = View.GONE
                } else {
                    findViewById<Button>(R.id.btnStatus).visibility = View.VISIBLE
                    findViewById<Button>(R.id.btnStatus).text = status.buttonTitle
                    // Each call installs a new listener bound to the status shown, and
                    // errorButtonClick is looked up when the button is clicked.
                    findViewById<Button>(R.id.btnStatus).setOnClickListener {
                        errorButtonClick?.let {
                            it(this@CloudStatusRelativeLayout, status)
                        }
                    }
                }

            }
        }
    }

    /**
     * The non-null cached stub results guard the lookups, because the panels exist only after
     * inflation; the spinner animation is stopped together with its panel.
     */
    private fun hindOtherStatusView() {
        mLoadingViewStub?.let {
            if (findViewById<ConstraintLayout>(R.id.LoadingView).isVisible) {
                findViewById<ConstraintLayout>(R.id.LoadingView).visibility =
                    View.GONE
                if (findViewById<ImageView>(R.id.ivLoading) != null) {
                    findViewById<ImageView>(R.id.ivLoading).clearAnimation()
                }
            }
        }

        mStatusViewStub?.let {
            if (findViewById<RelativeLayout>(R.id.ErrorView).isVisible) {
                findViewById<RelativeLayout>(R.id.ErrorView).visibility = View.GONE
            }
        }
    }

    /**
     * Returns early unless content was hidden, then makes every non-default child VISIBLE.
     */
    private fun showAllContentView() {
        if (!isAllHint) {
            return
        }
        isAllHint = false

        for (view in this.children) {
            if (!(defaultViewIds.contains(view.id))) {
                view.visibility = View.VISIBLE
            }
        }
    }

    /**
     * INVISIBLE is used rather than GONE, so content children keep their layout space while the
     * overlay panels show.
     */
    private fun hindAllContentView() {
        if (isAllHint) {
            return
        }
        isAllHint = true

        for (view in this.children) {
            if (!(defaultViewIds.contains(view.id))) {
                view.visibility = View.INVISIBLE
            }
        }
    }
}
