/*
 * Type token that captures the Int type for Kodein bindings or lookups.
 */
package com.melrerel.mc

import org.kodein.di.TypeReference

class ConstantsModelRef1 : TypeReference<Int>() {
}
