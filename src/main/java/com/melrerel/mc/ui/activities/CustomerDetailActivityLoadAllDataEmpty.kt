/*
 * Stateless singleton whose invoke ignores its argument, so an empty result changes nothing here.
 */
package com.melrerel.mc.ui.activities

internal object CustomerDetailActivityLoadAllDataEmpty : (String) -> Unit {

    override fun invoke(it: String) = Unit
}
