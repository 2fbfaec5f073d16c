/*
 * Type token that captures the String type for Kodein bindings or lookups.
 */
package com.melrerel.mc

import org.kodein.di.TypeReference

class ConstantsModelRef11 : TypeReference<String>() {
}
