/*
 * Captures the AppDB type at runtime so Kodein can use it as a binding key.
 */
package com.melrerel.mc

import com.melrerel.mc.db.AppDB
import org.kodein.di.TypeReference

class AppDBSingletonRef : TypeReference<AppDB>()
