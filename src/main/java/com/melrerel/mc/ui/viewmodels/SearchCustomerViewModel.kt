/*
 * Runs customer searches through the repository and publishes each outcome on searchResult as
 * Empty, Success, Failed or CodeError. params must be assigned before searchCustomer is called. A
 * blank key continues from the orderTime of the last customer received, while a non-blank key
 * starts a new search with no time cursor.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.melrerel.mc.CloudResult
import com.melrerel.mc.modules.CustomerList
import com.melrerel.mc.modules.SearchCustomerParams
import com.melrerel.mc.repository.CloudRepository
import com.melrerel.mc.ui.view.iview.ISearchCustomerView

class SearchCustomerViewModel(val view: ISearchCustomerView, val repository: CloudRepository) : ViewModel() {

    private var orderTime: String? = null

    val searchResult = MutableLiveData<CloudResult<List<CustomerList>>>()

    lateinit var params: SearchCustomerParams

    fun searchCustomer(searchKey: String?) {
        if (searchKey.isNullOrBlank()) {
            params.orderTime = orderTime
        } else {
            params.searchKey = searchKey
            params.orderTime = null
        }
        repository.searchCustomer(params).observeForever {
            onSuccess {
                if (it.data.isNullOrEmpty()) {
                    searchResult.value = CloudResult.Empty()
                } else {
                    // The last entry's orderTime becomes the cursor that the next blank-key call
                    // sends.
                    orderTime = it.data.last().orderTime
                    searchResult.value = CloudResult.Success(it.data)
                }
            }
            onFailed {
                searchResult.value = CloudResult.Failed(it)
            }
            onRequestFailed { code, message ->
                searchResult.value = CloudResult.CodeError(code, message)
            }
        }
    }
}
