/*
 * Declares the WeChat mini-program endpoints as a Retrofit interface and builds its
 * implementation.
 */
package com.melrerel.mc.net

import com.melrerel.mc.modules.WxTokenEntity
import com.melrerel.mc.repository.LiveDataCallAdapterFactory
import com.melrerel.mc.repository.remote.response.CloudLiveData
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The WeChat mini-program server API. Its answers have no CloudResponseEntity envelope.
 */
interface MiniProgrameServices {

    /**
     * LiveDataCallAdapterFactory sends this GET as soon as it is called and posts the
     * WxTokenEntity body, or the error, to the returned CloudLiveData.
     */
    @GET("cgi-bin/token")
    fun getWxToken(
        @Query("grant_type") grant_type: String,
        @Query("appid") appid: String,
        @Query("secret") secret: String
    ): CloudLiveData<WxTokenEntity>

    companion object {
        operator fun invoke(): MiniProgrameServices {
            // Each invoke builds a new client; without the LiveData call adapter, Retrofit could
            // not produce a CloudLiveData return type.
            return Retrofit.Builder()
                .baseUrl("https://api.weixin.qq.com/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(LiveDataCallAdapterFactory.create())
                .build()
                .create(MiniProgrameServices::class.java)
        }
    }
}
