package com.melrerel.mc.repository

import androidx.lifecycle.LiveData
import com.melrerel.mc.modules.CardDetailData
import com.melrerel.mc.modules.CustomerAutoLabel
import com.melrerel.mc.modules.CustomerDetailFollowOrOperation
import com.melrerel.mc.modules.CustomerDetailStatus
import com.melrerel.mc.modules.CustomerField
import com.melrerel.mc.modules.CustomerFollowOrOperationParams
import com.melrerel.mc.modules.CustomerInfoLabel
import com.melrerel.mc.modules.CustomerList
import com.melrerel.mc.modules.CustomerStatistics
import com.melrerel.mc.modules.CustomerTrendParams
import com.melrerel.mc.modules.CustomerVisitorTrend
import com.melrerel.mc.modules.FilterParams
import com.melrerel.mc.modules.SaveMaterialEntity
import com.melrerel.mc.modules.SearchCustomerParams
import com.melrerel.mc.modules.ShareHistoryData
import com.melrerel.mc.modules.WebsiteDetailEntity
import com.melrerel.mc.repository.local.ILocalCloudDataSource
import com.melrerel.mc.repository.remote.IRemoteCloudDataSource
import com.melrerel.mc.repository.remote.response.CloudLiveData
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

// Repository over the local and remote cloud data sources.
class CloudRepository internal constructor(private val local: ILocalCloudDataSource, private val remote: IRemoteCloudDataSource) : ICloudRepository {

    /*******************素材***************************/
    /**
     * @desc： 保存素材
     */
    override fun saveMaterial(entity: SaveMaterialEntity) {
        // Launched on GlobalScope with Dispatchers.IO, so this returns at once and gives nothing
        // back. The work is not cancelled when a screen goes away. An exception thrown inside
        // reaches the uncaught-exception handler, not the caller.
        GlobalScope.launch(Dispatchers.IO){
            remote.saveMaterial(entity)
        }
    }
    /**
     * @desc： 获取保存素材的数据
     */
    override fun saveMaterialLiveData(): LiveData<Pair<String, CloudResponseEntity<String>?>> {
        // This LiveData comes from local, although saveMaterial sends its request through remote.
        return local.saveMaterialLiveData
    }
    /*******************客户***************************/
    /**
     * @desc： 客户总览
     */
    override fun getCustomerStatistics(isCustomer: Int): CloudLiveData<CloudResponseEntity<CustomerStatistics>> {
        // The customer calls hand back remote's CloudLiveData as is. The repository adds no
        // caching and does not touch local for them.
        return remote.getCustomerStatistics(isCustomer)
    }

    /**
     * @desc： 条件筛选获取客户列表
     */
    override fun getCustomerOrClewList(params: FilterParams): CloudLiveData<CloudResponseEntity<List<CustomerList>>> {
        return remote.getCustomerOrClewList(params)
    }

    /**
     * @desc： 客户详情记录list数据
     */
    override fun getCustomerFollowOrOperateRecord(params: CustomerFollowOrOperationParams):
            CloudLiveData<CloudResponseEntity<List<CustomerDetailFollowOrOperation>>> {
        return remote.getCustomerFollowOrOperationRecord(params)
    }

    /**
     * @desc： 客户详情中客户实时动态trendinfo
     */
    override fun getCustomerVisitorTrends(params: CustomerTrendParams): CloudLiveData<CloudResponseEntity<List<CustomerVisitorTrend>>> {
        return remote.getCustomerVisitorTrends(params)
    }

    /**
     * @desc： 客户详情中客户标签
     */
    override fun getCustomerDetailManualLabel(params: Map<String, String>): CloudLiveData<CloudResponseEntity<List<CustomerInfoLabel>>> {
        return remote.getCustomerDetailManualLabel(params)
    }

    /**
     * @desc： 客户详情字段
     */
    override fun getCustomerDetailFieldList(): CloudLiveData<CloudResponseEntity<List<CustomerField>>> {
        return remote.getCustomerDetailFieldList()
    }

    /**
     * @desc： 标签字段
     */
    override fun getCustomerDetailAutoLabel(params: Map<String, String>): CloudLiveData<CloudResponseEntity<List<CustomerAutoLabel>>> {
        return remote.getCustomerDetailAutoLabel(params)
    }

    override fun getCustomerDetailStatus(params: Map<String, String>): CloudLiveData<CloudResponseEntity<CustomerDetailStatus>> {
        return remote.getCustomerDetailStatus(params)
    }

    /**
     * The detail comes back as a flat String-to-String map rather than a typed entity.
     */
    override fun getCustomerDetailInfo(params: Map<String, String>): CloudLiveData<CloudResponseEntity<Map<String, String>>> {
        return remote.getCustomerDetailInfo(params)
    }

