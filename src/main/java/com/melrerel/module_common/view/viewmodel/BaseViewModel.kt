package com.melrerel.module_common.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Marker for the screen state a BaseViewModel holds. */
interface BaseViewState

/** Marker for the actions a BaseViewModel reduces into a new state. */
interface BaseAction

/**
 * A one-way data flow: sendAction reduces the action with the current state into the next state
 * (onReduceState) and publishes it on stateLiveData.
 */
abstract class BaseViewModel<ViewState : BaseViewState, ViewAction : BaseAction>(initialState: ViewState) : ViewModel() {

    private val stateMutableLiveData = MutableLiveData<ViewState>(initialState)
    val stateLiveData: LiveData<ViewState> = stateMutableLiveData

    /** The latest state. */
    protected var state: ViewState = initialState
        private set(value) {
            field = value
            stateMutableLiveData.postValue(value)
        }

    /** Safe from any thread: the state is replaced at once and observers get it on the main thread. */
    fun sendAction(viewAction: ViewAction) {
        synchronized(this) { state = onReduceState(viewAction) }
    }

    protected abstract fun onReduceState(viewAction: ViewAction): ViewState
}
