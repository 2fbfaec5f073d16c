/*
 * A type token that resolves the CloudRepository given to CreateSnapshotViewModel.
 */
package com.melrerel.mc

import com.melrerel.mc.repository.CloudRepository
import org.kodein.di.TypeReference

class FormDetailActivityCreateSnapshotCloudRepositoryRef : TypeReference<CloudRepository>() {
}
