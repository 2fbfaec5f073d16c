/*
 * Type token for resolving the CloudRepository given to TaskDateViewModel.
 */
package com.melrerel.mc

import com.melrerel.mc.repository.CloudRepository
import org.kodein.di.TypeReference

class TaskDateCloudRepositoryType : TypeReference<CloudRepository>()
