package com.melrerel.mc.ui.activities

import org.kodein.di.TypeReference

/**
 * Keeps the String type argument available at runtime despite generic erasure.
 */
class CustomerDetailActivitySpecialInlinedConstant1 : TypeReference<String>()
