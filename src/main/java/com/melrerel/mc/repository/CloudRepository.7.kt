package com.melrerel.mc.repository

import androidx.lifecycle.LiveData
import com.melrerel.mc.modules.BrochureDetailEntity
import com.melrerel.mc.modules.BrochureListData
import com.melrerel.mc.modules.CaseAndFormListData
import com.melrerel.mc.modules.CaseDetailEntity
import com.melrerel.mc.modules.DetailRequestEntity
import com.melrerel.mc.modules.EventReportEntity
import com.melrerel.mc.modules.TaskReportEntity
import com.melrerel.mc.modules.VisitorEntity
import com.melrerel.mc.modules.WordsEntity
import com.melrerel.mc.modules.WordsItemEntity
import com.melrerel.mc.repository.local.ILocalCloudDataSource
import com.melrerel.mc.repository.remote.IRemoteCloudDataSource
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import com.melrerel.mc.repository.remote.response.ResponseResult
import com.melrerel.module_common.extensions.log
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.launch

// Holds the data sources and the handler; starts remote fetches and exposes live data for
// brochures, news, visitors, words and cases.
class CloudRepository(
    private val local: ILocalCloudDataSource,
    private val remote: IRemoteCloudDataSource,
    private val handler: CoroutineExceptionHandler
) : ICloudRepository {

    /**
     * The request runs on Dispatchers.IO, and this method returns before it completes.
     */
    override fun fetchBrochureDetail(content: DetailRequestEntity) {
        "viewModel".log("startBrochureDetail")
        GlobalScope.launch(Dispatchers.IO) {
            remote.fetchBrochureDetail(content)
        }
    }

    override fun taskEventLiveData(): LiveData<Pair<Long, CloudResponseEntity<String>>> {
        return local.getReportEventLiveData()
    }

    override fun taskReportLiveData(): LiveData<Pair<Long, CloudResponseEntity<String>>> {
        return local.getReportEventLiveData()
    }

    override fun brochureDetailLiveData(): LiveData<Pair<String, CloudResponseEntity<BrochureDetailEntity>>> {
        return local.getBrochureDetailLiveData()
    }

    override fun brochureListLiveData(): LiveData<Pair<String, CloudResponseEntity<BrochureListData>>> {
        return local.getBrochureListLiveData()
    }

    override fun localEventLiveData(): LiveData<Pair<Long, List<EventReportEntity>>> {
        return local.getLocalEventReportLiveData
    }

    override fun localTaskReportLiveData(): LiveData<Pair<Long, List<TaskReportEntity>>> {
        return local.getLocalTaskReportLiveData
    }

    override fun fetchNewsList(
        categoryId: String?,
        scope: String?,
        pageNo: Int?,
        pageSize: Int?,
        dateStart: String?,
        dateEnd: String?
    ) {
        // The shorter overload passes null for keyword, sortDir and sortField.
        fetchNewsList(
            keyword = null,
            categoryId = categoryId,
            scope = scope,
            sortDir = null,
            sortField = null,
            pageNo = pageNo,
            pageSize = pageSize,
            dateStart = dateStart,
            dateEnd = dateEnd
        )
    }

    override fun fetchNewsList(
        keyword: String?,
        categoryId: String?,
        scope: String?,
        sortDir: Int?,
        sortField: String?,
        pageNo: Int?,
        pageSize: Int?,
        dateStart: String?,
        dateEnd: String?
    ) {
        // Returns before the request finishes. Exceptions thrown in the coroutine go to the
        // injected handler.
        GlobalScope.launch(handler) {
            remote.fetchNewsList(
                keyword,
                categoryId,
                scope,
                sortDir,
                sortField,
                pageNo,
                pageSize,
                dateStart,
                dateEnd
            )
        }
    }

    override fun fetchVisitorList(
        lastEventId: String?,
        lastShareTime: String?,
        pageSize: Int
    ) {
        // Returns at once. Failures in the coroutine go to the injected handler.
        GlobalScope.launch(handler) {
            remote.fetchVisitorList(
                lastEventId,
                lastShareTime,
                pageSize
            )
        }
    }

    /**
     * The request call completes before the result Flow is built and returned.
     */
    override suspend fun fetchVisitorListEx(
        lastEventId: String?,
        lastShareTime: String?,
        pageSize: Int
    ): Flow<ResponseResult> {
        // 先请求访客列表
        remote.fetchVisitorListEx(
            lastEventId,
            lastShareTime,
            pageSize
        )
        // 然后将结果广播通道转换为Flow
        return remote.getVisitorListResult().asFlow()
    }

    /**
     * Visitor live data comes from the remote source, while the other live data here comes from
     * the local one.
     */
    override fun visitorLiveData(): LiveData<Pair<String, List<VisitorEntity>>> {
        return remote.getVisitorListLiveData()
    }

    override suspend fun fetchWordsList() {
        remote.fetchWordsList()
    }

    override fun wordsLiveData(): LiveData<List<WordsEntity>> {
        return local.getWordsListLiveData()
    }

    /**
     * Reads from the local source only and returns nothing to the caller.
     */
    override suspend fun getChildWords(parentId: String) {
        local.getChildWordsFromLocal(parentId)
    }

    override fun fetchWordDetail(id: String) {
        // No dispatcher is given, so this runs on Dispatchers.Default.
        GlobalScope.launch {
            // Only the first item's updateTime decides freshness, so the whole cached list counts
            // as fresh or stale together.
            val words = local.getWordItemFromLocal(id)
            if (words.isEmpty()) {
                //如果没有找到相应的内容直接去请求
                remote.fetchWordsDetail(id)
            } else {
                //如果找到相应的内容判断是否过期 过期直接请求网络：未过期直接广播现有数据
                if (System.currentTimeMillis() - words[0].updateTime > 10 * 60 * 1000) {
                    // Reached when the first cached item is older than 10 * 60 * 1000 = 600,000
                    // ms, i.e. ten minutes, so the words are fetched again.
                    remote.fetchWordsDetail(id)
                } else {
                    // Fresh cached items are handed to the local source to publish, and no network
                    // call is made.
                    local.publishWordsItemsDetail(words)
                }
            }
        }
    }

    override fun wordItemLiveData(): LiveData<List<WordsItemEntity>> {
        return local.wordsItemLiveData
    }

    override fun caseListLiveData(): LiveData<Pair<String, CloudResponseEntity<CaseAndFormListData>>> {
        return local.caseListLiveData
    }

    override fun caseDetailLiveData(): LiveData<Pair<String, CloudResponseEntity<CaseDetailEntity>>> {
        return local.caseDetailLiveData
    }

    override fun caseAddLiveData(): LiveData<Pair<String, CloudResponseEntity<CaseDetailEntity>>> {
        return local.addCaseLiveData
    }

    override fun fetchCaseDetail(content: DetailRequestEntity) {
        GlobalScope.launch(Dispatchers.IO) {
            remote.fetchCaseDetail(content)
        }
    }
}
