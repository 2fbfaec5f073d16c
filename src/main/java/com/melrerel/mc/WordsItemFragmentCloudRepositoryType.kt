/*
 * Captures CloudRepository as a Kodein type token for the words item factory's lookup.
 */
package com.melrerel.mc

import com.melrerel.mc.repository.CloudRepository
import org.kodein.di.TypeReference

class WordsItemFragmentCloudRepositoryType : TypeReference<CloudRepository>()
