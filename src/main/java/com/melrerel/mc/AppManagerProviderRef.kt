/*
 * Captures the AppManager type at runtime as a Kodein type reference.
 */
package com.melrerel.mc

import com.melrerel.module_common.AppManager
import org.kodein.di.TypeReference

class AppManagerProviderRef : TypeReference<AppManager>()
