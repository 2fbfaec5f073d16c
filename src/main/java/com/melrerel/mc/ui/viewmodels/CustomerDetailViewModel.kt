/*
 * Loads the data for a customer detail screen from CloudRepository and publishes each part through
 * its own LiveData: status, field definitions and values, manual and content labels, follow
 * records, operation records and visitor trends. Each request is observed with observeForever
 * through a small response object built around this view model. The internal handle methods turn
 * raw data into row lists of section headers, fields, labels and separators. Follow records,
 * operation records and trends page by cursor: a refresh clears the stored pair, and each handled
 * page stores its last item for the next load-more. Those three lists are grouped under date
 * headers on GlobalScope and sent with postValue, while info and label rows are set with value.
 */
package com.melrerel.mc.ui.viewmodels

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.melrerel.mc.CloudMutableLiveData
import com.melrerel.mc.CloudResult
import com.melrerel.mc.R
import com.melrerel.mc.modules.CustomerAutoLabel
import com.melrerel.mc.modules.CustomerDetail
import com.melrerel.mc.modules.CustomerDetailFollowOrOperation
import com.melrerel.mc.modules.CustomerDetailInfoLiveDataEntity
import com.melrerel.mc.modules.CustomerDetailItemSection
import com.melrerel.mc.modules.CustomerDetailLiveDataEntityType
import com.melrerel.mc.modules.CustomerDetailSectionLiveDataEntity
import com.melrerel.mc.modules.CustomerDetailStatus
import com.melrerel.mc.modules.CustomerField
import com.melrerel.mc.modules.CustomerFieldOptions
import com.melrerel.mc.modules.CustomerFollowOrOperationParams
import com.melrerel.mc.modules.CustomerInfoField
import com.melrerel.mc.modules.CustomerInfoLabel
import com.melrerel.mc.modules.CustomerInfoLabelAdd
import com.melrerel.mc.modules.CustomerInfoSection
import com.melrerel.mc.modules.CustomerInfoSeparator
import com.melrerel.mc.modules.CustomerInfoSubSection
import com.melrerel.mc.modules.CustomerInfoSubSectionFunction
import com.melrerel.mc.modules.CustomerTrendParams
import com.melrerel.mc.modules.CustomerUpdateInfoLiveDataEntity
import com.melrerel.mc.modules.CustomerVisitorTrend
import com.melrerel.mc.modules.FieldType
import com.melrerel.mc.modules.ICustomerDetailSection
import com.melrerel.mc.modules.ICustomerInfoMulti
import com.melrerel.mc.modules.LiveDataAction
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.repository.remote.response.CloudLiveData
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import com.melrerel.mc.ui.view.iview.ICustomerDetailView
import com.melrerel.module_common.extensions.isNotNullAndNotBlank
import com.melrerel.module_common.extensions.log

import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient

import java.util.concurrent.atomic.AtomicInteger

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Keeps the view so failed loads can call endRefresh, and the repository, which serves every
 * request. The customer object and the three paging cursors stay here between calls.
 */
class CustomerDetailViewModel constructor(val view: ICustomerDetailView, internal val repository: CloudRepository) : ViewModel() {

    internal val tag = CustomerDetailViewModel::class.java.simpleName

    /**
     * Mutated in place by handleInfoField rather than replaced. infoLiveData emits this same
     * instance, and isMineCustomer and forbiddenNotification read its salesId and shield.
     */
    var customer = CustomerDetail()
        private set

    // 关注记录lastId
    private var lastFollowId: String? = null
    // 关注记录lastTime
    private var lastFollowCreateTime: String? = null
    // 操作记录lastId
    private var lastOperateId: String? = null
    // 操作记录lastTime
    private var lastOperateCreateTime: String? = null
    // 访客轨迹lastTime
    private var lastShareTime: String? = null
    // 访客轨迹lastEventId
    private var lastEventId: String? = null

    /**
     * Rebuilt from scratch by handleCustomerLabel, so it always matches the most recently handled
     * label response.
     */
    val manualLabels = ArrayList<CustomerInfoLabel>()

    val infoLiveData = MutableLiveData<CustomerDetail>()
    val customerStat = MutableLiveData<CustomerDetailStatus>()
    /**
     * Row position of the phone field in the CUSTOMER_INFO list, or -1 until an enabled phone
     * field is found. A later pass without one leaves the old value in place.
     */
    var phoneIndex = -1
        private set
    /**
     * handleInfoField builds nothing until both infoMaps and fields are non-null, whichever of the
     * two loads finishes last.
     */
    internal var infoMaps: Map<String, String>? = null
    internal var fields: MutableList<CustomerField>? = null
    var refreshCounter = AtomicInteger(0)

