/*
 * Republishes each card-detail response through repository.local inside a GlobalScope coroutine
 * that uses repository.handler as its context. On code 0 with data, it saves the card stamped with
 * the repository's salesId and refreshes the RongIM user cache while connected. It then records
 * card status, name, avatar and the global card id. Code 3008 only clears card status.
 */
package com.melrerel.mc.repository

import android.net.Uri
import androidx.lifecycle.Observer
import com.melrerel.mc.modules.CardDetailData
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import com.melrerel.module_common.utils.CONST_CARD_ID
import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.UserInfo
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CardDetailObserver(private val repository: CloudRepository) : Observer<Pair<String, CloudResponseEntity<CardDetailData>>> {
    override fun onChanged(t: Pair<String, CloudResponseEntity<CardDetailData>>) {
        GlobalScope.launch (repository.handler){
            repository.local.publishGetCardDetailLiveData(t)
            // Published under the key "localCardDetail" before any code check, so listeners get it
            // on failure too, with possibly null data.
            repository.local.publishLocalCardDetailLiveData("localCardDetail" to t.second.data)
            if(t.second != null && t.second.code == 0){
                val data = t.second.data
                data ?: return@launch
                // Set before saving so the stored record carries the current salesId.
                data.salesId = repository.salesId
                repository.local.saveCardDetail(data)
                // The refreshed id joins cropId and salesId; for example, cropId 5 and salesId 12
                // give "sale_5_12".
                if( RongIM.getInstance().currentConnectionStatus == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED){
                    RongIM.getInstance().refreshUserInfoCache(UserInfo("sale_${repository.cropId}_${data.salesId}", data.content?.name ?: "", Uri.parse(data.content?.avatar ?: "")))
                }
                // Code 0 with null content still marks the card status false.
                if(t.second.data?.content != null && t.second.code == 0){
                    repository.local.saveCardStatus(true)
                    repository.local.updateSalesName(t.second.data?.content?.name ?: "")
                    repository.local.updateSalesAvatar(t.second.data?.content?.avatar ?: " ")
                    CONST_CARD_ID = t.second.data?.id!!
                }else{
                    repository.local.saveCardStatus(false)
                }
            }else if(t.second.code == 3008){
                repository.local.saveCardStatus(false)
            }
        }
    }
}
