/*
 * Password screen callbacks: a failed comparison with a code and optional message, or a boolean
 * result.
 */
package com.melrerel.mc.ui.view.iview

interface IChangePasswordView: IBaseView {

    fun comparePasswordFailed(errCode: Int, errMsg: String?)

    fun passwordResult(result: Boolean)

}