    var phoneFieldInfo: CustomerInfoField? = null
        private set
    val fieldLiveData = MutableLiveData<CustomerDetailInfoLiveDataEntity>()
    val manualLabelLiveData = MutableLiveData<CustomerDetailInfoLiveDataEntity>()
    val autoLabelLiveData = MutableLiveData<CustomerDetailInfoLiveDataEntity>()
    val refreshLiveData = MutableLiveData<Boolean>()
    val updateFieldLiveData = MutableLiveData<CustomerUpdateInfoLiveDataEntity>()
    val visitorTrendLiveData = MutableLiveData<CustomerDetailSectionLiveDataEntity>()
    val operationRecordLiveData = CloudMutableLiveData<CustomerDetailSectionLiveDataEntity>()
    val followRecordLiveData = CloudMutableLiveData<CustomerDetailSectionLiveDataEntity>()
    val loadMoreLiveData = MutableLiveData<CustomerDetailLiveDataEntityType>()
    val reloadLiveData = MutableLiveData<CustomerDetailLiveDataEntityType>()
    val getCustomeridLiveData = MutableLiveData<CloudResult<String>>()

    /**
     * Used as the context of the GlobalScope launches below, so exceptions thrown while building
     * section lists reach this handler and not the default one.
     */
    val handler: CoroutineExceptionHandler = CustomerDetailViewModelExceptionHandler(CoroutineExceptionHandler.Key, this)

    /**
     * The resolved id reaches the screen only through GetCustomerIdBlock; this method returns
     * nothing itself.
     */
    fun getCustomerIdByUnionId(unionId: String) {
        repository.getCustomerIdByUnionId(mutableMapOf(Pair("unionId", unionId)))
                .observeForever(GetCustomerIdBlock(this))
    }

    /**
     * Starts all eight requests at once without waiting on any of them, so their results can
     * arrive in any order. The three paged lists start with refresh set to true, which clears
     * their cursors first.
     */
    fun loadAllData(customerId: String, salesId: Long) {
        loadCustomerField()
        loadCustomerStat(customerId, salesId)
        loadCustomerInfo(customerId, salesId)
        loadCustomerLabel(customerId, salesId)
        loadCustomerContentLabel(customerId, salesId)
        loadCustomerFollow(customerId, salesId, true)
        loadCustomerOperate(customerId, salesId, true)
        loadCustomerTrend(customerId, salesId, true)
    }

    /**
     * 是否是我的线索
     * @return Boolean 是否
     */
    fun isMineCustomer(): Boolean {
        // customer.salesId is filled from the sales_id entry in handleInfoField. Before that runs,
        // the result depends on CustomerDetail's initial value.
        return repository.salesId.toString() == customer.salesId
    }

    /**
     * 删除客户关注
     */
    fun delCustomerFollow(followId: String, customerId: String): CloudLiveData<CloudResponseEntity<Any>> {
        val map = LinkedHashMap<String, String>()
        map["id"] = followId
        map["customerId"] = customerId
        // Returns the repository's LiveData unobserved, so the caller must observe it to get the
        // result.
        return repository.delCustomerFollow(map)
    }

    /**
     * 加载客户状态
     */
    fun loadCustomerStat(customerId: String, salesId: Long) {
        val map = mutableMapOf(Pair("customerId", customerId))
        // A salesId of 0 is treated as absent and left out of the request.
        if (salesId != 0L) {
            map["salesId"] = salesId.toString()
        }
        repository.getCustomerDetailStatus(map)
                .observeForever(StatLoadResponse(this))
    }

    /**
     * 加载客户信息表字段
     */
    fun loadCustomerField() {
        repository.getCustomerDetailFieldList()
                .observeForever(CustomerFieldResponse(this))
    }

    /**
     * 客户详情信息
     */
    fun loadCustomerInfo(customerId: String, salesId: Long?) {
        val map = mutableMapOf(Pair("customerId", customerId))
        if (salesId != null && salesId != 0L) {
            map["salesId"] = salesId.toString()
        }
        repository.getCustomerDetailInfo(map)
                .observeForever(CustomerInfoResponse(this))
    }

