/*
 * Posts a JSON entity over HTTP and hands the image returned in the response body to a listener.
 * getQrcode serialises the entity with Gson and sends it with token and device_num headers read
 * from stored preferences. It reports through GetQrcodeListener.onQrResult with 0 and a bitmap on
 * success, or -1 and null on failure. The call is asynchronous, so the listener runs on an OkHttp
 * worker thread, not the caller's.
 */
package com.melrerel.mc.utils

import android.graphics.BitmapFactory
import com.melrerel.mc.modules.GetQrcodeEntity
import com.melrerel.mc.ui.adapters.listener.GetQrcodeListener
import com.melrerel.module_common.extensions.log
import com.google.gson.Gson
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import java.io.IOException

object GetMiniProgramUtils {
    //更多二维码路径
    private val moreBaseUrl get() = apiBaseUrl.ifEmpty { "https://svc.qrservice.example:10064/" } + "get/qr_code"
    //限制小程序码
    private val limitBaseUrl = "https://api.weixin.qq.com/cgi-bin/wxaapp/createwxaqrcode"

    /**
     * Each value is read through the Preference delegate under its key, with the second argument
     * as default.
     */
    val token: String by Preference<String>("tanma_token", "1223")
    val deviceNum: String by Preference<String>("device_num", "")
    val apiBaseUrl: String by Preference<String>("api_base_url", "")

    fun getQrcode(entity: GetQrcodeEntity,callBack: GetQrcodeListener) {
        // A new client is built per call, so no connection pool or settings are shared between
        // requests.
        val client = OkHttpClient()
        val JSON = "application/json; charset=utf-8".toMediaTypeOrNull()
        val gson = Gson()
        val json = gson.toJson(entity)
        val requestBody = RequestBody.create(JSON, json)


        val request: Request = Request.Builder()
            .addHeader("Content-Type", "application/json; charset=utf-8")
            .addHeader("token", token)
            .addHeader("device_num", deviceNum)
            .url(moreBaseUrl) //这里传输地址
            .post(requestBody)
            .build()
        // enqueue returns at once; exactly one of the callbacks below runs later on an OkHttp
        // background thread.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                "tag_http".log("请求失败")
                callBack.onQrResult(-1,null)
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {

                // The result depends on the body alone: bytes that decode to a bitmap give 0,
                // while empty or undecodable bytes, or an exception while reading, give -1. A null
                // body reaches neither call.
                try {
                    response.body?.let {
                        val bytes = it.bytes()

                        // An empty body reports -1 here, and the isNotEmpty check below keeps it
                        // from being reported a second time.
                        val bitMaps = if (bytes.isNotEmpty()) {
                            BitmapFactory.decodeByteArray(bytes,0,bytes.size)
                        }else{
                            callBack.onQrResult(-1,null)
                            null
                        }


                        if (bitMaps != null) {
                            callBack.onQrResult(0,bitMaps)
                        } else if (bytes.isNotEmpty()) {
                            // 有数据但无法解码为图片
                            callBack.onQrResult(-1,null)
                            "tag_http".log("未获取到图片")
                        }
                    }
                }catch ( e :Exception){
                    callBack.onQrResult(-1,null)
                    "tag_http".log("图片生成异常 $e")
                }
            }
        })

    }
}
