/*
 * Declares a named Kodein module that holds no bindings.
 */
package com.melrerel.mc

import org.kodein.di.Kodein

val appModule = Kodein.Module(name = "appModule") {
}