    internal fun handleInfoField() {
        // Both the value map and the field definitions are needed, because each field's value is
        // looked up by its fieldId. If either is missing, the call returns and nothing is posted.
        if (infoMaps == null || fields == null) return
        val list = ArrayList<ICustomerInfoMulti>()
        customer.let { customer ->
            infoMaps?.let {
                customer.customerId = it["customer_id"] ?: ""
                customer.wechatNickname = it["wechat_nickname"] ?: ""
                customer.wechatAvatar = it["wechat_avatar"] ?: ""
                // toBoolean is true only for the text "true", ignoring case. A missing or other
                // value makes shield false.
                customer.shield = it["shield"]?.toBoolean() ?: false
                customer.isCustomer = it["is_customer"]?.toInt() ?: 0
                customer.unionId = it["union_id"] ?: ""
                customer.salesId = it["sales_id"] ?: ""
                // isCustomer 0 gives the lead title; any other value gives the customer title.
                val value = if (this.customer.isCustomer == 0) "线索信息" else "客户信息"
                list.add(CustomerInfoSection(value))
                // The nickname row always comes second, right after the section title. It has id 0
                // and is never editable.
                list.add(CustomerInfoField(0, "微信昵称", this.customer.wechatNickname, false, FieldType.SINGLE_LINE.code(), defaultId = null))
                fields?.let { customerFields ->
                    if (customerFields.count() > 1) {
                        // Sorts the shared fields list in place, so the stored field order itself
                        // changes.
                        customerFields.sortWith(InfoFieldSeqComparator())
                    }
                    customerFields.forEach { field ->
                        if (field.enable) {
                            when (field.defaultFieldId) {
                                PHONE_DEFAULT_FIELD_ID -> {
                                    val value = it[field.fieldId.toString()] ?: ""
                                    this.customer.remarkMobiles = value
                                    // list.size is taken before this field's row is added below,
                                    // so it is that row's index. With the section title at 0, the
                                    // nickname at 1 and phone as the first enabled field,
                                    // phoneIndex is 2.
                                    phoneIndex = list.size
                                    // Kept apart from the row list and holds the raw stored value,
                                    // not a display text.
                                    phoneFieldInfo = CustomerInfoField(field.fieldId, field.fieldName, value, field.defaultFieldId.fieldInfoEditAble(), field.fieldType, field.decimals, field.fieldOptsList, seq = field.seq, defaultId = field.defaultFieldId)
                                }
                                NAME_DEFAULT_FIELD_ID -> {
                                    val value = it[field.fieldId.toString()] ?: ""
                                    this.customer.customerName = value
                                }
                                CLEW_DEFAULT_FIELD_ID -> {
                                    // A missing value becomes 0. Text that is not an integer makes
                                    // toInt throw NumberFormatException.
                                    val type = it[field.fieldId.toString()] ?: "0"
                                    this.customer.contentType = type.toInt()
                                }
                                GENDER_DEFAULT_FIELD_ID -> {
                                    val str = it[field.fieldId.toString()] ?: "0"
                                    this.customer.gender = str.toInt()
                                }
                            }
                            // Non-option fields show the stored text as is. Option fields replace
                            // it below with their joined option names.
                            var displayText = it[field.fieldId.toString()] ?: ""
                            var optionList: ArrayList<CustomerFieldOptions>? = null
                            // Option fields hold their selected itemIds in one comma-separated
                            // string. Options are matched by whole itemId and joined in
                            // fieldOptsList order. With options 1=A, 2=B, 3=C and the value "1,3",
                            // the display is "A-C".
                            if (field.fieldType == FieldType.CHECK_BTN.code() || field.fieldType == FieldType.RADIO_BUTTON.code()) {
                                optionList = arrayListOf()
                                val value = (it[field.fieldId.toString()] ?: "")
                                if (value.isNotNullAndNotBlank()) {
                                    var content = ""
                                    val selectedIds = value.split(",").map { id -> id.trim() }
                                    field.fieldOptsList.forEach { option ->
                                        if (selectedIds.contains(option.itemId.toString())) {
                                            content += option.name
                                            content += "-"
                                            optionList.add(option)
                                        }
                                    }
                                    // Only a trailing separator is removed. If no option matches,
                                    // the display stays empty.
                                    displayText = content.removeSuffix("-")
                                } else {
                                    displayText = ""
                                }
                            }
                            list.add(CustomerInfoField(field.fieldId, field.fieldName, displayText, field.defaultFieldId.fieldInfoEditAble(), fieldType = field.fieldType, decimals = field.decimals, fieldOptions = field.fieldOptsList, seq = field.seq, checkedOptions = optionList, defaultId = field.defaultFieldId))
                        }
                    }
                }
                // The separator closes the block. Setting value requires the main thread, and
                // fieldLiveData is set before infoLiveData.
                list.add(CustomerInfoSeparator())
                fieldLiveData.value = CustomerDetailInfoLiveDataEntity(CustomerDetailLiveDataEntityType.CUSTOMER_INFO, list)
                infoLiveData.value = this.customer
            }
        }
    }

