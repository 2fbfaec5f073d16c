/*
 * Shows the statistics, visitor list and linked-content summary for one shared item, which arrives
 * as a serialized ShareHistoryData in the "shareData" intent extra. initView(Bundle?) parses that
 * extra and then calls the no-argument initView, which picks a layout from contentType and
 * haveStat, fills it from the parsed object and wires refresh, load-more and the entrance button.
 * initData reads shareData, so it must run after that parse; it subscribes to the view model's
 * visitor and collection LiveData and, for content types "1" and "2", starts an article or video
 * detail fetch. Visitor paging state is shared through lastShareTime and lastEventId, and the
 * detail observers are gated by isLoading.
 */
package com.melrerel.mc.ui.activities

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.hutool.core.date.DateUnit

import com.melrerel.mc.R
import com.melrerel.mc.modules.DetailRequestEntity
import com.melrerel.mc.modules.ShareDetailCollectionData
import com.melrerel.mc.modules.ShareHistoryData
import com.melrerel.mc.modules.VisitorEntity
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import com.melrerel.mc.ui.adapters.RadarAdapter
import com.melrerel.mc.ui.view.status.CloudStatusConstraintLayout
import com.melrerel.mc.ui.view.status.CloudStatusType
import com.melrerel.mc.ui.view.status.ICloudStatusView
import com.melrerel.mc.ui.viewmodels.ArticleDetailViewModel
import com.melrerel.mc.ui.viewmodels.GetVideoDetailViewModel
import com.melrerel.mc.ui.viewmodels.ShareHistoryDetailViewModel
import com.melrerel.mc.utils.CustomerDetailUtil
import com.melrerel.mc.utils.RouteUtils
import com.melrerel.mc.shareDetailActivity
import com.melrerel.mc.shareHistoryDetailViewModel
import com.melrerel.module_common.extensions.observer
import com.melrerel.module_common.utils.ClickUtils
import com.melrerel.module_common.utils.DateUtils
import com.melrerel.module_common.view.TitleView
import com.melrerel.module_common.view.activity.BaseActivity
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import java.util.Date

import org.kodein.di.Kodein
import org.kodein.di.LazyKodein
import org.kodein.di.generic.instance
import com.alibaba.android.arouter.facade.annotation.Route
import com.melrerel.module_common.utils.ROUTE_SHARE_DETAIL

/**
 * ARouter opens this screen through ROUTE_SHARE_DETAIL; callers must put the serialized
 * ShareHistoryData under the "shareData" extra, because nothing else sets shareData.
 */
@Route(path = ROUTE_SHARE_DETAIL)
class ShareDetailActivity : BaseActivity() {


    /**
     * These four are resolved lazily from the kodein container declared below, so each is built on
     * first access from the modules that container imports.
     */
    private val articleDetailViewModel: ArticleDetailViewModel by instance()
    private val videoDetailViewModel by instance<GetVideoDetailViewModel>()
    private val shareDetailViewModel by instance<ShareHistoryDetailViewModel>()
    private val repository: CloudRepository by instance()


    /**
     * Extends the parent container and adds this screen's modules; the share-history view model
     * module is built with this activity passed in.
     */
    override val kodein: LazyKodein by Kodein.lazy {
        extend(parentKodein)
        import(shareDetailActivity)
        import(shareHistoryDetailViewModel(this@ShareDetailActivity))
    }

    public override fun getLayoutId(): Int {
        return R.layout.activity_share_detail_layout
    }

    override fun initView(savedInstanceState: Bundle?) {
        configStatusBar()
        // A click on the status view (for example after showLoadingFailed) retries the visitor
        // request through statusViewClick.
        findViewById<CloudStatusConstraintLayout>(R.id.rootView).setStatusViewClick { view, status ->
            statusViewClick(view, status)
        }

        findViewById<TitleView>(R.id.title_view).addOnclickListener(this)
        // The serialization service is initialised with this context before parseObject turns the
        // "shareData" string into a ShareHistoryData.
        val serializationService: SerializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        serializationService.init(this)
        shareData = serializationService.parseObject(intent.getStringExtra("shareData"), ShareHistoryData::class.java)
        // Layout setup must follow the parse, since every branch of the no-argument overload reads
        // shareData.
        initView()
    }


