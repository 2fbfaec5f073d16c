/*
 * Looks up three routed services (stale-order check, push registration, logout) by ARouter path
 * and returns either the registered object or a do-nothing proxy. One shared instance, reached
 * through share(), drives them: reset() calls reset on the push-register and stale-check services,
 * and startServices() starts both with a login tag. Each lookup logs its outcome and turns any
 * exception into null, so callers use safe calls on the result.
 */
package com.melrerel.mc.service

import com.melrerel.module_common.extensions.log
import com.melrerel.module_common.extensions.logd
import com.alibaba.android.arouter.launcher.ARouter
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

/**
 * The private constructor means the only instance is the one built in Holder.
 */
class CloudServiceManager private constructor() {

    private val tag = "CloudServiceManager"

    /**
     * Each service is looked up afresh here; a fallback proxy turns the call into a no-op, and a
     * failed lookup gives null, which the safe call skips.
     */
    fun reset() {
        pushRegisterService()?.reset()
        checkStaleService()?.reset()
    }

    fun startServices() {
        // The fixed string login_success is what implementations receive as their state argument.
        pushRegisterService()?.pushResisterBy("login_success")
        checkStaleService()?.startService()
    }

    //region route service

    /**
     * route check stale service
     */
    fun checkStaleService(): ICropOrderStatusService? {
        // Each call performs a new ARouter lookup and, on a miss, builds a new proxy, so nothing
        // is cached in this class.
        return try {
            val nav = ARouter.getInstance().build(ROUTE_SERVICE_CHECK_STALE).navigation()
            logd(tag, "create service [${ICropOrderStatusService::class.java}]  nav is $nav")
            // A null from navigation() means no object came back for the path; a proxy stands in
            // so callers still get a non-null service.
            if (nav == null) {
                val default = createDefaultService(ICropOrderStatusService::class.java)
                logd(tag, "create default service [${ICropOrderStatusService::class.java}]  default is $default")
                default
            } else {
                logd(tag, "service instance result is $nav")
                // A found object of another type throws ClassCastException here, which the catch
                // below turns into null.
                nav as ICropOrderStatusService?
            }
        } catch (e: Exception) {
            // Every exception is logged under ServiceManager rather than tag, and the method
            // returns null.
            log("ServiceManager", e, "get service instance error ")
            null
        }
    }

    /**
     * route push register service
     */
    fun pushRegisterService(): IPushRegisterService? {
        // This uses the same lookup, fallback and error handling as checkStaleService, for the
        // push-register path.
        return try {
            val nav = ARouter.getInstance().build(ROUTE_SERVICE_PUSH_REGISTER).navigation()
            logd(tag, "create service [${IPushRegisterService::class.java}]  nav is $nav")
            if (nav == null) {
                val default = createDefaultService(IPushRegisterService::class.java)
                logd(tag, "create default service [${IPushRegisterService::class.java}]  default is $default")
                default
            } else {
                logd(tag, "service instance result is $nav")
                nav as IPushRegisterService?
            }
        } catch (e: Exception) {
            log("ServiceManager", e, "get service instance error ")
            null
        }
    }

    /**
     * route user logout
     */
    fun logoutService(): ILogoutService? {
        // This is the same lookup for the logout path; neither reset() nor startServices() touches
        // this service.
        return try {
            val nav = ARouter.getInstance().build(ROUTE_SERVICE_LOGOUT).navigation()
            logd(tag, "create service [${ILogoutService::class.java}]  nav is $nav")
            if (nav == null) {
                val default = createDefaultService(ILogoutService::class.java)
                logd(tag, "create default service [${ILogoutService::class.java}]  default is $default")
                default
            } else {
                logd(tag, "service instance result is $nav")
                nav as ILogoutService?
            }
        } catch (e: Exception) {
            log("ServiceManager", e, "get service instance error ")
            null
        }
    }

    /**
     * This is the generic form of the lookups above, with the interface class and route path
     * passed in.
     */
    private fun <T> getServiceInstance(clazz: Class<T>, servicePath: String): T? {
        return try {
            val nav = ARouter.getInstance().build(servicePath).navigation()
            logd(tag, "create service [$clazz]  nav is $nav")
            if (nav == null) {
                val default = createDefaultService(clazz)
                logd(tag, "create default service [$clazz]  default is $default")
                default
            } else {
                logd(tag, "service instance result is $nav")
                nav as T?
            }
        } catch (e: Exception) {
            log("ServiceManager", e, "get service instance error ")
            null
        }
    }

    // Fallback proxy whose methods all do nothing and return null
    private fun <T> createDefaultService(clazz: Class<T>): T {
        // The proxy implements only clazz and is defined in its class loader. Methods with bodies
        // in IBaseService, such as reset(), still go to the handler, so those bodies never run.
        return clazz.cast(
            Proxy.newProxyInstance(
                clazz.classLoader,
                arrayOf<Class<*>>(clazz),
                DefaultInvocationHandler(clazz)
            )
        )
    }


    //endregion route service


    private class DefaultInvocationHandler<T>(val clazz: Class<T>) : InvocationHandler {

        /**
         * The proxy, method and args are ignored, and null is returned for every interface method
         * called on the proxy.
         */
        override fun invoke(proxy: Any, method: Method, args: Array<Any?>?): Any? {
            return null
        }
    }

    companion object {

        /**
         * Returns the single shared instance. The JVM initialises Holder once, on first use, even
         * with concurrent callers.
         */
        fun share() = Holder.instance
    }

    private object Holder {
        internal val instance = CloudServiceManager()
    }
}