    //判断信息字段是否可以编辑
    private fun Int?.fieldInfoEditAble(): Boolean {
        // Every id except the lead-type default field counts as editable, including a null id.
        return this != CLEW_DEFAULT_FIELD_ID
    }

    /**
     * 客户标签
     */
    fun loadCustomerLabel(customerId: String, salesId: Long?) {
        val map = LinkedHashMap<String, String>()
        map["customerId"] = customerId
        if (salesId != null && salesId != 0L) {
            map["salesId"] = salesId.toString()
        }
        repository.getCustomerDetailManualLabel(map)
                .observeForever(CustomerLabelResponse(this))
    }

    internal fun handleCustomerLabel(data: List<CustomerInfoLabel>?) {
        // Clearing first keeps labels from an earlier response out of the new list.
        manualLabels.clear()
        val list = ArrayList<ICustomerInfoMulti>()
        list.add(CustomerInfoSection("标签"))
        list.add(CustomerInfoSubSectionFunction("客户标签", R.mipmap.icon_seting_small))
        // With null data, only the two header rows and the add row are posted. index records each
        // label's position in the response.
        data?.forEachIndexed { index, it ->
            it.index = index
            manualLabels.add(it)
            list.add(it)
        }
        list.add(CustomerInfoLabelAdd())
        manualLabelLiveData.value = CustomerDetailInfoLiveDataEntity(CustomerDetailLiveDataEntityType.CUSTOMER_LABEL, list)
    }

    /**
     * 客户内容标签
     */
    fun loadCustomerContentLabel(customerId: String, salesId: Long?) {
        val map = LinkedHashMap<String, String>()
        map["customerId"] = customerId
        if (salesId != null && salesId != 0L) {
            map["salesId"] = salesId.toString()
        }
        repository.getCustomerDetailAutoLabel(map)
                .observeForever(CustomerContentLabelResponse(this))
    }

    internal fun handleContentLabel(data: List<CustomerAutoLabel>) {
        // An empty list posts nothing, so observers keep any earlier content labels.
        if (data.isEmpty()) return
        // sortedWith returns a new list, but its elements are the same objects, so the index set
        // below also changes the items in data.
        val sortData = data.sortedWith(ContentLabelScoreDescendingComparator())
        sortData.forEachIndexed { index, item ->
            item.index = index
        }
        val list = ArrayList<ICustomerInfoMulti>()
        list.add(CustomerInfoSubSection("内容标签"))
        list.addAll(sortData)
        autoLabelLiveData.value = CustomerDetailInfoLiveDataEntity(CustomerDetailLiveDataEntityType.CUSTOMER_AUTO_LABEL, list)
    }

    /**
     * 访客轨迹
     */
    fun loadCustomerTrend(customerId: String, salesId: Long?, isRefresh: Boolean) {
        // Clearing both cursor values makes the request start from the first page. Without a
        // refresh, the values stored by the last handled page are sent.
        if (isRefresh) {
            lastShareTime = null
            lastEventId = null
        }
        val params = CustomerTrendParams(
                customerId = customerId,
                salesId = if (salesId != null && salesId != 0L) salesId else null,
                lastShareTime = lastShareTime,
                lastEventId = lastEventId
        )
        repository.getCustomerVisitorTrends(params).observeForever(TrendLoadResponse(this, isRefresh))
    }

