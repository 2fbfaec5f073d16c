/*
 * Captures CloudRepository as a Kodein type token for ActivityLocalCardViewModelFactory's lookup.
 */
package com.melrerel.mc

import com.melrerel.mc.repository.CloudRepository
import org.kodein.di.TypeReference

internal class ActivityLocalCardCloudRepositoryType : TypeReference<CloudRepository>()
