/*
 * Lifecycle values held in each service's currentState; reset() sets INITIALIZE.
 */
package com.melrerel.mc.service

enum class ServiceState {
    INITIALIZE,
    SUCCESS,
    FAILED,
    LOADING,
}
