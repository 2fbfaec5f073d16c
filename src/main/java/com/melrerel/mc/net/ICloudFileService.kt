/*
 * Declares the Retrofit endpoints for listing, previewing, labelling, snapshotting and
 * link-checking documents, and builds their client in the companion invoke. Four of them are
 * suspend functions that return the decoded entity directly. addFileLabels returns CloudLiveData
 * through LiveDataCallAdapterFactory. On each request the interceptor adds token and device-number
 * headers from the given SharedPreferences, and it answers locally when offline.
 */
package com.melrerel.mc.net

import android.content.Context
import android.content.SharedPreferences

import com.melrerel.mc.modules.AddLabelEntity
import com.melrerel.mc.modules.FileDetailEntity
import com.melrerel.mc.modules.FileEntity
import com.melrerel.mc.modules.LinkCheckEntity
import com.melrerel.mc.modules.LinkCheckResultEntity
import com.melrerel.mc.modules.SnapShotCreateEntity
import com.melrerel.mc.repository.LiveDataCallAdapterFactory
import com.melrerel.mc.repository.remote.response.CloudLiveData
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import com.melrerel.module_common.utils.HttpsSignUtils
import com.melrerel.module_common.utils.Utils

import com.google.gson.Gson

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

interface ICloudFileService {

    /**
     * Suspend calls throw on transport errors or on a non-2xx status. While offline they instead
     * return the interceptor's local entity with code -1.
     */
    @POST("salesTool/document/list")
    suspend fun getFileList(@Body params: Map<String,String>): CloudResponseEntity<List<FileEntity>>

    @POST("salesTool/document/preview")
    suspend fun getFileDetail(@Body params: Map<String,String>): CloudResponseEntity<FileDetailEntity>

    @POST("salesTool/document/update-derive-tag")
    fun addFileLabels(@Body params: AddLabelEntity): CloudLiveData<CloudResponseEntity<Any>>

    @POST("salesTool/document/snapshot")
    suspend fun createFileSnapshot(@Body params: Map<String,String>): CloudResponseEntity<SnapShotCreateEntity>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, so a base URL ending
     * in /api/ still posts to /salesTool/document/brief. Retrofit rejects a null body argument
     * before anything is sent.
     */
    @POST("/salesTool/document/brief")
    suspend fun checkFileLinks(@Body params: LinkCheckEntity?): CloudResponseEntity<List<LinkCheckResultEntity>>

    companion object {
        operator fun invoke(context: Context, sp: SharedPreferences): ICloudFileService {
            val logInterceptor = Interceptor {
                val oldRequest: Request = it.request()
                // 添加新的参数
                val token = sp.getString("tanma_token", "")!!
                val deviceNum = sp.getString("device_num", "")!!
                // When no network is reported, the else branch returns a local HTTP 200 response
                // whose body is a serialized CloudResponseEntity(-1, ...) and skips the
                // connection.
                val response: Response = if (Utils.isNetworkConnected(context)) {
                    val newRequest: Request = oldRequest.newBuilder()
                        .addHeader("Content-Type", "application/json; charset=utf-8")
                        .addHeader("token", token)
                        .addHeader("device_num", deviceNum)
                        .build()
                    it.proceed(newRequest)
                } else {
                    // 无网络时直接返回本地构造的错误响应
                    Response.Builder()
                        .request(it.request())
                        .protocol(Protocol.HTTP_1_1)
                        .code(200)
                        .message("网络不可用")
                        .addHeader("Content-Type", "application/json; charset=utf-8")
                        .addHeader("token", token)
                        .body(
                            ResponseBody.create("application/json; charset=utf-8".toMediaType(), Gson().toJson(CloudResponseEntity<Any>(-1, "网络不可用")))
                        )
                        .build()
                }

                response
            }

            // TLS uses the socket factory and trust manager that HttpsSignUtils returns for these
            // arguments.
            val sslSocketFactory = HttpsSignUtils.getSslSocketFactory(null, null, null)
            val httpClient = OkHttpClient
                .Builder()
                .addInterceptor(logInterceptor)
                .sslSocketFactory(sslSocketFactory.sSLSocketFactory, sslSocketFactory.trustManager)
                .build()
            // A stored api_base_url overrides the default host. It must end in a slash, or
            // Retrofit throws while building.
            return Retrofit.Builder()
                .baseUrl(sp.getString("api_base_url", null) ?: "https://svc.cloud.example:10036/")
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(LiveDataCallAdapterFactory.create())
                .build()
                .create(ICloudFileService::class.java)
        }
    }
}
