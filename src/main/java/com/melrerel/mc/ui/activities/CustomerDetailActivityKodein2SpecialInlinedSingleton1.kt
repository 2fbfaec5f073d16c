package com.melrerel.mc.ui.activities

/**
 * Keeps CustomerDetailActivity available as a runtime type token despite generic erasure.
 */
class CustomerDetailActivityKodein2SpecialInlinedSingleton1 : org.kodein.di.TypeReference<CustomerDetailActivity>()
