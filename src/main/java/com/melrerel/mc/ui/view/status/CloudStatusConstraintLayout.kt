/*
 * A ConstraintLayout that switches between its own child views and status screens for loading,
 * empty, error and closed states, keyed by CloudStatusType. Every show method goes through
 * showViewStatus, which records mStatus, hides or restores the children that are not in the ignore
 * list, and inflates the loading or status ViewStub the first time that screen is needed. Taps on
 * the container or on the status button pass the current type to statusViewClick. isAllHint stops
 * the hide and show sweeps from repeating, and the ignore list keeps the status screens themselves
 * out of those sweeps.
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
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import com.melrerel.mc.R

/**
 * description 云端状态容器
 */
class CloudStatusConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), ICloudStatusView {

    /**
     * True while the non-ignored children are INVISIBLE. hindAllContentView and showAllContentView
     * check it, so each sweep runs only once per change.
     */
    private var isAllHint = false

    /**
     * 当前状态视图
     */
    private var mLoadingViewStub: View? = null
    /**
     * Holds the inflated status view; it stays null until the first status other than LOADING or
     * CONTENT is shown.
     */
    private var mStatusViewStub: View? = null

    /**
     * 加载视图重试的回调
     */
    private var statusViewClick: ((view: ICloudStatusView, type: CloudStatusType) -> Unit)? = null

    /**
     * There is only one callback; setting a new one replaces the earlier one.
     */
    fun setStatusViewClick(statusViewClick: (view: ICloudStatusView, type: CloudStatusType) -> Unit) {
        this.statusViewClick = statusViewClick
    }

    /**
     * 当前状态
     */
    override var mStatus = CloudStatusType.CONTENT

    /**
     * 默认不隐藏的视图id
     */
    private val defaultViewIds: ArrayList<Int> = arrayListOf(
        R.id.LoadingView,
        R.id.ErrorView,
        R.id.mainServerLoadingView,
        R.id.mainServerErrorView
    )

    /**
     * Runs after the property initializers, so defaultViewIds and mStatus already exist. The
     * status layout is inflated here, before any children declared in XML are attached.
     */
    init {
        initView()
    }

    /**
     * Each id is added separately. Duplicates are kept, and removeIgnoreViewId removes only the
     * first copy.
     */
    fun addIgnoreViewId(@IdRes vararg viewIds: Int) {
        viewIds.forEach {
            addIgnoreViewId(it)
        }
    }

    fun addIgnoreViewId(@IdRes viewId: Int) {
        defaultViewIds.add(viewId)
    }

    /**
     * Removing an id does not change any view's visibility now; it takes effect at the next hide
     * or show sweep.
     */
    fun removeIgnoreViewId(@IdRes viewId: Int) {
        defaultViewIds.remove(viewId)
    }

    private fun initView() {
        inflate(context, R.layout.layout_cloud_empty, this)
        // A tap on the container reports only error-type states; it is ignored in CONTENT, LOADING
        // and CONTENT_CLOSED.
        this.setOnClickListener {
            if (mStatus != CloudStatusType.CONTENT && mStatus != CloudStatusType.LOADING && mStatus != CloudStatusType.CONTENT_CLOSED)
                statusViewClick?.invoke(this@CloudStatusConstraintLayout, mStatus)
        }
    }

    /**
     * Called after the XML children are added, so the layout starts in content mode.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        showContentView()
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

    override fun showContentClosed() {
        showViewStatus(CloudStatusType.CONTENT_CLOSED)
    }

    override fun showNetworkError() {
        showViewStatus(CloudStatusType.NO_NETWORK)
    }

    override fun showServerMain() {
        showViewStatus(CloudStatusType.SERVER_MAIN)
    }

    override fun showContentView() {
        if (isContentView()) {
            return
        }
        showViewStatus(CloudStatusType.CONTENT)
    }

    /**
     * Asking for the status already shown does nothing, so showing the same error again never
     * refreshes its image, text or button.
     */
    fun showViewStatus(status: CloudStatusType) {
        if (status == mStatus) {
            return
        }
        mStatus = status
        if (status == CloudStatusType.LOADING) {
            hindAllContentView()

            mStatusViewStub?.let {
                if (it.visibility == View.VISIBLE)
                    it.visibility = View.GONE
            }
            // ViewStub.inflate replaces the stub in the view tree, so the result is cached here
            // and the stub is inflated only once.
            if (mLoadingViewStub == null) {
                mLoadingViewStub = findViewById<ViewStub>(R.id.loadingViewStub).inflate()
            }
            if (findViewById<ConstraintLayout>(R.id.LoadingView).visibility != View.VISIBLE)
                findViewById<ConstraintLayout>(R.id.LoadingView).visibility = View.VISIBLE
            // The animation is loaded and restarted on every entry into LOADING, and
            // hindOtherStatusView clears it when returning to content.
            var myAnim = AnimationUtils.loadAnimation(context, R.anim.loading)
            findViewById<ImageView>(R.id.ivLoading).startAnimation(myAnim)
        } else if (status == CloudStatusType.CONTENT) {
            hindOtherStatusView()
            showAllContentView()
        } else {
            hindAllContentView()
            mLoadingViewStub?.let {
                if (it.visibility == View.VISIBLE)
                    it.visibility = View.GONE
            }
            // Like the loading stub, this stub is inflated once; after that the same status views
            // are reused and only their image, text and button change.
            if (mStatusViewStub == null)
                mStatusViewStub =
                    findViewById<ViewStub>(R.id.statusViewStub).inflate()
            findViewById<RelativeLayout>(R.id.ErrorView).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.ivStatus).setImageResource(status.imageRes)
            findViewById<TextView>(R.id.tvStatusDes).text = status.des
            // A blank button title hides the button. Otherwise the button gets the title and a
            // listener that reports the status it was set up for.
            if (status.buttonTitle.isBlank()) {
                findViewById<Button>(R.id.btnStatus).visibility = View.GONE
            } else {
                findViewById<Button>(R.id.btnStatus).visibility = View.VISIBLE
                findViewById<Button>(R.id.btnStatus).text = status.buttonTitle
                findViewById<Button>(R.id.btnStatus).setOnClickListener {
                    statusViewClick?.invoke(this@CloudStatusConstraintLayout, status)
                }
            }
        }
    }

    /**
     * Each screen is touched only once its stub has been inflated, because before that its views
     * cannot be found by id.
     */
    private fun hindOtherStatusView() {
        mLoadingViewStub?.let {
            if (findViewById<ConstraintLayout>(R.id.LoadingView).visibility == View.VISIBLE) {
                findViewById<ConstraintLayout>(R.id.LoadingView).visibility = View.GONE
                if (findViewById<ImageView>(R.id.ivLoading) != null) {
                    findViewById<ImageView>(R.id.ivLoading).clearAnimation()
                }
            }
        }
        mStatusViewStub?.let {
            if (findViewById<RelativeLayout>(R.id.ErrorView).visibility == View.VISIBLE)
                findViewById<RelativeLayout>(R.id.ErrorView).visibility = View.GONE
        }
    }

    private fun showAllContentView() {
        if (!isAllHint) {
            return
        }
        isAllHint = false
        children.forEach {
            // Ids in defaultViewIds keep their visibility, so the loading and error screens are
            // never swept along with the content.
            if (!defaultViewIds.contains(it.id)) {
                it.visibility = View.VISIBLE
            }
        }
    }

    private fun hindAllContentView() {
        if (isAllHint) {
            return
        }
        isAllHint = true
        children.forEach {
            if (!defaultViewIds.contains(it.id)) {
                it.visibility = View.INVISIBLE
            }
        }
    }
}
