/*
 * Records FragmentActivity as a Kodein type token through TypeReference subclassing.
 */
package com.melrerel.mc

import androidx.fragment.app.FragmentActivity
import org.kodein.di.TypeReference

class PublishTaskViewModelScoped1 : TypeReference<FragmentActivity>()
