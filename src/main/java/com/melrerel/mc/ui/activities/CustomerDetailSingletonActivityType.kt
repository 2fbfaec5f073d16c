package com.melrerel.mc.ui.activities

/**
 * Kodein type token that keeps the full CustomerDetailActivity type for lookups.
 */
class CustomerDetailSingletonActivityType : org.kodein.di.TypeReference<CustomerDetailActivity>()
