/*
 * Type token that captures the Long type for Kodein bindings or lookups.
 */
package com.melrerel.mc

import org.kodein.di.TypeReference

class ConstantsModelRef23 : TypeReference<Long>() {
}
