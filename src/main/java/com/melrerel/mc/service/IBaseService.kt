/*
 * Gives routed services a shared state holder: implementations supply the AtomicReference, reset()
 * stores INITIALIZE, and state() and updateServiceState() read and replace it.
 */
package com.melrerel.mc.service

import java.util.concurrent.atomic.AtomicReference

interface IBaseService {

    var currentState: AtomicReference<ServiceState>

    fun reset() {
        updateServiceState(ServiceState.INITIALIZE)
    }

    /**
     * start service
     */
    fun startService() {

    }

    /**
     * get current service state
     */
    fun state(): ServiceState {
        return currentState.get()
    }

    /**
     * refresh service state
     */
    fun updateServiceState(state: ServiceState) {
        currentState.set(state)
    }
}
