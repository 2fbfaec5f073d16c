/*
 * Drives a customer and lead list screen: it loads a filtered customer list and statistics from
 * CloudRepository into LiveData, and it adds customers to or removes them from a blacklist. Each
 * blacklist change is two steps: the RongIM client first, then the server through shieldCustomer.
 * If the server step fails, the IM step is undone and the outcome goes to errorLiveData. Adding
 * many customers at once routes every per-customer result through a channel, and one coroutine
 * counts the results until all have arrived.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melrerel.mc.CloudResult
import com.melrerel.mc.modules.CustomerList
import com.melrerel.mc.modules.CustomerStatistics
import com.melrerel.mc.modules.FilterParams
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.module_common.extensions.log
import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient
import java.util.Collections
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch

//For 客户和线索
class CustomerListViewModel(val repository: CloudRepository) : ViewModel() {

    /**
     * Receives Empty instead of Success when the server list is null or empty, so observers can
     * tell a load with no results apart from a failure.
     */
    val liveData = MutableLiveData<CloudResult<MutableList<CustomerList>>>()
    val statisticsLiveData = MutableLiveData<CloudResult<CustomerStatistics>>()
    /**
     * The first value is 0 after one customer is blacklisted on both sides, or 1 after one is
     * removed; the second is the customer name, or an empty string when the name is null on
     * removal.
     */
    val shieldLiveData = MutableLiveData<Pair<Int, String>>()
    /**
     * Posted once per multi add: the first set holds customers shielded on both sides, the second
     * those that failed at either step.
     */
    val shieldMultiLiveData = MutableLiveData<Pair<Set<CustomerList>, Set<CustomerList>>>()
    /**
     * Codes: -1 means an IM call failed or an add was rolled back in IM; -2 means that rollback
     * also failed and the cache was told; -3 means a removal was re-added in IM; -4 means that
     * re-add failed and the cache was told.
     */
    val errorLiveData = MutableLiveData<Pair<Int, String>>()

    fun customerList(params: FilterParams) {
        repository.getCustomerOrClewList(params).observeForever { response ->
            response.onSuccess {
                if (it.data.isNullOrEmpty()) {
                    liveData.value = CloudResult.Empty()
                } else {
                    liveData.value = CloudResult.Success(it.data.toMutableList())
                }
            }
            response.onFailed {
                liveData.value = CloudResult.Failed(it)
            }
            response.onRequestFailed { code, message ->
                liveData.value = CloudResult.CodeError(code, message)
            }
        }
    }

    fun getCustomerStatistics(isCustomer: Int) {
        repository.getCustomerStatistics(isCustomer).observeForever { response ->
            response.onSuccess {
                if (it.data != null) {
                    statisticsLiveData.value = CloudResult.Success(it.data)
                } else {
                    statisticsLiveData.value = CloudResult.Empty()
                }
            }
            // Statistics failures are ignored, so statisticsLiveData keeps its previous value.
            response.onRequestFailed { _, _ ->; }
            response.onFailed {; }
        }
    }

    fun addShield(customer: CustomerList) {
        // The server call starts only after IM blacklisting succeeds, and without a channel
        // addToBlack reports through shieldLiveData.
        RongIM.getInstance().addToBlacklist(customer.unionId, object : RongIMClient.OperationCallback() {
            override fun onSuccess() {
                log("blacklist", "add black success")
                addToBlack(customer)
            }

            override fun onError(code: RongIMClient.ErrorCode?) {
                errorLiveData.postValue(-1 to "IM添加失败")
            }
        })
    }

    fun addShield(customers: Set<CustomerList>?) {
        @Suppress("OverridingDeprecatedMember")
        val channel = Channel<Pair<CustomerList, Boolean>>(Int.MAX_VALUE)

        // The capacity of Int.MAX_VALUE means offer from the callbacks is not refused while this
        // consumer is behind.
        viewModelScope.launch {
            //多线程并发操作移入Dispacher.Main （）统一执行
            val shielded = Collections.synchronizedSet(HashSet<CustomerList>())
            val failed = Collections.synchronizedSet(HashSet<CustomerList>())
            channel.consumeEach {
                if (it.second) {
                    shielded.add(it.first)
                } else {
                    failed.add(it.first)
                }
                // For example, with 3 customers, 2 successes and 1 failure give 2+1=3, so both
                // sets are posted and the channel is closed, which ends consumeEach. A null or
                // empty set sends no pair, so nothing is ever posted.
                if (customers?.size == (shielded.size + failed.size)) {
                    shieldMultiLiveData.postValue(shielded to failed)
                    channel.close()
                }
            }
        }

        viewModelScope.launch {
            customers?.forEach {
                // IM calls start 10 ms apart, their callbacks finish in any order, and every
                // outcome is sent to the channel.
                RongIM.getInstance().addToBlacklist(it.unionId, object : RongIMClient.OperationCallback() {
                    override fun onSuccess() {
                        log("blacklist", "add black success")
                        addToBlack(it, channel) //single add black
                    }

                    override fun onError(code: RongIMClient.ErrorCode?) {
                        channel.offer(it to false)
                    }
                })
                delay(10)
            }
        }
    }

    /**
     * With a channel, the result is sent as a pair for the multi-add counter; without one, a
     * success goes to shieldLiveData. On either failure kind, the customer is counted as failed
     * and then removed from the IM blacklist again, since IM already holds it; a null unionId
     * becomes an empty string.
     */
    private fun addToBlack(customer: CustomerList, channel: Channel<Pair<CustomerList, Boolean>>? = null) {
        repository.shieldCustomer(arrayOf(customer.customerId.toLong()), arrayOf())
                .observeForever { response ->
                    response.onSuccess {
                        if (channel != null) {
                            channel.offer(customer to true)
                        } else {
                            shieldLiveData.postValue(0 to customer.name)
                        }
                    }
                    response.onFailed {
                        channel?.offer(customer to false)
                        //客户ui已经添加黑名单故要回滚
                        rollback(customer.unionId ?: "")
                    }

                    response.onRequestFailed { code, message ->
                        log("blackList", "code: $code, message: $message")
                        channel?.offer(customer to false)
                        //客户ui已经添加黑名单故要回滚
                        rollback(customer.unionId ?: "")
                    }
                }
    }

    fun removeFromBlack(id: Long, unionId: String, name: String?) {
        RongIM.getInstance().removeFromBlacklist(unionId, object : RongIMClient.OperationCallback() {
            override fun onSuccess() {
                log("blacklist", "remove black success")
                removeFromBlackList(id, unionId, name)
            }

            override fun onError(code: RongIMClient.ErrorCode?) {
                errorLiveData.postValue(-1 to "IM移除失败")
            }
        })
    }

    private fun removeFromBlackList(id: Long, unionId: String, name: String?) {
        // Passes the id in the second array and leaves the first one empty, the opposite of
        // addToBlack.
        repository.shieldCustomer(arrayOf(), arrayOf(id))
                .observeForever { response ->
                    response.onSuccess {
                        shieldLiveData.postValue(1 to (name ?: ""))
                    }
                    response.onFailed {
                        rollbackToBlack(unionId)
                    }

                    response.onRequestFailed { code, message ->
                        log("blackList", "code: $code, message: $message")
                        rollbackToBlack(unionId)
                    }
                }
    }

    /**
     * Restores the IM blacklist entry after a server removal failed; if that also fails, the
     * repository cache records the unionId.
     */
    private fun rollbackToBlack(unionId: String) {
        RongIM.getInstance().addToBlacklist(unionId, object : RongIMClient.OperationCallback() {
            override fun onSuccess() {
                errorLiveData.postValue(-3 to "移除失败")
            }

            override fun onError(code: RongIMClient.ErrorCode?) {
                repository.cacheRemoveFromBlackRollback(unionId)
                errorLiveData.postValue(-4 to "IM移除失败")
            }
        })
    }

    /**
     * Undoes an IM blacklist add after the server add failed, with the same cache fallback as
     * rollbackToBlack.
     */
    private fun rollback(unionId: String) {
        RongIM.getInstance().removeFromBlacklist(unionId, object : RongIMClient.OperationCallback() {
            override fun onSuccess() {
                errorLiveData.postValue(-1 to "添加失败")
            }

            override fun onError(code: RongIMClient.ErrorCode?) {
                repository.cacheBlackRollback(unionId)
                errorLiveData.postValue(-2 to "添加失败")
            }
        })
    }
}
