/*
 * Shows a customer's header (name, avatar, source, gender, visit stats and a tab radio group)
 * above a four-page pager, inside a QMUI continuous nested-scroll bottom layout. The view model's
 * info and stat LiveData feed the header through setupData and setupStat. The pager adapter builds
 * each page lazily and records the primary page's list in mCurrentItemView. The inner
 * CustomerDetailViewPager forwards every nested-scroll call to that list. Page selection checks
 * the matching radio button, and onAttachedToWindow moves the pager to the tab index passed at
 * construction.
 */
package com.melrerel.mc.ui.view

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RadioGroup.OnCheckedChangeListener
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.melrerel.mc.R
import com.melrerel.mc.modules.CustomerDetail
import com.melrerel.mc.modules.CustomerDetailStatus
import com.melrerel.mc.modules.CustomerType
import com.melrerel.mc.modules.Gender
import com.melrerel.mc.ui.adapters.baseadapter.OnCloudItemChildClickListener
import com.melrerel.mc.ui.adapters.baseadapter.OnCloudItemClickListener
import com.melrerel.mc.ui.viewmodels.CustomerDetailViewModel
import com.melrerel.mc.utils.CustomerDetailUtil
import com.melrerel.mc.utils.SpannableUtil
import com.melrerel.module_common.extensions.logd
import com.melrerel.module_common.extensions.observer
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.qmuiteam.qmui.nestedScroll.IQMUIContinuousNestedBottomView
import com.qmuiteam.qmui.nestedScroll.IQMUIContinuousNestedScrollCommon
import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedBottomDelegateLayout
import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedBottomRecyclerView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.QMUIPagerAdapter
import com.qmuiteam.qmui.widget.QMUIViewPager

