package com.melrerel.mc.net

import android.content.SharedPreferences
import com.melrerel.mc.modules.IMToken
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * The IM (RongCloud) server API: registers a user and returns its IM token. Requests carry the
 * App-Key, Nonce, Timestamp and Signature headers built by RemoteIMDataSource.
 */
interface IMServices {

    @FormUrlEncoded
    @POST("user/getToken.json")
    suspend fun registryIM(@FieldMap params: Map<String, String>, @HeaderMap headers: Map<String, String>): IMToken

    companion object {
        operator fun invoke(sp: SharedPreferences): IMServices {
            return Retrofit.Builder()
                .baseUrl(sp.getString("api_base_url", null) ?: "https://api-cn.ronghub.com/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(IMServices::class.java)
        }
    }
}