    // 关注记录
    fun loadCustomerFollow(customerId: String, salesId: Long?, isRefresh: Boolean) {
        if (isRefresh) {
            lastFollowId = null
            lastFollowCreateTime = null
        }
        // followType 1 selects follow records. loadCustomerOperate sends 2 to the same endpoint.
        val params = CustomerFollowOrOperationParams(
                customerId = customerId,
                salesId = if (salesId != null && salesId != 0L) salesId else null,
                followType = 1,
                createTime = lastFollowCreateTime,
                id = lastFollowId
        )
        repository.getCustomerFollowOrOperateRecord(params).observeForever(CustomerFollowResponse(this, isRefresh))
    }

    //操作记录
    fun loadCustomerOperate(customerId: String, salesId: Long?, isRefresh: Boolean) {
        if (isRefresh) {
            lastOperateId = null
            lastOperateCreateTime = null
        }
        // followType 2 selects operation records, with their own cursor pair.
        val params = CustomerFollowOrOperationParams(
                customerId = customerId,
                salesId = if (salesId != null && salesId != 0L) salesId else null,
                followType = 2,
                createTime = lastOperateCreateTime,
                id = lastOperateId
        )
        repository.getCustomerFollowOrOperateRecord(params).observeForever(OperateLoadResponse(this, isRefresh))
    }

    internal fun handleLoadMoreFail(liveData: MutableLiveData<CustomerDetailSectionLiveDataEntity>, isRefresh: Boolean) {
        // Ends the pull-to-refresh state and posts an entity with null data. The action tells
        // observers whether a refresh or a load-more failed.
        view.endRefresh()
        liveData.postValue(
                CustomerDetailSectionLiveDataEntity(
                        CustomerDetailLiveDataEntityType.VISITOR_TREND,
                        if (isRefresh) LiveDataAction.REFRESH else LiveDataAction.LOAD_MORE,
                        null)
        )
    }

    // 关注记录
    internal fun handleFollowAndPostValue(isRefresh: Boolean, list: List<CustomerDetailFollowOrOperation>?) {
        // The page is sorted once on the calling thread, where the paging cursor is taken from its
        // last record; the next load-more call continues after it. The sections are built off the
        // main thread, so the result is posted with postValue.
        val sorted = list?.sortedWith(FollowOrOperationTimeDescendingComparator())
        sorted?.lastOrNull()?.let {
            lastFollowCreateTime = it.createTime
            lastFollowId = it.id
        }
        // A null list leaves the cursor unchanged and posts an empty list with the chosen action.
        GlobalScope.launch(handler) {
            val dataList = handleFollowOrOperationData(sorted)
            followRecordLiveData.postValue(
                    CustomerDetailSectionLiveDataEntity(
                            CustomerDetailLiveDataEntityType.FOLLOW_RECORD,
                            if (isRefresh) LiveDataAction.REFRESH else LiveDataAction.LOAD_MORE,
                            dataList
                    ))
        }
    }

    //操作记录
    internal fun handleOperationAndPostValue(isRefresh: Boolean, list: List<CustomerDetailFollowOrOperation>?) {
        // Works like the follow handler but writes the operation cursor. Because the cursor is set
        // before the launch, a load-more started before the post already uses it.
        val sorted = list?.sortedWith(FollowOrOperationTimeDescendingComparator())
        sorted?.lastOrNull()?.let {
            lastOperateCreateTime = it.createTime
            lastOperateId = it.id
        }
        GlobalScope.launch(handler) {
            val dataList = handleFollowOrOperationData(sorted)
            operationRecordLiveData.postValue(CustomerDetailSectionLiveDataEntity(CustomerDetailLiveDataEntityType.OPERATION,
                    if (isRefresh) LiveDataAction.REFRESH else LiveDataAction.LOAD_MORE, dataList))
        }
    }

    //处理关注记录或者操作记录列表数据
    private fun handleFollowOrOperationData(sorted: List<CustomerDetailFollowOrOperation>?): ArrayList<ICustomerDetailSection> {
        val finalList = ArrayList<ICustomerDetailSection>()
        // 按日期分组，每组前插入日期标题
        var lastKey: String? = ""
        // groupBy keeps each key once, in first-appearance order, and gathers matching items even
        // when they are not adjacent. For dates 03-02, 03-01, 03-02 the output is: header 03-02,
        // two records, header 03-01, one record.
        sorted?.groupBy {
            it.mmdd
        }?.forEach { (key, list) ->
            if (!TextUtils.equals(lastKey, key)) {
                lastKey = key
                finalList.add(CustomerDetailItemSection(key))
            }
            finalList.addAll(list)
        }
        return finalList
    }

