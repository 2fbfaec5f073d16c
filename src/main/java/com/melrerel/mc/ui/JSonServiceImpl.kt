/*
 * Registered on an ARouter route as the router's SerializationService, it wraps one Gson instance
 * that only init creates. Every conversion method dereferences that instance with !!, so init must
 * run before any json2Object, object2Json or parseObject call.
 */
package com.melrerel.mc.ui

import android.content.Context
import com.alibaba.android.arouter.facade.service.SerializationService
import com.google.gson.Gson
import java.lang.reflect.Type
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/service/json")
class JSonServiceImpl : SerializationService {

    private var gson: Gson? = null

    override fun <T> json2Object(input: String?, clazz: Class<T>?): T {
        return gson!!.fromJson(input, clazz)
    }

    override fun init(context: Context?) {
        gson = Gson()
    }

    override fun object2Json(instance: Any?): String {
        return gson!!.toJson(instance)
    }

    override fun <T> parseObject(input: String?, clazz: Type?): T {
        return gson!!.fromJson(input, clazz)
    }
}
