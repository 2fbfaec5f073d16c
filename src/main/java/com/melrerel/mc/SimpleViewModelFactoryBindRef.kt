/*
 * Captures the SimpleViewModelFactory type at runtime as a Kodein type reference.
 */
package com.melrerel.mc

import com.melrerel.module_common.di.SimpleViewModelFactory
import org.kodein.di.TypeReference

class SimpleViewModelFactoryBindRef : TypeReference<SimpleViewModelFactory>()