    // 访客轨迹
    internal fun handleTrendAndPostValue(isRefresh: Boolean, list: List<CustomerVisitorTrend>?) {
        // Records the trend cursor from the last item in sorted order on the calling thread, so a
        // later refresh clears it and the next request starts from the newest entries.
        val ordered = list?.sortedWith(VisitorTrendDatetimeDescendingComparator())
        ordered?.lastOrNull()?.let {
            lastShareTime = it.datetime
            lastEventId = it.eventId
        }
        // A null list posts an empty list and leaves the trend cursor unchanged.
        GlobalScope.launch(handler) {
            val dataList = handleTrendsData(ordered)
            visitorTrendLiveData.postValue(
                    CustomerDetailSectionLiveDataEntity(
                            CustomerDetailLiveDataEntityType.VISITOR_TREND,
                            if (isRefresh) LiveDataAction.REFRESH else LiveDataAction.LOAD_MORE,
                            dataList
                    ))
        }
    }

    //处理轨迹数据列表
    private fun handleTrendsData(sorted: List<CustomerVisitorTrend>?): ArrayList<ICustomerDetailSection> {
        val finalList = ArrayList<ICustomerDetailSection>()
        // 按日期分组，每组前插入日期标题
        var lastKey: String? = ""
        // Same grouping as handleFollowOrOperationData, with the same header behavior across
        // pages.
        sorted?.groupBy {
            it.mmdd
        }?.forEach { (key, list) ->
            if (!TextUtils.equals(lastKey, key)) {
                lastKey = key
                finalList.add(CustomerDetailItemSection(key))
            }
            finalList.addAll(list)
        }
        return finalList
    }

    //屏蔽通知
    fun forbiddenNotification(customerId: String, unionId: String?) {
        val map = HashMap<String, Array<String>>()
        // Toggles the current state: if shield is not true, the customer is added to the shield
        // list, otherwise it is removed.
        if (customer.shield != true) {
            map["addShieldUnionIds"] = arrayOf(customerId)
        } else {
            map["cancelShieldUnionIds"] = arrayOf(customerId)
        }
        // The unionId is passed on to ForbiddenNotificationBlock. The request body itself carries
        // only customerId.
        repository.forbiddenCustomerNotification(map).observeForever(ForbiddenNotificationBlock(this, unionId, customerId))
    }

    //加入黑名单
    internal fun addToBlack(unionId: String?, customerId: String) {
        // Adds the RongIM user to the blacklist. On failure, the shield request is sent again to
        // undo it.
        RongIM.getInstance().addToBlacklist(unionId, object : RongIMClient.OperationCallback() {
            override fun onSuccess() {
                "blacklist".log("add black success")
            }

            override fun onError(errorCode: RongIMClient.ErrorCode?) {
                "blacklist".log("add black failed, rollback now")
                // The undo passes a null unionId and toggles on the current customer.shield, as
                // forbiddenNotification always does.
                forbiddenNotification(customerId, null)
            }
        })
    }

    //从黑名单中移除
    internal fun removeFromBlack(unionId: String?, customerId: String) {
        // Removes the RongIM user from the blacklist. Only an error leads to another shield
        // request.
        RongIM.getInstance().removeFromBlacklist(unionId, object : RongIMClient.OperationCallback() {
            override fun onSuccess() {
                "blacklist".log("remove black success, rollback now")
            }

            override fun onError(errorCode: RongIMClient.ErrorCode?) {
                // Resends the shield toggle with a null unionId, based on the current
                // customer.shield.
                forbiddenNotification(customerId, null)
            }
        })
    }

    /**
     * 添加关注记录
     */
    fun addFollowRecord(customerId: String, content: String) {
        val map = LinkedHashMap<String, Any>()
        map["customerId"] = customerId
        // followType 1 matches the type loadCustomerFollow reads, so the new record belongs to the
        // follow list.
        map["followType"] = 1
        map["content"] = content
        repository.addCustomerFollow(map).observeForever(AddFollowRecordBlock(this, content))
    }

    //线索转客户
    fun clewTransToCustomer(customerId: String, phoneNumber: String): CloudLiveData<CloudResponseEntity<String>> {
        val map = LinkedHashMap<String, String>()
        map["phoneNumber"] = phoneNumber
        map["customerId"] = customerId
        // Returns the repository's LiveData unobserved; the caller observes it for the conversion
        // result.
        return repository.clewTransToCustomer(map)
    }
}
