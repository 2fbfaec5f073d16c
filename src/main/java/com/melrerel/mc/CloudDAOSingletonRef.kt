/*
 * Captures the CloudDAO type at runtime as a Kodein type reference.
 */
package com.melrerel.mc

import com.melrerel.mc.db.CloudDAO
import org.kodein.di.TypeReference

class CloudDAOSingletonRef : TypeReference<CloudDAO>()
