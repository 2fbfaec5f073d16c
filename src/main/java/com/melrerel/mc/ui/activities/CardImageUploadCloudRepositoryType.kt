/*
 * Captures CloudRepository as a Kodein type token for dependency lookups.
 */
package com.melrerel.mc.ui.activities

import com.melrerel.mc.repository.CloudRepository

import org.kodein.di.TypeReference

class CardImageUploadCloudRepositoryType : TypeReference<CloudRepository>() {}
