// Stand-in shim for Kodein-DI 7's top-level org.kodein.di.instance()/kcontext() (forwarded to the 6.x generic ones).
@file:JvmName("KodeinCompatShim2Kt")
package org.kodein.di
import org.kodein.di.generic.instance as gInstance
import org.kodein.di.generic.kcontext as gKcontext
inline fun <reified T : Any> KodeinAware.instance(tag: Any? = null): KodeinProperty<T> = gInstance(tag)
inline fun <reified C : Any> kcontext(context: C): KodeinContext<C> = gKcontext(context)
