// Stand-in shim for Kodein-DI 7's Named.constant() (not reachable in 6.x from Kotlin 1.9).
@file:JvmName("KodeinCompatShimKt")
package org.kodein.di.generic
import org.kodein.di.*
inline fun <reified T : Any> Named.constant(): KodeinProperty<T> =
    KodeinProperty(kodein.kodeinTrigger, kodein.kodeinContext) { ctx, name -> kodein.kodein.direct.On(ctx).Instance(generic<T>(), name) }
