/*
 * Declares a Retrofit API that posts push-collection data as a string map and builds its client in
 * the companion's invoke. An interceptor adds the stored token header to every request. When
 * offline, it answers locally with a JSON body carrying code -1 instead of calling the server.
 * Results arrive as CloudLiveData through LiveDataCallAdapterFactory.
 */
package com.melrerel.mc.net

import android.content.Context
import android.content.SharedPreferences

import com.melrerel.mc.repository.LiveDataCallAdapterFactory
import com.melrerel.mc.repository.remote.response.CloudLiveData
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import com.melrerel.module_common.utils.Utils
import com.google.gson.Gson

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

interface IReportService {

    @POST("market-cloud/collectPushData")
    fun reportPush(@Body params: Map<String, String>): CloudLiveData<CloudResponseEntity<Any>>

    companion object {

        // Each call builds a separate client and Retrofit instance; the SharedPreferences object
        // is captured and read again on every request.
        operator fun invoke(context: Context, sp: SharedPreferences): IReportService {
            val headerInterceptor = Interceptor {
                // Only the token header is sent here; unlike the upload service, no device_num
                // header is added.
                val token = sp.getString("tanma_token", "1223")!!
                // Connectivity is checked per request, so offline calls get HTTP 200 with code -1
                // in the body, and observers must inspect that code rather than the HTTP status.
                val response: Response = if (Utils.isNetworkConnected(context)) {
                    val request = it.request()
                    val requestBuilder = request.newBuilder().apply {
                        addHeader("Content-Type", "application/json; charset=utf-8")
                        addHeader("token", token)
                    }.build()
                    it.proceed(requestBuilder)
                } else {
                    // 无网络时直接返回本地构造的错误响应
                    Response.Builder()
                        .request(it.request())
                        .protocol(Protocol.HTTP_1_1)
                        .code(200).message("网络不可用").apply {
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
            // No custom SSL socket factory is set, so HTTPS uses OkHttp's default trust settings;
            // the api_base_url preference, when present, overrides the default host for this and
            // the upload service alike.
            return Retrofit.Builder().baseUrl(sp.getString("api_base_url", null) ?: "https://api.service.example:10065")
                .client(
                    OkHttpClient.Builder()
                        .addInterceptor(headerInterceptor)
                        .build()
                )
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(LiveDataCallAdapterFactory.create())
                .build()
                .create(IReportService::class.java)
        }
    }

}
