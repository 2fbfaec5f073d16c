/*
 * Captures CloudRepository at runtime so TT can build its type token.
 */
package com.melrerel.mc

import com.melrerel.mc.repository.CloudRepository
import org.kodein.di.TypeReference

class ModuleManagerNotificationFragmentViewModelCloudRepositoryRef : TypeReference<CloudRepository>()