    /**
     * @desc： 设置/取消客户通知
     */
    override fun forbiddenCustomerNotification(mutableMap: MutableMap<String, Array<String>>): CloudLiveData<CloudResponseEntity<Any>> {
        // Each value is an array of strings, unlike the single-string maps the other customer
        // calls take.
        return remote.forbiddenCustomerNotification(mutableMap)
    }

    /**
     * @desc： 添加客户跟进记录
     */
    override fun addCustomerFollow(params: Map<String, Any>): CloudLiveData<CloudResponseEntity<String>> {
        return remote.addCustomerFollow(params)
    }

    /**
     * @desc： 转客户
     */
    override fun clewTransToCustomer(params: Map<String, String>): CloudLiveData<CloudResponseEntity<String>> {
        return remote.clewTransToCustomer(params)
    }

    /**
     * @desc： 删除跟进记录
     */
    override fun delCustomerFollow(params: Map<String, String>): CloudLiveData<CloudResponseEntity<Any>> {
        return remote.delCustomerFollow(params)
    }

    /**
     * @desc： 通过unionId获取customerId
     */
    fun getCustomerIdByUnionId(params: Map<String, String>): CloudLiveData<CloudResponseEntity<String>> {
        // Has no override, so it is not part of ICloudRepository. Callers that hold only the
        // interface cannot reach it.
        return remote.getCustomerIdByUnionId(params)
    }

    /**
     * @desc： 搜索客户
     */
    fun searchCustomer(params: SearchCustomerParams): CloudLiveData<CloudResponseEntity<List<CustomerList>>> {
        // Like getCustomerIdByUnionId, this is only reachable through CloudRepository itself.
        return remote.searchCustomer(params)
    }

    /*****************************卡片******************************/
    /**
     * @desc： 获取编辑卡片的liveData数据
     */
    override fun editCardLiveData(): LiveData<Pair<String, CloudResponseEntity<String>?>> {
        return local.editCardLiveData
    }

    /**
     * @desc： 编辑保存卡片接口
     */
    override fun editCard(entity: CardDetailData) {
        // Same fire-and-forget launch as saveMaterial, so nothing is returned and failures do not
        // reach the caller.
        GlobalScope.launch(Dispatchers.IO) {
            remote.editCard(entity)
        }
    }

    override fun getCardDetailLiveData(): LiveData<Pair<String, CloudResponseEntity<CardDetailData>?>> {
        return local.getCardDetailLiveData
    }



    /**
     * @desc： 通过卡片Id获取云端卡片数据详情
     */
    override fun getCardDetail(id: String) {
        // Fire-and-forget, like editCard. The card detail is exposed only through
        // getCardDetailLiveData, which reads from local.
        GlobalScope.launch(Dispatchers.IO){
            remote.getCardDetail(id)
        }
    }

    /*****************************分享记录******************************/
    /**
     * @desc： 获取本地官网的liveData数据
     */
    override fun getLocalwebsiteDetailLiveData(): LiveData<Pair<String, WebsiteDetailEntity?>> {
        return local.getLocalWebsiteDetailLiveData
    }

    /**
     * @desc： 获取本地官网详情
     */
    override fun getLocalWebsiteDetail(id: String) {
        // The local lookup runs on the IO dispatcher, so it stays off the main thread. The method
        // itself returns nothing.
        GlobalScope.launch(Dispatchers.IO){
            local.getwebSiteFromLocal(id)
        }
    }

    /**
     * @desc： 获取本地卡片的liveData数据
     */
    override fun getLocalCardDetailLiveData(): LiveData<Pair<String, CardDetailData?>> {
        return local.getLocalCardDetailLiveData
    }

    /**
     * @desc： 获取本地卡片详情
     */
    override fun getLocalCardDetail(id: String) {
        GlobalScope.launch(Dispatchers.IO){
            local.getCardFromLocal(id)
        }
    }

    /**
     * @desc： 获取分享记录
     */
    override fun getShareHistory(type: String,
                                 lastShareTime: String?,
                                 lastId: Long?,
                                 pageSize: Int) {
        // lastShareTime and lastId are passed to remote unchanged, nulls included.
        GlobalScope.launch(Dispatchers.IO){
            remote.getShareHistory(type, lastShareTime, lastId, pageSize)
        }
    }

    override fun getShareHistoryLiveData(): LiveData<Pair<String, CloudResponseEntity<ArrayList<ShareHistoryData>?>?>> {
        return local.getShareHistoryListLiveData()
    }

    /**
     * @desc： 名片分享记录
     */
    override fun getCardShareHistory() {
        // Fire-and-forget on GlobalScope. No parameters are passed, unlike getShareHistory.
        GlobalScope.launch(Dispatchers.IO){
            remote.getCardShareHistory()
        }
    }

}
