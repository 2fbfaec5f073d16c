/*
 * Declares the Retrofit endpoints for push-token upload, customer shielding, logout and push
 * switch settings, and builds their client in the companion invoke. Calls return CloudLiveData
 * through LiveDataCallAdapterFactory. On each request an interceptor adds token and device-number
 * headers read from the given SharedPreferences, or returns a local error response when offline.
 * Several paths are declared twice with different body or result types, so the caller picks the
 * method that matches its payload.
 */
package com.melrerel.mc.net

import android.content.Context
import android.content.SharedPreferences

import com.melrerel.mc.modules.NotificationConfig
import com.melrerel.mc.modules.PushSetting
import com.melrerel.mc.modules.PushSettingParams
import com.melrerel.mc.modules.PushToken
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
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

interface ICloudDataHandleService {

    @POST("push/device")
    fun uploadPushToken(@Body params: PushToken): CloudLiveData<CloudResponseEntity<Any>>

    /**
     * Gson serializes the map as a JSON object whose values are number arrays.
     * forbiddenCustomerNotification posts to the same path with string arrays instead.
     */
    @POST("push/customer_sheild")
    fun shieldCustomer(@Body params: Map<String,Array<Long>>): CloudLiveData<CloudResponseEntity<Any>>


    @POST("push/customer_sheild")
    fun forbiddenCustomerNotification(@Body params: Map<String,Array<String>>):  CloudLiveData<CloudResponseEntity<Any>>


    @POST("market-cloud/user/logout")
    fun logOut():  CloudLiveData<CloudResponseEntity<Any>>

    /**
     * Shares its path with getPushConfig. The same response is decoded into PushSetting items here
     * and into NotificationConfig items there.
     */
    @POST("push/msg_derail/list")
    fun  loadPushOnOff():  CloudLiveData<CloudResponseEntity<List<PushSetting>>>

    @POST("push/msg_derail")
    fun  updatePushOnOff(@Body params: PushSettingParams):  CloudLiveData<CloudResponseEntity<Any>>

    /**
     * Takes a prebuilt RequestBody, which Retrofit sends unchanged, so the caller controls
     * serialization and media type. updatePushOnOff posts to the same path with a Gson-serialized
     * PushSettingParams.
     */
    @POST("push/msg_derail")
    fun setPushConfig(@Body params: RequestBody): CloudLiveData<CloudResponseEntity<List<NotificationConfig>>>

    @POST("push/msg_derail/list")
    fun getPushConfig(): CloudLiveData<CloudResponseEntity<List<NotificationConfig>>>

    companion object {
        operator fun invoke(context: Context, sp: SharedPreferences): ICloudDataHandleService {
            val logInterceptor = Interceptor {
                val oldRequest: Request = it.request()
                // 添加新的参数
                val token = sp.getString("tanma_token", "1223")!!
                val deviceNum = sp.getString("device_num", "")!!
                // While offline, no connection is attempted. A local HTTP 200 response with a
                // serialized CloudResponseEntity(-1, ...) body is returned, so callers receive an
                // error entity rather than a transport failure.
                val response: Response = if (Utils.isNetworkConnected(context)) {
                    val newRequest: Request = oldRequest.newBuilder()
                        .addHeader("Content-Type", "application/json; charset=utf-8")
                        .addHeader("token", token).addHeader("device_num", deviceNum)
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
                            Gson().toJson(CloudResponseEntity<Any>(-1, "网络不可用")).toResponseBody("application/json; charset=utf-8".toMediaType())
                        )
                        .build()
                }

                response
            }

            // TLS comes from the socket factory and trust manager that HttpsSignUtils returns for
            // these arguments.
            val sslSocketFactory = HttpsSignUtils.getSslSocketFactory(null, null, null)
            val httpClient = OkHttpClient
                .Builder()
                .addInterceptor(logInterceptor)
                .sslSocketFactory(sslSocketFactory.sSLSocketFactory, sslSocketFactory.trustManager)
                .build()
            // A value stored under api_base_url overrides the default host. It must end in a
            // slash, or Retrofit throws here.
            return Retrofit.Builder()
                .baseUrl(sp.getString("api_base_url", null) ?: "https://svc.cloud.example:10060/")
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(LiveDataCallAdapterFactory.create())
                .build()
                .create(ICloudDataHandleService::class.java)
        }
    }


}
