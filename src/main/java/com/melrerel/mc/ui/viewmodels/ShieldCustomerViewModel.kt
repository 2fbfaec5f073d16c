/*
 * Loads the shielded customer list in pages of 20 and lets the user take a customer off the shield
 * list. Taking a customer off is a chain of three calls: IM blacklist removal, then the server
 * call, then, if the server call fails, re-adding the user to the IM blacklist. Pages are posted
 * with their page number, a completed removal is posted as the customer, and every failure is
 * posted to errorLiveData as a code and message pair.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.MutableLiveData
import com.melrerel.mc.modules.ShieldCustomer
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.module_common.extensions.log
import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient

class ShieldCustomerViewModel(
    repository: CloudRepository
) : BaseViewModel<Pair<Int, List<ShieldCustomer>>>(repository) {
    val shieldCustomerLiveData = MutableLiveData<Pair<Int, List<ShieldCustomer>>>()

    private var currentPage = 0

    private var customerInOperation: ShieldCustomer? = null
    val shieldOperationLiveData = MutableLiveData<ShieldCustomer>()

    private fun fetch(page: Int) {
        repository.getShieldCustomer(page, 20).observeForever { response ->
            response.onSuccess {
                // currentPage advances only when the page has data. For example, with currentPage
                // 2, an empty page 3 leaves it at 2, so the next fetchNext asks for page 3 again.
                if (!it.data.isNullOrEmpty()) {
                    currentPage = page
                }
                log("fetch", "page = $page")
                // The page number goes out with the list so observers can tell a refresh (page 1)
                // from an appended page; null data becomes an empty list.
                shieldCustomerLiveData.postValue(page to (it.data ?: ArrayList()))
            }
            response.onFailed {
                log("fetch", "failed")
                errorLiveData.postValue(-1 to it)
            }
            response.onRequestFailed { code, message ->
                log("fetch", "request failed $code  $message")
                errorLiveData.postValue(code to message)
            }
        }
    }

    fun refresh() {
        fetch(1)
    }

    fun fetchNext() {
        // Before any page has loaded, currentPage is 0, so this requests page 1.
        fetch(currentPage + 1)
    }

    fun unShieldCustomer(customer: ShieldCustomer) {
        // Set before the unionId check, so it is recorded even when the removal is rejected.
        customerInOperation = customer
        val unionId = customer.unionId
        if (unionId.isNullOrBlank()) {
            errorLiveData.postValue(-1 to "用户unionId为空，无法移出黑名单")
            return
        }
        // The IM removal runs first; the server removal runs only from its success callback.
        RongIM.getInstance()
            .removeFromBlacklist(customer.unionId, object : RongIMClient.OperationCallback() {
                override fun onSuccess() {
                    log("blacklist", "remove black success")
                    removeFromBlackList(customer, customer.unionId!!)
                }

                override fun onError(errorCode: RongIMClient.ErrorCode?) {
                    errorLiveData.postValue(-1 to "IM移除失败")
                }
            })
    }

    private fun removeFromBlackList(customer: ShieldCustomer, unionId: String) {
        // Only a server success publishes the customer; either kind of failure undoes the IM
        // removal.
        repository.shieldCustomer(emptyArray(), arrayOf(customer.customerId))
            .observeForever { response ->
                response.onSuccess {
                    shieldOperationLiveData.postValue(customer)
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

    // Puts the user back on the IM blacklist when the server-side removal failed
    private fun rollbackToBlack(unionId: String) {
        RongIM.getInstance()
            .addToBlacklist(unionId, object : RongIMClient.OperationCallback() {
                override fun onSuccess() {
                    // The re-add succeeded, but the removal as a whole still failed, so an error
                    // is posted.
                    errorLiveData.postValue(-3 to "移除失败")
                }

                override fun onError(errorCode: RongIMClient.ErrorCode?) {
                    // The IM blacklist and the server now disagree, so the unionId goes to the
                    // repository's rollback cache with error -4.
                    repository.cacheRemoveFromBlackRollback(unionId)
                    errorLiveData.postValue(-4 to "IM移除失败")
                }
            })
    }
}
