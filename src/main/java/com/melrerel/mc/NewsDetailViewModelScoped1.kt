/*
 * FragmentActivity is recorded as the TypeReference type argument so Kodein can read it at
 * runtime.
 */
package com.melrerel.mc

import org.kodein.di.TypeReference

class NewsDetailViewModelScoped1 : TypeReference<androidx.fragment.app.FragmentActivity>() {
}
