/*
 * Registers a user with a remote IM service and reports the outcome only through LiveData, never
 * as a return value. registryImToken runs on an IO coroutine, builds form params and signed
 * headers, and calls service.registryIM. It then posts either the userId paired with the token or
 * the userId paired with an error text, so observers can match each result to its request.
 */
package com.melrerel.mc.repository.remote

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.hutool.core.util.RandomUtil
import cn.hutool.crypto.SecureUtil
import com.melrerel.mc.modules.IMToken
import com.melrerel.mc.net.IMServices
import com.melrerel.module_common.extensions.log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.HttpException

class RemoteIMDataSource(private val service: IMServices) {

    private val _imTokenLiveData: MutableLiveData<Pair<String, IMToken>> = MutableLiveData()
    val imTokenLiveData: LiveData<Pair<String, IMToken>>
        get() = _imTokenLiveData

    var errorLiveData: MutableLiveData<Pair<String, String>> = MutableLiveData()

    fun registryImToken(userId: String, name: String, portraitUri: String) {
        // GlobalScope is not tied to any lifecycle, so the request keeps running after the caller
        // goes away; results use postValue because this runs off the main thread.
        GlobalScope.launch(Dispatchers.IO) {
            val params: MutableMap<String, String> = HashMap()
            params["userId"] = userId
            params["name"] = name
            params["portraitUri"] = portraitUri

            //签名
            val headers: MutableMap<String, String> = HashMap()
            val nonce: String = RandomUtil.randomInt().toString()
            val timestamp = System.currentTimeMillis().toString()
            // The signature is the SHA-1 hex of the secret text, nonce and timestamp joined in
            // that order, so the headers below must carry the same nonce and timestamp.
            val signature = SecureUtil.sha1().digestHex("YOUR_APP_SECRET$nonce$timestamp")

            headers["Nonce"] = nonce
            headers["Timestamp"] = timestamp
            headers["App-Key"] = "YOUR_APP_KEY"
            headers["Signature"] = signature

            try {
                val imToken = service.registryIM(params, headers)
                _imTokenLiveData.postValue(userId to imToken)
            } catch (e: Exception) {

                if (e is HttpException) {
                    val errorBody: String? = e.response()?.errorBody()?.string()
                    errorBody?.let {
                        "imToken".log("e = $it")
                        errorLiveData.postValue(userId to it)
                    }

                    // A missing response or error body falls back to a generic failure message.
                    if (e.response()?.errorBody() == null) {
                        errorLiveData.postValue(userId to "im 注册失败 未知错误")
                    }

                } else {
                    errorLiveData.postValue(userId to "im 注册失败")
                }
            }
        }
    }
}
