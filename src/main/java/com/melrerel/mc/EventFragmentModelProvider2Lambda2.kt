package com.melrerel.mc

import com.melrerel.mc.repository.CloudRepository

import org.kodein.di.TypeReference

/**
 * Key for the untagged CloudRepository that EventFragmentModelFactory2 fetches.
 */
class EventFragmentModelProvider2Lambda2 : TypeReference<CloudRepository>()
