/*
 * Registers on a Kodein builder a singleton kept per Android lifecycle scope, built by
 * SetPasswordViewModelCreator on the first request inside each scope.
 */
package com.melrerel.mc

import org.kodein.di.Kodein
import org.kodein.di.TT
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.bindings.Singleton

object SetPasswordFragmentModule: (Kodein.Builder) -> Unit {
	override fun invoke(builder: Kodein.Builder) {
		builder.Bind(TT(SetPasswordFragmentBind()), null, null).with(
			Singleton(AndroidLifecycleScope.multiItem, TT(SetPasswordFragmentScope()),
				TT(SetPasswordFragmentSingleton()),
				null, true, SetPasswordViewModelCreator)
		)
	}
}
