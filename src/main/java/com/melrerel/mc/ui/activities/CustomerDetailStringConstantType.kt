package com.melrerel.mc.ui.activities

import org.kodein.di.TypeReference

/**
 * Kodein type token that keeps the full String type for lookups.
 */
class CustomerDetailStringConstantType : TypeReference<String>()
