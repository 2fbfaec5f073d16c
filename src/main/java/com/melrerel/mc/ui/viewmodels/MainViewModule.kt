/*
 * Holds a loading and error view state that is rebuilt by reducing actions. login launches a
 * coroutine on the IO dispatcher that sends LoadingSuccess through sendAction, and onReduceState
 * turns each action into a copy of the current state.
 */
package com.melrerel.mc.ui.viewmodels

import android.app.Application

import androidx.lifecycle.viewModelScope

import com.melrerel.module_common.view.viewmodel.BaseAction
import com.melrerel.module_common.view.viewmodel.BaseViewModel
import com.melrerel.module_common.view.viewmodel.BaseViewState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainViewModule(application: Application) : BaseViewModel<MainViewModule.ViewState,MainViewModule.Action>(ViewState()) {

    fun login(username: String, password: String) {
        viewModelScope.launch(Dispatchers.IO) {

            sendAction(Action.LoadingSuccess("success"))

        }


    }
    data class ViewState(
        val isLoading: Boolean = false,
        val isError: Boolean = false
    ) : BaseViewState

    /**
     * LoadingSuccess clears both flags, while LoadingFailure clears isLoading and sets isError.
     */
    override fun onReduceState(viewAction: Action): ViewState = when(viewAction){

        is Action.LoadingSuccess -> state.copy(isLoading = false,isError = false)
        is Action.LoadingFailure -> state.copy(isLoading = false,isError = true)
        is Action.UserInfoSuccess -> TODO()
        is Action.OtherSuccess -> TODO()
    }



    /**
     * The private constructor lets only the nested subclasses extend this class, and since they
     * pass no arguments, each starts with both flags false.
     */
    abstract class MultiViewState private constructor(
        val isLoading: Boolean = false,
        val isError: Boolean = false
    ) : BaseViewState {
        class UserInfoViewState(val userInfo: Any) : MultiViewState()
        class OtherViewState(val data: Any) : MultiViewState()
        class Default : MultiViewState()
    }


    /**
     * Because Action is sealed, the when in onReduceState must handle every subclass listed here.
     */
    sealed class Action : BaseAction {
        class LoadingSuccess(val data: String) : Action()
        class LoadingFailure(val error: String) : Action()
        class UserInfoSuccess(val userInfo: Any) : Action()
        class OtherSuccess(val data: Any) : Action()
    }
}