    /**
     * Picks one of three layouts. For contentType "4" or "9" the stats headers are hidden and only
     * the visitor list shows. When haveStat is 0, the stats depend on contentType: "8" shows form
     * submissions, "10" and "11" show the empty view, and any other type shows reading time.
     * Otherwise haveStat 1 shows QR-scan stats, and any other value, including a null shareData,
     * shows the empty view.
     */
    fun initView() {
        if (shareData?.contentType == "4" || shareData?.contentType == "9") {
            findViewById<ConstraintLayout>(R.id.cl_top).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.cl_refresh_top).visibility = View.GONE
            findViewById<View>(R.id.v_title_line).visibility = View.GONE

            findViewById<RecyclerView>(R.id.rc_visitor).layoutManager = LinearLayoutManager(this)
            mAdapter = RadarAdapter(this)
            findViewById<RecyclerView>(R.id.rc_visitor).adapter = mAdapter
        } else if (shareData?.haveStat == 0) {
            if (shareData?.contentType == "8") {
                findViewById<LinearLayout>(R.id.ll_averageDuration).visibility = View.GONE
                // For form content the visit-count slot is relabelled to submissions and is filled
                // from formSubmit, not uv.
                findViewById<TextView>(R.id.tv_visitCount_title).text = "提交次数"
                findViewById<TextView>(R.id.tv_unit).text = "次"
                findViewById<TextView>(R.id.tv_forwardCount).text = shareData?.forward?.toString()
                findViewById<TextView>(R.id.tv_visitCount).text = shareData?.formSubmit?.toString()
                findViewById<TextView>(R.id.tv_visitTime).text = shareData?.pv?.toString()

            } else if (shareData?.contentType == "10" || shareData?.contentType == "11") {
                findViewById<LinearLayout>(R.id.ll_empty).visibility = View.VISIBLE
                findViewById<CloudStatusConstraintLayout>(R.id.rootView).visibility = View.GONE
            } else {
                shareData?.let { shareData ->
                    findViewById<TextView>(R.id.tv_read_min).text = (shareData.scanTime / 60).toString()
                    findViewById<TextView>(R.id.tv_read_second).text = DateUtils.format((shareData.scanTime % 60) * 1000, "ss")

                    findViewById<TextView>(R.id.tv_forwardCount).text = shareData.forward.toString()
                    findViewById<TextView>(R.id.tv_visitCount).text = shareData.uv.toString()
                    findViewById<TextView>(R.id.tv_visitTime).text = shareData.pv.toString()
                }


                findViewById<LinearLayout>(R.id.ll_visitTimes).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_visitCount).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_averageDuration).visibility = View.VISIBLE
                // The forward count is written above but its row is hidden in this layout;
                // loadVisitors hides it again on every successful response.
                findViewById<LinearLayout>(R.id.ll_forwardCount).visibility = View.GONE
                findViewById<RecyclerView>(R.id.rc_visitor).visibility = View.VISIBLE
                findViewById<View>(R.id.v_middle_line).visibility = View.VISIBLE
            }
            // The list and adapter are set up in every haveStat 0 case, including the empty-view
            // types, so later adapter calls have a target.
            findViewById<RecyclerView>(R.id.rc_visitor).layoutManager = LinearLayoutManager(this)
            mAdapter = RadarAdapter(this)

            findViewById<RecyclerView>(R.id.rc_visitor).adapter = mAdapter
        } else {
            findViewById<LinearLayout>(R.id.ll_empty).visibility = View.GONE
            // haveStat 1 is the QR-code mode: the visit count still comes from uv, while the
            // second slot is relabelled and shows scanQrcode.
            if (shareData?.haveStat == 1) {
                findViewById<ConstraintLayout>(R.id.cl_refresh_top).visibility = View.GONE
                if (shareData?.contentType == "11") {
                    findViewById<TextView>(R.id.tv_visitCount_title).text = "访问名片人数"
                } else if (shareData?.contentType == "10") {
                    findViewById<TextView>(R.id.tv_visitCount_title).text = "访问名片人数"
                } else {
                    findViewById<TextView>(R.id.tv_visitCount_title).text = "访问内容人数"
                }
                findViewById<LinearLayout>(R.id.ll_averageDuration).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_forwardCount).visibility = View.GONE


                findViewById<TextView>(R.id.tv_visitTime_title).text = "扫码次数"

                findViewById<TextView>(R.id.tv_visitCount).text = shareData?.uv?.toString()
                findViewById<TextView>(R.id.tv_visitTime).text = shareData?.scanQrcode?.toString()

                // The extra QR row repeats the scanQrcode value; fillData later updates both
                // places together.
                findViewById<TextView>(R.id.tv_sanQrTimes).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_sanQrTimesContent).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_sanQrTimesContent).text = shareData?.scanQrcode?.toString()
            } else {
                // Reached for any haveStat other than 0 or 1, and also when shareData is null,
                // because both comparisons fail on null.
                findViewById<LinearLayout>(R.id.ll_empty).visibility = View.VISIBLE
                findViewById<CloudStatusConstraintLayout>(R.id.rootView).visibility = View.GONE
            }

            findViewById<RecyclerView>(R.id.rc_visitor).layoutManager = LinearLayoutManager(this)
            mAdapter = RadarAdapter(this)

            findViewById<RecyclerView>(R.id.rc_visitor).adapter = mAdapter
        }

        shareData?.let { shareData ->
            findViewById<TextView>(R.id.tv_mainTitle).text = shareData.contentTitle
            findViewById<TextView>(R.id.tv_shareData).text = shareData.shareCnt.toString()
            // Turns shareTime into relative text. A gap of 0 minutes shows "刚刚", 45 minutes shows
            // "45分钟前", and from 60 up to 1439 minutes the gap is re-measured in hours. From 1440
            // minutes, one day, on, the month and day are shown. fillData may later overwrite this
            // text with the raw shareTime from the collection data.
            if (shareData.shareTime.isNullOrEmpty()) {
                findViewById<TextView>(R.id.tv_lastShareContent).visibility = View.GONE
                findViewById<TextView>(R.id.tv_lastShareTitle).visibility = View.GONE
            } else {
                val date = DateUtils.parse(shareData.shareTime, "yyyy-MM-dd HH:mm:ss")
                val minute = DateUtils.between(date, Date(), DateUnit.MINUTE)
                if (minute == 0L) {
                    findViewById<TextView>(R.id.tv_lastShareContent).text = "刚刚"
                } else if (minute < 60) {
                    findViewById<TextView>(R.id.tv_lastShareContent).text = minute.toString() + "分钟前"
                } else if (minute < 1440) {
                    findViewById<TextView>(R.id.tv_lastShareContent).text = DateUtils.between(date, Date(), DateUnit.HOUR).toString() + "小时前"
                } else {
                    findViewById<TextView>(R.id.tv_lastShareContent).text = DateUtils.format(date, "MM/dd")

                }
            }
        }

        // Pull-to-refresh clears the paging cursor, so the visitor observer treats the reply as a
        // first page and replaces the list. Types other than "4" and "9" also reload the
        // collection figures.
        findViewById<SmartRefreshLayout>(R.id.refreshLyt).setOnRefreshListener {
            lastShareTime = null
            lastEventId = null
            //获取访客
            if (shareData?.contentType == "4" || shareData?.contentType == "9") {
                // Only types "4" and "9" fall back to contentId when snapshotId is null; every
                // other path requires a non-null snapshotId.
                shareDetailViewModel.loadVisitors(shareData?.snapshotId
                        ?: shareData?.contentId!!, null, null, if (shareData?.haveStat == 1) 1 else 0)
            } else {
                shareDetailViewModel.loadVisitors(shareData?.snapshotId!!, null, null, if (shareData?.haveStat == 1) 1 else 0)
                shareDetailViewModel.loacCollectionData(shareData?.snapshotId!!, shareData?.contentType!!)
            }
        }
        findViewById<SmartRefreshLayout>(R.id.refreshLyt).setOnLoadMoreListener {
            // The cursor for the next page is the datetime and eventId of the last loaded visitor.
            // This assumes the adapter is non-empty, and load-more is only enabled after a
            // non-empty page arrives.
            lastShareTime = (mAdapter!!.data[mAdapter!!.data.size - 1] as VisitorEntity).datetime
            lastEventId = (mAdapter!!.data[mAdapter!!.data.size - 1] as VisitorEntity).eventId
            if (shareData?.contentType == "4" || shareData?.contentType == "9") {
                shareDetailViewModel.loadVisitors(shareData?.snapshotId
                        ?: shareData?.contentId!!, lastShareTime, lastEventId, if (shareData?.haveStat == 1) 1 else 0)
            } else
                shareDetailViewModel.loadVisitors(shareData?.snapshotId!!, lastShareTime, lastEventId, if (shareData?.haveStat == 1) 1 else 0)
        }
        ClickUtils.applySingleDebouncing(findViewById<TextView>(R.id.tv_entrance), View.OnClickListener {
            // Debounced so that repeated taps open the detail route once; contentId, snapshotId
            // and contentType must all be non-null here.
            RouteUtils.dealDetailClick(this, shareData?.contentId!!, shareData?.snapshotId!!, shareData?.contentType!!, "share")
        })
    }

    /**
     * When haveStat is 2 the visitor observer is never registered and no visitor request is sent.
     * The collection observer is always registered.
     */
    override fun initData(savedInstanceState: Bundle?) {
        if (shareData?.haveStat != 2) {
            loadVisitors(null, null)
        }


        loadCollectionData()

        // Only article ("1") and video ("2") content has linked-content data; for every other type
        // the link title and text are hidden.
        when (shareData?.contentType) {
            "1" -> {
                observerArticle()
                showLoading()
                // isLoading is raised before the fetch so that observerArticle accepts only the
                // reply that follows it.
                isLoading = true
                // The article request is keyed by contentId plus the repository's cropId and
                // salesId.
                repository.fetchArticleDetail(DetailRequestEntity(shareData?.contentId!!, repository.cropId, repository.salesId))
            }
            "2" -> {
                observerVideo()
                isLoading = true
                repository.fetchVideoDetail(shareData?.contentId!!)
                showLoading()

            }
            else -> {
                findViewById<TextView>(R.id.tv_linkData).visibility = View.GONE
                findViewById<TextView>(R.id.tv_linkTitle).visibility = View.GONE
            }
        }
    }

    /**
     * Registers the visitor observer and sends the first request. The parameters shadow the fields
     * of the same name, but the observer reads the fields (this.lastShareTime, this.lastEventId)
     * to decide between replacing and appending. initData calls this once, so only one observer is
     * added.
     */
    private fun loadVisitors(lastShareTime: String?, lastEventId: String?) {
        shareDetailViewModel.lifecycleOwner?.get()?.let { lifecycleOwner ->
            shareDetailViewModel.shareHistoryLiveData.observe(lifecycleOwner, Observer { shareHistoryDataCloudResponseEntity ->
                findViewById<SmartRefreshLayout>(R.id.refreshLyt).setEnableLoadMore(false)
                // Both refresh and load-more are finished on every reply, whichever one started
                // the request.
                findViewById<SmartRefreshLayout>(R.id.refreshLyt).finishRefresh()
                findViewById<SmartRefreshLayout>(R.id.refreshLyt).finishLoadMore()

                // A reply counts as successful only when it is non-null and its code is 0.
                if (shareHistoryDataCloudResponseEntity != null && shareHistoryDataCloudResponseEntity.code == 0) {
                    findViewById<CloudStatusConstraintLayout>(R.id.rootView).showContentView()
                    findViewById<LinearLayout>(R.id.ll_forwardCount).visibility = View.GONE
                    if (!shareHistoryDataCloudResponseEntity.data.isNullOrEmpty()) {
                        findViewById<SmartRefreshLayout>(R.id.refreshLyt).setEnableLoadMore(true)
                        // An empty cursor means a first page or a refresh, so the list is
                        // replaced; otherwise the page is appended after the existing visitors.
                        if (this.lastShareTime.isNullOrEmpty()) {
                            mAdapter?.refresh(shareHistoryDataCloudResponseEntity.data, -1)
                        } else {
                            mAdapter?.more(shareHistoryDataCloudResponseEntity.data)

                        }
                    } else {
                        // An empty page with no cursor shows the no-data view, while an empty
                        // later page only shows a toast. Load-more stays disabled in both cases.
                        if (this.lastShareTime.isNullOrEmpty()) {
                            if (this.lastEventId.isNullOrEmpty()) {
                                findViewById<CloudStatusConstraintLayout>(R.id.rootView).showNoDataView()
                            }
                        } else {
                            Toast.makeText(this, "没有更多了", Toast.LENGTH_SHORT).show()
                        }

                    }

                } else {
                    // A null reply or a non-zero code shows the failure view, whose click leads to
                    // statusViewClick.
                    findViewById<CloudStatusConstraintLayout>(R.id.rootView).showLoadingFailed()
                }
            })
        }
        //获取访客
        if (shareData?.contentType == "4" || shareData?.contentType == "9") {
            shareDetailViewModel.loadVisitors(shareData?.snapshotId
                    ?: shareData?.contentId!!, lastShareTime, lastEventId, if (shareData?.haveStat == 1) 1 else 0)
        } else {

            shareDetailViewModel.loadVisitors(shareData?.snapshotId!!, lastShareTime, lastEventId, if (shareData?.haveStat == 1) 1 else 0)
        }
    }

    /**
     * A retry reuses the current cursor fields, so a failure during load-more requests that same
     * page again rather than the first page.
     */
    private fun statusViewClick(view: ICloudStatusView, status: CloudStatusType) {
        findViewById<CloudStatusConstraintLayout>(R.id.rootView).showLoadingView()
        if (shareData?.contentType == "4" || shareData?.contentType == "9") {

            shareDetailViewModel.loadVisitors(shareData?.snapshotId
                    ?: shareData?.contentId!!, lastShareTime, lastEventId, if (shareData?.haveStat == 1) 1 else 0)
        } else
            shareDetailViewModel.loadVisitors(shareData?.snapshotId!!, lastShareTime, lastEventId, if (shareData?.haveStat == 1) 1 else 0)
    }

    private fun loadCollectionData() {

        // A successful reply with data refreshes the header figures through fillData. A successful
        // reply without data is ignored, and any other reply shows its message.
        shareDetailViewModel.lifecycleOwner?.get()?.let { lifecycleOwner ->
            shareDetailViewModel.shareCollectionLiveData.observe(lifecycleOwner, Observer<CloudResponseEntity<ShareDetailCollectionData>> {
                if (it != null && it.code == 0) {
                    if (it.data != null) {
                        fillData(it.data)
                    }
                } else {
                    Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                }
            })
        }
        // Types "4" and "9" have no collection figures, so only the observer is registered for
        // them.
        if (shareData?.contentType != "4" && shareData?.contentType != "9") {
            shareDetailViewModel.loacCollectionData(shareData?.snapshotId!!, shareData?.contentType!!)
        }
    }

    /**
     * Overwrites the figures that initView filled from the intent with the server's collection
     * data. The branch test here only checks haveStat 1 against everything else, and contentType
     * "8" against the rest. tv_lastShareContent receives the raw shareTime string, not the
     * relative text.
     */
    private fun fillData(it: ShareDetailCollectionData?) {
        it?.let {
            findViewById<TextView>(R.id.tv_lastShareContent).text = it.shareTime
            findViewById<TextView>(R.id.tv_shareData).text = it.shareCnt.toString()
            if (shareData?.haveStat == 1) {
                findViewById<TextView>(R.id.tv_visitCount).text = it.uv.toString()
                findViewById<TextView>(R.id.tv_visitTime).text = it.scanQrcode.toString()
                findViewById<TextView>(R.id.tv_sanQrTimesContent).text = it.scanQrcode.toString()
            } else {
                if (shareData?.contentType == "8") {
                    findViewById<TextView>(R.id.tv_forwardCount).text = it.forward.toString()
                    findViewById<TextView>(R.id.tv_visitCount).text = it.formSubmit.toString()
                    findViewById<TextView>(R.id.tv_visitTime).text = it.pv.toString()
                } else {
                    findViewById<TextView>(R.id.tv_read_min).text = (it.scanTime / 60).toString()
                    findViewById<TextView>(R.id.tv_read_second).text = DateUtils.format((it.scanTime % 60) * 1000, "ss")

                    findViewById<TextView>(R.id.tv_forwardCount).text = it.forward.toString()
                    findViewById<TextView>(R.id.tv_visitCount).text = it.uv.toString()
                    findViewById<TextView>(R.id.tv_visitTime).text = it.pv.toString()
                }
            }
        }
    }

    /**
     * Created in every branch of initView and filled only by the visitor observer.
     */
    var mAdapter: RadarAdapter? = null
    var shareData: ShareHistoryData? = null
    /**
     * Paging cursor taken from the last visitor; both values are null for a first page or a
     * refresh.
     */
    private var lastShareTime: String? = null
    private var lastEventId: String? = null

    /**
     * The article LiveData emits pairs of key and response. A pair is used only when its key is
     * "article" plus this contentId and a fetch is pending, although the loading dialog is
     * dismissed on every emission.
     */
    private fun observerArticle() {
        observer(articleDetailViewModel.liveData(), Observer { itPair ->
            dismissLoading()

            if (itPair.first == "article${shareData?.contentId}" && isLoading) {
                isLoading = false
                if (itPair.second?.code == 0) {
                    if (itPair.second?.data != null) {
                        itPair.second?.data?.let {

                            // Builds one summary line per linked type. For example, links of type
                            // "1" with items A and B and type "2" with item C give "<name of
                            // 1>|A|B·<name of 2>|C". Each type must be a numeric string for
                            // Integer.parseInt.
                            if (it.relation != null && !it.relation?.links.isNullOrEmpty()) {
                                val sb = StringBuilder()
                                for (item in it.relation?.links!!.withIndex()) {
                                    if (item.index == 0) {
                                        sb.append(CustomerDetailUtil.transformContentTypeToString(Integer.parseInt(item.value?.type)))
                                    } else {
                                        sb.append("·${CustomerDetailUtil.transformContentTypeToString(Integer.parseInt(item.value?.type))}")
                                    }
                                    if (!item.value?.items.isNullOrEmpty()) {
                                        for (itemr in item.value!!.items!!) {
                                            sb.append("|" + itemr.name)
                                        }
                                    }
                                }
                                findViewById<TextView>(R.id.tv_linkData).text = sb.toString()
                            } else {
                                findViewById<TextView>(R.id.tv_linkData).visibility = View.GONE
                                findViewById<TextView>(R.id.tv_linkTitle).visibility = View.GONE

                            }


                        }
                    } else {
                        // Code 0 with null data is reported as a failed request, while a non-zero
                        // code shows the server message.
                        Toast.makeText(this, "数据请求失败，请重试", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(this, itPair.second?.message, Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    /**
     * Same flow as observerArticle but matched on "videodetail" plus contentId. A non-zero code or
     * null data clears the pending flag and leaves the link views unchanged, without a toast.
     */
    private fun observerVideo() {
        observer(videoDetailViewModel.liveData(), Observer { itPair ->
            dismissLoading()

            if (itPair.first == "videodetail${shareData?.contentId}" && isLoading) {
                isLoading = false
                if (itPair.second.code == 0 && itPair.second.data != null) {
                    itPair.second.data?.let {

                        if (it.relation != null && !it.relation?.links.isNullOrEmpty()) {
                            val sb = StringBuilder()
                            for (item in it.relation?.links!!.withIndex()) {
                                if (item.index == 0) {
                                    sb.append(CustomerDetailUtil.transformContentTypeToString(Integer.parseInt(item.value?.type)))
                                } else {
                                    sb.append("·${CustomerDetailUtil.transformContentTypeToString(Integer.parseInt(item.value?.type))}")
                                }
                                if (!item.value?.items.isNullOrEmpty()) {
                                    for (itemr in item.value!!.items!!) {
                                        sb.append("|" + itemr.name)
                                    }
                                }
                            }
                            findViewById<TextView>(R.id.tv_linkData).text = sb.toString()
                        } else {
                            findViewById<TextView>(R.id.tv_linkData).visibility = View.GONE
                            findViewById<TextView>(R.id.tv_linkTitle).visibility = View.GONE

                        }


                    }
                }
            }
        })
    }

    /**
     * Set before each detail fetch and cleared by the first matching emission, so a later emission
     * with the same key does not rebuild the link text.
     */
    private var isLoading = false

    override fun onBackPressed() {
        super.onBackPressed()
    }

}
