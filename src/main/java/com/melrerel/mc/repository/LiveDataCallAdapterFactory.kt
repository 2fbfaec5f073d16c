package com.melrerel.mc.repository

import com.melrerel.mc.repository.remote.response.CloudLiveData
import com.melrerel.mc.repository.remote.response.CloudResponseEntity
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Lets service methods return CloudLiveData<T>: the call is sent at once, and its body (T), HTTP
 * error or failure is posted to the returned CloudLiveData. A method returning CloudResponseEntity itself
 * (the history reports, called off the main thread) is sent and answered at once; an HTTP error throws.
 * Other return types are left to Retrofit.
 */
class LiveDataCallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) == CloudResponseEntity::class.java) return object : CallAdapter<Any, Any?> {
            override fun responseType() = returnType
            override fun adapt(call: Call<Any>) = call.execute().let { if (it.isSuccessful) it.body() else throw HttpException(it) }
        }
        if (getRawType(returnType) != CloudLiveData::class.java || returnType !is ParameterizedType) return null
        return LiveDataCallAdapter<Any>(getParameterUpperBound(0, returnType))
    }

    private class LiveDataCallAdapter<R>(private val type: Type) : CallAdapter<R, CloudLiveData<R>> {
        override fun responseType() = type

        override fun adapt(call: Call<R>) = CloudLiveData<R>().apply {
            call.enqueue(object : Callback<R> {
                override fun onResponse(call: Call<R>, response: Response<R>) {
                    if (response.isSuccessful) onSuccess(response.body()) else onRequestFailed(HttpException(response))
                    onFinish()
                }

                override fun onFailure(call: Call<R>, t: Throwable) {
                    onFailed(t)
                    onFinish()
                }
            })
        }
    }

    companion object {
        fun create() = LiveDataCallAdapterFactory()
    }
}
