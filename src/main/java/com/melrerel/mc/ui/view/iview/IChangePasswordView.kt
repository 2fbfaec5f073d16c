package com.melrerel.mc.ui.view.iview

interface IChangePasswordView: IBaseView {

    /**
     * Carries the failure code and message from the password comparison; the message may be null.
     */
    fun comparePasswordFailed(code: Int,msg: String?)

    fun passwordResult(result: Boolean)

}
