/*
 * Sends a customer's removed labels to the remote data source and reports the outcome through the
 * view's callbacks. The tag ids and a follow-up text are built in a coroutine, then the request is
 * made and its result observed on the main dispatcher. The handler logs any exception the
 * coroutine throws.
 */
package com.melrerel.mc.ui.viewmodels

import androidx.lifecycle.ViewModel
import com.melrerel.mc.modules.CustomerInfoLabel
import com.melrerel.mc.repository.remote.RemoteCloudDataSource
import com.melrerel.mc.ui.view.iview.ICustomerLabelManagerView
import com.melrerel.module_common.extensions.e
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CustomerLabelManagerViewModel(val view:ICustomerLabelManagerView,
                                    val repository : RemoteCloudDataSource):ViewModel() {

    val handler = CoroutineExceptionHandler{context,error->
        e(error,error.message,javaClass.name)
    }

    fun uploadDeletedLabels(customerId:String,deleteIds:List<CustomerInfoLabel>){
        // An empty list sends no request and reports success with an empty text.
        if(deleteIds.isEmpty()){
            view.uploadSuccess("")
            return
        }
        GlobalScope.launch(handler) {
            val idlist = mutableListOf<String>()
            // The text starts with a fixed prefix and gets each tagName plus ";", so labels A and
            // B add "A;B;". The same text is sent as followContent and passed to uploadSuccess.
            var operateCcontent = "删除标签："
            deleteIds.forEach {
                idlist.add(it.tagId)
                operateCcontent += it.tagName + ";"
            }
            // The repository call and the observer registration run on Dispatchers.Main. Only the
            // list and text building run before this switch.
            withContext(Dispatchers.Main){
               repository.uploadDeletedLabels(mapOf(
                   "customerId" to customerId,
                   "tagIds" to idlist,
                   "followContent" to operateCcontent)).observeForever {
                   onSuccess {
                       view.uploadSuccess(operateCcontent)
                   }
                   onFailed {
                       view.uploadField("")
                   }
                   // A request failure passes the response to uploadField, while onFailed passes
                   // an empty string.
                   onRequestFailed { code, response ->
                       view.uploadField(response)
                   }
               }
            }
        }
    }
}