class CustomerDetailTopView : QMUIContinuousNestedBottomDelegateLayout,
    ViewPager.OnPageChangeListener {
    /**
     * Tab index the pager should show. It starts from curTabPos, is updated on every page
     * selection and is read in onAttachedToWindow.
     */
    private var mSelectPosition = 0
    private var checkedChangeListener: OnCheckedChangeListener? = null


    private var vm: CustomerDetailViewModel? = null
    private var itemChildClickListener: OnItemChildClickListener? = null

    private var cloudItemClickListener: OnCloudItemClickListener? = null
    private var cloudItemChildClickListener: OnCloudItemChildClickListener? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    /**
     * Chains to the one-argument constructor first, so the superclass has already built header and
     * content before the fields below are set. Pages are hydrated lazily, so they see vm and the
     * listeners assigned here.
     */
    constructor(
        context: Context,
        vm: CustomerDetailViewModel,
        itemChildClickListener: OnItemChildClickListener?,
        cloudItemListener: OnCloudItemClickListener?,
        cloudChildListener: OnCloudItemChildClickListener?,
        checkedChangeListener: OnCheckedChangeListener,
        curTabPos: Int = 0,
    ) : this(
        context
    ) {
        this.itemChildClickListener = itemChildClickListener
        // Looks up the radio group by id, so it relies on the header already being inflated by the
        // chained constructor.
        setCheckedChangeListener(checkedChangeListener)
        this.cloudItemClickListener = cloudItemListener
        this.cloudItemChildClickListener = cloudChildListener
        this.vm = vm
        mSelectPosition = curTabPos
        // Must run after vm is assigned; with a null vm nothing is observed and the header keeps
        // its layout defaults.
        initViewModel()
    }

    private fun initViewModel() {
        // Both observers are bound to the lifecycle owner taken from vm, so updates stop with that
        // owner.
        vm?.run {
            observer(view.owner, infoLiveData, Observer {
                setupData(it)
            })
            observer(view.owner, customerStat, Observer {
                setupStat(it)
            })
        }
    }

    /**
     * Fills the header from one customer emission and may run again on each later emission. Every
     * view is therefore set explicitly rather than left from a previous state.
     */
    private fun setupData(customer: CustomerDetail) {
        findViewById<TextView>(R.id.tvCustomerDetailName).text = customer.name
        Glide.with(context).load(customer.wechatAvatar).apply(RequestOptions.circleCropTransform())
            .placeholder(R.drawable.member_default_icon)
            .into(findViewById<ImageView>(R.id.ivCustomerDetailAvatar))
        findViewById<TextView>(R.id.tvCustomerDetailFrom).text =
            String.format(context.getString(R.string.customer_detail_from),
                context.getString(CustomerDetailUtil.getFromDescResid(customer.contentType ?: 0)))
        findViewById<ImageView>(R.id.ivCustomerGender).apply {
            // Reset to VISIBLE first because an earlier emission may have hidden the icon. OTHER
            // hides it while keeping its space, MALE shows the male icon, and any other value
            // shows the female icon.
            visibility = View.VISIBLE
            if (customer?.gender == Gender.OTHER.ordinal)
                visibility = View.INVISIBLE
            else
                setImageResource(
                    if (customer?.gender == Gender.MALE.ordinal)
                        R.drawable.sex_male
                    else
                        R.drawable.sex_female)
        }

        // The convert button is hidden only when isCustomer equals the CUSTOMER ordinal; every
        // other value shows it.
        if (customer?.isCustomer == CustomerType.CUSTOMER.ordinal)
            findViewById<Button>(R.id.btnTransToCustomer).visibility = View.INVISIBLE
        else
            findViewById<Button>(R.id.btnTransToCustomer).visibility = View.VISIBLE
    }

    /**
     * A null stat leaves both texts as they were.
     */
    private fun setupStat(stat: CustomerDetailStatus?) {
        stat?.run {
            findViewById<TextView>(R.id.tvCEVisitorCount).text =
                SpannableUtil.buildFontSpannable("${pv.toString()} 次",
                    mutableListOf(pv.toString()),
                    Typeface.BOLD,
                    24)
            // Each half of the result is an optional value/unit pair. Present halves are joined as
            // "value unit value unit", and each value is added to the bold list. If only the
            // second half exists, the text starts with a space.
            val scanTimeInfo = CustomerDetailUtil.handleScanTime(scanTime)
            val content = StringBuilder()
            val fonts: MutableList<String> = mutableListOf()
            scanTimeInfo.first?.run {
                content.append(first).append(" ").append(second)
                fonts.add(first.toString())
            }
            scanTimeInfo.second?.run {
                content.append(" ").append(first).append(" ").append(second)
                fonts.add(first.toString())
            }
            findViewById<TextView>(R.id.tvCEReadLong).text =
                SpannableUtil.buildFontSpannable(content.toString(), fonts, Typeface.BOLD, 24)
        }
    }

    /**
     * A null value leaves any listener already on the radio group in place but clears the stored
     * field.
     */
    private fun setCheckedChangeListener(value: OnCheckedChangeListener?) {
        value?.run {
            findViewById<RadioGroup>(R.id.rgCustomerDetail).setOnCheckedChangeListener(this)

        }
        this.checkedChangeListener = value
    }

    override fun onCreateHeaderView(): View {
        // Inflated without a parent; the superclass places it as the header.
        return View.inflate(context, R.layout.layout_customer_detail_top, null)
    }

    override fun getHeaderStickyHeight(): Int {
        // 40dp converted to pixels for the device density, handed to the superclass as the
        // header's sticky height.
        return QMUIDisplayHelper.dp2px(context, 40)
    }

    /**
     * Creates the pager as the scrolling content, and registers this view for page events so the
     * radio buttons track swipes.
     */
    override fun onCreateContentView(): View {
        mViewPager = CustomerDetailViewPager(context)
        mViewPager.addOnPageChangeListener(this)
        mViewPager.adapter = object : QMUIPagerAdapter() {
            override fun getCount(): Int {
                return 4
            }

            override fun isViewFromObject(view: View, item: Any): Boolean {
                return view == item
            }

            // Pages are created on demand by position. Any position outside 0..3 throws, which
            // matches the fixed count of 4.
            override fun hydrate(container: ViewGroup, position: Int): Any {
                logd("CustomerDetailTopView", "hydrate position:$position")
                return when (position) {
                    0 -> CustomerDetailInfoConcatRecyclerView(context, vm, cloudItemClickListener, cloudItemChildClickListener)
                    1 -> CustomerDetailVisitorTrendsRecyclerView(context, vm, itemChildClickListener)
                    2 -> CustomerDetailOperationRecyclerView(context, vm)
                    3 -> CustomerDetailFollowRecyclerView(context, vm)
                    else -> throw IllegalStateException("暂不支持的pos:$position")
                }
            }

            override fun populate(container: ViewGroup, item: Any, position: Int) {
                container.addView(item as View)
            }

            override fun destroy(container: ViewGroup, position: Int, item: Any) {
                container.removeView(item as View)
            }

            // Every page must be a QMUIContinuousNestedBottomRecyclerView or this cast fails. The
            // newly primary list receives the stored scroll notifier, so the nested-scroll
            // coordinator keeps getting events after a page switch.
            override fun setPrimaryItem(container: ViewGroup, position: Int, item: Any) {
                super.setPrimaryItem(container, position, item)
                mCurrentItemView = item as QMUIContinuousNestedBottomRecyclerView
                mCurrentPosition = position
                if (mCurrentItemView != null) {
                    (mCurrentItemView as QMUIContinuousNestedBottomRecyclerView).injectScrollNotifier(
                        mOnScrollNotifier)
                }
            }
        }
        return mViewPager
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // When the pager is on another page, setCurrentItem makes ViewPager call onPageSelected.
        // Otherwise onPageSelected is called directly so the radio button still matches. The
        // direct call also happens if the pager was never created.
        if (::mViewPager.isInitialized && mViewPager.getCurrentItem() != mSelectPosition) {
            mViewPager.setCurrentItem(mSelectPosition)
        } else {
            onPageSelected(mSelectPosition)
        }
    }

    /**
     * Index of the page the adapter last made primary; saveScrollInfo stores it.
     */
    private var mCurrentPosition = 0
    lateinit var mViewPager: CustomerDetailViewPager

    /**
     * List of the primary page, the target of all forwarded scroll calls. It is null until the
     * adapter picks a primary item.
     */
    private var mCurrentItemView: QMUIContinuousNestedBottomRecyclerView? = null
    /**
     * Last notifier given to the pager, kept so each newly primary page can receive it.
     */
    private var mOnScrollNotifier: IQMUIContinuousNestedScrollCommon.OnScrollNotifier? = null

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    /**
     * Stores the position and checks its radio button. Checking fires the radio group's listener,
     * which belongs to the caller. Positions outside 0..3 only update mSelectPosition.
     */
    override fun onPageSelected(position: Int) {
        mSelectPosition = position
        when (position) {
            0 -> {
                findViewById<RadioButton>(R.id.rb_customer_info).isChecked = true
            }
            1 -> {
                findViewById<RadioButton>(R.id.rb_customer_visitor_trends).isChecked = true
            }
            2 -> {
                findViewById<RadioButton>(R.id.rb_customer_operation_record).isChecked = true
            }
            3 -> {
                findViewById<RadioButton>(R.id.rb_customer_follow_record).isChecked = true
            }
        }


    }

    override fun onPageScrollStateChanged(state: Int) {}

    // Pager that forwards nested scrolling to the currently shown list
    inner class CustomerDetailViewPager constructor(context: Context) :
        QMUIViewPager(context), IQMUIContinuousNestedBottomView {
        /**
         * Bundle key under which the primary page index is saved and compared on restore.
         */
        private val KEY_CURRENT_POSITION: String = "demo_bottom_current_position"
        /**
         * Each scroll call below goes to the primary list and does nothing when there is none yet.
         */
        override fun consumeScroll(dyUnconsumed: Int) {
            if (mCurrentItemView != null) {
                mCurrentItemView!!.consumeScroll(dyUnconsumed)
            }
        }

        override fun smoothScrollYBy(dy: Int, duration: Int) {
            if (mCurrentItemView != null) {
                mCurrentItemView!!.smoothScrollYBy(dy, duration)
            }
        }

        override fun stopScroll() {
            if (mCurrentItemView != null) {
                mCurrentItemView!!.stopScroll()
            }
        }

        override fun getCurrentScroll(): Int {
            return if (mCurrentItemView != null) {
                mCurrentItemView!!.currentScroll
            } else {
                0
            }
        }

        override fun getScrollOffsetRange(): Int {
            return if (mCurrentItemView != null) {
                mCurrentItemView!!.scrollOffsetRange
            } else {
                // With no primary list, the pager's own height is reported as the offset range.
                height
            }
        }

        override fun getContentHeight(): Int {
            return if (mCurrentItemView != null) {
                mCurrentItemView!!.contentHeight
            } else {
                0
            }
        }

        override fun injectScrollNotifier(onScrollNotifier: IQMUIContinuousNestedScrollCommon.OnScrollNotifier?) {
            // Stored even when no list is primary yet, so setPrimaryItem can pass it on later.
            mOnScrollNotifier = onScrollNotifier
            if (mCurrentItemView != null) {
                mCurrentItemView!!.injectScrollNotifier(onScrollNotifier)
            }
        }

        override fun saveScrollInfo(bundle: Bundle) {
            // Saves the page index next to the primary list's own scroll state in the same bundle.
            bundle.putInt(KEY_CURRENT_POSITION, mCurrentPosition)
            if (mCurrentItemView != null) {
                mCurrentItemView!!.saveScrollInfo(bundle)
            }
        }

        override fun restoreScrollInfo(bundle: Bundle) {
            if (mCurrentItemView == null) {
                return
            }
            // A missing key yields -1, which never equals a page index, so restoring is skipped. A
            // state saved on a different page is skipped as well.
            val position: Int = bundle.getInt(KEY_CURRENT_POSITION, -1)
            if (position == mCurrentPosition) {
                mCurrentItemView!!.restoreScrollInfo(bundle)
            }
        }
    }

}
