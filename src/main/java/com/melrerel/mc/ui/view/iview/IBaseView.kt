/*
 * Extends IView so every implementer also exposes a LifecycleOwner through owner.
 */
package com.melrerel.mc.ui.view.iview

import androidx.lifecycle.LifecycleOwner

import com.melrerel.module_common.view.IView

interface IBaseView: IView {

    val owner:LifecycleOwner
}
