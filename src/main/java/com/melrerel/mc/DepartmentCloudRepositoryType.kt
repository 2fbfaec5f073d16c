/*
 * Captures CloudRepository as a generic type token for Kodein lookups.
 */
package com.melrerel.mc

import com.melrerel.mc.repository.CloudRepository
import org.kodein.di.TypeReference

class DepartmentCloudRepositoryType : TypeReference<CloudRepository>()
