/*
 * Gets a MemberViewModel through the fragment's ViewModelProvider. The stored instance is reused,
 * and MemberViewModelFactory is called only when that fragment has none yet.
 */
package com.melrerel.mc

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.melrerel.mc.ui.viewmodels.MemberViewModel
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object MemberViewModelProvider : (NoArgSimpleBindingKodein<out Fragment>) -> MemberViewModel {
    override fun invoke(kodein: NoArgSimpleBindingKodein<out Fragment>) = kodein.run {
        ViewModelProvider(context, MemberViewModelFactory(this)).get(MemberViewModel::class.java)
    }
}
