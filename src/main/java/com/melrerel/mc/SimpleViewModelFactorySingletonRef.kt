/*
 * Captures the SimpleViewModelFactory type at runtime, giving Kodein a second binding key.
 */
package com.melrerel.mc

import com.melrerel.module_common.di.SimpleViewModelFactory
import org.kodein.di.TypeReference

class SimpleViewModelFactorySingletonRef : TypeReference<SimpleViewModelFactory>()
