/*
 * A type token that resolves the CloudRepository handed to FormDetailViewModel.
 */
package com.melrerel.mc

import com.melrerel.mc.repository.CloudRepository
import org.kodein.di.TypeReference

class FormDetailActivityCloudRepositoryRef : TypeReference<CloudRepository>() {
}
