/*
 * Kodein type reference that keeps CloudRepository's full type for binding lookups.
 */
package com.melrerel.mc.ui.activities

import com.melrerel.mc.repository.CloudRepository

import org.kodein.di.TypeReference

class TaskAddCloudRepositoryType : TypeReference<CloudRepository>()
