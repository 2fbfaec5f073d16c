/*
 * Declares a Retrofit API for fetching video play info and uploading multipart files, and builds
 * its client in the companion's invoke. Every request passes one OkHttp interceptor that reads the
 * token and device number from SharedPreferences at call time and adds them as headers. When no
 * network is detected, the interceptor never reaches the server and returns a locally built JSON
 * reply with code -1. Play-info results come back as CloudLiveData through
 * LiveDataCallAdapterFactory, while uploadFile is a suspend call.
 */
package com.melrerel.mc.net

import android.content.Context
import android.content.SharedPreferences

import com.melrerel.mc.modules.UploadFileResponseData
import com.melrerel.mc.modules.VodEntity
import com.melrerel.mc.repository.LiveDataCallAdapterFactory
import com.melrerel.mc.repository.remote.response.CloudLiveData
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import com.melrerel.module_common.utils.HttpsSignUtils
import com.melrerel.module_common.utils.Utils
import com.google.gson.Gson

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

interface ICloudFileUploadService {

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segments of the base URL, unlike the relative file/upload below.
     */
    @POST("/video/getPlayInfo")
    fun getVodUrl(@Body params: Map<String, String>): CloudLiveData<CloudResponseEntity<VodEntity>>

    @POST("file/upload")
    suspend fun uploadFile(@Body file: MultipartBody): CloudResponseEntity<UploadFileResponseData>

    companion object {

        // Builds a new OkHttpClient and Retrofit instance on every call, so callers should reuse
        // the result; api_base_url is read once here, and a later change affects only services
        // built afterwards.
        operator fun invoke(context: Context, sp: SharedPreferences): ICloudFileUploadService {
            val headerInterceptor = Interceptor {
                // Preferences are read inside the interceptor, so a token saved after the service
                // is built is sent on the next request; the non-null defaults keep the !!
                // assertions from failing.
                val token = sp.getString("tanma_token", "1223")!!
                val deviceNum = sp.getString("device_num", "")!!
                val response: Response = if (Utils.isNetworkConnected(context)) {
                    val request = it.request()
                    val requestBuilder = request.newBuilder().apply {
                        addHeader("Content-Type", "application/json; charset=utf-8")
                        addHeader("token", token)
                        addHeader("device_num", deviceNum)
                    }.build()
                    it.proceed(requestBuilder)
                } else {
                    // 无网络时直接返回本地构造的错误响应
                    Response.Builder()
                        .request(it.request())
                        .protocol(Protocol.HTTP_1_1)
                        .code(200).message("网络不可用").apply {
                            // The local reply uses HTTP 200 so Retrofit parses it as a success,
                            // and callers must check the body's code of -1 to tell it from a real
                            // server reply.
                            addHeader("Content-Type", "application/json; charset=utf-8")
                            addHeader("token", token)
                        }
                        .body(
                            Gson().toJson(
                                CloudResponseEntity<Any>(-1, "网络不可用")
                            ).toResponseBody("application/json; charset=utf-8".toMediaType())
                        )
                        .build()
                }
                response
            }
            val params = HttpsSignUtils.getSslSocketFactory(null, null, null)
            return Retrofit.Builder().baseUrl(sp.getString("api_base_url", null) ?: "https://api.service.example:10046/")
                .client(
                    OkHttpClient.Builder()
                        .addInterceptor(headerInterceptor)
                        .sslSocketFactory(params.sslSocketFactory,params.trustManager)
                        .build()
                )
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(LiveDataCallAdapterFactory.create())
                .build()
                .create(ICloudFileUploadService::class.java)
        }
    }

}
