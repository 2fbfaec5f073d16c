/*
 * Kodein type token capturing CloudRepository via the superclass's generic type argument.
 */
package com.melrerel.mc

import com.melrerel.mc.repository.CloudRepository

import org.kodein.di.TypeReference

class MaterialListViewModelCloudRepositoryType: TypeReference<CloudRepository>()
