/*
 * Loads the remote manual-label catalogue, marks which child labels the customer already holds,
 * and uploads the labels the user picks. Loading runs loadManualLabel, then handleManualLabel on a
 * background coroutine, then view.loadManualSuccess on the main thread. Uploading runs
 * handleManualLabelAndUpload, then uploadAddLabels, then addManualSuccess, which hands the view
 * the new CustomerInfoLabel list. labels and customerId must be assigned before loading and
 * uploading, and callers fill selectedLabel with children from the loaded catalogue.
 */
package com.melrerel.mc.ui.viewmodels

import android.widget.Toast
import androidx.lifecycle.ViewModel
import com.melrerel.mc.modules.ChildManualLabel
import com.melrerel.mc.modules.CustomerInfoLabel
import com.melrerel.mc.modules.ManualLabel
import com.melrerel.mc.repository.remote.RemoteCloudDataSource
import com.melrerel.mc.ui.view.iview.ICustomerAddLabelView
import com.melrerel.mc.utils.AppUtil
import com.melrerel.module_common.extensions.e
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CustomerAddLabelViewModel(
    val view: ICustomerAddLabelView, val repository: RemoteCloudDataSource
) : ViewModel() {

    /**
     * The customer's current labels; reading this before it is assigned throws inside the
     * coroutine, where handler only logs it and the view gets no result.
     */
    lateinit var labels: ArrayList<CustomerInfoLabel>

    lateinit var customerId: String

    var position = 0

    /**
     * Logs exceptions from the coroutines launched with it, which are the ones in
     * handleManualLabel and handleManualLabelAndUpload.
     */
    val handler: CoroutineExceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.e(
                exception.message, this@CustomerAddLabelViewModel::class.java.name
            )
        }
    }

    fun loadManualLabel() {
        repository.loadManualLabel().observeForever {
            onSuccess {
                if (it.data.isNullOrEmpty()) {
                    view.loadManualEmpty()
                } else {
                    // The data was just checked to be non-empty, so the elvis return only
                    // satisfies the nullable type.
                    handleManualLabel(it.data?.toMutableList() ?: return@onSuccess)
                }
            }
            onFailed {
                view.loadManualFailed(null, null)
            }
            onRequestFailed { code, msg ->
                view.loadManualFailed(code, msg)
            }
        }
    }


    private fun handleManualLabel(data: MutableList<ManualLabel>) {
        GlobalScope.launch(handler) {

            if (data.size > 1)
                data.sortBy { it.seq }

            val enableTags: MutableSet<String> = mutableSetOf()

            // Builds "parent+child" keys, so a label with ptagId 3 and tagId 17 becomes "3+17".
            labels.forEach {
                enableTags.add("${it.ptagId}+${it.tagId}")
            }



            val iterator = data.iterator()
            while (iterator.hasNext()) {
                val manualLabel = iterator.next()

                // 没有子标签的父标签直接跳过
                if (manualLabel.childrenTag.isNullOrEmpty()) {
                    continue
                }

                // Sorts in place through a cast, which relies on the list being mutable at
                // runtime.
                if (manualLabel.childrenTag!!.size > 1) {
                    (manualLabel.childrenTag as MutableList).sortBy { it.seq }
                }

                val totalCount = manualLabel.childrenTag.size
                manualLabel.childrenTag.forEachIndexed { index, childManualLabel ->
                    childManualLabel.isEnable = childManualLabel.parentId.toString().plus("+")
                        .plus(childManualLabel.tagId) !in enableTags
                    childManualLabel.parentManualLabel = manualLabel
                    // With four children, the indices run from 0 to 3 and each child gets
                    // totalCount 4.
                    childManualLabel.index = index
                    childManualLabel.totalCount = totalCount
                }
            }
            withContext(Dispatchers.Main) {
                view.loadManualSuccess(data)
            }
        }
    }

    val selectedLabel: MutableList<ChildManualLabel> = mutableListOf()

    fun handleManualLabelAndUpload() {
        view.showLoading()
        // An empty selection reports success with a null list and empty text, and no request is
        // made; the loading indicator was already shown.
        if (selectedLabel.isEmpty()) {
            view.addManualSuccess(null, "")
        } else {
            GlobalScope.launch(handler) {
                val childIds = mutableListOf<Int>()
                var operateContent = "添加标签："
                selectedLabel.forEach {
                    childIds.add(it.tagId)
                    // Names A and B give the fixed prefix followed by "A;B;".
                    operateContent = operateContent.plus(it.name).plus(";")
                }
                // Switches back to the main thread because LiveData.observeForever must be called
                // there.
                withContext(Dispatchers.Main) {
                    uploadAddLabels(operateContent, childIds)
                }
            }
        }
    }

    private fun uploadAddLabels(operateContent: String, tagIds: List<Int>) {
        // The server receives the customer, the follow-up text and the chosen child tag ids.
        var params = mutableMapOf<String, Any>()
        params["customerId"] = customerId
        params["followContent"] = operateContent
        params["tagIds"] = tagIds

        repository.addManualLabels(params).observeForever {
            onSuccess {
                addManualSuccess(operateContent)
            }
            onFailed {
                view.dismissLoading()
                Toast.makeText(AppUtil.default.context, "标签添加失败", Toast.LENGTH_SHORT).show()
            }
            onRequestFailed { code, msg ->
                view.dismissLoading()
                Toast.makeText(AppUtil.default.context, msg, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun addManualSuccess(operateContent: String) {
        GlobalScope.launch {
            val newCustomerLabel = arrayListOf<CustomerInfoLabel>()
            selectedLabel.forEach {
                // Children with no parentManualLabel are skipped; that link is set only in
                // handleManualLabel.
                it.parentManualLabel?.let { manual ->
                    newCustomerLabel.add(
                        CustomerInfoLabel(
                            manual.tagId.toString(),
                            manual.name,
                            it.tagId.toString(),
                            it.name
                        )
                    )
                }
            }
            withContext(Dispatchers.Main) {
                view.addManualSuccess(newCustomerLabel, operateContent)
            }
        }
    }
}
