/*
 * Declares a named Kodein module with no bindings, in ModuleManagerKt.
 */
@file:JvmName("ModuleManagerKt")
@file:JvmMultifileClass

package com.melrerel.mc

import org.kodein.di.Kodein

internal val simpleActivityModel = Kodein.Module("simpleActivityModel") {
}
